/*
 * Gives the inflated menu view a do-nothing click handler, so taps on it stop there.
 */
package com.prinenex.erp.notice;

import android.view.View;

/** 遮挡菜单留边点击事件 */
final class EmptyClickListener implements View.OnClickListener {
   final MenuButtonClickListener owner;

    EmptyClickListener(MenuButtonClickListener owner) {
       this.owner = owner;
    }
    
    public void onClick(View v) {
        //dummy
    }
}
