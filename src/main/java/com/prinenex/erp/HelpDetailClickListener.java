/*
 * Opens HelpChildDetailActivity when a top-level help row is tapped, passing the row index as
 * HELP_POSITION.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.view.View;

final class HelpDetailClickListener implements View.OnClickListener {
    final HelpDetailAdapter adapter;
    private final int position;

    HelpDetailClickListener(HelpDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, HelpChildDetailActivity.class);
        intent.putExtra("HELP_POSITION", position);
        adapter.activity.startActivity(intent);
    }

}
