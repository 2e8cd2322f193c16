/*
 * Decides for each link whether the WebView of Custompage196198 loads it or the page hands it to
 * another app.
 */
package com.mivorio.dev429255.app397707;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps http, https and file links in the WebView and hands any other scheme to the system. */
class Custompage196198WebClient extends WebViewClient {
	private final Custompage196198 page;

	Custompage196198WebClient(Custompage196198 page) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		// The match is case-sensitive, and a URL with no scheme gives null, so both go to the
		// system as mailto: does.
		if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
			// False lets the WebView load the URL itself.
			return false;
		}
		page.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		// True tells the WebView not to load the link.
		return true;
	}
}
