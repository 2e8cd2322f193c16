/*
 * Hosts a single WebView page in a Sherlock action-bar activity, with an ad container and a
 * refresh menu item. onCreate styles the action bar, configures the WebView, and loads one of
 * three things: an asset page named by an intent extra, history saved in the Bundle, or a default
 * URL from string resources. The pause and resume callbacks keep AdManager, the WebView and cookie
 * syncing in step. onSaveInstanceState writes the history that the next onCreate can restore. The
 * progress helpers depend on refreshItem, which exists only after the options menu is built.
 */
package com.mivorio.dev429255.app397707;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage196195 extends SherlockActivity {
	private static ResourceHelper resourceHelper = new ResourceHelper();
	/**
	 * -1 marks an unresolved style; onCreate fills it in once and onStart reapplies it.
	 */
	int actionBarStyle = -1;
	WebView webView;
	private MenuItem refreshItem;
	private int spareIndex = -1;
    boolean enabled = true;
	/**
	 * If true when the menu is built, the refresh item shows the spinner right away.
	 */
	boolean progressOnMenu = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Calls a public no-argument WebView method found by name through reflection. If the method is
	 * absent or the call throws, the error is ignored. A null webView skips the call.
	 */
	private void callWebViewMethod(String method) {
		if (webView != null) {
			try {
				WebView.class.getMethod(method).invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				// method not available on this platform version
			}
		}
	}

	/**
	 * Has no effect until onCreateOptionsMenu has stored refreshItem.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * Removing the action view restores the normal refresh item.
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() { 
		AdManager.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage196195);
		if (actionBarStyle == -1) actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarHelper.setupActionBar(ab, false, resourceHelper.lookup(this, "list"));
			ActionBarHelper.applyStyle(ab, actionBarStyle);
		}
		


		// Creates the instance that onPause and onResume later fetch with getInstance().
		CookieSyncManager.createInstance(this);

		webView  = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage196195ChromeClient(this));
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		

		webView.setWebViewClient(new Custompage196195WebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		//Enable HTML5 features
		webView.getSettings().setDatabaseEnabled(true);
		final String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState appeared in API level 8, so older levels skip it.
		if (android.os.Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// All four zoom and viewport settings follow the single zoomEnabled flag.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Custompage196195DownloadListener(this));


        // Precedence is the intent extra first, then saved state, then the default resource.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev429255.app397707.NAVIGATION_PAGE");
        }

        if ((navigationPage != null) && !navigationPage.equals("")) {
            String uri = "file:///android_asset/Custompage196195";
            uri += navigationPage;
            webView.loadUrl(uri);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage196195_webview_content));
        }
		
		AdManager.setupAds(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
		
		StartupTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			// Id 0 is built by DialogFactory; other ids fall through to the superclass.
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// Saved for later use by showProgress and hideProgress.
		refreshItem = menu.findItem(R.id.refresh);

		if (progressOnMenu) {
			showProgress();
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		AdManager.onActivityDestroy(this);
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates within the WebView while it has history, and consumes the key. Otherwise
        // the key goes to default handling. webView must already be set by onCreate.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); 
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isOk = true;
		switch(item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				// Non-refresh items are offered to ActionBarHelper, then to the superclass. The
				// result is false only when both decline.
				if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) isOk = false;
		}
		return isOk;
	}

	@Override
	protected void onPause() {
		// Ads pause first, then the superclass, the WebView and cookie syncing. onResume reverses
		// this order.
		AdManager.pauseAll();
		AdManager.onActivityPause(this);
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		AdManager.onActivityResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Puts the WebView history into the Bundle that onCreate reads back through restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdManager.onActivityStart(this);
        // Reapplies the style computed in onCreate whenever the activity starts.
        ActionBarHelper.restoreStyle(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdManager.stopAll();
	}
}
