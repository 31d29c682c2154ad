/*
 * Describes a message-restore selection: a range type, size pairs for SMS, MMS and attachments,
 * and optional boundary and end dates. getStartDate turns the range type into a day count via
 * calculateRangeStart and daysInRange, then back into a local-midnight date; for ALL it falls back
 * to the date stored by setBoundaryDate. getTotalSize adds the start value of each pair that is
 * present, counting attachments only when the RCS flag is on.
 */
package minevan.restore;

import com.minonia.mobilecomponents.android.minevan.restore.RestoreTimeRangeType;

import app.rcs.state.RcsFeatureFlags;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class RestoreTimeWindow {
    private Date boundaryDate;
    private Date endDate;
    private final LongPair mmsSizes;
    private final LongPair attachmentSizes;
    private final RestoreTimeRangeType rangeType;
    private final LongPair smsSizes;
    private final RcsFeatureFlags settings;

    public RestoreTimeWindow(RestoreTimeRangeType rangeType, LongPair smsSizes, LongPair mmsSizes, LongPair attachmentSizes, RcsFeatureFlags settings) {
        this.rangeType = rangeType;
        this.smsSizes = smsSizes;
        this.mmsSizes = mmsSizes;
        this.attachmentSizes = attachmentSizes;
        this.settings = settings;
    }

    /**
     * Rolls now back by the range's months or years, truncates to local midnight, then steps back
     * one more day; for example THREE_MONTHS on 15 March gives 14 December 00:00. ALL matches no
     * case and yields yesterday at midnight.
     */
    public static Calendar calculateRangeStart(RestoreTimeRangeType restoreTimeRangeType) {
        Calendar calendar = Calendar.getInstance();
        switch (restoreTimeRangeType) {
            case MONTH: {
                calendar.add(Calendar.MONTH, -1);
                break;
            }
            case THREE_MONTHS: {
                calendar.add(Calendar.MONTH, -3);
                break;
            }
            case SIX_MONTHS: {
                calendar.add(Calendar.MONTH, -6);
                break;
            }
            case YEAR: {
                calendar.add(Calendar.YEAR, -1);
                break;
            }
            case TWO_YEARS: {
                calendar.add(Calendar.YEAR, -2);
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, -1);
        return calendar;
    }

    /**
     * Returns whole days from that start to now, truncated: MONTH on 15 March 10:00 in a non-leap
     * year spans from 14 February 00:00, 29 days and 10 hours, so 29. ALL returns 0.
     */
    public static int daysInRange(RestoreTimeRangeType restoreTimeRangeType) {
        if (!RestoreTimeRangeType.ALL.equals(restoreTimeRangeType)) {
            Calendar calendar = RestoreTimeWindow.calculateRangeStart(restoreTimeRangeType);
            long l = Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis();
            return (int) TimeUnit.DAYS.convert(l, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

    public final Date getStartDate() {
        // Subtracting n - 1 days keeps today inside the window: for MONTH on 15 March, n = 29
        // gives 15 February 00:00, one day later than calculateRangeStart's 14 February.
        int n = RestoreTimeWindow.daysInRange(this.rangeType);
        if (n > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -(n - 1));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }
        // Reached for ALL, where n is 0; null if setBoundaryDate was never called or was last
        // given null.
        return this.boundaryDate;
    }

    public final long getTotalSize() {
        LongPair mMSSizesLongPair;
        // Only getStart() of each pair is summed and getEnd() is ignored; a null pair adds
        // nothing, so all-null pairs give 0.
        long l = 0;
        LongPair sMSSizesLongPair = this.smsSizes;
        if (sMSSizesLongPair != null) {
            l = 0 + sMSSizesLongPair.getStart();
        }
        if ((mMSSizesLongPair = this.mmsSizes) != null) {
            l += mMSSizesLongPair.getStart();
        }
        // Attachment size is added only when RCS messages are enabled; otherwise it is left out
        // even when the pair is present.
        if (this.settings.isRcsMessagesEnabled()) {
            LongPair longPair = this.attachmentSizes;
            return longPair != null ? l + longPair.getStart() : l;
        }
        return l;
    }

    /**
     * Stores one millisecond before the given date, so 12:00:00.000 is kept as 11:59:59.999; null
     * clears the boundary.
     */
    public final void setBoundaryDate(Date date) {
        if (date == null) {
            this.boundaryDate = null;
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MILLISECOND, -1);
        this.boundaryDate = calendar.getTime();
    }

    public final LongPair getMmsSizes() {
        return this.mmsSizes;
    }

    public final LongPair getAttachmentSizes() {
        return this.attachmentSizes;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final RestoreTimeRangeType getRangeType() {
        return this.rangeType;
    }

    public final LongPair getSmsSizes() {
        return this.smsSizes;
    }

    /**
     * Stored as given, without the one-millisecond shift the boundary receives.
     */
    public final void setEndDate(Date date) {
        this.endDate = date;
    }
}
