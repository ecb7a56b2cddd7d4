package com.prinenex.plus.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;

import io.dcloud.PandoraEntry;

public class PrineNexMain extends PandoraEntry {
    @Override
    @SuppressLint("WrongConstant")
    public void startActivity(Intent intent) {
        // An intent without a component (a link, a share) passes unchanged. Launches of the
        // default entry activity are redirected to PrineNexMainActivity.
        ComponentName cn = intent.getComponent();
        String packageName = cn == null ? null : cn.getPackageName();
        String activityName = cn == null ? null : cn.getClassName();
        //将默认入口PandoraEntryActivity替换成ZBintelMainActivity
        if ("io.dcloud.PandoraEntryActivity".equals(activityName)) {
            intent.setComponent(new ComponentName(packageName, "com.prinenex.plus.activity.PrineNexMainActivity"));
        }



        super.startActivity(intent);
    }

}
