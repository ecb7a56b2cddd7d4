/*
 * Handles results from the settings loader and the visibility saver on the main thread, and always
 * hides the progress indicator first. Code 1 shows an error and code 2 shows the loaded rows. Code
 * 3 flips the saved row's state locally and sets an OK result, and code 4 reports a failed save.
 */
package com.prinenex.erp.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class RemindSettingsHandler extends Handler {
    final RemindSettings activity;

    RemindSettingsHandler(RemindSettings activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.hideProgress();
        switch (message.what) {
            case 1: {
                Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
                // Only these two specific messages close the screen; any other error text leaves
                // it open.
                if ("被踢下线，请重新登陆".equals((String) message.obj) || "凭证失效，请重新登陆".equals((String) message.obj)) {
                    activity.finish();
                }
                break;
            }
            case 2: {
                activity.adapter = new SettingsAdapter(activity, activity.listResult.getRows(), activity.getApplicationContext());
                activity.listView.setAdapter(activity.adapter);
                break;
            }
            case 3: {
                Log.i("test", "------------------------------------1");
                String value = activity.listResult.getRows()[activity.selectedIndex][2];

                // The new state is not fetched again from the server; the local value is flipped
                // instead, so "1" becomes "0". Any other value stays unchanged.
                if ("1".equals(value)) {
                    activity.listResult.getRows()[activity.selectedIndex][2] = "0";
                } else if ("0".equals(value)) {
                    activity.listResult.getRows()[activity.selectedIndex][2] = "1";
                }

                Intent intent = new Intent(activity.getApplicationContext(), RemindMainActivity.class);
                intent.putExtra("isUpdate", true);

                // Set on each successful toggle, so returning to the reminder screen reloads it.
                // Going back without a saved change leaves no result set.
                activity.setResult(Activity.RESULT_OK, intent);

                activity.adapter = new SettingsAdapter(activity, activity.listResult.getRows(), activity.getApplicationContext());
                activity.listView.setAdapter(activity.adapter);
                break;
            }
            case 4: {
                Log.i("test", "------------------------------------2");
                Toast.makeText(activity, "设置失败", Toast.LENGTH_LONG).show();
                break;
            }
            default:
                break;
        }
        super.handleMessage(message);
    }
}
