/*
 * Receives FYFLListActivity's load outcome on the handler's thread. Every message hides the
 * progress indicator; code 2 then shows the result, code 1 shows the text in obj as a toast, and
 * any other code does nothing more.
 */
package com.prinenex.erp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class FyflListHandler extends Handler
{
    FyflListHandler(FYFLListActivity fyfllistactivity)
    {
        activity = fyfllistactivity;
    }

    public final void handleMessage(Message message)
    {
        activity.hideProgress();
        switch(message.what)
        {
        default:
            break;

        case 2:
            FYFLListActivity.showResult(activity);
            break;

        case 1:
            Toast.makeText(activity, (String)message.obj, Toast.LENGTH_LONG).show();
            break;
        }
        super.handleMessage(message);
    }

    final FYFLListActivity activity;
}
