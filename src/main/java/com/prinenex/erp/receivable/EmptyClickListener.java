/*
 * A click handler that does nothing. MenuButtonClickListener puts it on each inflated menu root,
 * which makes that view clickable so taps on its background are consumed.
 */
package com.prinenex.erp.receivable;

import android.view.View;

/**
 * @ClassName: EmptyClickListener
 * @Description: 空点击事件
 */
final class EmptyClickListener implements android.view.View.OnClickListener {

    EmptyClickListener(MenuButtonClickListener menubuttonclicklistener) {
        myClient = menubuttonclicklistener;
    }

    @Override
    public final void onClick(View v) {   
    }
    
    final MenuButtonClickListener myClient;
}
