/*
 * Shows a page in a WebView inside a dialog-like layout with a close button, an optional positive
 * button and a title, all set from fragment arguments read in onCreate. onCreateView builds the
 * view and installs a WebViewClient that toggles the progress container, reports load errors and
 * routes links, and then loads webViewUrl. When appsUsingCloud is set, links open in external
 * apps, the title is hidden, back skips WebView history, and load errors show an in-place dialog
 * instead of launching WarningActivity. Otherwise the back key walks WebView history before the
 * host handles it.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.pcloud.android.syncdrive.R;

import navigation2.Navigator2;

/**
 * Fragment that shows a web page in a WebView.
 */
public class WebViewFragment extends BaseFragment2 implements View.OnClickListener, View.OnKeyListener {
    protected WebView webView;

    /**
     * Started after each finished page load when loadingConnectedApps is set.
     */
    Navigator2 connectedAppsCallback;

    Logger logger;
    DialogFactory dialogFactory;
    /**
     * Decides whether a load error may show any warning at all.
     */
    ActivityRuntimeState connectionChecker;

    /**
     * When false, the dialog buttons are hidden.
     */
    protected boolean useDialogTheme;
    protected String webViewTitle;
    protected String webViewUrl;
    /**
     * Read from "apps_using_cloud_key"; false when the key is absent.
     */
    boolean appsUsingCloud;
    boolean loadingConnectedApps;

    /**
     * Progress container, it's showed when the {@linkplain WebView} instance is loading content .
     */
    protected RelativeLayout progressBarContainer;

    /**
     * {@linkplain FragmentActivity} hosting the current fragment.
     */
    protected FragmentActivity activity;

    /**
     * Dialog for connection errors
     */
    androidx.appcompat.app.AlertDialog dialog;

    /**
     * Closes the current activity {@inheritDoc}
     *
     * @param v clicked the {@link View} instance
     */
    @Override
    public final void onClick(final View v) {
        // Both the close image button and the positive dialog button end up here.
        if (activity != null) {
            activity.finish();
        }
    }

    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are optional. Without them the URL and title stay null and every flag
        // stays false.
        if (getArguments() != null) {
            useDialogTheme = getArguments().getBoolean("use_dialog_theme", false);
            webViewTitle = getArguments().getString("web_view_title");
            webViewUrl = getArguments().getString("web_view_url");
            appsUsingCloud = getArguments().getBoolean("apps_using_cloud_key",
                    false);
            loadingConnectedApps = getArguments().getBoolean(
                    "loading_connected_apps", false);
        }
        // Cached once here. The error dialogs, the WarningActivity intent and every string lookup
        // in this class use this reference.
        activity = getActivity();
        mLog.d("WebViewFragment", "onCreate(), title %s, URL: %s", webViewTitle, webViewUrl);
    }

    @SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Without a container no view is created, so none of the WebView setup below runs.
        if (container == null) {
            return null;
        }
        final View v = inflater.inflate(R.layout.upgrade, null);
        progressBarContainer = (RelativeLayout) v.findViewById(R.id.progressBarContainer);

        ImageButton b = (ImageButton) v.findViewById(R.id.close);
        if (b != null) {
            b.setOnClickListener(this);
        }
        DialogButtons buttons = (DialogButtons) v.findViewById(R.id.buttons);
        if (buttons != null) {
            buttons.setPositiveClickListener(this);
            // The buttons stay visible only in dialog-theme mode.
            if (!useDialogTheme) {
                buttons.setVisibility(View.GONE);
            }
        }
        DialogTitle dialogTitle = (DialogTitle) v.findViewById(R.id.dialog_title);
        if (dialogTitle != null) {
            // The title shows only outside cloud-apps mode, and only when a non-empty title was
            // passed.
            if (appsUsingCloud || TextUtils.isEmpty(webViewTitle)) {
                dialogTitle.setVisibility(View.GONE);
            } else {
                dialogTitle.setTitle(webViewTitle);
            }
        }
        webView = (WebView) v.findViewById(R.id.upgrade_webview);
        final WebSettings wbSettings = webView.getSettings();
        wbSettings.setJavaScriptEnabled(true);
        // JavaScript is always on, while DOM storage is enabled only when the feature flag is set.
        if (featureManagerProvider.get().isDomStorageWebViewEnabled()) {
            wbSettings.setDomStorageEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(final WebView view, final String url) {
                // Each started load shows the progress container and each finished load hides it
                // again, including loads that reported an error.
                WebViewFragment.this.progressBarContainer.setVisibility(View.GONE);
                super.onPageFinished(view, url);
                final WebViewFragment fragment = WebViewFragment.this;
                if (fragment.loadingConnectedApps) {
                    fragment.connectedAppsCallback.start();
                }
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                WebViewFragment.this.progressBarContainer.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mLog.d("WebViewFragment", "onReceivedError(), errorCode: %d, description: %s, failingUrl: %s", errorCode, description, failingUrl);
                // The WebView is hidden on any reported error, and nothing in this class makes it
                // visible again.
                WebViewFragment.this.webView.setVisibility(View.GONE);
                if (connectionChecker.isConnectivityWarningAllowed()) {
                    if (appsUsingCloud) {
                        boolean isShowing = false;
                        if (dialog != null) {
                            isShowing = dialog.isShowing();
                        }
                        // The dialog field prevents a second error dialog while one is already
                        // showing, and no dialog is built for a finishing activity. The dialog's
                        // OK button dismisses it and finishes the host.
                        if (!isShowing && !activity.isFinishing()) {
                            DialogInterface.OnClickListener listener = new FinishActivityClickListener(WebViewFragment.this);
                            final DialogDetails dialogDetails = createErrorDialog(
                                    R.string.atp_auth_retry_dialog_title,
                                            R.string.app_using_cloud_connection_error_message, listener);
                            dialog = dialogFactory.createTypedDialog(dialogDetails);
                        }
                    } else {
                        final Intent intent = new Intent(activity, WarningActivity.class);
                        // SINGLE_TOP together with CLEAR_TOP reuses a WarningActivity already on
                        // the back stack instead of stacking another copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle b = new Bundle();
                        b.putInt("TITLE",
                                R.string.atp_auth_retry_dialog_title);
                        b.putBoolean("SEND_TO_LOCALYTICS",
                                true);
                        b.putInt("HEAD",
                                R.string.warning_list_fail_head);
                        intent.putExtras(b);
                        activity.startActivity(intent);
                    }
                }
            }

            /*
             * (non-Javadoc)
             *
             * @see
             * android.webkit.WebViewClient#shouldOverrideUrlLoading(android
             * .webkit .WebView, java.lang.String)
             */
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // In cloud-apps mode every link leaves the WebView. Returning true stops the
                // WebView from also loading it.
                if (appsUsingCloud) {
                    openExternalUrl(url);
                    return true;
                }
                // Schemes other than http and https, such as mailto: or tel:, go to whichever app
                // handles them. If none does, false hands the URL back to the WebView.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        WebViewFragment.this.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        mLog.e("WebViewFragment", "Exception in shouldOverrideUrlLoading()", e);
                        return false;
                    }
                } else {
                    // http and https URLs load in this same WebView, which keeps them in the
                    // history that handleBackKey walks.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view,
                                                    final WebResourceRequest request) {
                if (appsUsingCloud) {
                    openExternalUrl(request.getUrl().toString());
                    return true;
                }
                // Outside cloud-apps mode, the default WebViewClient implementation delegates to
                // the String overload above, so both entry points share that routing.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.setOnKeyListener(this);
        webView.loadUrl(webViewUrl);
        return v;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // Acts only on ACTION_DOWN, so a single press does not step back a second time on its
        // ACTION_UP. Returning false lets the host handle the key.
        return event.getAction() == KeyEvent.ACTION_DOWN && handleBackKey(keyCode);
    }

    /**
     * Consumes back only outside cloud-apps mode and only when the WebView has history. For
     * example, after one followed link, back returns to the first page. On the first page it
     * returns false so the host can close.
     */
    public final boolean handleBackKey(int keyCode) {
        if (KeyEvent.KEYCODE_BACK == keyCode && !appsUsingCloud && webView != null
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * If no app can handle the URL, for example because no browser is installed, an error dialog
     * appears whose OK button only dismisses it.
     */
    public final void openExternalUrl(final String url) {
        try {
            final Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(appIntent);
        } catch (ActivityNotFoundException anfe) {
            logger.e("WebViewFragment", " no app to handle intent " + anfe.getMessage());
            DialogDetails dialogDetails = createErrorDialog(
                    R.string.app_using_cloud_no_browser_title,
                            R.string.app_using_cloud_no_browser_message, new DismissDialogClickListener2());
            dialogFactory.createTypedDialog(dialogDetails);
        }
    }

    final String resolveString(int resId) {
        return activity.getString(resId);
    }

    /**
     * Builds an ERROR dialog with a title, a message and an OK button wired to the given listener.
     * Its strings come from the cached activity, so onCreate must have run first.
     */
    final DialogDetails createErrorDialog(int titleResId, int messageResId, DialogInterface.OnClickListener dialogOnClickListener) {
        return new DialogDetails(activity,
                DialogDetails.MessageType.ERROR,
                resolveString(titleResId),
                resolveString(messageResId),
                resolveString(R.string.ok),
                dialogOnClickListener);
    }
}
