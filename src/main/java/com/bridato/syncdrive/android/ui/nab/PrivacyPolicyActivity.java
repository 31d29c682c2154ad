/*
 * Shows a web page inside this activity, picking the address from the launching intent as either a
 * direct link or a type code that getUrlFromType turns into a localized privacy policy, full
 * privacy policy or CCPA address. onCreate reads those extras, builds the title bar and prepares
 * the WebView but loads nothing. Loading starts in configurationUpdated, which resolves the
 * address and posts a RunnableAction to the UI thread. The back key and the home button step back
 * through WebView history before leaving. PageLoadWebViewClient ties the progress bar to page
 * loads and hands non-web links to other apps.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.bridato.syncdrive.android.ui.gui.activities.RunnableAction;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import typeface.CustomTypefaceSpan;
import app.fonts.FontNames;
import app.producers.IntentFactory;
import app.help.urls.LegalUrlProvider;

import java.util.Objects;

public class PrivacyPolicyActivity extends AbstractSncConfigActivity {
    static final String LOG_TAG = "PrivacyPolicyActivity";

    /**
     * Type codes for the "web_link_url_type" extra; URL_WEB is also the default and means the
     * webLink extra is used as given.
     */
    public static final int URL_WEB = 0;

    public static final int URL_PRIVACY_POLICY = 1;

    public static final int URL_PRIVACY_POLICY_FULL = 2;

    public static final int URL_CCPA = 3;

    /**
     * Replaced in onCreate by the "web_link_url_extra" value, which is null when the intent lacks
     * that extra.
     */
    String webLink = "";

    int urlType = URL_WEB;

    WebView mWebView;

    ProgressBar progress;

    IntentFactory mIntentFactory;

    CustomTypefaceSpan mCustomTypefaceSpan;

    FontNames fontNames;

    LegalUrlProvider localizedUrlHelper;

    @Override
    public void configurationUpdated() {
        mLog.d(LOG_TAG, "loadUrlOnConfigurationUpdated(), webLink: %s, urlType: %d", webLink, urlType);
        // Both checks are needed: mWebView is only set in onCreate, and the CCPA address comes
        // from mApiConfigManager.
        if (mWebView != null && mApiConfigManager != null) {
            String webLinkToLoad = getUrlFromType(mLog, webLink, urlType);
            mLog.d(LOG_TAG, "loadUrlOnConfigurationUpdated(), webLinkToLoad: %s", webLinkToLoad);
            runOnUiThread(new RunnableAction(this, webLinkToLoad, 1));
        }
    }

    /**
     * The same span instance is reused on each call and covers the whole title, from 0 to its
     * length; EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end out of the font.
     */
    SpannableString getSpannableStringForActionBar(CharSequence originalTitle) {
        SpannableString spannableTitle = new SpannableString(originalTitle);
        fontNames.getDefaultFontName();
        mCustomTypefaceSpan.setFontName("Roboto-Medium.ttf");
        spannableTitle.setSpan(mCustomTypefaceSpan, 0, spannableTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableTitle;
    }

    protected String getStringTitle() {
        Intent callingIntent = getIntent();
        if (callingIntent != null) {
            String titleExtra = callingIntent.getStringExtra("screen_title_extra");
            // A missing or empty title extra both fall back to the privacy_policy string resource.
            if (!TextUtils.isEmpty(titleExtra)) {
                return titleExtra;
            }
        }
        return getResources().getString(R.string.privacy_policy);
    }

    public String getUrlFromType(Logger log, String link, int type) {
        // Starting from link means any type code outside 0 to 3 returns the link unchanged: type 7
        // gives back link, while type 3 ignores link and returns getCcpaUrl().
        String rl = link;
        log.d(LOG_TAG, "getUrlFromType(%s, %d)", link, type);
        switch (type) {
        case URL_WEB:
            log.d(LOG_TAG, "getUrlFromType(), webLink");
            rl = link;
            break;

        case URL_PRIVACY_POLICY:
            log.d(LOG_TAG, "getUrlFromType(), getPrivacyPolicyURL");
            rl = localizedUrlHelper.getPrivacyPolicyUrl();
            break;

        case URL_PRIVACY_POLICY_FULL:
            log.d(LOG_TAG, "getUrlFromType(), getPrivacyPolicyFullUrl");
            rl = localizedUrlHelper.getPrivacyPolicyFullUrl();
            break;

        case URL_CCPA:
            log.d(LOG_TAG, "getUrlFromType(), getCcpaUrl");
            rl = mApiConfigManager.getCcpaUrl();
            break;
        }
        return rl;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "MissingSuperCall"})
    public void onCreate(Bundle savedInstanceState) {
        // Goes through the wrapper so the superclass onCreate runs first, before any views are
        // inflated.
        nabBaseActivityOnCreate(savedInstanceState);
        mLog.d(LOG_TAG, "onCreate()");
        setContentView(R.layout.terms_of_service);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            SpannableString sctAppBarTitle = getSpannableStringForActionBar(getStringTitle());
            // DISPLAY_SHOW_CUSTOM is needed for the custom title view set below; home-as-up adds
            // the back arrow that onOptionsItemSelected handles.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setHomeActionContentDescription(null);
            actionBar.setCustomView(R.layout.action_bar_custom_layout);
            actionBar.setElevation(0.0F);
            ((TextView) actionBar.getCustomView()).setText(sctAppBarTitle);
        }
        final Intent intent = getIntent();
        if (intent != null) {
            webLink = intent.getStringExtra("web_link_url_extra");
            // Without the extra the type stays URL_WEB, so the raw webLink is used.
            urlType = intent.getIntExtra("web_link_url_type", URL_WEB);
            mLog.d(LOG_TAG, "onCreate(), webLink: %s, urlType: %d", webLink, urlType);
        }
        progress = (ProgressBar) findViewById(R.id.progress);
        mWebView = findViewById(com.evdavio.smartshow.R.id.webView);
        final WebSettings webSettings = mWebView.getSettings();
        // JavaScript is always on; DOM storage is enabled only when the feature flag allows it.
        webSettings.setJavaScriptEnabled(true);
        boolean isDomStorageSupported = featureManagerProvider.get().isDomStorageWebViewEnabled();
        if (isDomStorageSupported) {
            webSettings.setDomStorageEnabled(true);
        }
        mWebView.setWebViewClient(new PageLoadWebViewClient());
    }

    /**
     * onPageStarted shows the progress bar and onPageFinished hides it; INVISIBLE keeps its layout
     * space, so the page does not shift.
     */
    final class PageLoadWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            if (getProgressBar() != null) {
                getProgressBar().setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (getProgressBar() != null) {
                getProgressBar().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links stay in this WebView; returning true stops the WebView from also loading
            // the same URL itself.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            try {
                // Any other scheme is sent out as an ACTION_VIEW intent. If no app handles it, the
                // error is logged and false lets the WebView try the URL itself.
                Uri uri = parseUrlToUri(url);
                Objects.requireNonNull(mIntentFactory);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myIntent);
                return true;
            } catch (ActivityNotFoundException e) {
                mLog.e(LOG_TAG, "Exception in shouldOverrideUrlLoading()", e);
                return false;
            }
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and only falls through to the default handling once
        // there is nothing to go back to.
        if (KeyEvent.KEYCODE_BACK == keyCode && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is always consumed here: it goes back a page when it can, otherwise it closes the
        // activity.
        if (android.R.id.home == item.getItemId()) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return superOnOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        superPrivacyPolicyOnPause();
        // The analytics session runs only between onResume and onPause, each one started after the
        // superclass call.
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        superPrivacyPolicyOnResume();
        analyticsSessionStart();
    }

    /**
     * Loads directly into mWebView, so it must only be called after onCreate has found the view.
     */
    public static void loadUrlInWebView(PrivacyPolicyActivity self, String urlToLoad) {
        self.loadUrl(urlToLoad);
    }

    private void loadUrl(String urlToLoad) {
        mWebView.loadUrl(urlToLoad);
    }

    ProgressBar getProgressBar() {
        return progress;
    }

    /**
     * These wrappers only forward to the superclass, so the overrides above can call the parent
     * code by name.
     */
    void nabBaseActivityOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    Uri parseUrlToUri(String url) {
        return Uri.parse(url);
    }

    boolean superOnOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    void superPrivacyPolicyOnPause() {
        super.onPause();
    }

    void superPrivacyPolicyOnResume() {
        super.onResume();
    }
}
