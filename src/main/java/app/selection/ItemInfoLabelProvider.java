/*
 * Chooses the label text for an item's info action from the runtime type of its description item.
 */
package app.selection;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.minonia.pcloud.android.syncdrive.R;

public final class ItemInfoLabelProvider {

    private final Context context;

    public ItemInfoLabelProvider(Context context) {
        this.context = context;
    }

    /**
     * Picture and gallery albums share one string and video collections get another. Any other
     * type, including null, gets the literal "info", which comes from no resource.
     */
    public final String getInfoLabel(DescriptionItem descItem) {
        if ((descItem instanceof PictureAlbumsDescriptionItem) || (descItem instanceof GalleryAlbumsDescriptionItem)) {
            return context.getString(R.string.picture_album_info);
        }
        if (descItem instanceof VideoCollectionsDescriptionItem) {
            return context.getString(R.string.context_menu_info);
        }
        return "info";
    }


}
