/*
 * Shows the terms of service in a WebView in one of three modes read from intent extras: mandatory
 * update, passive update or plain viewing. In mandatory mode an accept item appears but stays
 * disabled, and back does nothing, until a page finishes loading; accepting relaunches the app and
 * records acceptance, while cancelling finishes and sends a local finish broadcast. In passive
 * mode, leaving after the page has loaded acknowledges the update. The URL is loaded from
 * configurationUpdated, posted to the UI thread.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.help.urls.LegalUrlProvider;
import app.singleton2.TermsOfServicesManager;

public class TermsOfService extends AbstractSncConfigActivity {
    static final String TAG = TermsOfService.class.getSimpleName();

    private WebView mWebView;
	/**
	 * Set by onPageFinished and never reset; gates passive acknowledgement on back and up.
	 */
	private boolean pageLoaded;

	ProgressBar progress;

    /**
     * Mandatory and passive are exclusive, because onCreate checks the mandatory extra first.
     */
    boolean isMandatoryTOSUpdate;

    private boolean isPassiveTOSUpdate;

    /**
     * enableAccept and enableBackPress start false and turn true together only in
     * enableAcceptButton.
     */
    private boolean enableAccept;

    private boolean enableBackPress;

    LegalUrlProvider localizedUrlHelper;

    TermsOfServicesManager mTermsOfServicesManager;

    private void doRelaunchApp() {
        // Starts this package's launch intent in a new, cleared task, so the app restarts from its
        // entry screen.
        Intent intent = getPackageManager().getLaunchIntentForPackage(
                getApplicationContext().getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

	private void enableAcceptButton() {
		enableAccept = true;
		// Invalidating makes onPrepareOptionsMenu run again with the new enabled state.
		supportInvalidateOptionsMenu();
		enableBackPress = true;
	}

	private void finishTOS() {
		finish();
		Intent intent = new Intent();
		intent.setAction("com.vcast.mediamanager.SendFinishAction");
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
	}

    @Override
    public void configurationUpdated() {
        // Loads only once onCreate has made the WebView and the URL helper is set; runOnUiThread
        // keeps WebView access on the main thread.
        if (this.mWebView != null && localizedUrlHelper != null) {
			runOnUiThread(() -> loadLocalizedUrl(this));
		}
    }

    @Override
    public void onBackPressed() {
		// we do not want back key functionality if TOS update is mandatory
		if (isMandatoryTOSUpdate) {
			// In mandatory mode back does nothing until the page loads; afterwards it cancels and
			// broadcasts finish.
			if (enableBackPress) {
				setResult(RESULT_CANCELED);
				finishTOS();
				super.onBackPressed();
			}
		} else if (isPassiveTOSUpdate && pageLoaded) {
			mTermsOfServicesManager.acknowledgePassiveUpdate();
			finish();
			super.onBackPressed();
		} else {
			super.onBackPressed();
		}
    }

	@SuppressLint({ "SetJavaScriptEnabled", "RestrictedApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
        superOnCreateTermsOfService(savedInstanceState);

		mLog.d(TAG, "onCreate");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If both extras are true, only mandatory mode is set.
            if (extras.getBoolean("terms_of_service_update", false)) {
                isMandatoryTOSUpdate = true;
            } else if (extras.getBoolean("passive_terms_of_service_update", false)) {
                isPassiveTOSUpdate = true;
            }
        }

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeActionContentDescription(null);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(R.layout.action_bar_custom_layout);
			// This call replaces the options set above, leaving home, up and the custom view
			// shown.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
			SpannableString spannableString = new SpannableString(getResources().getString(R.string.splash_screen_tos));
			((TextView)actionBar.getCustomView()).setText(spannableString);
		}

		setContentView(R.layout.terms_of_service);
		progress = (ProgressBar) findViewById(R.id.progress);
		setSupportProgressBarIndeterminateVisibility(true);
        // The layout must contain this id, since mWebView is used below without a null check.
        mWebView = (WebView) findViewById(com.evdavio.smartshow.R.id.webView);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// JavaScript is always on; DOM storage only when the feature flag allows it.
		if (featureManagerProvider.get().isDomStorageWebViewEnabled()) {
			webSettings.setDomStorageEnabled(true);
		}
		mWebView.setWebViewClient(new WebClient());
		getSupportActionBar().invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only mandatory mode has the accept item; elsewhere onPrepareOptionsMenu finds none and
		// returns true.
		if (isMandatoryTOSUpdate) {
			getSupportMenuInflater().inflate(R.menu.terms_and_conditions_menu, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			// Unlike back, up in mandatory mode cancels even before the page loads.
			if (isMandatoryTOSUpdate) {
                setResult(RESULT_CANCELED);
				finishTOS();
			} else if (isPassiveTOSUpdate && pageLoaded) {
			    mTermsOfServicesManager.acknowledgePassiveUpdate();
				finish();
			} else {
				finish();
			}
			return true;
		} else if (item.getItemId() == R.id.terms_and_conditions_accept) {
			mLog.d(TAG, "onClick : actionbar_done");
            setResult(RESULT_OK);

			if (isMandatoryTOSUpdate) {
				// The relaunch starts before the manager records acceptance, then this activity
				// finishes.
				doRelaunchApp();
				mTermsOfServicesManager.acceptMandatoryUpdate();
			}

			finish();
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
	protected void onPause() {
		super.onPause();
		this.analyticsSessionStop();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.terms_and_conditions_accept);
		if (item != null) {
			// Returning enableAccept keeps the menu hidden while accept is disabled.
			item.setEnabled(enableAccept);
			return enableAccept;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.analyticsSessionStart();
	}

    protected class WebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            setSupportProgressBarIndeterminateVisibility(false);
			// Every finished page, including ones reached through links, sets pageLoaded and in
			// mandatory mode enables accept.
			pageLoaded = true;
			if (progress != null) {
				progress.setVisibility(View.INVISIBLE);
			}
			if (isMandatoryTOSUpdate) {
				enableAcceptButton();
			}
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (progress != null) {
				progress.setVisibility(View.VISIBLE);
			}
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// http and https links stay in this WebView; other schemes such as mailto: go to an
			// activity via ACTION_VIEW.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
			} else {
				try {
					Uri uri = parseUrlToUri(url);
					Objects.requireNonNull(mIntentFactory);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					mLog.e(TAG, "Exception in shouldOverrideUrlLoading()", e);
					// With no activity for the scheme, returning false lets the WebView load the
					// URL itself.
					return false;
				}
			}
            return true;
        }
    }

    /**
     * Static entry used by the configurationUpdated lambda to reach the private loader.
     */
    public static void loadLocalizedUrl(TermsOfService s) {
		s.loadLocalizedUrl();
	}

	private void loadLocalizedUrl() {
		mWebView.loadUrl(localizedUrlHelper.getTermsAndConditionsUrl());
	}

	@Override
	public void hideProgress() {
		setProgressBarIndeterminateVisibility(false);
	}

	@Override
	public void initView() {
	}

    Uri parseUrlToUri(String url) {
        return Uri.parse(url);
    }

    protected void superOnCreateTermsOfService(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
