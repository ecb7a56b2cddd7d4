package com.prinenex.plus.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;

import io.dcloud.PandoraEntry;

public class PrineNexMain extends PandoraEntry {
    @Override
    @SuppressLint("WrongConstant")
    public void startActivity(Intent intent) {
        // Only explicit intents work here, since an intent without a component makes
        // getComponent() return null. Launches of the default entry activity are redirected to
        // PrineNexMainActivity.
        ComponentName cn = intent.getComponent();
        String packageName = cn.getPackageName();
        String activityName = cn.getClassName();
        //将默认入口PandoraEntryActivity替换成ZBintelMainActivity
        if (activityName.equals("io.dcloud.PandoraEntryActivity")) {
            intent.setComponent(new ComponentName(packageName, "com.prinenex.plus.activity.PrineNexMainActivity"));
        }



        super.startActivity(intent);
    }

}
