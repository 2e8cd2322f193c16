/*
 * Resolves a drawable's resource id from its name at run time, searching the app's own package.
 */
package com.mivorio.dev429255.app397707;

import android.content.Context;

/** Finds the app's drawables by name. */
public class ResourceHelper {
	/** Returns the id of the app's drawable called {@code name}, or 0 when there is none. */
	public int lookup(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
