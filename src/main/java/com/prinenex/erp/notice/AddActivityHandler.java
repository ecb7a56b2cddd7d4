/*
 * Applies background results to NoticeAddActivity on the handler's thread. Every message first
 * hides the progress indicator. Code 0 turns the search result into the category spinner's
 * entries, and codes 1 and 3 show the message text. Code 2 reports a successful save, returns
 * RESULT_OK and closes the screen. These numbers are the activity's loadCode, errorCode,
 * successCode and warnCode.
 */
package com.prinenex.erp.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.KeyValue;
import com.prinenex.erp.global.utils.Utility;

final class AddActivityHandler extends Handler {

	final NoticeAddActivity activity;

	AddActivityHandler(NoticeAddActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void handleMessage(Message msg) {
        activity.hideProgress();
        switch (msg.what) {
			case 0: // 加载数据适配
				// The array is kept on the activity because CategorySelectListener looks up the
				// selected value by adapter position, so both must keep the same order.
				activity.keyValues = activity.manager.getKeyValuesBySearchData(activity.searchResult);
				activity.categoryAdapter = new ArrayAdapter<KeyValue>(activity,
						android.R.layout.simple_spinner_item, activity.keyValues);
                activity.categoryAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
				activity.categorySpinner.setAdapter(activity.categoryAdapter);
                break;

			case 3:
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
				break;

			case 2: // 保存公告信息成功
                Utility.toast(activity.getApplicationContext(), "保存成功");
                Intent intent = new Intent(activity.getApplicationContext(), NoticeMainActivity.class);
                // RESULT_OK makes NoticeMainActivity reload its current page under request code 4.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;

			case 1:
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
				break;

			default:
				break;
        }
    }

}
