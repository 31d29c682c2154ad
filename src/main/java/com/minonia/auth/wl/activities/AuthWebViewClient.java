/*
 * WebView callbacks for the sign-in page that keep a per-load error flag, drive the activity's
 * progress bar and a start/stop pair on the sessionManagerProvider object, and hand URL navigation
 * to the activity. A load runs as follows. A navigation goes through shouldOverrideUrlLoading,
 * which shows the bar, calls start() and lets handleUrl2 decide. onPageStarted then clears the
 * flag, and the error callbacks may set it. Finally onPageFinished reports the flag, hides the bar
 * and calls stop().
 */
package com.minonia.auth.wl.activities;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minonia.android.util.Logger;

final class AuthWebViewClient extends WebViewClient {
    /**
     * Any error callback sets this and onPageStarted resets it. Once true, the next
     * onPageFinished reports an error.
     */
    private boolean hasError = false;
    final AuthWebUiActivity activity;

    AuthWebViewClient(AuthWebUiActivity authWebUiActivity) {
        this.activity = authWebUiActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        Logger logger = this.activity.log;
        int i = AuthWebUiActivity.DEFAULT_STATUS;
        logger.d("AuthWebUiActivity", "onPageFinished(), url: %s", str);
        // Reports whether any error callback fired since the last onPageStarted; errors from a
        // redirect chain that restarts the page are therefore dropped.
        this.activity.reportAuthStatus(this.hasError);
        AuthWebUiActivity authWebUiActivity = this.activity;
        // Progress 100 makes ProgressChangedRunnable hide the bar; it is posted through
        // runOnUiThread so the view is touched on the UI thread.
        authWebUiActivity.runOnUiThread(new ProgressChangedRunnable(authWebUiActivity, 100));
        // Pairs with the start() call in shouldOverrideUrlLoading.
        this.activity.sessionManagerProvider.get().stop();
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        Logger logger = this.activity.log;
        int i = AuthWebUiActivity.DEFAULT_STATUS;
        logger.d("AuthWebUiActivity", "onPageStarted(), url: %s", str);
        // Cleared before the new load so a failure of an earlier page does not carry into this
        // one's report.
        this.hasError = false;
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        this.hasError = true;
        Logger logger = this.activity.log;
        int i2 = AuthWebUiActivity.DEFAULT_STATUS;
        logger.e("AuthWebUiActivity", "onReceivedError(%d, %s, %s)", Integer.valueOf(i), str, str2);
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        this.hasError = true;
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        this.hasError = true;
        Logger logger = this.activity.log;
        int i = AuthWebUiActivity.DEFAULT_STATUS;
        logger.e("AuthWebUiActivity", "onReceivedSslError(%s, %s, %s)", webView, sslErrorHandler, sslError);
        // Cancelling makes the WebView abandon the load rather than continue past the certificate
        // error; the page then finishes with hasError set.
        sslErrorHandler.cancel();
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        if (str.endsWith("/favicon.ico")) {
            // Favicon requests get an empty response, so the WebView does not fetch them from the
            // network and they never raise an HTTP error that would set hasError.
            return new WebResourceResponse("", "", null);
        }
        return super.shouldInterceptRequest(webView, str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The request-based overload forwards to the String overload so both callback forms share
        // the same progress, start() and URL handling.
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        AuthWebUiActivity authWebUiActivity = this.activity;
        // Progress 0 makes the bar visible again for the navigation that is starting.
        authWebUiActivity.runOnUiThread(new ProgressChangedRunnable(authWebUiActivity, 0));
        this.activity.sessionManagerProvider.get().start();
        Logger logger = this.activity.log;
        int i = AuthWebUiActivity.DEFAULT_STATUS;
        logger.d("AuthWebUiActivity", "shouldOverrideUrlLoading(), url: %s", str);
        // Following the WebViewClient contract, true means the activity handled the URL and the
        // WebView does not load it; false lets the WebView load it.
        return this.activity.handleUrl2(str);
    }
}
