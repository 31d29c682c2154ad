/*
 * Implements the opt-in contract on top of TaggingOptInApi, with the three status queries
 * delegating straight to single model calls. showOptInPopup is throttled: it proceeds only when
 * the repository's last check date plus the configured interval lies in the past, stamps a new
 * check date and then asks the model for the enrollment status. On success it decides from the
 * configuration, the model flags and the response whether to launch EnableTaggingActivity, logs an
 * enrollment status to analytics and runs the caller's callback. On failure it only logs the
 * error, and the callback is not run.
 */
package app.factory

import android.content.Context
import android.content.Intent
import callback.ResultCallback
import clientsync.CommonUtils
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics
import com.minonia.android.tagging.spm.model.EnrollmentStatus
import com.minonia.android.tagging.spm.model.TaggingOptInApi
import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity
import com.minonia.android.util.Logger
import enrollment.EnrollmentResponse
import app.producers.IntentFactory
import java.util.concurrent.TimeUnit
import kotlin.Unit
import kotlin.jvm.functions.Function0

class TaggingOptInManager(
    private val log: Logger,
    private val intentFactory: IntentFactory,
    private val model: TaggingOptInApi,
    private val configuration: TaggingConfiguration,
    private val enrolmentAnalytics: EnrollmentAnalytics,
    private val taggingSpmOptInRepository: TaggingOptInRepository
) : TaggingOptIn {

    override fun isEligible(): Boolean {
        return model.isEnrolled()
    }

    override fun isEnrolled(): Boolean {
        return model.isEnrollmentPending()
    }

    override fun hasDeclined(): Boolean {
        return model.isWithdrawn()
    }

    override fun showOptInPopup(context: Context, callback: Function0<Unit>) {

        log.d(TAG, "verifyOptIn")

        if (isTimeToCheckIn()) {
            // The date is written before the request is sent, so a failed request still blocks
            // another check until the interval has passed again.
            taggingSpmOptInRepository.updateLastCheckDate()

            model.retrieveEnrollmentStatus(object : ResultCallback<EnrollmentResponse> {

                override fun onSuccess(response: EnrollmentResponse) {
                    log.d(TAG, "retrieveEnrollmentStatus, response = $response")
                    log.d(
                        TAG,
                        "flags=[" +
                                "isSncABTestingEnabled= " + model.isTaggingEnabled() +
                                ", response.eligible= " + response.isEligible() +
                                ", response.enrolled=" + response.isEnrolled() +
                                ", hasWithdrawalTime=" + hasWithdrawalTime(response) +
                                ", hasDeclined=" + model.isDataSyncRequired() +
                                ", isTaggingOptInPopupEnabled=" + configuration.isOptInPopupEnabled() +
                                "]"
                    )
                    // The popup opens only if it is enabled, tagging is off on the model or the
                    // response is eligible, and the user is not enrolled, has no withdrawal time
                    // and the model reports no data sync. Example: enabled, tagging on, eligible,
                    // not enrolled, withdrawal "0", no sync gives a launch.
                    if (configuration.isOptInPopupEnabled() &&
                        (!model.isTaggingEnabled() || response.isEligible()) &&
                        !(response.isEnrolled() || hasWithdrawalTime(response) || model.isDataSyncRequired())
                    ) {
                        startEnableTaggingActivity(context)
                    }
                    // Runs whether or not the popup was started.
                    recordEnrollment(response.isEligible(), response.isEnrolled())
                    callback.invoke()
                }

                override fun onFailure(t: Throwable) {
                    // The callback is not invoked here, and the check date already stamped stays
                    // in place.
                    log.e(TAG, "retrieveEnrollmentStatus, onFailure", t)
                }
            })
        }
    }

    override fun createSettingsIntent(context: Context): Intent {
        return CommonUtils.newIntent(intentFactory, context, SettingTaggingActivity::class.java)
    }

    /**
     * Not eligible maps to UNKNOWN whatever the enrolled flag is; eligible and enrolled gives
     * ACCEPTED; eligible and not enrolled gives DECLINED. The result goes to logEnrollmentError.
     */
    private fun recordEnrollment(eligible: Boolean, enrolled: Boolean) {
        var status = EnrollmentStatus.UNKNOWN
        if (eligible) {
            status = if (enrolled) EnrollmentStatus.ACCEPTED else EnrollmentStatus.DECLINED
        }
        enrolmentAnalytics.logEnrollmentError(status)
    }

    fun hasWithdrawalTime(response: EnrollmentResponse): Boolean {
        val withdrawalTime = response.getWithdrawalTime()
        // Null or empty gives false, "0" gives false and "1500" gives true; a non-numeric string
        // makes toLong throw NumberFormatException.
        return !withdrawalTime.isNullOrEmpty() && withdrawalTime.toLong() > 0
    }

    fun startEnableTaggingActivity(context: Context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity, as
        // Android requires that flag when starting from other contexts.
        context.startActivity(Intent(context, EnableTaggingActivity::class.java))
    }

    /**
     * Converts the configured seconds to milliseconds, for example 86400 to 86,400,000.
     */
    private val TaggingConfiguration.checkIntervalMs: Long get() = TimeUnit.SECONDS.toMillis(getCheckIntervalSeconds())

    private fun isTimeToCheckIn(): Boolean {
        val lastCheckDate = taggingSpmOptInRepository.getLastCheckDate()
        // Strictly later is required. With a cleared date of 0 and a 3600 second interval, this is
        // true once the clock passes 3,600,000 ms.
        return lastCheckDate.time + configuration.checkIntervalMs < System.currentTimeMillis()
    }

    companion object {
        private const val TAG = "TaggingOptInManager"
    }
}
