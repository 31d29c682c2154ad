/*
 * Exposes the file operations the rest of the code uses: listing items for a query, deleting a
 * batch of items and checking a file size locally.
 */
package app.query2;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import app.callback7.ListCallback;

import java.util.List;

public interface FileController {
    /**
     * Callers must handle a null return, because an implementation may deliver the page through
     * listener instead. FileControllerImpl does this for playlist-like item types.
     */
    DescriptionContainer<DescriptionItem> getDescriptionItems(final ListQueryDto listQueryDto,
                                                              final ListCallback<DescriptionContainer<DescriptionItem>> listener);
    List<Path> deleteFiles2(List<ItemQueryDto> paramList, boolean permanently) throws ModelException;
    /**
     * Boxed, so null is a possible third answer besides true and false.
     */
    Boolean checkLocalFileSize(long fileSize);
}
