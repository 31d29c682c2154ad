/*
 * Details for a supported document: the shared title and item plus an upload date. accept routes
 * it to DetailsFormatter.formatDocument.
 */
package app.content;

import com.bridato.syncdrive.android.model.util.DataConverter;

import java.util.Date;

public final class DocumentDetails extends ItemDetails {
    private Date date;

    /**
     * Double dispatch into the document row layout.
     */
    @Override
    public final void accept(final DataConverter dataConverter, final DetailsFormatter detailsFormatter) {
        detailsFormatter.formatDocument(dataConverter, this);
    }

    public final Date getDate() {
        return this.date;
    }

    public final void setDate(final Date date) {
        this.date = date;
    }
}
