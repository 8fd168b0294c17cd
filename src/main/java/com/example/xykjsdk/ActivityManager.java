/*
 * Tracks open SDK activities as a stack whose top is the most recently added one. A single shared
 * instance is created on the first getInstance call.
 */
package com.example.xykjsdk;

import java.util.Stack;

/**
 * SDK中Activity的栈管理
 */
public class ActivityManager {

	private static ActivityManager instance;

	private final Stack<BaseActivity> activityStack = new Stack<BaseActivity>();

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void addActivity(BaseActivity activity) {
		// Removing first keeps each activity in the stack at most once, so re-adding an existing
		// one moves it to the top.
		activityStack.remove(activity);
		activityStack.push(activity);
	}

	public void removeActivity(BaseActivity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 栈顶Activity，栈为空时返回null
	 */
	public BaseActivity getTopActivity() {
		return activityStack.isEmpty() ? null : activityStack.peek();
	}
}
