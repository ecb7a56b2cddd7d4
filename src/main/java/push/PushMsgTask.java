package push;

import android.content.Intent;

import com.prinenex.erp.components.broadcast.MsgTimeReceiver;

import java.util.TimerTask;

import android.app.Service;

/** The push service's timed run: sends the timed local push to MsgTimeReceiver. */
public class PushMsgTask extends TimerTask {
    public static final String ACTION = "com.prinenex.erp.TIME_CHANGED_ACTION";
    private final Service service;

    public PushMsgTask(Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendBroadcast(new Intent(ACTION).setClass(service, MsgTimeReceiver.class));
    }
}
