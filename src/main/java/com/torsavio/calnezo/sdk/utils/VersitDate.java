package com.torsavio.calnezo.sdk.utils;

import java.util.Date;

/**
 * Extended {@link Date} class which keeps info about the date time format - UTC or local.
 */
public class VersitDate extends Date {

    /**
     * Kept beside the time value; it does not change the milliseconds stored in Date.
     */
    private boolean isUTC;

    /**
     * Creates new VersitDate object.
     *
     * @param millisSinceUtc Milliseconds elapsed from 1.01.1970
     * @param isUTC If the time is in UTC format
     */
    public VersitDate(long millisSinceUtc, boolean isUTC) {
        super(millisSinceUtc);
        this.isUTC = isUTC;
    }

    /**
     * Checks whether the date is in UTC format.
     *
     * @return isUTC If the time is in UTC format
     */
    public boolean isUTC() {
        return isUTC;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        VersitDate versitDate = (VersitDate) object;

        // The same milliseconds with different UTC flags are unequal.
        if (isUTC != versitDate.isUTC) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = 31 * result + (isUTC ? 1231 : 1237);
        return result;
    }

    /**
     * date must be non-null. The new object takes the isUTC argument, not any flag date may carry.
     */
    public VersitDate(Date date, boolean isUTC) {
        this(date.getTime(), isUTC);
    }
}
