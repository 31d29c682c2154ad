package app.analytics5;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * Reads a push message of the analytics back end: parseBundle fills the message, feature,
 * action, button labels, url and attachment url that the getters then return. The default calls
 * are the names the callers use for the same reads.
 */
public interface PushIntentHandler {

    void parseBundle(Bundle pushBundle);

    /** The bundle last parsed. */
    Bundle getBundle();

    String getMessage();

    String getFeature();

    boolean hasFeature();

    String getAction();

    boolean hasAction();

    String getUrl();

    boolean hasUrl();

    /** The image of a rich push. */
    String getAttachmentUrl();

    boolean hasAttachmentUrl();

    /** The labels and actions of the notification's buttons, or null when there are none. */
    Map<String, String> getButtonLabels();

    /** The count carried by a push of the analytics back end, or defaultCount. */
    int getCount(Bundle bundle, int defaultCount);

    /** Whether the bundle comes from the analytics back end. */
    boolean isLocalytics(Bundle bundle);

    /** Prepares the intent that opens a push notification. */
    void handleIntent(Intent intent);

    void reset();

    default void parse(Bundle pushBundle) {
        parseBundle(pushBundle);
    }

    default void parseExtras(Bundle pushBundle) {
        parseBundle(pushBundle);
    }

    default Bundle getExtras() {
        return getBundle();
    }

    default boolean isFeaturePush() {
        return hasFeature();
    }

    default boolean isActionPush() {
        return hasAction();
    }

    /** A push with an image. */
    default boolean isRichPush() {
        return hasAttachmentUrl();
    }

    default Map<String, String> getData() {
        return getButtonLabels();
    }

    /** The title of the push, from its "title" extra. */
    default String getTitle() {
        Bundle bundle = getBundle();
        return bundle != null ? bundle.getString("title") : null;
    }

    default void prepareIntent(Intent intent) {
        handleIntent(intent);
    }

    /** A push of the analytics back end carries its own notification id. */
    default boolean hasNotificationId(Bundle bundle) {
        return isLocalytics(bundle);
    }

    default int getNotificationId(Bundle bundle, int defaultId) {
        return getCount(bundle, defaultId);
    }

    /** Whether the bundle last parsed carries another bundle as one of its values. */
    default boolean hasNestedBundle() {
        return nestedBundleOf(getBundle()) != null;
    }

    /**
     * Parses the bundle that the bundle last parsed carries, so it replaces the extras. Does
     * nothing when there is none.
     */
    default void loadNestedBundle() {
        Bundle nested = nestedBundleOf(getBundle());
        if (nested != null) {
            parseBundle(nested);
        }
    }

    /** The first value of the bundle that is itself a bundle, or null. */
    private static Bundle nestedBundleOf(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                return (Bundle) value;
            }
        }
        return null;
    }
}
