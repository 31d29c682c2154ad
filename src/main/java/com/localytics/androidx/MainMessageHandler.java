/*
 * Handler that loads a URL string into its WebView when it receives a message with what equal to
 * 2.
 */
package com.localytics.androidx;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

public final class MainMessageHandler extends Handler
{
    private WebView webView;
    
    @Override
    public final void handleMessage(final Message message) {
        try {
            // Any other message code is ignored.
            if (message.what == 2) {
                this.webView.loadUrl((String)message.obj);
            }
        }
        catch (Exception ex) {
            // Failures such as a non-String obj or a load error are logged with the message code
            // rather than thrown.
            Logger.getInstance().log(Logger.LogLevel.ERROR, String.format("Main handler can't handle message %s", String.valueOf(message.what)), ex);
        }
    }
    
    public MainMessageHandler(final WebView webView) {
        super();
        this.webView = webView;
    }
}
