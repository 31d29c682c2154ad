/*
 * Carries video values (an upload date, a timeline date, a duration string and a resolution
 * string) and routes itself to DetailsFormatter.formatMedia. The retriever fills it for the
 * "MOVIE" type. formatMedia shows the upload row unless the item is shared, and shows the taken
 * row depending on a boolean resource.
 */
package app.content;

import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.util.DataConverter;

import java.util.Date;

public final class MediaDetails extends ItemDetails {
    /**
     * Raw duration string, converted for display by DataConverter.formatDurationString.
     */
    private String duration;
    private Date date;
    private String resolution;
    private Date timelineDate;

    public MediaDetails() {
        new ContentPermission();
    }

    @Override
    public final void accept(final DataConverter dataConverter, final DetailsFormatter detailsFormatter) {
        detailsFormatter.formatMedia(dataConverter, this);
    }

    public final Date getDate() {
        return this.date;
    }

    public final Date getTimelineDate() {
        return this.timelineDate;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getResolution() {
        return this.resolution;
    }

    public final void setDate(final Date date) {
        this.date = date;
    }

    public final void setTimelineDate(final Date date) {
        this.timelineDate = date;
    }

    public final void setDuration(final String str) {
        this.duration = str;
    }

    public final void setResolution(final String str) {
        this.resolution = str;
    }
}
