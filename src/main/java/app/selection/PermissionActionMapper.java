/*
 * Translates the id of a context menu item into the permission action it stands for.
 */
package app.selection;

import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.minonia.pcloud.android.syncdrive.R;

public final class PermissionActionMapper {

    /**
     * Checks six menu ids in turn and returns the action for the one that matches. Any other id
     * yields UNKNOWN instead of failing, so callers must handle that value.
     */
    public static PermissionController.PermissionAction toPermissionAction(int permitItemId) {
        if (R.id.context_delete == permitItemId) {
            return PermissionController.PermissionAction.DELETE;
        }

        if (R.id.context_info == permitItemId) {
            return PermissionController.PermissionAction.INFO;
        }

        if (R.id.context_open == permitItemId) {
            return PermissionController.PermissionAction.OPEN;
        }

        if (R.id.context_play == permitItemId) {
            return PermissionController.PermissionAction.PLAY;
        }

        if (R.id.context_download == permitItemId) {
            return PermissionController.PermissionAction.DOWNLOAD;
        }

        if (R.id.context_share == permitItemId) {
            return PermissionController.PermissionAction.SHARE;
        }
        
        return PermissionController.PermissionAction.UNKNOWN;
    }
}
