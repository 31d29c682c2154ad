/*
 * Holds a folder's date and entry count and routes itself to DetailsFormatter.formatFolder. That
 * method shows a dash for a negative date and prints the count as a decimal integer.
 */
package app.content;

import com.bridato.syncdrive.android.model.util.DataConverter;

import java.util.Date;

public final class FolderDetails extends ItemDetails {

    private int count;

    private Date date;

    @Override
    public final void accept(final DataConverter dataConverter, final DetailsFormatter detailsFormatter) {
        detailsFormatter.formatFolder(dataConverter, this);
    }

    public final Date getDate() {
        Date date = this.date;
        return date == null ? null : date;
    }

    public final int getCount() {
        return count;
    }

    public final void setDate(final Date date) {
        this.date = date;
    }

    public final void setCount(final int i) {
        this.count = i;
    }
}
