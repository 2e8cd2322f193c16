/*
 * Sends each download URL from the page to another app as a VIEW intent, ignoring agent,
 * disposition, type and length.
 */
package com.mivorio.dev429255.app397707;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download to the system. */
class Custompage196194DownloadListener implements DownloadListener {
	private final Custompage196194 page;

	Custompage196194DownloadListener(Custompage196194 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// If no app can handle the parsed URL, startActivity throws.
		page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
