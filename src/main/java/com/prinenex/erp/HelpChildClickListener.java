/*
 * Opens HelpWebActivity for one help child row. It passes the parent section index from the
 * activity as HELP_POSITION and this row's index as HELP_CHILE_POSITION.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.view.View;

final class HelpChildClickListener implements View.OnClickListener {
    final HelpChildAdapter adapter;
    private final int position;

    HelpChildClickListener(HelpChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, HelpWebActivity.class);
        intent.putExtra("HELP_POSITION", adapter.activity.position);
        intent.putExtra("HELP_CHILE_POSITION", position);
        adapter.activity.startActivity(intent);
    }

}
