/*
 * Sends analytics to the Localytics SDK through the AnalyticsService interface: events, screens,
 * custom dimensions, profile attributes, customer ID, logging and privacy opt-out. The constructor
 * sets the app key option, and setUpService must then be called with the Application to integrate
 * the SDK, set test mode, register the messaging listener and add the push callback. Dimension
 * writes and string profile writes are skipped when the value saved in the injected
 * SharedPreferences under the same key is unchanged. Both tagEvent overloads end in
 * tagEventInternal, but only the resource-id one checks the blocked list.
 */
package com.minonia.android.analytics.service.localytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.ErrorReportBuilder;
import app.inject.MessagingDispatcher;
import app.push.PushCallback;

import clock.TextComparator;

import com.localytics.androidx.Localytics;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalyticsService implements AnalyticsService {
    private final Context context;
    private final Logger logger;
    private final AnalyticsConfigurations appConfig;
    private final ErrorReportBuilder errorMapper;
    /**
     * Holds the last value sent for each dimension key and string profile attribute, keyed by that
     * name; both use one key space, so a dimension and an attribute with the same name share one
     * record.
     */
    private final SharedPreferences preferences;
    private final TextComparator debugConfig;
    private final MessagingDispatcher initializer;

    /**
     * Kept as a Provider so the PushCallback is obtained only when setUpService runs, not when the
     * service is built.
     */
    private final Provider<PushCallback> appInfoProvider;

    /**
     * Event names that tagEvent(int, ...) refuses to send; starts empty, and setBlockedEvents
     * replaces the list reference.
     */
    private List<String> excludedEvents = new ArrayList<>();

	public LocalyticsService(Context context, Logger logger, ErrorReportBuilder errorMapper,
            AnalyticsConfigurations appConfig, SharedPreferences preferences, TextComparator debugConfig,
			MessagingDispatcher initializer, Provider<PushCallback> appInfoProvider) {
        this.preferences = preferences;
        this.context = context;
		this.logger = logger;
        this.errorMapper = errorMapper;
		this.appConfig = appConfig;
		this.debugConfig = debugConfig;
		this.initializer = initializer;
		this.appInfoProvider = appInfoProvider;

		// The app key reaches the SDK as an option as soon as the service is constructed, before
		// autoIntegrate runs in setUpService.
		HashMap<String, Object> paramsFromSnC = new HashMap<>();
		paramsFromSnC.put("ll_app_key", appConfig.getLocalyticsAppKey());

        Localytics.setOptions(paramsFromSnC);
	}


	/**
	 * This will trigger the dimension call of localytics when the stored value
	 * for the key has changed.
	 */
	@Override
	public final void tagDimension(int dimensionId, String attrKeyName, String attrkeyValue) {
		String value;
		// Example: stored "gold" and new "gold" returns without a call; new "silver" sets the
		// dimension and then saves "silver". A missing stored value always goes through.
		value = preferences.getString(attrKeyName, null);
		if(value != null && value.equals(attrkeyValue)) {
			return;
		}
		logger.d("LocalyticsService", "tagDimension id : %d with key: %s with value: %s ", dimensionId, attrKeyName, attrkeyValue);
		// The SDK is called before the value is saved; apply writes to disk asynchronously.
		Localytics.setCustomDimension(dimensionId, attrkeyValue);
		preferences.edit().putString(attrKeyName, attrkeyValue).apply();
	}

	@Override
	public final void tagProfileAttribute(String attr, long val) {
		logger.d("LocalyticsService", "tagProfileAttribute attribute ==> %s value: %d", attr, val);
		// No stored-value check here, so the numeric attribute is sent on every call.
		Localytics.setProfileAttribute(attr, val, Localytics.ProfileScope.APPLICATION);
	}

	/**
	 * This is used to tag dimension of localytics directly from application
	 */
	@Override
	public final void tagDimensionDirect(int dimensionId, String value) {
		logger.d("LocalyticsService", "tagDimension attribute : " + dimensionId + " value :" + value);
		// Unlike tagDimension, nothing is checked or saved, so the stored value tagDimension
		// compares against is left as it was.
		Localytics.setCustomDimension(dimensionId, value);
	}

	/**
	 * Sets up Localytics for the given application.
	 */
	@Override
	public final void setUpService(Application application) {
		logger.d("LocalyticsService", String.format("setUpService: autoIntegrate: %s", application.getClass().getName()));

		Localytics.autoIntegrate(application);

		// A non-zero FLAG_DEBUGGABLE bit marks a debuggable build, and only then is SDK test mode
		// turned on.
		boolean isDebuggable = (0 != (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		Localytics.setTestModeEnabled(isDebuggable);

		Localytics.setMessagingListener(new AccountDeletedEventFilter(context));

		// The provider is queried here, and each setUpService call adds what it returns to the
		// dispatcher.
		initializer.addCallback(appInfoProvider.get());
		logger.d("LocalyticsService", "Localytics.getCustomerId(): %s", Localytics.getCustomerId());
	}

    @Override
    public final Map<String, String> tagErrorDialogTitleAndMessage(String errorTitle,
            String errorMessage, int errorCode) {
        logger.v("LocalyticsService", "tagErrorDialogTitleAndMessage with errorTitle %s , errorMessaga %s and errorCode %d",
                errorTitle, errorMessage, errorCode);

        // Only builds the detail map; nothing is sent to Localytics here.
        Map<String, String> errorDeatils = errorMapper.buildErrorDetails(errorTitle, errorMessage, errorCode);

        return errorDeatils;
    }

	/**
	 * Increments or decrements a profile attribute with application scope.
	 */
	@Override
	public final void updateProfileAttribute(final String attr, final long incrementBy, final String incOrDec) {
		// Matching is exact and case-sensitive; any other incOrDec, including null, does nothing.
		// incrementBy is the amount in both directions.
		if ("increment".equals(incOrDec)) {
			logger.d("LocalyticsService", "incrementProfileAttribute attribute : %s value :%d", attr, incrementBy);
			Localytics.incrementProfileAttribute(attr, incrementBy, Localytics.ProfileScope.APPLICATION);
		} else if ("decrement".equals(incOrDec)) {
			logger.d("LocalyticsService", "decrementProfileAttribute attribute : %s value :%d", attr, incrementBy);
			Localytics.decrementProfileAttribute(attr, incrementBy, Localytics.ProfileScope.APPLICATION);
		}
	}

	/**
	 * This will tag the screen information to localytics.
	 * The screen name is read from the given string resource.
	 */
    @Override
    public final void tagScreen(int resId) {
        // The screen name is looked up first; an empty resource string skips tagging but still
        // logs the customer ID below.
        String pageName = context.getString(resId);
        logger.d("LocalyticsService", "tagScreen : pageName = %s", pageName);

        if (!TextUtils.isEmpty(pageName)) {
            Localytics.tagScreen(pageName);
        }
        logger.d("LocalyticsService", "Localytics.getCustomerId(): %s", Localytics.getCustomerId());
    }
	
	/**
	 * Tags an event whose name is read from the given string resource, unless the event is blocked.
	 */
    @Override
    public final void tagEvent(int eventNameKey , Map<String, String> attributes){
        // The blocked check uses the resolved name, so the list must hold event names, not
        // resource IDs.
        String eventName = context.getString(eventNameKey);

        if(excludedEvents.contains(eventName)) {
            logger.d("LocalyticsService", "tagEvent with :eventName = %s is blocked", eventName);
        } else {
            logger.d("LocalyticsService", "tagEvent :eventName = %s, params %s", eventName, attributes);
            tagEventInternal(eventName, attributes);
        }
    }

	/**
	 * This will tag the events onto localytics backend with event name and its attributes details.
	 */
    @Override
    public final void tagEvent(final String eventName, final Map<String, String> attributes) {

        // This overload does not consult the blocked list.
        logger.d("LocalyticsService", "tagEvent :eventName = %s, params %s", eventName, attributes);
        tagEventInternal(eventName, attributes);
    }
	
	/**
	 * This will tag the profile attribute onto localytics backend with the profile attribute and corresponding value
	 * when the stored value has changed.
	 */
	@Override
	public final void tagProfileAttribute(final String profileAttr, final String profileVal) {
		logger.d("LocalyticsService", "tagProfileAttribute attribute : " + profileAttr + " value :" + profileVal);
		String value;
		try {
			// A key saved as an int makes getString throw ClassCastException; the fallback reads
			// it as an int, so stored 5 compares as "5" and a profileVal of "5" returns early.
			value = preferences.getString(profileAttr, null);
		} catch (ClassCastException e) {
			logger.e("LocalyticsService", "ClassCastException  :: ", e);
			value = String.valueOf(preferences.getInt(profileAttr, -1));
		}
		if (value != null && value.equals(profileVal)) {
			return;
		}
		logger.d("LocalyticsService", "tagProfileAttribute attribute ==>" + profileAttr + " value :" + profileVal);
		Localytics.setProfileAttribute(profileAttr, profileVal, Localytics.ProfileScope.APPLICATION);
		// After a change the key is saved as a string, so later reads take the getString path.
		preferences.edit().putString(profileAttr, profileVal).apply();
	}


	/**
	 * This will set customerId[Unique customer id] into localytics backend
     */

	@Override
	public final void setCustomerId(final String customerId) {
		// Null or empty IDs are ignored; the SDK receives, and the log shows, the form returned by
		// encodeCustomerId.
		if(!TextUtils.isEmpty(customerId)){
			String encryptedId = appConfig.encodeCustomerId(customerId);
			Localytics.setCustomerId(encryptedId);
			logger.d("LocalyticsService", "CustomerId %s", encryptedId);
		}
	}

    // Debug events are sent with the debug prefix and without the TYPE attribute.
    public final void tagEventInternal(String eventName, Map<String, String> attributes) {
        // A null or empty name sends nothing.
        if(!TextUtils.isEmpty(eventName)) {
            boolean isDebugEvent = isDebugEvent(attributes);
            // A DEBUG event stays debug only when a debug customer ID is configured or the current
            // customer ID equals the Localytics app key. Example: TYPE "debug", no debug ID and
            // another current ID sends the event as a normal one with TYPE still in it.
            if(isDebugEvent && (TextUtils.isEmpty(appConfig.getDebugCustomerId()) &&
                    !TextUtils.equals(appConfig.getCurrentCustomerId(), appConfig.getLocalyticsAppKey())))
                isDebugEvent = false;
            if (isDebugEvent) {
                // The caller's map itself loses its TYPE entry.
                if(attributes != null && attributes.containsKey("TYPE"))
                    attributes.remove("TYPE");

                // With prefix P, "Upload" is sent as P followed by "Upload"; an empty prefix
                // resource leaves the name as it is.
                String pre_event = context.getString(R.string.analytics_debug_prefix);
                if(!TextUtils.isEmpty(pre_event)) {
                    eventName = pre_event + eventName;
                }
            }
            Localytics.tagEvent(eventName, attributes);
        }
    }

    private boolean isDebugEvent(Map<String, String> params) {
        logger.d("LocalyticsService", "isDebugEvent : event params %s", params);
        String types = params != null ? params.get("TYPE") : null;
        // Compared case-insensitively, so "debug" and "Debug" both count; a null map or a missing
        // TYPE is not debug.
        return !TextUtils.isEmpty(types) && "DEBUG".equalsIgnoreCase(types);
    }

    @Override
	public final void setLoggingEnabled(Boolean enabled) {
		Localytics.setLoggingEnabled(enabled);
	}

	@Override
	public final void setOptOut(Boolean optOut) {
		// Null means no choice was made, so the current opt-out stays as it is.
		if (optOut != null) {
			logger.d("LocalyticsService", "setOptOut(privacyOptedOut = %s)", optOut);
			Localytics.setPrivacyOptedOut(optOut);
		}
	}

	@Override
	public final void setBlockedEvents(List<String> events) {
        excludedEvents = events;
	}

	/**
	 * Returns the same preferences used to skip unchanged values, so writes through it change what
	 * tagDimension and tagProfileAttribute skip.
	 */
	protected final SharedPreferences getPreferences() {
        return preferences;
    }
}
