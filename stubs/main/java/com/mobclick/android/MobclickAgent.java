// Stand-in for the analytics and feedback service (not the real library): each call is only logged.
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void setReportPolicy(int policy) {
		Log.i(TAG, "setReportPolicy " + policy);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "onEvent " + event);
	}

	public static void onError(Context context) {
		Log.i(TAG, "onError " + context.getClass().getSimpleName());
	}

	/**
	 * No feedback page is started here, so no activity follows this call, unlike the real library,
	 * which opens its feedback screen.
	 */
	public static void openFeedbackActivity(Context context) {
		Log.i(TAG, "openFeedbackActivity " + context.getClass().getSimpleName());
	}
}
