/*
 * Runs one page under Robolectric and prints its title, loaded URL and options menu. It reuses the
 * PagesTest helpers to list launcher entries, start an activity through setup and read the
 * WebView's shadow.
 */
package com.mivorio.dev429255.app397707;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The README's start command, not a test: starts the launcher entry of the page named by -Dpage
 * (default Custompage196194), with -Dnav as its NAVIGATION_PAGE extra, and prints what the screen
 * holds. Surefire runs it only when it is named with -Dtest=LaunchPage.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchPage {
	@Test
	public void launch() throws Exception {
		String page = System.getProperty("page", "Custompage196194");
		// The first entry whose simple name matches page is started, printed and then ends the
		// method.
		for (Intent entry : PagesTest.launcherIntents()) {
			if (!PagesTest.simpleName(entry).equals(page)) continue;
			// The nav extra is added only when the property is set, so without it the page opens
			// as it would from the launcher.
			if (System.getProperty("nav") != null) entry.putExtra(PagesTest.NAVIGATION_PAGE, System.getProperty("nav"));
			SherlockActivity activity = (SherlockActivity) PagesTest.start(entry).get();
			System.out.println("page:      " + page);
			System.out.println("title:     " + activity.getSupportActionBar().getTitle());
			System.out.println("url:       " + PagesTest.web(activity).getLastLoadedUrl());
			Menu menu = optionsMenu(activity);
			for (int i = 0; i < menu.size(); i++) {
				System.out.println("menu item: " + menu.getItem(i).getTitle());
			}
			return;
		}
		// Reached when no launcher entry's simple name matches, for example with a misspelled
		// -Dpage.
		throw new IllegalArgumentException("no launcher entry for " + page);
	}

	/** The page's options menu, as ActionBarSherlock keeps it. */
	private static Menu optionsMenu(Activity activity) throws ReflectiveOperationException {
		// Reflection reaches ActionBarSherlock's non-public getSherlock and then its mMenu field,
		// which hold the menu built for the action bar. unwrap turns the wrapper back into a plain
		// android.view.Menu, so size and getItem work on it.
		Method getSherlock = SherlockActivity.class.getDeclaredMethod("getSherlock");
		getSherlock.setAccessible(true);
		Object sherlock = getSherlock.invoke(activity);
		Field menu = sherlock.getClass().getDeclaredField("mMenu");
		menu.setAccessible(true);
		return ((MenuWrapper) menu.get(sherlock)).unwrap();
	}
}
