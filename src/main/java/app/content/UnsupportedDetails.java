/*
 * Details for a document whose MIME type is missing or generic binary. formatUnsupported shows
 * only the optional upload date and the size.
 */
package app.content;

import com.bridato.syncdrive.android.model.util.DataConverter;

import java.util.Date;

public final class UnsupportedDetails extends ItemDetails {
    private Date date;

    @Override
    public final void accept(final DataConverter dataConverter, final DetailsFormatter detailsFormatter) {
        detailsFormatter.formatUnsupported(dataConverter, this);
    }

    public final Date getDate() {
        return this.date;
    }

    public final void setDate(final Date date) {
        this.date = date;
    }
}
