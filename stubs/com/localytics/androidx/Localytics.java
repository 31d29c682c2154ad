/*
 * Stand-in for the Localytics SDK (com.localytics.androidx, not served by any registry here): only the members the
 * app calls, under the SDK's names. Nothing is sent anywhere; values the app sets are kept in memory, and the
 * inbox is always empty. Files of the bundled partial copy in src/main/java/com/localytics/androidx that would
 * declare these classes twice stay out of the build.
 */
package com.localytics.androidx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The SDK's entry point: sessions, events, profile attributes, push and the inbox. */
public final class Localytics {

    /** Where a profile attribute is kept: for this app or for the whole organization. */
    public enum ProfileScope {
        APPLICATION,
        ORGANIZATION
    }

    /** How the user reacted to a campaign. */
    public enum ImpressionType {
        CLICK,
        DISMISS
    }

    private static final Map<String, Object> options = new HashMap<>();
    private static final Map<Integer, String> customDimensions = new HashMap<>();
    private static final Map<ProfileScope, Map<String, Object>> profileAttributes = new HashMap<>();
    private static final String installId = UUID.randomUUID().toString();
    private static Application application;
    private static Activity inAppMessageDisplayActivity;
    private static MessagingListenerV2 messagingListener;
    private static String customerId;
    private static String pushRegistrationId;
    private static boolean loggingEnabled;
    private static boolean testModeEnabled;
    private static boolean uploadingPaused;
    private static boolean privacyOptedOut;
    private static String lastScreen;
    private static int pendingEvents;

    private Localytics() {
    }

    public static synchronized void autoIntegrate(Application app) {
        application = app;
    }

    public static synchronized void setOptions(Map<String, Object> values) {
        if (values != null) {
            options.putAll(values);
        }
    }

    public static synchronized void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static synchronized void setTestModeEnabled(boolean enabled) {
        testModeEnabled = enabled;
    }

    public static synchronized void setMessagingListener(MessagingListenerV2 listener) {
        messagingListener = listener;
    }

    public static synchronized void setInAppMessageDisplayActivity(Activity activity) {
        inAppMessageDisplayActivity = activity;
    }

    public static synchronized void setCustomerId(String id) {
        customerId = id;
    }

    public static synchronized String getCustomerId() {
        return customerId;
    }

    public static String getInstallId() {
        return installId;
    }

    public static synchronized void setCustomDimension(int dimension, String value) {
        customDimensions.put(dimension, value);
    }

    public static void setProfileAttribute(String attribute, long value, ProfileScope scope) {
        putProfileAttribute(attribute, value, scope);
    }

    public static void setProfileAttribute(String attribute, String value, ProfileScope scope) {
        putProfileAttribute(attribute, value, scope);
    }

    public static void incrementProfileAttribute(String attribute, long value, ProfileScope scope) {
        addToProfileAttribute(attribute, value, scope);
    }

    public static void decrementProfileAttribute(String attribute, long value, ProfileScope scope) {
        addToProfileAttribute(attribute, -value, scope);
    }

    public static synchronized void tagScreen(String screen) {
        if (privacyOptedOut) {
            return;
        }
        lastScreen = screen;
        pendingEvents++;
    }

    public static synchronized void tagEvent(String event, Map<String, String> attributes) {
        if (privacyOptedOut) {
            return;
        }
        pendingEvents++;
    }

    /** While opted out no screen or event is tagged, and the ones tagged so far are dropped. */
    public static synchronized void setPrivacyOptedOut(boolean optedOut) {
        privacyOptedOut = optedOut;
        if (optedOut) {
            lastScreen = null;
            pendingEvents = 0;
        }
    }

    /** Nothing can be uploaded here: the events tagged so far are dropped unless uploading is paused. */
    public static synchronized void upload() {
        if (!uploadingPaused) {
            pendingEvents = 0;
        }
    }

    public static synchronized void pauseDataUploading(boolean pause) {
        uploadingPaused = pause;
    }

    public static synchronized void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static synchronized void handlePushNotificationOpened(Intent intent) {
        if (intent != null && intent.hasExtra("ll")) {
            pendingEvents++;
        }
    }

    public static synchronized void tagPushReceivedEvent(Bundle bundle) {
        if (bundle != null && bundle.containsKey("ll")) {
            pendingEvents++;
        }
    }

    /** No campaign can be fetched here: the listener hears an empty inbox on the main thread. */
    public static void refreshInboxCampaigns(final InboxRefreshListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.localyticsRefreshedInboxCampaigns(new ArrayList<InboxCampaign>());
                }
            }
        });
    }

    /** A campaign without a creative was tapped: it counts as read. */
    public static void inboxListItemTapped(InboxCampaign campaign) {
        if (campaign != null) {
            campaign.setRead(true);
        }
    }

    public static synchronized void tagImpression(InboxCampaign campaign, ImpressionType type) {
        if (campaign != null) {
            pendingEvents++;
        }
    }

    private static synchronized void putProfileAttribute(String attribute, Object value, ProfileScope scope) {
        profileAttributesOf(scope).put(attribute, value);
    }

    private static synchronized void addToProfileAttribute(String attribute, long delta, ProfileScope scope) {
        Map<String, Object> attributes = profileAttributesOf(scope);
        Object current = attributes.get(attribute);
        long base = current instanceof Long ? (Long) current : 0L;
        attributes.put(attribute, base + delta);
    }

    private static Map<String, Object> profileAttributesOf(ProfileScope scope) {
        ProfileScope key = scope != null ? scope : ProfileScope.APPLICATION;
        Map<String, Object> attributes = profileAttributes.get(key);
        if (attributes == null) {
            attributes = new HashMap<>();
            profileAttributes.put(key, attributes);
        }
        return attributes;
    }
}
