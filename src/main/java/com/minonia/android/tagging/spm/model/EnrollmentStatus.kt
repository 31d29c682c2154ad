package com.minonia.android.tagging.spm.model

/**
 * Outcome of the tagging opt-in; statusName is the value reported to analytics for the
 * "Tag/Search - Opt-In" event.
 */
enum class EnrollmentStatus(val statusName: String) {
    UNKNOWN("Unknown"),
    ACCEPTED("Accepted"),
    DECLINED("Declined"),
}
