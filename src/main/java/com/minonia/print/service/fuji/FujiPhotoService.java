package com.minonia.print.service.fuji;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elsadex.libs.spa.FujifilmSPA;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;

import java.util.ArrayList;

/**
 * The Fuji photo print service: opens the print SDK's store screen with the settings of its
 * {@link LaunchBuilder}, reads the cart count the store keeps, and closes a running store. It
 * reports back through the callback types below: the close of the print flow and the status of a
 * request.
 */
public class FujiPhotoService {

    /** Whether the print folder is offered; set from the answer of the print-folder request. */
    private boolean selveTroEnabled;

    /** Guards {@link #launched} and {@link #context}. */
    final Object lock = new Object();
    /** Set while a store screen opened by this service is running. */
    boolean launched;
    /** The application context of the last launch. */
    Context context;
    private final LaunchBuilder settings;

    public FujiPhotoService(LaunchBuilder settings) {
        this.settings = settings;
    }

    /** Opens the store screen with this service's settings. */
    public void launchSdk(Activity activity) {
        synchronized (lock) {
            context = activity.getApplicationContext();
            launched = true;
        }
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                LocalBroadcastManager.getInstance(c).unregisterReceiver(this);
                synchronized (lock) {
                    launched = false;
                }
            }
        }, new IntentFilter(ACTION_CLOSED));
        activity.startActivity(settings.createIntent(activity));
    }

    /**
     * Reports the cart item count that the store last saved for this service's user; 0 while the
     * store has saved none.
     */
    public void startSdk(Activity activity, StatusCallback callback) {
        int count = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getInt(settings.userId + "cartCount", 0);
        callback.onResult(new StatusResponse(count));
    }

    /**
     * Ends a running store session with the given status; the callback is told once the store has
     * closed, or at once when no store is running.
     */
    public void closeSdkWithCallback(Activity activity, FujifilmSDKErrorCode code, final CloseCallback callback) {
        boolean running;
        synchronized (lock) {
            running = launched;
        }
        if (!running) {
            callback.onClose();
            return;
        }
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                LocalBroadcastManager.getInstance(c).unregisterReceiver(this);
                callback.onClose();
            }
        }, new IntentFilter(ACTION_CLOSED));
        Intent intent = new Intent(activity, FujifilmSPASDKActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CLOSE_SDK", true);
        intent.putExtra("STATUS_CODE", code.getValue());
        activity.startActivity(intent);
    }

    /** Broadcast by the store screen whenever it closes. */
    private static final String ACTION_CLOSED = "FUJIFILM_SPA_ACTION_CLOSED_PHOTO_SERVICE";

    /**
     * Settings of one store session: the user, where the store opens, the promo code, entry
     * point, user group and the content tokens of the photos to offer.
     */
    public static class LaunchBuilder {
        final String userId;
        final String refreshToken;
        private String launchLink;
        private FujifilmSPA.LaunchPage launchPage = FujifilmSPA.LaunchPage.Home;
        private String promoCode;
        private String entryPoint;
        private ArrayList<String> contentTokens;
        private boolean contactsOnly;
        private String userGroup;
        private boolean provideStatus = true;

        public LaunchBuilder(String userId, String refreshToken) {
            this.userId = userId;
            this.refreshToken = refreshToken;
        }

        public LaunchBuilder setLaunchLink(String launchLink) {
            this.launchLink = launchLink;
            return this;
        }

        public LaunchBuilder setLaunchPage(FujifilmSPA.LaunchPage launchPage) {
            this.launchPage = launchPage;
            return this;
        }

        public LaunchBuilder setPromoCode(String promoCode) {
            this.promoCode = promoCode;
            return this;
        }

        public LaunchBuilder setEntryPoint(String entryPoint) {
            this.entryPoint = entryPoint;
            return this;
        }

        public LaunchBuilder setContentTokens(ArrayList<String> contentTokens) {
            this.contentTokens = contentTokens;
            return this;
        }

        /** Recorded with the session; the store screen reads no extra for it. */
        public LaunchBuilder setContactsOnly() {
            this.contactsOnly = true;
            return this;
        }

        public LaunchBuilder setUserGroup(String userGroup) {
            this.userGroup = userGroup;
            return this;
        }

        /** Recorded with the session; the store screen reads no extra for it. */
        public LaunchBuilder setDontProvideStatus() {
            this.provideStatus = false;
            return this;
        }

        /** The Intent that opens the store screen with these settings. */
        Intent createIntent(Context context) {
            Intent intent = new Intent(context, FujifilmSPASDKActivity.class);
            intent.putExtra("USER_ID", userId);
            intent.putExtra("ENVIRONMENT", FujifilmSPA.SdkEnvironment.Production);
            intent.putExtra("EXTRA_INITIAL_PAGE", launchPage.name());
            if (launchLink != null) {
                intent.putExtra("EXTRA_LAUNCH_LINK", launchLink);
            }
            if (promoCode != null) {
                intent.putExtra("PROMO_CODE", promoCode);
            }
            if (entryPoint != null) {
                intent.putExtra("ENTRY_POINT", entryPoint);
            }
            if (userGroup != null) {
                intent.putExtra("EXTRA_USER_GROUP", userGroup);
            }
            // With content tokens the store waits for the host to send their images as thumbnails.
            boolean hasContent = contentTokens != null && !contentTokens.isEmpty();
            intent.putExtra("EXTRA_WAIT_FOR_IMAGES", Boolean.valueOf(hasContent));
            intent.putExtra("EXTRA_SEND_BROADCAST_FOR_THUMBNAIL", hasContent);
            return intent;
        }
    }

    /** Records whether the print folder is offered. */
    static void setSelveTroEnabled(final FujiPhotoService service, final boolean enabled) {
        service.selveTroEnabled = enabled;
    }

    /** Told when the print flow is closed. */
    public interface CloseCallback {
        void onClose();
    }

    /** Receives the status the service reports for a request, such as the cart item count. */
    public interface StatusCallback {
        void onResult(StatusResponse response);
    }

    /** The status value of one service response. */
    public static class StatusResponse {
        private final int status;

        public StatusResponse(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
