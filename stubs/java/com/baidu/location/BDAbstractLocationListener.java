package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served by a registry): the fix callback. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
