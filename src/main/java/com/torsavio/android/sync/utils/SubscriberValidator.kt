package com.torsavio.android.sync.utils

import android.annotation.SuppressLint
import android.os.Build
import android.telephony.TelephonyManager
import app.di.factory3.SubscriptionHelper
import com.minonia.android.util.Logger
import java.util.regex.Pattern

class SubscriberValidator(private val log: Logger, private val subscriptionManager: SubscriptionHelper, private val telephonyManager: TelephonyManager) {
    companion object {
        const val LOG_TAG = "VzSimDetector"
        val VZW_SUBSCRIBER_MCCMNCS = arrayOf("311480",
                "311489",
                "311270",
                "20404",
                "310004",
                "310005",
                "310006",
                "310010",
                "310012",
                "310013",
                "311280",
                "311281",
                "311282",
                "311283",
                "311284",
                "311285",
                "311286",
                "311287",
                "311288",
                "311289",
                "311481",
                "311482",
                "311483",
                "311484",
                "311485",
                "311486",
                "311487",
                "311488")

        const val SIM_OPERATOR_LENGTH = 6
        const val DUAL_SIM = 2
        const val GID1_REGEX_VZW_RETAIL_ONLY = "^BAE00{12}$"
        const val GID1_REGEX_WHOLESALE_ONLY = "^BA01.{12}$"
        const val GID1_REGEX_LRA_ONLY = "^BA00.{12}$"
        const val GID1_REGEX_RETAIL_VISIBLE_WHOLESALE = "^(BA01.*|BAE[01]0{12})$"
        const val GID1_REGEX_RETAIL_VISIBLE_WHOLESALE_LRA = "^(BA0[01].*|BAE[01]0{12})$$"
        const val GID1_REGEX_VISIBLE_ONLY = "^BAE10{12}$"
        // Carrier IDs compared against the active subscription on dual SIM devices
        const val VERIZON_CARRIER_ID = 1839
        const val VISIBLE_CARRIER_ID = 2146
        const val VISIBLE_CARRIER_NAME = "Visible"
        const val VERIZON_CARRIER_NAME = "Verizon"
    }

    private val sGid1PatternVerizon = Pattern.compile(GID1_REGEX_VZW_RETAIL_ONLY, Pattern.CASE_INSENSITIVE)
    private val sGid1PatternVisible = Pattern.compile(GID1_REGEX_VISIBLE_ONLY, Pattern.CASE_INSENSITIVE)
    private val sGid1PatternAllAllowed = Pattern.compile(GID1_REGEX_RETAIL_VISIBLE_WHOLESALE, Pattern.CASE_INSENSITIVE)
    /**
     * @return true if SIM card is Verizon, otherwise false
     */
    @SuppressLint("MissingPermission")
    private fun checkTelephonyManager(pattern: Pattern): Boolean {
        val sSimState = telephonyManager.simState
        if (sSimState != android.telephony.TelephonyManager.SIM_STATE_READY) {
            // The SIM needs to be ready to read the identifiers
            log.w(LOG_TAG, "checkSim - SIM not ready - cannot read identities.")
            return false
        }

        val simOperator = telephonyManager.simOperator

        if (simOperator == null || simOperator.length < SIM_OPERATOR_LENGTH - 1) {
            log.d(LOG_TAG, "checkSim - subscriberId null/invalid from SIM.")
            return false
        }

        val gid1: String? = try {
            telephonyManager.groupIdLevel1
        } catch (e: Exception) {
            // Catching broad exception.
            log.e(LOG_TAG, "Exception at:", e)
            null
        }

        if (null == gid1) {
            log.d(LOG_TAG, "checkSim - GID1 is null from SIM.")
            return false
        }

        var matchedMccMnc: String? = null
        for (mccMnc in VZW_SUBSCRIBER_MCCMNCS) {
            if (simOperator.contains(mccMnc)) {
                matchedMccMnc = mccMnc
                break
            }
        }

        if (null == matchedMccMnc) {
            log.d(LOG_TAG, "checkSim - unknown MCC/MNC from SubId:'" + simOperator.take(SIM_OPERATOR_LENGTH) + "...'. Not a VZW subscriber")
            return false
        }

        val matcher = pattern.matcher(gid1)
        if (!matcher.matches()) {
            log.d(LOG_TAG, "checkSim - unknown GID1: '$gid1'. Not a VZW subscriber")
            return false
        }

        // Seems to be a Verizon Wireless SIM card.
        log.d(LOG_TAG, "checkSim - SIM recognized as VZW subscriber. (mcc/mnc:'$matchedMccMnc' gid1:'$gid1')")
        return true
    }

    /**
     * @return true if SIM card is Verizon, otherwise false
     */
    @SuppressLint("NewApi", "MissingPermission")
    private fun validateSubscriber(pattern: Pattern, carrierId: Int, subscriptionId: Int): Boolean {
        var isValidSubscriber: Boolean

        log.d(LOG_TAG, "checking for subscription ID: $subscriptionId")

        // Above Android P with a known subscription ID and at least two active subscriptions, the
        // carrier ID of the subscription is compared; otherwise the SIM operator and GID1 are checked
        // through the TelephonyManager.
        isValidSubscriber = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && subscriptionId != -1) {
            var subscriptionInfo = subscriptionManager.getActiveSubscription(subscriptionId)
            if (subscriptionInfo != null && DUAL_SIM <= subscriptionManager.getActiveSubscriptions().size) {
                log.d("VzSimDetector", "Dual sim - carrier ID: ${subscriptionInfo.carrierId}")
                carrierId == subscriptionInfo.carrierId
            } else {
                checkTelephonyManager(pattern)
            }
        } else {
            checkTelephonyManager(pattern)
        }

        return isValidSubscriber
    }

    fun isVerizonSubscriber(subscriptionId: Int): Boolean {
        log.d(LOG_TAG, "checking if Verizon subscriber -  subscription ID: $subscriptionId")
        return validateSubscriber(sGid1PatternVerizon, VERIZON_CARRIER_ID, subscriptionId)
    }

    fun isVisibleSubscriber(subscriptionId: Int): Boolean {
        log.d(LOG_TAG, "checking if Visible subscriber -  subscription ID: $subscriptionId")
        return validateSubscriber(sGid1PatternVisible, VISIBLE_CARRIER_ID, subscriptionId)
    }
}
