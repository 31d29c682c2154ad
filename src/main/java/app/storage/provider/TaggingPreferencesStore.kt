/*
 * Persists tagging enrollment state in one private SharedPreferences file: enrolled, eligible,
 * label and declined flags, plus enrollment and withdrawal times in epoch milliseconds. The
 * boolean getters read the file on every call, and saveStatus mirrors a server EnrollmentResponse
 * into it. The two times are also cached as Date fields, which canReenroll relies on.
 */
package app.storage.provider

import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit
import enrollment.EnrollmentResponse

internal class TaggingPreferencesStore(private val context: Context)  : TaggingStore {

    /**
     * These values are read once at construction and do not follow later writes, unlike the
     * getters, which query the file each time.
     */
    private val enrolled = isEnrolled()
    private val declined = isDeclined()
    private val eligible = isEligible()
    private val labelEnabled = isLabelEnabled()

    /**
     * A missing key falls back to epoch 0 for both times, so with no stored withdrawal,
     * canReenroll returns true.
     */
    private var enrollmentDate: Date = readDate("enrollmentTime", TimeUnit.HOURS.toMillis(0))
    private var withdrawalDate: Date? = readDate("withdrawalTime", 0)

    override fun isEnrolled(): Boolean {
        return context.getSharedPreferences(
            "com.minonia.android.tagging.spm.tagging.model.prefs",
            0
        ).getBoolean("enrolled", false)
    }

    override fun declineTagging() {
        val editor = context.getSharedPreferences("com.minonia.android.tagging.spm.tagging.model.prefs", 0).edit()
        editor.putBoolean("declined", true)
        editor.apply()
    }

    override fun isEligible(): Boolean {
        return context.getSharedPreferences(
            "com.minonia.android.tagging.spm.tagging.model.prefs",
            0
        ).getBoolean("eligible", false)
    }

    override fun isLabelEnabled(): Boolean {
        return context.getSharedPreferences(
            "com.minonia.android.tagging.spm.tagging.model.prefs",
            0
        ).getBoolean("label_enabled", false)
    }

    override fun saveStatus(status: EnrollmentResponse) {
        val editor = context.getSharedPreferences(
            "com.minonia.android.tagging.spm.tagging.model.prefs",
            0
        ).edit()
        editor.putBoolean("enrolled", status.isEnrolled)
        editor.putBoolean("eligible", status.isEligible)
        editor.putBoolean("label_enabled", status.isLabelDetectionEnabled)
        // A time is written only when the response carries it, so a null keeps the previously
        // stored value and cached Date, while an empty string stores 0.
        status.enrollmentTime?.let {
            val enrollment = parseTimestamp(it)
            editor.putLong(
                "enrollmentTime",
                enrollment
            )
            enrollmentDate = Date(enrollment)
        }
        status.withdrawalTime?.let {
            val time = parseTimestamp(it)
            editor.putLong("withdrawalTime", time)
            withdrawalDate = Date(time)
        }
        editor.apply()
    }

    /**
     * This removes every key in the file, but the cached dates keep their values, so canReenroll
     * still sees the last withdrawal until a new instance is built.
     */
    override fun clear() {
        val editor = context.getSharedPreferences(
            "com.minonia.android.tagging.spm.tagging.model.prefs",
            0
        ).edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Re-enrollment is allowed strictly after 24 hours. For a withdrawal stored at 1000 ms, the
     * current time must pass 86,401,000 ms, and at exactly that time the result is still false.
     */
    override fun canReenroll(): Boolean {
        return withdrawalDate?.let {
            it.time + TimeUnit.HOURS.toMillis(24) < System.currentTimeMillis()
        } ?: true
    }

    override fun isDeclined(): Boolean {
        return context.getSharedPreferences(
            "com.minonia.android.tagging.spm.tagging.model.prefs",
            0
    ).getBoolean("declined", false)
    }


    override fun enroll() {
        val editor = context.getSharedPreferences(
            "com.minonia.android.tagging.spm.tagging.model.prefs",
            0
        ).edit()
        editor.putBoolean("enrolled", true)
        editor.apply()
    }

    /**
     * contains separates an absent key from a stored 0, so def applies only to keys that were
     * never written.
     */
    private fun readDate(key: String, def: Long): Date {
        val p = context.getSharedPreferences(
            "com.minonia.android.tagging.spm.tagging.model.prefs",
            Context.MODE_PRIVATE
        )
        return if (p.contains(key)) Date(
            p.getLong(
                key,
                0
            )
        ) else Date(def)
    }

    /**
     * Empty input gives 0, and any other string is read as decimal milliseconds, so "86400000"
     * gives 86400000. A non-numeric string throws NumberFormatException, which in saveStatus
     * aborts before apply, so none of the edits persist.
     */
    fun parseTimestamp(time: String): Long {
        return if (time.isNotEmpty()) {
            Date(time.toLong()).time
        } else {
            Date(0).time
        }
    }
}
