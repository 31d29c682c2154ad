/*
 * Keeps track of which SIM subscription the user has chosen and keeps that choice valid as SIMs
 * change. The choice is stored in SyncPreferenceStore as a subscription id plus a SIM slot index.
 * autoSelectSubscription picks a subscription by matching a backup phone number and registers a
 * change listener. That listener runs updateSelectedSubscription, which re-resolves the id from
 * the saved slot once the saved id is no longer active. Every query first passes
 * isSubscriptionAvailable, which needs an API level above P, READ_PHONE_STATE granted, and the
 * SubscriptionManager obtained in init.
 */
package app.di.factory3

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.text.TextUtils
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.Logger

@SuppressLint("MissingPermission", "NewApi")
class SubscriptionHelper(
    private val log: Logger,
    private val context: Context,
    private val preferenceManager: SyncPreferenceStore
) {
    /**
     * Set only in init and only above API level P, so it stays null on older devices;
     * isSubscriptionAvailable checks for that.
     */
    private var subscriptionManager: SubscriptionManager? = null
    /**
     * Non-null after the first autoSelectSubscription that gets past the availability check, which
     * keeps a second listener from being registered.
     */
    private var subscriptionChangeListener: SubscriptionChangeListener? = null

    /**
     * Helper to subscribe to subscription changes
     */
    class SubscriptionChangeListener(
        private val log: Logger,
        private val subscriptionHelper: SubscriptionHelper
    ) : SubscriptionManager.OnSubscriptionsChangedListener() {
        /**
         * Invoked by the platform whenever the set of subscriptions changes, so a saved id that
         * went stale is repaired from its slot right away.
         */
        override fun onSubscriptionsChanged() {
            log.d(TAG, "onSubscriptionsChanged() called")
            subscriptionHelper.updateSelectedSubscription()
        }
    }

    init {
        // A strict comparison: P itself is excluded, so only API level 29 and above get a manager.
        if (Build.VERSION_CODES.P < android.os.Build.VERSION.SDK_INT) {
            subscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        }
    }

    /**
     * Removes the "+" symbol and adds a country code if not specified (assumes US)
     *
     * @return A normalized phone number
     */
    fun normalizePhoneNumber(phoneNumber: String?): String? {
        // Null and "" are returned unchanged.
        if (TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber
        }
        // Removes every '+', not only a leading one. Length is then counted over all remaining
        // characters: "5551234567" (10) becomes "15551234567", while "555-123-4567" (12) gets no
        // prefix.
        var newNumber = phoneNumber!!.replace("+", "")
        if (PS_PHONE_NUMBER_US_LENGTH == newNumber.length) {
            newNumber =
                PS_PHONE_NUMBER_US_BASE_COUNTRY_CODE + newNumber // adding US base phone code
        }
        return newNumber
    }

    fun getActiveSubscription(subsId: Int): SubscriptionInfo? {
        // The -1 sentinel returns null without querying the platform.
        return if (isSubscriptionAvailable() && PS_DEFAULT_SUBSCRIPTION_ID != subsId)
            subscriptionManager?.getActiveSubscriptionInfo(subsId)
        else
            null
    }

    /**
     * This subscriptions will be filtered by the phone number. It will not be null.
     *
     * @return Active Subscriptions.
     */
    fun getActiveSubscriptions(): List<SubscriptionInfo> {
        // A fresh list is returned on every path, so callers never get null.
        val activeSubscriptions = ArrayList<SubscriptionInfo>()

        if (!isSubscriptionAvailable()) {
            return activeSubscriptions
        }

        val subscriptionInfos = subscriptionManager?.activeSubscriptionInfoList ?: return  activeSubscriptions
        for (subInfo in subscriptionInfos) {
            // Add only the subscriptions which has a number
            if (PS_DEFAULT_SUBSCRIPTION_ID != subInfo.subscriptionId &&
                !TextUtils.isEmpty(getPhoneNumber(subInfo))
            ) {
                activeSubscriptions.add(subInfo)
            }
        }

        return activeSubscriptions
    }

    val selectedPhoneNumber: String?
        get() {
            // Repairs a stale saved id from its slot first, so a SIM that was reinserted still
            // yields its number.
            updateSelectedSubscription()
            val subscriptionInfo =
                getActiveSubscription(
                    preferenceManager.getAppInt(USER_SELECTED_SUBSCRIPTION_ID)
                )

            // Null when the stored selection does not resolve to an active subscription.
            return if (subscriptionInfo != null) normalizePhoneNumber(
                getPhoneNumber(subscriptionInfo)
            ) else null
        }

    /**
     * automatically selects a subscription if not already selected and the user has not explicitly
     * done that.
     *
     * @param phoneNumber User's backup phone number
     */
    fun autoSelectSubscription(phoneNumber: String?) {
        if (!isSubscriptionAvailable()) {
            return
        }

        // Tests whether the key exists, not its value, so any earlier saved selection is kept and
        // never overwritten here.
        if (!preferenceManager.getAppLevelPreferences().contains(USER_SELECTED_SUBSCRIPTION_ID)) {
            var subscriptionId = PS_DEFAULT_SUBSCRIPTION_ID
            if (isSubscriptionAvailable() && !TextUtils.isEmpty(phoneNumber)
            ) {
                for (subscriptionInfo in getActiveSubscriptions()) {
                    // Both sides are normalized, so a backup number "5551234567" matches a SIM
                    // reporting "+15551234567" (both become "15551234567").
                    if (normalizePhoneNumber(
                            getPhoneNumber(subscriptionInfo)
                        ) == normalizePhoneNumber(phoneNumber)
                    ) {
                        subscriptionId = subscriptionInfo.subscriptionId
                        break
                    }
                }
            }
            // Saves only when a match was found; otherwise the key stays absent and the next call
            // tries again.
            if (PS_DEFAULT_SUBSCRIPTION_ID < subscriptionId) {
                saveSelectedSubscription(subscriptionId)
            }
        }

        // add a listener in case for new changes
        // Registered whether or not a selection was made, so later SIM changes run
        // updateSelectedSubscription.
        if (subscriptionChangeListener == null) {
            val listener = SubscriptionChangeListener(log, this)
            subscriptionChangeListener = listener
            subscriptionManager?.addOnSubscriptionsChangedListener(listener)
        }
    }

    /**
     * @return Subscription availability.
     */
    fun isSubscriptionAvailable(): Boolean {
        // checkSelfPermission is evaluated only after the version test passes; the null check on
        // the manager comes last.
        return (Build.VERSION_CODES.P < android.os.Build.VERSION.SDK_INT
                && context.checkSelfPermission(
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
                && subscriptionManager != null)
    }

    /**
     * Reads the phone number of the subscription, or null if it can't be read
     *
     * @return String containing the local phone number
     */
    fun getPhoneNumber(subscriptionInfo: SubscriptionInfo): String? {
        var number: String? = null
        try {
            // Reading the number can throw, for instance without phone-number permission; the
            // exception is logged and null is returned.
            number = subscriptionInfo.number
        } catch (e: Exception) {
            log.e(TAG, "Exception reading the phone number from SubscriptionInfo: ", e)
        }
        return number
    }

    /**
     * Clear the user selected sims slot id and subscription id
     */
    fun clearUserSelection() {
        // The two keys are removed in two separate asynchronous apply() commits.
        preferenceManager
            .getAppLevelPreferences()
            .edit()
            .remove(USER_SELECTED_SUBSCRIPTION_ID)
            .apply()
        preferenceManager
            .getAppLevelPreferences()
            .edit()
            .remove(USER_SELECTED_SUBSCRIPTION_SIMSLOT)
            .apply()
    }

    /**
     * Save the subscription id and subscription slot index to preferences
     */
    fun saveSelectedSubscription(subsId: Int) {
        // Only an id that is currently active is saved; for -1 or an inactive id, the preferences
        // are left untouched.
        val subscriptionInfo = getActiveSubscription(subsId)

        if (subscriptionInfo != null) {
            preferenceManager.saveAppInt(USER_SELECTED_SUBSCRIPTION_ID, subsId)

            // The slot is saved too so that updateSelectedSubscription can recover when the
            // subscription id on that slot changes.
            val simSlotIndex = subscriptionInfo.simSlotIndex
            preferenceManager.saveAppInt(
                USER_SELECTED_SUBSCRIPTION_SIMSLOT,
                simSlotIndex
            )
        }
    }

    fun updateSelectedSubscription() {
        if (!isSubscriptionAvailable()) {
            return
        }

        val selectedSubscriptionId =
            preferenceManager.getAppInt(USER_SELECTED_SUBSCRIPTION_ID)
        // Nothing to do while the saved id is still active.
        var subscriptionInfo = getActiveSubscription(selectedSubscriptionId)
        if (subscriptionInfo != null) {
            return
        }

        val simSlotIndex =
            preferenceManager.getAppInt(USER_SELECTED_SUBSCRIPTION_SIMSLOT)

        subscriptionInfo =
            if (isSubscriptionAvailable() && PS_DEFAULT_SUBSCRIPTION_ID != simSlotIndex)
                subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(simSlotIndex)
            else
                null


        if (subscriptionInfo != null) {
            log.d(TAG, "User Selected SubscriptionNumber is changed")
            // Only the id is rewritten, because the slot already matches. Example: saved id 3 on
            // slot 0 is gone and slot 0 now holds id 5, so id 5 is saved.
            preferenceManager.saveAppInt(USER_SELECTED_SUBSCRIPTION_ID, subscriptionInfo.subscriptionId)
        }
    }

    companion object {
        private const val TAG = "SubscriptionManager"
        const val PS_PHONE_NUMBER_US_BASE_COUNTRY_CODE = "1"
        const val PS_PHONE_NUMBER_US_LENGTH = 10
        /**
         * Sentinel meaning "no subscription", compared against both subscription ids and slot
         * indexes.
         */
        const val PS_DEFAULT_SUBSCRIPTION_ID = -1
        const val USER_SELECTED_SUBSCRIPTION_ID = "user_selected_subscription_id"
        const val USER_SELECTED_SUBSCRIPTION_SIMSLOT = "user_selected_subscription_simslot"
    }
}
