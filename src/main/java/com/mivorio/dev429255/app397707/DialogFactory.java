/*
 * Each call builds a new alert titled with app_name and showing about_text.
 */
package com.mivorio.dev429255.app397707;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Builds the About dialog that the pages show as dialog 0. */
public final class DialogFactory {
	private DialogFactory() {
	}

	public static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.about_text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
