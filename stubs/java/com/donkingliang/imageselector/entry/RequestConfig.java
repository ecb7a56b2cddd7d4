package com.donkingliang.imageselector.entry;

import java.io.Serializable;

/** Stand-in for ImageSelector's RequestConfig (not served by a registry): the fields the app sets. */
public class RequestConfig implements Serializable {
    public boolean isCrop = false;
    public boolean useCamera = true;
    public boolean isSingle = false;
    public boolean canPreview = true;
    public boolean onlyTakePhoto = false;
    public int maxSelectCount;
    public int requestCode;
}
