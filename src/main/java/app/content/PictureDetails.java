/*
 * Holds a picture's upload date, timeline date and resolution for DetailsFormatter.formatPicture,
 * which always requests the taken-date row. The retriever sets resolution only when both
 * dimensions are known, so it may stay null.
 */
package app.content;

import com.bridato.syncdrive.android.model.util.DataConverter;

import java.util.Date;

public final class PictureDetails extends ItemDetails {


    private Date date;

    private String resolution;

    /**
     * Date shown as the time taken; an unknown value renders as a dash.
     */
    private Date timelineDate;

    @Override
    public final void accept(final DataConverter dataConverter, final DetailsFormatter detailsFormatter) {
        detailsFormatter.formatPicture(dataConverter, this);
    }

    public final Date getTimelineDate() {
        return this.timelineDate;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getResolution() {
        return this.resolution;
    }

    public final void setTimelineDate(final Date date) {
        this.timelineDate = date;
    }

    public final void setDate(final Date date) {
        this.date = date;
    }

    public final void setResolution(final String str) {
        this.resolution = str;
    }
}
