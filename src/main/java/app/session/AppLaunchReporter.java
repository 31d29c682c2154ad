/*
 * Works out how the app was opened from the launching activity's intent and manifest meta-data,
 * then tags an app-launch analytics event with source, network type, referrer and target
 * attributes. The source comes from a fixed order of checks: the recents flag, the notification
 * extras, the deep-link extra, the activity's meta-data flags, and last the intent action. For
 * deep links, a trailing chunk that contains a digit is replaced by the kind of item it refers to.
 * Once the event step is done, the session id is set as an attribute whenever the funnel feature
 * is on, even if no event was tagged.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;
import app.playlist2.DescriptionSelectionListener;
import app.search.session.SearchSession;
import apiconfig.FeatureChecker;
import javax.inject.Provider;
import offlinemode.auth.AuthController;

import java.util.HashMap;

public final class AppLaunchReporter {
	private final AnalyticsService analytics;
	/**
	 * Kept as a provider and resolved inside reportAppLaunch, so the feature state is read at
	 * report time rather than at construction.
	 */
	private final Provider<FeatureChecker> sessionState;
    private final DescriptionSelectionListener descriptionProvider;
    /**
     * Supplies the account-settings action string that reportAppLaunch compares the intent action
     * against.
     */
    private final AuthController intentActions;
    private final PackageManager packageManager;
    private final SearchSession networkInfo;
    private final Context context;
    private final Logger logger;
    private final NabUtil nabUtil;

    public AppLaunchReporter(AnalyticsService analytics,
                             DescriptionSelectionListener descriptionProvider,
                             PackageManager pm,
                             AuthController intentActions,
                             Logger logger,
                             SearchSession networkInfo,
                             Context context,
                             NabUtil nabUtil,
                             Provider<FeatureChecker> sessionState) {
        super();
        this.descriptionProvider = descriptionProvider;
        this.intentActions = intentActions;
        this.networkInfo = networkInfo;
        this.packageManager = pm;
		this.analytics = analytics;
		this.sessionState = sessionState;
        this.context = context;
        this.logger = logger;
        this.nabUtil = nabUtil;
	}

    /**
     * Looks up a boolean in the activity's manifest meta-data, using the string resource key as
     * the meta-data name. It returns false when the activity has no meta-data, when the name is
     * absent (Bundle.getBoolean defaults to false) or when the component is not found, which is
     * logged.
     */
    private boolean hasMetaDataFlag(Activity activity, int key) {
        try {
            // load the activity meta data
            PackageManager pm = packageManager;
            ActivityInfo activityInfo = pm.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            Bundle metadata = activityInfo.metaData;

            if (metadata != null) {
                String activityTypeKey = context.getString(key);
                return metadata.getBoolean(activityTypeKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            logger.e("a", "Failed to load meta-data, NameNotFound: " + e);
        }
        return false;
    }

    public final void reportAppLaunch(Activity activity) {
        Intent intent = activity.getIntent();
        String action = intent.getAction();
        String source = null;

        // Landing point
        int flags = intent.getFlags();
        // The first matching check wins, so an activity reopened from recents reports "recentes"
        // even if it also carries notification or deep-link extras. The "> 0" test works because
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is a single positive bit.
        if ((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0) {
            source = "recentes";
        } else if (intent.getBooleanExtra("analytics_from_notification", false)) {
            source = "local notification";
        } else if (intent.hasExtra("opened_from_notification")) {
            source = "Push Notification";
        } else if (intent.hasExtra("from_deeplink")) {
            source = "Deep Link";
        } else if (hasMetaDataFlag(activity, R.string.non_ui_activity)) {
            // Activities flagged as non-UI are not reported.
        } else if (hasMetaDataFlag(activity, R.string.ui_activity)) {
            source = "direct";
        } else if (action != null) {
            // Account settings
            if (action.equals(intentActions.getActionSettings())) {
                source = "account settings";
            } else {
                // ACTION_MAIN maps to "direct". SEND, SEND_MULTIPLE and every other action fall
                // through to "other app". A null action that matched none of the earlier checks
                // leaves source null.
                switch (action) {
                    case Intent.ACTION_MAIN:
                        source = "direct";
                        break;
                    case Intent.ACTION_SEND:
                    case Intent.ACTION_SEND_MULTIPLE:
                    default:
                        source = "other app";
                }
            }
        }
        // TextUtils.isEmpty also covers a null source. That happens for non-UI activities and for
        // launches with a null action that matched no earlier check, and in those cases no event
        // is tagged.
        if (!TextUtils.isEmpty(source)) {
            String deepLinkingReferer = "N/A";
            // The referrer is read only for deep-link launches. If the extra is missing,
            // getStringExtra returns null and that null goes into the map as is.
            if (source.equals("Deep Link")) {
                deepLinkingReferer = activity.getIntent().getStringExtra("refferer");
            }
            String target = "N/A";
            Intent activityIntent = activity.getIntent();
            // Example: a deepLinkUrl of "app/photos/12345" splits into ["app","photos","12345"].
            // The last chunk contains a digit, so the item is looked up, and a picture item makes
            // the target "app/photos/photo". An item that is neither a picture nor a movie, or is
            // null, leaves the target "N/A". A URL such as "app/settings" has no digit in its last
            // chunk and is used unchanged.
            if (activityIntent.hasExtra("deepLinkUrl")) {
                String[] urlSplit = activityIntent.getStringExtra("deepLinkUrl").split("/");
                String lastChunk = urlSplit[urlSplit.length - 1];
                // String.matches must match the whole chunk, so this pattern accepts any chunk
                // containing at least one digit: "abc7" passes and "abc" does not.
                if (lastChunk.matches(".*\\d+.*")) {
                    DescriptionItem item = descriptionProvider.getDescriptionItem(lastChunk);
                    String desType = "N/A";
                    if (item instanceof PictureDescriptionItem) {
                        desType = "photo";
                    } else if (item instanceof MovieDescriptionItem) {
                        desType = "video";
                    }
                    if (!desType.equals("N/A")) {
                        urlSplit[urlSplit.length - 1] = desType;
                        target = TextUtils.join("/", urlSplit);
                    }
                } else {
                    target = TextUtils.join("/", urlSplit);
                }
            }
            HashMap<String, String> attributes = new HashMap<>();
            // The "Network Type" value is whatever networkInfo.getQuery() returns at launch time.
            attributes.put("Network Type", networkInfo.getQuery());
            attributes.put("Source", source);
            attributes.put("Source Application", deepLinkingReferer);
            attributes.put("Target", target);
            this.analytics.tagEvent(R.string.event_app_launch, attributes);
        }

		// This block sits outside the event check, so the session id is set even for launches that
		// tagged no event. getSessionId is called twice: once for the log line and once for the
		// attribute.
		if (sessionState.get().isLocalyticsFunnelEnabled()) {
            logger.d("a", "SessionId not created only reported to Localytics  %s", nabUtil.getSessionId());
			analytics.setAttribute("SessionID", nabUtil.getSessionId());
		}
	}
}
