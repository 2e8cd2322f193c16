/*
 * Turns WebView load progress into the spinner state of Custompage196197, sharing the page's
 * progressOnMenu flag.
 */
package com.mivorio.dev429255.app397707;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the loading spinner on the page's Refresh item while a page loads. */
class Custompage196197ChromeClient extends WebChromeClient {
	private final Custompage196197 page;

	Custompage196197ChromeClient(Custompage196197 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 100) {
			// Only the first call below 100 shows the spinner; later calls, such as 40 then 70,
			// find the flag already set.
			if (!page.progressOnMenu) {
				page.progressOnMenu = true;
				page.showProgress();
			}
		} else {
			page.progressOnMenu = false;
			page.hideProgress();
		}
	}
}
