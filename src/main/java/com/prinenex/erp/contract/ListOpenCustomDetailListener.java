/*
 * Opens CustomDetailActivity for one customer when a contract row's underlined code is tapped.
 */
package com.prinenex.erp.contract;

import android.content.Intent;
import android.view.View;

import com.prinenex.erp.custom.CustomDetailActivity;

/**
 * 打开客户详情
 */
final class ListOpenCustomDetailListener implements View.OnClickListener {

    final ContractListAdapter adapter;

    public ListOpenCustomDetailListener(ContractListAdapter adapter, String detailId) {
        this.adapter = adapter;
        this.detailId = detailId;
    }

    private String detailId;

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, CustomDetailActivity.class);
        // The id goes in as a String, unlike the int that ContractItemClickListener puts under the
        // same key.
        intent.putExtra("detailId", detailId);
        adapter.activity.startActivity(intent);
    }
}
