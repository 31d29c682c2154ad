package app.analytics5;

import android.app.Application;

import java.util.List;
import java.util.Map;

/**
 * The app's analytics back end (screens, events, profile attributes and dimensions). Event and
 * screen names given as int are string resource ids. The abstract calls are those the service
 * implements; the default ones are the other names the callers use for the same calls.
 */
public interface AnalyticsService {

    void setUpService(Application application);

    void tagScreen(int resId);

    void tagEvent(int eventNameKey, Map<String, String> attributes);

    void tagEvent(String eventName, Map<String, String> attributes);

    /** Sets a dimension when its value differs from the one stored under attrKeyName. */
    void tagDimension(int dimensionId, String attrKeyName, String attrkeyValue);

    /** Sets a dimension without comparing it with a stored value. */
    void tagDimensionDirect(int dimensionId, String value);

    void tagProfileAttribute(String attr, long val);

    void tagProfileAttribute(String profileAttr, String profileVal);

    /** incOrDec is "increment" or "decrement"; anything else does nothing. */
    void updateProfileAttribute(String attr, long incrementBy, String incOrDec);

    /** The attributes of an app error event (Message, Error Description, AppState...). */
    Map<String, String> tagErrorDialogTitleAndMessage(String errorTitle, String errorMessage, int errorCode);

    void setCustomerId(String customerId);

    void setLoggingEnabled(Boolean enabled);

    /** Events whose resolved names are in this list are not sent by tagEvent(int, Map). */
    void setBlockedEvents(List<String> events);

    /**
     * The user's analytics consent, inverted: true opts out of data collection, false opts back in.
     * Null leaves the current choice unchanged.
     */
    void setOptOut(Boolean optOut);

    // Events by string resource id.

    default void trackEvent(int eventNameKey, Map<String, String> attributes) {
        tagEvent(eventNameKey, attributes);
    }

    default void trackEvent(String eventName, Map<String, String> attributes) {
        tagEvent(eventName, attributes);
    }

    /** A named user state with its value, kept as a profile attribute (e.g. "How To Back Up" = "Wi-Fi"). */
    default void trackEvent(String attribute, String value) {
        tagProfileAttribute(attribute, value);
    }

    /** A space saver event: the category is the event name and the action its "Action" attribute. */
    default void sendDradaVo(String action, String category) {
        tagEvent(category, java.util.Collections.singletonMap("Action", action));
    }

    /** A log line at an android.util.Log priority (e.g. 6 = ERROR) for the app's diagnostics log. */
    default void logMessage(int priority, String message) {
        android.util.Log.println(priority, "AnalyticsService", message);
    }

    default void logEvent(int eventNameKey, Map<String, String> attributes) {
        tagEvent(eventNameKey, attributes);
    }

    default void sendEvent(int eventNameKey, Map<String, String> attributes) {
        tagEvent(eventNameKey, attributes);
    }

    default void reportEvent(int eventNameKey, Map<String, String> attributes) {
        tagEvent(eventNameKey, attributes);
    }

    default void report(int eventNameKey, Map<String, String> attributes) {
        tagEvent(eventNameKey, attributes);
    }

    default void track(int eventNameKey, Map<String, String> attributes) {
        tagEvent(eventNameKey, attributes);
    }

    default void trackEventWithParams(int eventNameKey, Map<String, String> attributes) {
        tagEvent(eventNameKey, attributes);
    }

    default void tagEventByName(String eventName, Map<String, String> attributes) {
        tagEvent(eventName, attributes);
    }

    // Screens by string resource id.

    default void trackScreen(int resId) {
        tagScreen(resId);
    }

    default void logScreen(int resId) {
        tagScreen(resId);
    }

    default void sendScreen(int resId) {
        tagScreen(resId);
    }

    default void reportScreen(int resId) {
        tagScreen(resId);
    }

    // Error event attributes.

    default Map<String, String> buildErrorAttributes(String errorTitle, String errorMessage, int errorCode) {
        return tagErrorDialogTitleAndMessage(errorTitle, errorMessage, errorCode);
    }

    default Map<String, String> getErrorAttributes(String errorTitle, String errorMessage, int errorCode) {
        return tagErrorDialogTitleAndMessage(errorTitle, errorMessage, errorCode);
    }

    default Map<String, String> buildAppErrorMap(String errorTitle, String errorMessage, int errorCode) {
        return tagErrorDialogTitleAndMessage(errorTitle, errorMessage, errorCode);
    }

    default Map<String, String> createErrorParams(String errorTitle, String errorMessage, int errorCode) {
        return tagErrorDialogTitleAndMessage(errorTitle, errorMessage, errorCode);
    }

    // Profile attributes and dimensions.

    default void setAttribute(String profileAttr, String profileVal) {
        tagProfileAttribute(profileAttr, profileVal);
    }

    default void setUserProperty(String profileAttr, String profileVal) {
        tagProfileAttribute(profileAttr, profileVal);
    }

    default void tagAttribute(String profileAttr, String profileVal) {
        tagProfileAttribute(profileAttr, profileVal);
    }

    /** A permission's outcome ("Accepted" or "Denied") as the profile attribute "Permission-" + name. */
    default void tagPermissionEvent(String permission, String value) {
        tagProfileAttribute("Permission-" + permission, value);
    }

    default void updateAttribute(String attr, long incrementBy, String incOrDec) {
        updateProfileAttribute(attr, incrementBy, incOrDec);
    }

    default void setUserAttribute(String attr, long incrementBy, String incOrDec) {
        updateProfileAttribute(attr, incrementBy, incOrDec);
    }

    default void setCustomDimension(int dimensionId, String value) {
        tagDimensionDirect(dimensionId, value);
    }

    default void setUserId(String customerId) {
        setCustomerId(customerId);
    }

    /** The lcid is the customer id of the analytics back end. */
    default void setLcid(String lcid) {
        setCustomerId(lcid);
    }

    default void init(Application application) {
        setUpService(application);
    }
}
