/*
 * Click listener the compact layout attaches to a non-empty contact value whose permission flag is
 * not 1; each click shows a fixed long toast through the adapter's activity.
 */
package com.prinenex.erp.custom;

import android.view.View;
import android.widget.Toast;

final class NoDetailPermissionClickListener implements View.OnClickListener {
    final CustomMainAdapter adapter;

    NoDetailPermissionClickListener(CustomMainAdapter customMainAdapter) {
        adapter = customMainAdapter;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(adapter.activity, "\u4F60\u6CA1\u6709\u8054\u7CFB\u4EBA\u8BE6\u60C5\u67E5\u770B\u6743\u9650", Toast.LENGTH_LONG).show();
    }
}
