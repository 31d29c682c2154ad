/*
 * Holds the folder summary from the "BROWSE FOLDER" query: last-modified date and total count.
 * formatSlimFolder shows the date as the upload time without an unknown-date check, and shows the
 * count as a number.
 */
package app.content;

import com.bridato.syncdrive.android.model.util.DataConverter;

import java.util.Date;

public final class SlimFolderDetails extends ItemDetails {
    private int count;
    private Date date;

    @Override
    public final void accept(final DataConverter dataConverter, final DetailsFormatter detailsFormatter) {
        detailsFormatter.formatSlimFolder(dataConverter, this);
    }

    public final Date getDate() {
        return this.date;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setDate(final Date date) {
        this.date = date;
    }

    public final void setCount(final int i) {
        this.count = i;
    }
}
