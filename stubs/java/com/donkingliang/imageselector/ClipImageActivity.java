package com.donkingliang.imageselector;

/** Stand-in for ImageSelector's crop screen (not served by a registry): picks like the picker, no crop. */
public class ClipImageActivity extends ImageSelectorActivity {
}
