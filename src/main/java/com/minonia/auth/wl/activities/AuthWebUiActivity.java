/*
 * Runs a web login: it builds a login URL from AuthConfig and intent extras, then loads it in an
 * embedded WebView or in a Custom Tab, as chosen by a boolean resource. A redirect that starts
 * with redirectUrl and arrives as a VIEW intent, at launch or through onNewIntent, is parsed into
 * query parameters. Those parameters decide the outcome: submit=cancel reports -3, status reports
 * its code, and lcid with refresh_token becomes credentials handed to AuthResultHandler.
 * onResumeCount ends the flow with -3 when the screen is resumed again without a result. The
 * protected fields are filled by AndroidInjection in onCreate.
 */
package com.minonia.auth.wl.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.analytics5.AnalyticsService;
import auth.AuthConfig;
import auth.AuthCredentials;
import auth.AuthResultHandler;
import activity.callback.ActivityCallback;
import customtabs2.CustomTabsConnection;
import dagger.android.AndroidInjection;
import app.accessibility.factory.HapticFeedbackController;
import javax.inject.Provider;
import query.QueryMap2;

public class AuthWebUiActivity extends AppCompatActivity implements DialogInterface.OnCancelListener,
		CustomTabsConnection.CustomTabsListener
{

	protected Logger log;
	protected AuthResultHandler authResultHandler;
	protected AuthConfig authConfig;
	protected CustomTabsConnection webAuthHelper;
	protected ActivityCallback errorHandler;
	protected ClockProvider urlEncoder;
	protected Provider<HapticFeedbackController> sessionManagerProvider;
	protected AnalyticsService analytics;

	private WebView webView;
	private boolean navigationFailed = false;
	ProgressBar progressBar;
	private boolean webViewEnabled;
	String redirectUrl;
	protected ProgressDialog progressDialog;
	protected int onResumeCount;
	public static final int DEFAULT_STATUS = 0;

	/**
	 * redirectUrl stays empty until onCreate, and getQueryParameters rejects every URL while it is
	 * empty.
	 */
	public AuthWebUiActivity()
	{
		redirectUrl = "";
		progressDialog = null;
		onResumeCount = 0;
		webViewEnabled = false;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection must come before every use of log, authResultHandler, urlEncoder and the other
		// injected fields, including the CustomTabsConnection built on the next line.
		AndroidInjection.inject(this);
		webAuthHelper = new CustomTabsConnection(getApplicationContext(), log, this);
		webViewEnabled = this.getResources().getBoolean(R.bool.auth_wl_is_web_view_enabled);

		// The redirect prefix is assembled from separate scheme, host and path resources. Only
		// URLs that start with this string are treated as login results.
		redirectUrl = getString(
				R.string.auth_wl_redirect_url,
				getString(R.string.auth_wl_redirect_scheme),
				getString(R.string.auth_wl_redirect_host),
				getString(R.string.auth_wl_redirect_path_prefix));

		// When the launch intent is already a handled redirect, no layout is inflated. Otherwise
		// the layout and the WebView are set up, and an InflateException is reported as result -2.
		if (!handleIntent(getIntent()))
		{
			try
			{
				setContentView(R.layout.auth_wl_web_ui_activity);
				initWebView();
			}
			catch (InflateException e)
			{
				authResultHandler.reportResult(this, -2);
			}
		}
	}

	@Override
	protected final void onDestroy()
	{
		super.onDestroy();
		// The connection bound in onStart is released, and the field is cleared afterwards.
		webAuthHelper.release();
		webAuthHelper = null;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		log.d("AuthWebUiActivity", "onKeyDown(), keyCode: %d, event: %s", keyCode, event);
		// When a WebView exists, back first walks its history, and only when the resource allows
		// it. Next the WebView may consume the key itself. Failing both, the default activity
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && null != webView)
		{
			log.d("AuthWebUiActivity", "onKeyDown(), webView.canGoBack(): %b", webView.canGoBack());
			boolean goBackEnabled = this.getResources().getBoolean(R.bool.auth_wl_is_go_back_enabled);
			if (goBackEnabled && webView.canGoBack())
			{
				webView.goBack();
				return true;
			}
			else if (webView.onKeyDown(keyCode, event))
			{
				log.d("AuthWebUiActivity", "onKeyDown(), true");
				return true;
			}
		}
		log.d("AuthWebUiActivity", "onKeyDown(), false");
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected final void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		log.d("AuthWebUiActivity", "onNewIntent()");
		// A redirect that reaches an already running activity goes through the same parsing path.
		// The boolean result is ignored here.
		handleIntent(intent);
	}

	@Override
	protected final void onResume()
	{
		super.onResume();
		// The post-increment logs the old value. Starting from 0, the first resume logs 0 and
		// leaves 1, which does not trigger. A resume with the counter already at 1 or more pushes
		// it past 1, which reports -3 and finishes when the WebView is off. showLoginScreen2
		// resets the counter to 0 when it opens the external tab.
		log.d("AuthWebUiActivity", "onResume(), onResumeCount: %d", onResumeCount++);
		if (onResumeCount > 1 && !webViewEnabled)
		{
			authResultHandler.reportResult(this, -3);
			finish();
		}
	}

	@Override
	protected final void onStart()
	{
		super.onStart();
		// The Custom Tabs service is bound on every start, and onDestroy releases the connection.
		webAuthHelper.bindCustomTabsService();
	}

	/**
	 * Appends key=value to the builder when both are set and the value is not "default".
	 */
	private void appendQueryParam(StringBuilder stringBuilder, String key, String value)
	{
		// Skips pairs whose key or value is empty and values equal to "default". A "&" is added
		// only when the builder does not end with "?". For example, "<login>?" becomes
		// "<login>?response_type=code", and a following language pair adds "&language=en_US". The
		// builder must be non-empty, because charAt reads its last character.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !"default".equals(value))
		{
			if (stringBuilder.charAt(stringBuilder.length() - 1) != '?')
			{
				stringBuilder.append("&");
			}
			stringBuilder.append(key).append("=").append(value);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView()
	{
		// With the WebView disabled, webView stays null and the Custom Tabs path is used;
		// onKeyDown checks for that null.
		if (webViewEnabled)
		{
			webView = (WebView) findViewById(R.id.auth_wl_webview);
			progressBar = (ProgressBar) findViewById(R.id.auth_wl_progress);
			if (null != webView)
			{
				webView.setVisibility(View.VISIBLE);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setDomStorageEnabled(true);

				AuthWebViewClient authWebViewClient = new AuthWebViewClient(this);
				webView.setWebViewClient(authWebViewClient);

				CookieManager cookieManager = CookieManager.getInstance();
				// By resource, either only session cookies are removed and persistent ones are
				// kept, or all cookies are cleared. flush then persists the change before any page
				// loads.
				if (getResources().getBoolean(R.bool.auth_wl_populate_auto_username_in_login_page))
				{
					cookieManager.removeSessionCookies(null);
				}
				else
				{
					cookieManager.removeAllCookies(null);
				}
				cookieManager.flush();

				WebView web = webView;
				// Third-party cookies are accepted for this WebView only when the resource enables
				// them.
				if (getResources().getBoolean(R.bool.auth_wl_accept_third_party_cookies))
				{
					CookieManager cm = CookieManager.getInstance();
					cm.setAcceptThirdPartyCookies(web, true);
				}

			}
		}
	}

	final void reportAuthStatus(boolean isError)
	{
		// Sends "Failure" when isError is true and "Success" otherwise, under the "Status Code"
		// key.
		String successOrFailure = isError ? "Failure" : "Success";
		HashMap<String, String> parameterMap = new HashMap<>();
		parameterMap.put("Status Code", successOrFailure);
		analytics.track(R.string.event_authentication_flow_launch_auth_url_loading_status, parameterMap);
	}

	protected final List<Pair<String, String>> getQueryParameters(String url)
	{
		log.d("AuthWebUiActivity", "getQueryParametersFromUrl(), url: %s", url);
		// Any URL outside the redirect prefix yields an empty list, which handleUrl2 treats as not
		// handled. For a duplicated name, Uri.getQueryParameter returns its first value.
		if (TextUtils.isEmpty(redirectUrl) || !url.startsWith(redirectUrl))
		{

			log.d("AuthWebUiActivity", "getQueryParametersFromUrl(), fail");
			return Collections.emptyList();
		}
		Uri uri = Uri.parse(url);
		Set<String> queryParameterNames = uri.getQueryParameterNames();
		List<Pair<String, String>> queryParameters = new ArrayList<>();
		if (queryParameterNames != null)
		{
			for (String name : queryParameterNames)
			{
				queryParameters.add(new Pair<>(name, uri.getQueryParameter(name)));
			}
		}
		log.d("AuthWebUiActivity", "getQueryParametersFromUrl(), success");
		return queryParameters;
	}

	final boolean handleIntent(Intent intent)
	{
		String action = intent.getAction();
		Uri data = intent.getData();
		log.d("AuthWebUiActivity", "handleIntentUri(), action: %s, data: %s", new Object[]{action, data});
		// Only VIEW intents that carry data count. Every other intent returns false, which in
		// onCreate leads to showing the login layout.
		if ("android.intent.action.VIEW".equals(action) && data != null)
		{
			return handleUrl2(data.toString());
		}
		return false;
	}

	final boolean handleUrl2(String url)
	{
		this.log.d("AuthWebUiActivity", "handleUrl(), url: %s", new Object[]{url});
		boolean success = false;
		// Any exception thrown while parsing or handling is logged and reported as not handled.
		try
		{
			List<Pair<String, String>> parameters = getQueryParameters(url);
			if (!parameters.isEmpty())
			{
				success = handleUrlParameters2(url, parameters);
			}
		}
		catch (Exception e)
		{
			this.log.e("AuthWebUiActivity", "Problem parsing url", e, new Object[0]);
		}
		return success;
	}

	protected final boolean handleUrlParameters2(String url,
												 List<Pair<String, String>> parameters)
	{
		log.d("AuthWebUiActivity", "handleUrlParameters(), url: %s, parameters: %s", url, parameters);

		boolean status = false;
		// Each recognised name overwrites status, so the result reflects the last recognised
		// parameter. Unrecognised names leave status unchanged.
		for (Pair<String, String> parameter : parameters)
		{
			if (parameter == null)
			{
				continue;
			}

			if ("submit".compareToIgnoreCase(parameter.first) == 0)
			{
				String value = parameter.second;
				log.d("AuthWebUiActivity", "handleSubmit(), url: %s, value: %s", url, value);
				// A submit value of "cancel", in any case, reports -3 and finishes. Any other
				// submit value only sets status to false.
				status = "cancel".equalsIgnoreCase(value);
				if (status)
				{
					authResultHandler.reportResult(this, -3);
					finish();
				}
			}
			else if ("status".compareToIgnoreCase(parameter.first) == 0)
			{
				String value = parameter.second;
				log.d("AuthWebUiActivity", "handleStatus(%s)", value);
				if (!TextUtils.isEmpty(value))
				{
					int statusCode;
					try
					{
						// A numeric value such as "401" is reported as is. A non-numeric value
						// such as "abc" is logged and reported as 0. An empty value reports
						// nothing and returns false.
						statusCode = Integer.parseInt(value);
					}
					catch (Exception e)
					{
						log.e("AuthWebUiActivity", "getIntValue(%s)", e, new Object[]{value});
						statusCode = 0;
					}
					authResultHandler.reportResult(this, statusCode);
					dismissProgressDialog();
					status = true;
				}
				else
				{
					status = false;
				}
			}
			else if ("lcid".compareToIgnoreCase(parameter.first) == 0)
			{
				String webAuthLcid = null;
				String webAuthRefreshToken = null;
				String webAuthOverlay = null;
				boolean successful;


				// The whole list is scanned again for lcid, refresh_token and snc_overlay.
				// Lowercasing with Locale.US makes the names match case-insensitively regardless
				// of the device language, so "LCID" matches too.
				for (Pair<String, String> p : parameters)
				{
					String key = p.first;
					if (key == null)
					{
						continue;
					}

					switch (key.toLowerCase(Locale.US))
					{
						case "lcid":
							webAuthLcid = p.second;
							break;
						case "refresh_token":
							webAuthRefreshToken = p.second;
							break;
						case "snc_overlay":
							webAuthOverlay = p.second;
							break;
						default:
							// do nothing
							break;
					}
				}
				// Both lcid and refresh_token must be non-empty for success; snc_overlay is
				// optional and may stay null.
				successful = !(TextUtils.isEmpty(webAuthLcid) || TextUtils.isEmpty(webAuthRefreshToken));
				status = successful;
				if (successful)
				{
					// The refresh token is replaced with a placeholder in the log.
					log.d("AuthWebUiActivity", "webAuthSuccess(), lcid: %s, refreshToken: %s, sncOverlay: %s", webAuthLcid, "<redacted>", webAuthOverlay);

					String message = getString(R.string.auth_wl_web_ui_dialog_progress);
					dismissProgressDialog();
					// Any earlier dialog is dismissed first. The new dialog can be cancelled with
					// back but not by touching outside, and cancelling calls onCancel, which
					// finishes the activity.
					progressDialog = new ProgressDialog(this);
					progressDialog.setIndeterminate(true);
					progressDialog.setMessage(message);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setCancelable(true);
					progressDialog.setOnCancelListener(this);
					progressDialog.setOwnerActivity(this);

					if (progressDialog != null)
					{
						runOnUiThread(new DialogShowRunnable(this, progressDialog));
					}
					AuthCredentials credentials = new AuthCredentials();

					if (TextUtils.isEmpty(webAuthLcid) || TextUtils.isEmpty(webAuthRefreshToken))
					{
						// lcid or refresh token missing, cannot log in
						log.e("AuthWebUiActivity", "ERROR, unable to process as webAuthLcid or webAuthRefreshToken is empty");
						dismissProgressDialog();
					}
					else
					{
						log.d("AuthWebUiActivity", "logging in after web auth callback");
						credentials.setLcid(webAuthLcid);
						credentials.setRefreshToken(webAuthRefreshToken);
						credentials.setSncOverlay(webAuthOverlay);
						Intent intent = this.getIntent();
						// A missing intent, or a missing use_def_res_handler extra, selects login;
						// a true extra selects loginWithDefault.
						boolean useDefResHandler;
						if (intent == null)
						{
							useDefResHandler = false;
						}
						else
						{
							useDefResHandler = intent.getBooleanExtra("use_def_res_handler", false);
						}
						if (!useDefResHandler)
						{
							authResultHandler.login(credentials);
						}
						else
						{
							authResultHandler.loginWithDefault(credentials);
						}

						// The dialog is dismissed and the activity closed right after the
						// credentials are handed over.
						dismissProgressDialog();
						finish();
					}
				}
			}
		}
		return status;
	}

	public final void showLoginScreen2()
	{
		Intent intent = this.getIntent();
		String url = authConfig.getLoginUrl();

		log.d("AuthWebUiActivity", "showLoginScreen(), url: %s", url);
		String lang = Locale.getDefault().toString();

		log.d("AuthWebUiActivity", "buildUrl for language %s", lang);
		// The locale string, such as en_US, is passed through urlEncoder before being appended.
		lang = urlEncoder.encode(lang);

		log.d("AuthWebUiActivity", "buildUrl language value after encoding is %s", lang);
		String redirectUrl = this.redirectUrl;

		String applicationIdentifier = authConfig.getApplicationIdentifier();
		String clientPlatform = authConfig.getClientPlatform();

		QueryMap2 queryMap = intent.getParcelableExtra("query_map");
		String finalUrl = url;
		// Without a login URL, nothing is loaded and errorHandler is notified.
		if (url == null)
		{
			errorHandler.onActivityReady(this);
		}
		else
		{
			StringBuilder stringBuilder = new StringBuilder(finalUrl);
			stringBuilder.append("?");

			String responseType = "code";

			// redirect_url, application_id and the values from query_map are encoded with
			// Uri.encode. The language value was encoded above, while carrier, client_platform and
			// the query_map keys are appended unencoded.
			appendQueryParam(stringBuilder, "response_type", responseType);
			appendQueryParam(stringBuilder, "language", lang);
			appendQueryParam(stringBuilder, "redirect_url", Uri.encode(redirectUrl));
			appendQueryParam(stringBuilder, "application_id", Uri.encode(applicationIdentifier));
			appendQueryParam(stringBuilder, "carrier", getString(R.string.carrier_name));
			appendQueryParam(stringBuilder, "client_platform", clientPlatform);

			if (queryMap != null)
			{
				Map<String, String> queryMapFromActivityIntent = queryMap.getMap();
				for (Map.Entry<String, String> entry : queryMapFromActivityIntent.entrySet())
				{
					appendQueryParam(stringBuilder, entry.getKey(), Uri.encode(entry.getValue()));
				}
			}

			finalUrl = stringBuilder.toString();
			log.d("AuthWebUiActivity", "loadUrl(), finalUrl: %s", finalUrl);

			if (webViewEnabled)
			{
				// The WebView cache, including disk files, is cleared before each login load.
				webView.clearCache(true);
				webView.loadUrl(finalUrl);
			}
			else
			{
				// Launch CustomTabs
				Uri loginUri;
				loginUri = Uri.parse(finalUrl);
				try
				{
					// The Custom Tab uses the session from webAuthHelper. Any exception while
					// starting it, such as no activity to handle the intent, falls back to a plain
					// VIEW intent for the same URI.
					androidx.browser.customtabs.CustomTabsIntent.Builder builder =
							new androidx.browser.customtabs.CustomTabsIntent.Builder(webAuthHelper.newSession());
					builder.enableUrlBarHiding();
					builder.addDefaultShareMenuItem();
					androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
					customTabsIntent.intent.setData(loginUri);
					ContextCompat.startActivity(
							this, customTabsIntent.intent, null);
				}
				catch (Exception e)
				{ // if failed to start customtab, use original intent to launch browser
					log.e("AuthWebUiActivity", "loadUrl(), failed to start CustomTabs, launch browser now", e, new Object[0]);
					startActivity(new Intent("android.intent.action.VIEW", loginUri));
				}
				// The reset lets onResume count resumes from this launch of the external tab.
				onResumeCount = 0;
			}
		}
	}

	public final void onNavigationEvent(int navigationEvent)
	{
		// The log text marks 2 as finished and 3 as failed. Once set, navigationFailed is never
		// cleared, so a finished event after any failure reports Failure, and one without a
		// failure reports Success.
		switch (navigationEvent)
		{
			case 2:
				log.d("AuthWebUiActivity", "navigation finished");
				reportAuthStatus(navigationFailed);
				break;
			case 3:
				log.d("AuthWebUiActivity", "navigation failed");
				navigationFailed = true;
				break;
			default:
				break;
		}
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// A cancelled progress dialog closes the activity without reporting any result.
		finish();

	}

	public final void dismissProgressDialog()
	{
		if (progressDialog != null)
		{
			try
			{
				// Errors from dismiss are swallowed. The field is not cleared, so later calls try
				// to dismiss the same dialog again.
				progressDialog.dismiss();
			}
			catch (Exception e)
			{
				// ignore
			}
		}
	}
}
