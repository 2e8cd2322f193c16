/*
 * Static helpers the pages call to set up their action bar and answer menu items.
 * getActionBarStyle reads display flags from resources, and setupActionBar and applyStyle put them
 * on a bar. restoreStyle puts the flags back after the page restarts. handleMenuItem maps the
 * About item to dialog 0, which DialogFactory builds.
 */
package com.mivorio.dev429255.app397707;

import android.app.Activity;
import android.content.Context;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/** The pages' shared action bar set-up and default menu handling. */
public final class ActionBarHelper {
	private ActionBarHelper() {
	}

	/** The action bar's display options (ActionBar.DISPLAY_* flags) from the app's settings. */
	public static int getActionBarStyle(Context context) {
		return context.getResources().getInteger(R.integer.actionbar_style);
	}

	public static void setupActionBar(ActionBar actionBar, boolean homeAsUp, int icon) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		actionBar.setIcon(icon);
	}

	public static void applyStyle(ActionBar actionBar, int style) {
		actionBar.setDisplayOptions(style);
	}

	/** Applies the style again; onStart passes the bar unchecked, so a missing bar is passed over. */
	public static void restoreStyle(ActionBar actionBar, int style) {
		if (actionBar != null) {
			applyStyle(actionBar, style);
		}
	}

	/** Shows the About dialog for the default menu's About item; reports any other item unhandled. */
	@SuppressWarnings("deprecation")
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			// 0 is the dialog id under which the About dialog from DialogFactory is shown.
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
