/*
 * Runs a single WebView page inside a Sherlock action-bar activity alongside an ad layout and a
 * refresh menu item. onCreate sets up the bar and the WebView, then loads content in priority
 * order: an asset page from an intent extra, restored history from the Bundle, or a default URL
 * string resource. Lifecycle callbacks pause and resume ads, the WebView and cookie syncing as a
 * group. onSaveInstanceState saves the history that onCreate restores on recreation. Because
 * refreshItem is set only when the menu is built, the progress helpers are no-ops before then.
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

public class Custompage196197 extends SherlockActivity {
	private static ResourceHelper resourceHelper = new ResourceHelper();
	/**
	 * -1 stands for "not yet read"; onCreate resolves it once and onStart reapplies the value.
	 */
	int actionBarStyle = -1;
	WebView webView;
	private MenuItem refreshItem;
	private int spareIndex = -1;
    boolean enabled = true;
	/**
	 * A true value at menu creation makes the refresh item start as a spinner.
	 */
	boolean progressOnMenu = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Finds a public no-argument WebView method by name and invokes it. Lookup or invocation
	 * failures are swallowed silently, and nothing happens if webView is null.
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
	 * refreshItem stays null until onCreateOptionsMenu, so earlier calls do nothing.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * Dropping the action view shows the ordinary refresh item again.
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
		setContentView(R.layout.custompage196197);
		if (actionBarStyle == -1) actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarHelper.setupActionBar(ab, false, resourceHelper.lookup(this, "list"));
			ActionBarHelper.applyStyle(ab, actionBarStyle);
		}
		


		// Has to precede the getInstance() calls made in onPause and onResume.
		CookieSyncManager.createInstance(this);

		webView  = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage196197ChromeClient(this));
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		

		webView.setWebViewClient(new Custompage196197WebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		//Enable HTML5 features
		webView.getSettings().setDatabaseEnabled(true);
		final String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState is available from API level 8 onward, hence the level check.
		if (android.os.Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// The single zoomEnabled flag switches all four zoom and viewport settings together.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Custompage196197DownloadListener(this));


        // Content comes from the intent extra if present, else from saved state, else from the
        // default resource.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev429255.app397707.NAVIGATION_PAGE");
        }

        if ((navigationPage != null) && !navigationPage.equals("")) {
            String uri = "file:///android_asset/Custompage196197";
            uri += navigationPage;
            webView.loadUrl(uri);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage196197_webview_content));
        }
		
		AdManager.setupAds(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
		
		StartupTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			// DialogFactory supplies dialog 0; all other ids go to the superclass.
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
		// Retained so that the progress helpers can change the item later.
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
        // While the WebView has history, back steps through it and consumes the key. Otherwise
        // default handling takes over. Assumes onCreate has set webView.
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
				// Other items are tried with ActionBarHelper, then with the superclass. false
				// comes back only when neither handles the item.
				if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) isOk = false;
		}
		return isOk;
	}

	@Override
	protected void onPause() {
		// Ads are paused ahead of the superclass, followed by the WebView and cookie syncing.
		// onResume undoes these steps in reverse.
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
		// Saves WebView history into the Bundle that onCreate passes to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdManager.onActivityStart(this);
        // Reapplies the style resolved in onCreate every time the activity starts.
        ActionBarHelper.restoreStyle(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdManager.stopAll();
	}
}
