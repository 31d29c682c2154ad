/*
 * Supplies document description items; MediaStoreDocumentSource fills the list from MediaStore
 * queries.
 */
package app.description.factory2;

import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;

import java.util.List;

public interface DocumentDescriptionSource {
    List<DocumentDescriptionItem> getDocuments();
}
