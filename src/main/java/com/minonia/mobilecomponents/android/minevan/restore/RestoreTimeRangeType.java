package com.minonia.mobilecomponents.android.minevan.restore;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * How far back a messages restore reaches, with the label the restore screens show for it.
 */
public enum RestoreTimeRangeType {
    MONTH(R.string.restore_time_range_month),
    THREE_MONTHS(R.string.restore_time_range_three_months),
    SIX_MONTHS(R.string.restore_time_range_six_months),
    YEAR(R.string.restore_time_range_year),
    TWO_YEARS(R.string.restore_time_range_two_years),
    /** Everything that was backed up. */
    ALL(R.string.restore_time_range_all);

    private final int labelResourceId;

    RestoreTimeRangeType(final int labelResourceId) {
        this.labelResourceId = labelResourceId;
    }

    /**
     * {@return the string resource of the range's label, e.g. "Last 3 months"}
     */
    public int getLabelResourceId() {
        return labelResourceId;
    }
}
