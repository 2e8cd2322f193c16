/*
 * Keeps a running count of starts under the key starts in the private preferences file startup,
 * which the tests read back.
 */
package com.mivorio.dev429255.app397707;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** Counts the app's starts in its SharedPreferences. */
public final class StartupTracker {
	static final String PREFERENCES = "startup";
	static final String STARTS = "starts";

	private StartupTracker() {
	}

	public static void track(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		// A missing count reads as 0, so the first start stores 1.
		preferences.edit().putInt(STARTS, preferences.getInt(STARTS, 0) + 1).apply();
	}
}
