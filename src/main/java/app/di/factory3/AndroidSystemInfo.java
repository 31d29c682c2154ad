/*
 * Answers device property lookups by name. getProperty compares the name with each known key in a
 * fixed order through the injected TextComparator and returns the first match's value, taken from
 * Build, Settings.Secure, the telephony manager or the subscription helper. The phone number and
 * carrier name are read again on every call; nothing is cached here. A null or unknown name gives
 * null, so the caller can ask its other sources. isCarrierSupported and getDeviceInfo are separate
 * entry points that read the same device sources.
 */
package app.di.factory3;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.feature.VersionChecks;
import clock.TextComparator;
import com.minonia.android.util.Logger;
import com.torsavio.android.sync.glue.systeminfo.SyncplatformSystemInfo;
import device.DeviceInfoProvider;

import java.util.List;

/**
 * The device's own properties (ids, phone number, carrier, make, model and OS) for the sync
 * engine's property lookup and for the app's requests. Unknown property names give null, so that
 * the engine asks its other property sources.
 */
public class AndroidSystemInfo implements SyncplatformSystemInfo, DeviceInfoProvider {

    private static final String TAG = "AndroidSystemInfo";

    static final String DEVICE_ID = "device_id";
    static final String DEVICE_MDN = "device_mdn";
    static final String DEVICE_CARRIER_NAME = "device_carrier_name";
    static final String DEVICE_MANUFACTURER = "device_manufacturer";
    static final String DEVICE_MODEL = "device_model";
    static final String DEVICE_SOFTWARE_VERSION = "device_software_version";
    private static final String SOFTWARE_TYPE = "Android";
    private static final String PLATFORM = "android";

    private final Context context;
    private final Logger logger;
    private final VersionChecks versionChecks;
    private final TelephonyManager telephonyManager;
    private final SubscriptionHelper subscriptionHelper;
    private final TextComparator textComparator;

    public AndroidSystemInfo(final Context context, final Logger logger, final VersionChecks versionChecks,
                             final TelephonyManager telephonyManager, final SubscriptionHelper subscriptionHelper,
                             final TextComparator textComparator) {
        this.context = context;
        this.logger = logger;
        this.versionChecks = versionChecks;
        this.telephonyManager = telephonyManager;
        this.subscriptionHelper = subscriptionHelper;
        this.textComparator = textComparator;
    }

    @Override
    public String getProperty(final String property) {
        // A null name returns at once, so the comparator is never handed null.
        if (property == null) {
            return null;
        }
        // The tests run top to bottom and the first match wins. Reordering them changes the result
        // only if the comparator finds two keys equal.
        if (is(DEVICE_ID, property)) {
            return getDeviceId();
        }
        if (is(DEVICE_MDN, property)) {
            return getMdn();
        }
        if (is(DEVICE_CARRIER_NAME, property)) {
            return getCarrierName();
        }
        if (is(DEVICE_MANUFACTURER, property)) {
            return Build.MANUFACTURER;
        }
        // Each of these pairs joins a key declared here with a constant taken from an implemented
        // interface, because none is declared in this class. Both keys of a pair give the same
        // Build value.
        if (is(DEVICE_MODEL, property) || is(SYNCPLATFORM_DEVICE_MODEL, property)) {
            return Build.MODEL;
        }
        if (is(SYNCPLATFORM_DEVICE_BASE_MODEL, property)) {
            // The base model comes from Build.DEVICE, not Build.MODEL, so the two lookups can give
            // different text.
            return Build.DEVICE;
        }
        if (is(DEVICE_SOFTWARE_VERSION, property) || is(SYNCPLATFORM_DEVICE_SOFTWARE_VERSION, property)) {
            return Build.VERSION.RELEASE;
        }
        if (is(SYNCPLATFORM_DEVICE_SOFTWARE_TYPE, property)) {
            return SOFTWARE_TYPE;
        }
        if (is(DEVICE_PLATFORM, property)) {
            return PLATFORM;
        }
        return null;
    }

    /**
     * True when a ready SIM of a known operator is in the device, so carrier services (such as
     * the carrier's single sign-on) can be offered.
     */
    public boolean isCarrierSupported() {
        if (telephonyManager == null) {
            return false;
        }
        try {
            // Carrier services need both a ready SIM state and a non-empty operator code. Any
            // runtime exception from telephony is logged and counts as unsupported.
            return TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()
                    && !TextUtils.isEmpty(telephonyManager.getSimOperator());
        } catch (RuntimeException e) {
            logger.e(TAG, "isCarrierSupported: cannot read the SIM state", e);
            return false;
        }
    }

    private boolean is(final String name, final String property) {
        // What counts as equal, for example whether case matters, is up to the TextComparator and
        // is not fixed here.
        return textComparator.isEqual(name, property);
    }

    @Override
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getDeviceInfo() {
        // For example, maker "M", model "X" and release "14" give "M X (Android 14)".
        return Build.MANUFACTURER + " " + Build.MODEL + " (" + SOFTWARE_TYPE + " " + Build.VERSION.RELEASE + ")";
    }

    /**
     * The phone number: the one of the SIM the user chose, else the first SIM that has one, else
     * the line number the telephony service reports. Null when none can be read.
     */
    private String getMdn() {
        if (subscriptionHelper != null) {
            // The number of the SIM the user chose is returned as read. Numbers from the first
            // subscription or from the line number go through normalizePhoneNumber.
            String number = subscriptionHelper.getSelectedPhoneNumber();
            if (!TextUtils.isEmpty(number)) {
                return number;
            }
            final List<SubscriptionInfo> subscriptions = subscriptionHelper.getActiveSubscriptions();
            // Only the first active subscription is tried. With two SIMs and no choice made, a
            // number on the second SIM is not used here.
            if (!subscriptions.isEmpty()) {
                number = subscriptionHelper.getPhoneNumber(subscriptions.get(0));
                if (!TextUtils.isEmpty(number)) {
                    return subscriptionHelper.normalizePhoneNumber(number);
                }
            }
        }
        // This point is reached when there is no helper or the helper found no number.
        if (telephonyManager == null) {
            return null;
        }
        try {
            final String line = telephonyManager.getLine1Number();
            if (TextUtils.isEmpty(line)) {
                return null;
            }
            return subscriptionHelper != null ? subscriptionHelper.normalizePhoneNumber(line) : line;
        } catch (SecurityException e) {
            logger.d(TAG, "getMdn: no permission to read the line number");
            return null;
        }
    }

    private String getCarrierName() {
        if (telephonyManager == null) {
            return null;
        }
        // The SIM's operator name comes first. The network operator name is used only when that is
        // empty, and an empty network name becomes null.
        final String simOperator = telephonyManager.getSimOperatorName();
        if (!TextUtils.isEmpty(simOperator)) {
            return simOperator;
        }
        final String networkOperator = telephonyManager.getNetworkOperatorName();
        return TextUtils.isEmpty(networkOperator) ? null : networkOperator;
    }
}
