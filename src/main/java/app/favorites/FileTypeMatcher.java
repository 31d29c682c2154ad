/*
 * Guava predicate that FavoritesTracker uses to count DescriptionItems whose file type equals the
 * given string exactly; the comparison is case-sensitive.
 */
package app.favorites;

import com.google.common.base.Predicate;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

final class FileTypeMatcher implements Predicate {
    final String fileType;

    @Override
    public boolean apply(Object item) {
        boolean res;
        // An item whose file type is null throws NullPointerException here.
        if(((DescriptionItem) item).getFileType().equals(this.fileType)) {
            res = true;
        }
        else {
            res = false;
        }

        return res;
    }

    FileTypeMatcher(String fileType) {
        super();
        this.fileType = fileType;
    }
}
