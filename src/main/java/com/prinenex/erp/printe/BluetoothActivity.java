package com.prinenex.erp.printe;

import com.prinenex.work.base.BaseActivity;

/** Base of the printer screens: the newer code's BaseActivity (layout, views, title bar, loading). */
public abstract class BluetoothActivity extends BaseActivity {
}
