/*
 * Click listener the compact layout attaches to an empty contact value; each click shows a fixed
 * message as a long toast through the adapter's activity.
 */
package com.prinenex.erp.custom;

import android.view.View;
import android.widget.Toast;

final class NoContactClickListener implements View.OnClickListener {
    final CustomMainAdapter adapter;

    NoContactClickListener(CustomMainAdapter customMainAdapter) {
        adapter = customMainAdapter;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(adapter.activity, "\u65E0\u8054\u7CFB\u4EBA", Toast.LENGTH_LONG).show();
    }
}
