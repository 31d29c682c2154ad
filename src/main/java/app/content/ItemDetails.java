/*
 * Base of the details family. It holds the title and the DescriptionItem, which the retriever sets
 * directly through the protected field. Subclasses override accept to pick their formatter method;
 * the base version only requires a non-null formatter and adds no rows.
 */
package app.content;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.DataConverter;

import java.util.Objects;

public class ItemDetails {

    protected DescriptionItem item;

    private String title;

    public void accept(final DataConverter dataConverter, final DetailsFormatter detailsFormatter) {
        Objects.requireNonNull(detailsFormatter);
    }

    public final DescriptionItem getItem() {
        return this.item;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(final String str) {
        this.title = str;
    }
}
