package app.analytics5;

/**
 * The analytics settings of the app: the back end's keys, the customer id and its encoding, the
 * error descriptions of the app's error codes, and whether analytics is switched off.
 */
public interface AnalyticsConfigurations {

    String getLocalyticsAppKey();

    String getAnalyticsKey();

    /** The customer id as sent to the analytics back end. */
    String encodeCustomerId(String customerId);

    /** The customer id whose events are sent as debug events; empty when none is set. */
    String getDebugCustomerId();

    String getCurrentCustomerId();

    /** The description of an app error code, or null when the code has none. */
    String getErrorDescription(int errorCode);

    /** The application state reported with app errors. */
    String getAppState();

    /** The id under which the app's events are sent for the given app id. */
    String getEventId(String appId);

    /** True when analytics is switched off. */
    boolean isDisabled();
}
