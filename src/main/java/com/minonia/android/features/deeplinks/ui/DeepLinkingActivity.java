/*
 * Receives a deep-link intent, tags it and records its path under the "deepLinkUrl" extra, then
 * routes it. The router turns the URL into a path and a content URI, matches the URI and filters
 * the match. A filtered result of 500 sends the link down the print-shop branch, which may launch
 * the app, pass the link to the print router or post an error dialog. For any other result, when
 * the deep-link policy's isAllowed check returns false, a new intent is built for the URL and
 * started. The activity finishes when there is no URI or after starting that intent, and it
 * finishes whenever it stops.
 */
package com.minonia.android.features.deeplinks.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics5.CampaignService;
import app.deeplink.DeepLinkDialogRunnable;
import app.deeplink3.DeepLinkRouter;
import app.deeplink3.DeepLinkTagger;
import app.di.factory2.PrintServiceUtil;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import dagger.android.AndroidInjection;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import offlinemode.auth.AuthController;

import javax.inject.Provider;

import singleton.DeepLinkPolicies;

import app.producers.IntentFactory;

/**
 * Entry activity for deep links: handles print shop links and starts the activity for other links.
 */
public class DeepLinkingActivity extends AppCompatActivity {

    /**
     * Set through DeepLinkingActivityMembersInjector, like intentDecorator, logger and
     * deepLinkFilter.
     */
    DeepLinkRouter deepLinkParser;

    DeepLinkTagger intentDecorator;

    Logger logger;

    DeepLinkPolicies deepLinkFilter;

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any injected field such as deepLinkParser or logger is read below.
        AndroidInjection.inject(this);

        applicationStateManager.updateApplicationState(ApplicationState.RUNNING);

        // Called before the deep link is inspected, so it happens even when the intent carries no
        // URI.
        appFeedbackManager.setMessage("CLOUD_APP_INTERACTIONS");

        boolean shouldFinish = false;

        final Intent intent = getIntent();
        // getIntent() returns the same intent held in intent, so data is that intent's URI.
        final Uri data = getIntent().getData();
        if (data != null) {
            String url = data.toString();
            if (!TextUtils.isEmpty(url)) {
                // Tags and extends the incoming intent itself, and this happens before its extras
                // are copied, so the copy below also holds "deepLinkUrl" and whatever tagDeepLink
                // added.
                intentDecorator.tagDeepLink(intent, nabUtil.getAppNameFromPackage(this));
                intent.putExtra("deepLinkUrl", deepLinkParser.extractPath(url));
            }

            // Copy the non-null intent extras for the deep link filter
            Map<String, Object> deepLinkBundleSample = new HashMap<>();
            // Stays an empty map when no non-null extra exists, so the filter never receives null.
            Map<String, Object> extras = Collections.emptyMap();

            BaseBundle defaultBundle = intent.getExtras();
            if (defaultBundle != null) {
                Set<String> defaultBundleKeys = defaultBundle.keySet();
                for (String key : defaultBundleKeys) {
                    Object valueBundle = defaultBundle.get(key);
                    // Entries with a null key or a null value are left out of the copy.
                    if (valueBundle != null && key != null && !deepLinkBundleSample.containsKey(key)) {
                        deepLinkBundleSample.put(key, valueBundle);
                    }
                }
            }
            if (!deepLinkBundleSample.isEmpty()) {
                extras = deepLinkBundleSample;
            }

            DeepLinkRouter router = this.deepLinkParser;
            // The path is extracted from url even when the url is empty and the tagging above was
            // skipped.
            String path = router.extractPath(url);
            Uri nmt = router.toContentUri(path);
            int idxMatch = router.getUriMatcher().match(nmt);
            // A filtered match of 500 selects the print-shop branch; any other value falls through
            // to the policy check below.
            if (500 == router.filterRoute(idxMatch)) {
                String printsAndGiftsDeepLinkSource = intent.getStringExtra("printsAndGiftsDeepLinkSource");
                if (printsAndGiftsDeepLinkSource == null) {
                    // Source defaults to "URL" when the intent names none.
                    printsAndGiftsDeepLinkSource = "URL";
                }
                // The app is launched unless all four hold: canShowUpgrade is false, the state is
                // provisioned, printService is enabled and the network is not ready. Only when all
                // four hold do the account and content checks below decide.
                if (!(!sessionState.canShowUpgrade() && nabUtil.isStateProvisioned()
                        && featureFlagsProvider.get().isFeatureEnabled("printService")
                        && !applicationStateManager.isNetworkReady())) {
                    activityLauncher.launchApp(this);
                    finish();
                } else if (!applicationStateManager.isGovtAccount()
                        && (!syncStatus.isRunning() && printShopRouter.hasClientSyncContent()
                            || applicationStateManager.isDvAccountActive())) {
                    // Reached for non-government accounts whose sync is idle and which have client
                    // sync content, or whose Dv account is active. The intent is saved and the
                    // link routed only when checkMDNChange(true) returns false. shouldFinish stays
                    // false, so onStop is what finishes the activity here.
                    if (!nabUtil.checkMDNChange(true)) {
                        printsIntentHandler.saveIntent(getIntent());
                        printShopRouter.handlePrintDeepLink(this, url, printsAndGiftsDeepLinkSource);
                    }
                } else {
                    // Reached when neither account condition holds; the body text passes through
                    // stringResolver, and the dialog runnable is posted with runOnUiThread.
                    String title = getString(R.string.print_shop_no_content_error_title);
                    String body = stringResolver.getStringWithLabel(R.string.print_shop_no_content_error_body);
                    String button = getString(R.string.print_shop_no_content_error_button);
                    runOnUiThread(new DeepLinkDialogRunnable(this, this, title, body, button));
                }
            } else if (!deepLinkFilter.isAllowed(data, extras)) {
                // Reached for links outside the print-shop route when isAllowed returns false.
                Intent deepLink = this.deepLinkParser.buildIntent(this, url, true, false);
                if (deepLink != null) {
                    intentDecorator.tagDeepLink(deepLink, nabUtil.getAppNameFromPackage(this));
                    deepLink.putExtra("deepLinkUrl", deepLinkParser.extractPath(url));
                    try {
                        startActivity(deepLink);
                    } catch (Exception e) {
                        // A failure to start is logged, and the activity still finishes because
                        // shouldFinish is set below.
                        logger.e("DeepLinkingActivity", "Exception in startActivity()", e, new Object[0]);
                    }
                    // Set only when buildIntent returned an intent; with null the activity stays
                    // open until onStop.
                    shouldFinish = true;
                }
            }
        }

        // Finish when there is no deep link or it was handed on to another activity
        if (data == null || shouldFinish) {
            finish();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Finishing on every stop keeps this entry activity from staying in the back stack.
        finish();
    }

    /**
     * Public collaborators used by onCreate's print-shop branch and start-up steps; none of them
     * is set by the members injector.
     */
    public PrintServiceUtil printShopRouter;
    public CampaignService printsIntentHandler;
    public AuthController analyticsTracker;
    public IntentFactory intentActivityManager;
    public AppLabelReplacer stringResolver;
    public DialogFactory dialogFactory;
    public AppUpdateHandler sessionState;
    public SyncState syncStatus;
    public SncConfigManager applicationStateManager;
    public NabUtil nabUtil;
    public ActivityLauncher activityLauncher;
    public Provider<FeatureChecker> featureFlagsProvider;
    public AppFeedbackHandler appFeedbackManager;
}
