package util;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens of the newer code that are open. A copy-on-write list, so a screen can remove itself
 * while the list is walked (work.base.BaseActivity.finish).
 */
public class ActivityStack {
    public static final List<Activity> activities = new CopyOnWriteArrayList<>();
}
