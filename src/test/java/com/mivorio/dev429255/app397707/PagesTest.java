/*
 * Robolectric tests that start the four launcher pages and check them through ShadowWebView. They
 * cover the asset URL each page loads, the navigation extra and history across recreation. They
 * also cover refresh, back, the spinner, link and download hand-off, pause and resume, action bar
 * style, the About dialog and the start count. The static helpers build intents, start activities
 * through setup and fetch the WebView shadow; LaunchPage reuses them.
 */
package com.mivorio.dev429255.app397707;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * Extra key whose value the page appends to its asset folder, as the navigation test shows
	 * with /two.html and an empty string.
	 */
	static final String NAVIGATION_PAGE = "com.mivorio.dev429255.app397707.NAVIGATION_PAGE";

	/** The launcher's entries for this app, as the launcher finds them. */
	static List<Intent> launcherIntents() {
		// The query is limited to this package, so only the app's own MAIN/LAUNCHER activities
		// come back.
		Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<Intent> intents = new ArrayList<>();
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(query, 0)) {
			// One explicit intent is rebuilt per result, keeping the query's action and category
			// and adding NEW_TASK.
			intents.add(new Intent(query).setClassName(info.activityInfo.packageName, info.activityInfo.name)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		return intents;
	}

	@SuppressWarnings("unchecked")
	static ActivityController<Activity> start(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component, so the intent must be explicit; setup
		// drives create, start, post-create, resume and visible in order.
		Class<Activity> page = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(page, intent).setup();
	}

	static ActivityController<Activity> start(String page, String navigation) throws ClassNotFoundException {
		// Builds an explicit intent for the named class in this test's package; a null navigation
		// adds no extra, while an empty string adds an empty one.
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(
				RuntimeEnvironment.getApplication(), PagesTest.class.getPackage().getName() + "." + page);
		return start(navigation == null ? intent : intent.putExtra(NAVIGATION_PAGE, navigation));
	}

	static ShadowWebView web(Activity activity) {
		// Every page is expected to keep its WebView under webView1, which all tests inspect
		// through its shadow.
		return shadowOf((WebView) activity.findViewById(R.id.webView1));
	}

	static String simpleName(Intent intent) {
		// getShortClassName gives .Custompage196194 for a class in the package, and substring(1)
		// drops the leading dot to give Custompage196194.
		return intent.getComponent().getShortClassName().substring(1);
	}

	@Test
	public void eachPageOpensFromTheLauncherAtItsIndexPage() throws Exception {
		List<Intent> entries = launcherIntents();
		// Four launcher entries are expected, one for each Custompage class.
		assertEquals(4, entries.size());
		for (Intent entry : entries) {
			String page = simpleName(entry);
			Activity activity = start(entry).get();
			assertEquals("file:///android_asset/" + page + "/index.html", web(activity).getLastLoadedUrl());
			// Opening and closing the asset shows the loaded URL names a real file; a missing
			// index.html throws an IOException and fails the test.
			activity.getAssets().open(page + "/index.html").close();
		}
	}

	@Test
	public void navigationPageExtraOpensASubPageAndAnEmptyOneTheIndex() throws Exception {
		// /two.html is appended to the Custompage196197 asset folder, while an empty extra falls
		// back to index.html just as no extra does.
		assertEquals("file:///android_asset/Custompage196197/two.html",
				web(start("Custompage196197", "/two.html").get()).getLastLoadedUrl());
		assertEquals("file:///android_asset/Custompage196197/index.html",
				web(start("Custompage196197", "").get()).getLastLoadedUrl());
	}

	@Test
	public void historyAndViewStateSurviveRecreation() throws Exception {
		for (Intent entry : launcherIntents()) {
			String assets = "file:///android_asset/" + simpleName(entry);
			ActivityController<Activity> controller = start(entry);
			// Two pushed entries make a history of two, so the recreated page must restore both
			// and stay on the later one.
			web(controller.get()).pushEntryToHistory(assets + "/index.html");
			web(controller.get()).pushEntryToHistory(assets + "/two.html");
			Bundle saved = new Bundle();
			// The saved bundle is what recreate hands to the new activity, so the history must be
			// in it.
			controller.saveInstanceState(saved);
			// The superclass saves the window's view state beside the history.
			assertNotNull(entry.toString(), saved.getBundle("android:viewHierarchyState"));
			controller.recreate();
			WebView webView = controller.get().findViewById(R.id.webView1);
			assertEquals(2, webView.copyBackForwardList().getSize());
			assertEquals(assets + "/two.html", webView.getUrl());
		}
	}

	@Test
	public void refreshReloadsThePage() throws Exception {
		Activity activity = start("Custompage196198", null).get();
		// clickMenuItem returns true only when the page handles Refresh, and exactly one reload
		// must follow.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals(1, web(activity).getReloadInvocations());
	}

	@Test
	public void backStepsThroughHistoryThenClosesTheScreen() throws Exception {
		Activity activity = start("Custompage196194", null).get();
		web(activity).pushEntryToHistory("file:///android_asset/Custompage196194/index.html");
		web(activity).pushEntryToHistory("file:///android_asset/Custompage196194/two.html");
		// The first press finds an earlier page and goes back without finishing; the second press,
		// now at the start of the history, finishes the screen.
		pressBack(activity);
		assertEquals(1, web(activity).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	private static void pressBack(Activity activity) {
		// Both down and up are sent, since back handling may act on either event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void loadingShowsTheSpinnerOnRefreshUntilDone() throws Exception {
		for (Intent entry : launcherIntents()) {
			ActivityController<Activity> controller = start(entry);
			Activity activity = controller.get();
			WebView webView = activity.findViewById(R.id.webView1);
			// The chrome client is called directly with 40, then 100, to drive the spinner without
			// any real load.
			web(activity).getWebChromeClient().onProgressChanged(webView, 40);
			assertTrue(entry.toString(), activity.getClass().getDeclaredField("progressOnMenu").getBoolean(activity));
			assertTrue(refreshActionView(activity) instanceof ProgressBar);
			// Rebuilding the options menu while progressOnMenu is still set must leave the spinner
			// on the new Refresh item; idling the main looper lets the rebuild run.
			activity.invalidateOptionsMenu();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(refreshActionView(activity) instanceof ProgressBar);
			web(activity).getWebChromeClient().onProgressChanged(webView, 100);
			assertFalse(activity.getClass().getDeclaredField("progressOnMenu").getBoolean(activity));
			// A null action view means Refresh shows its plain icon again.
			assertNull(refreshActionView(activity));
		}
	}

	/**
	 * Reads the page's private refreshItem field by reflection and returns its action view: a
	 * ProgressBar while loading and null otherwise.
	 */
	private static Object refreshActionView(Activity activity) throws ReflectiveOperationException {
		Field refreshItem = activity.getClass().getDeclaredField("refreshItem");
		refreshItem.setAccessible(true);
		return ((MenuItem) refreshItem.get(activity)).getActionView();
	}

	@Test
	public void otherSchemesGoToTheSystemWhileWebLinksStay() throws Exception {
		for (Intent entry : launcherIntents()) {
			Activity activity = start(entry).get();
			WebView webView = activity.findViewById(R.id.webView1);
			// mailto must be handed off as a VIEW intent carrying the same Uri.
			assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:a@example.com"));
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, sent.getAction());
			assertEquals(Uri.parse("mailto:a@example.com"), sent.getData());
			// http and file URLs must stay in the WebView and start nothing, which the null check
			// on the next started activity confirms.
			assertFalse(web(activity).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/a"));
			assertFalse(web(activity).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/x"));
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void downloadsGoToTheSystem() throws Exception {
		for (Intent entry : launcherIntents()) {
			Activity activity = start(entry).get();
			// The download callback is called directly, and each page must start a VIEW intent for
			// exactly that URL.
			web(activity).getDownloadListener().onDownloadStart("http://localhost/f.zip", "agent", "", "application/zip", 3);
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(entry.toString(), Intent.ACTION_VIEW, sent.getAction());
			assertEquals(Uri.parse("http://localhost/f.zip"), sent.getData());
		}
	}

	@Test
	public void pauseAndResumeReachTheWebView() throws Exception {
		ActivityController<Activity> controller = start("Custompage196197", null);
		// Stop and restart sit between pause and resume, as when the user leaves the page and
		// comes back.
		controller.pause().stop();
		assertTrue(web(controller.get()).wasOnPauseCalled());
		controller.restart().resume();
		assertTrue(web(controller.get()).wasOnResumeCalled());
	}

	@Test
	public void actionBarShowsTheListIconAndTheSettingsStyleAgainAfterRestart() throws Exception {
		ActivityController<Activity> controller = start("Custompage196195", null);
		Custompage196195 page = (Custompage196195) controller.get();
		// The expected flags are read from the same resource that getActionBarStyle reads, so the
		// test follows whatever the setting holds.
		int style = page.getResources().getInteger(R.integer.actionbar_style);
		assertEquals(style, page.getSupportActionBar().getDisplayOptions());
		ImageView icon = page.getWindow().getDecorView().findViewById(android.R.id.home);
		// The home icon must come from the list drawable, checked through the resource id it was
		// created from.
		assertEquals(R.drawable.list, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Clearing the flags first proves that the restart puts the style back rather than merely
		// keeping it.
		page.getSupportActionBar().setDisplayOptions(0);
		controller.pause().stop().restart().resume();
		assertEquals(style, page.getSupportActionBar().getDisplayOptions());
	}

	@Test
	public void aboutShowsTheDialogAndUnknownItemsAreUnhandled() throws Exception {
		Activity activity = start("Custompage196198", null).get();
		// About must open the dialog with the app name as its title.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf((AlertDialog) dialog).getTitle());
		// contentLayout is an id the menu does not handle, so the click must report false.
		assertFalse(shadowOf(activity).clickMenuItem(R.id.contentLayout));
	}

	@Test
	public void eachStartIsCounted() throws Exception {
		// Each start must add to the same count, and Robolectric gives each test fresh
		// preferences, so two starts give 2.
		start("Custompage196194", null);
		Activity second = start("Custompage196197", null).get();
		assertEquals(2, second.getSharedPreferences(StartupTracker.PREFERENCES, 0).getInt(StartupTracker.STARTS, 0));
	}
}
