/*
 * Lifecycle hooks the pages call for ads. Every method has an empty body, so setupAds leaves the
 * layout untouched, and the start, pause, back, destroy, pauseAll and stopAll calls have no effect
 * in any order.
 */
package com.mivorio.dev429255.app397707;

// STAND-IN for the ad service, which is not rebuilt here: it places no ad, and each hook the
// pages call does nothing.

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdManager {
	private AdManager() {
	}

	public static void setupAds(Activity activity, LinearLayout layout, AdPosition position) {
	}

	public static void onActivityStart(Activity activity) {
	}

	public static void onActivityResume(Activity activity) {
	}

	public static void onActivityPause(Activity activity) {
	}

	public static void onActivityBackPressed(Activity activity) {
	}

	public static void onActivityDestroy(Activity activity) {
	}

	public static void pauseAll() {
	}

	public static void stopAll() {
	}
}
