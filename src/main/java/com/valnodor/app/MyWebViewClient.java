/*
 * Intercepts WebView navigation so that any URL containing ".jpg" or ".jpeg" is handed to the
 * system DownloadManager and saved to external storage under a time-stamped name, while every
 * other URL goes to the default WebViewClient handling.
 */
package com.valnodor.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

/**
 * jpeg파일 다운로드 가능하게 만들기 위해 webviewclient에털를 변경
 */

@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyWebViewClient extends WebViewClient
{
	private Context context;

	public MyWebViewClient(Context context)
	{
		this.context = context;
	}


	@SuppressLint("NewApi")
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Returning true tells the WebView the URL was handled, so the page stays put instead of
		// navigating to the image.
		boolean result = true;
		// This is a substring test, so "a.jpg?size=2" also matches.
		if (url.contains(".jpg") || url.contains(".jpeg"))
		{
			/**
			 *DownloadManager를 이용하여 다운로드한다
			 */
			DownloadManager mdDownloadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Request request = new Request(Uri.parse(url));
			File destinationFile = new File(Environment.getExternalStorageDirectory(),
					getFileName(url));
			request.setDescription("Downloading ...");
			request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationUri(Uri.fromFile(destinationFile));
			mdDownloadManager.enqueue(request);
		}
		else
		{
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}


	public String getFileName(String url)
	{
		long curTime = System.currentTimeMillis();
		// The name comes only from the clock, so a ".jpeg" download is still saved with a ".jpg"
		// extension.
		return curTime + ".jpg";
	}
}
