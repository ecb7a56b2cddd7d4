/*
 * Keeps one process-wide stack of open activities so they can be closed together. Screens push
 * themselves with addActivity, finishActivity removes and finishes one activity or every instance
 * of a class, and finishAllActivity pops and finishes until the stack is empty. The stack is
 * static, so every caller of the singleton shares it.
 */
package com.prinenex.erp.global.system;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的界面栈：退出系统时逐个关闭
 */
public class AppManager {

	private static final Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	public void finishActivity(Class<?> cls) {
		// The loop runs over a copy because finishActivity removes from activityStack, and
		// iterating the stack itself while it changes would throw ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	public void finishAllActivity() {
		while (!activityStack.isEmpty()) {
			activityStack.pop().finish();
		}
	}

	public void AppExit(Context context) {
		finishAllActivity();
	}
}
