package com.bridato.syncdrive.android.model.gui.description.dto;

import android.app.Activity;
import android.content.Context;

import com.minonia.android.util.Logger;

import network.NetworkStateMonitor;

public final class PermissionController {

    public enum PermissionType {
        NOT_PERMITTED, NOT_TRANSCODED, PERMITTED
    }

    public enum PermissionAction {
        UNKNOWN ,
        DELETE ,
        INFO ,
        OPEN ,
        PLAY ,
        DOWNLOAD ,
        SHARE
    }

    protected Context context;
    protected boolean notActivityContext = true;

    private final Logger logger;

    public PermissionController(final Context theContext, final Logger logger) {
        this.context = theContext;
        this.logger = logger;
        // Errors are reported only when built with an activity, which must then implement
        // NetworkStateMonitor for the casts below.
        notActivityContext = !(theContext instanceof Activity);
    }

    /**
     * Retrieve the permissions in play to OPEN an item in the UI.
     * 
     * @param theItem
     *            to be viewed
     * @return 3-Valued return code corresponding to the {@link PermissionType}
     */
    public final PermissionType getOpenItemPermissions(final DescriptionItem theItem) {
        return getItemPermissions2(PermissionAction.OPEN, theItem);
    }

    /**
     * Retrieve the permissions in play to take a certain action with an item in the UI. Errors are reported to the context
     * only when it is an activity.
     * 
     * @param action
     *            to perform
     * @param theItem
     *            to be viewed
     * @return 3-Valued return code corresponding to the {@link PermissionType}
     */
    public final PermissionType getItemPermissions2( final PermissionAction action, final DescriptionItem theItem) {
        // Nothing is reported once the context is not an activity.
        boolean showToast = (notActivityContext) ? false : true;
        // A null item and the delete and info actions are permitted before any check or logging.
        if (theItem == null)
            return PermissionType.PERMITTED;
        if (PermissionAction.DELETE == action)
            return PermissionType.PERMITTED;
        if (PermissionAction.INFO == action)
            return PermissionType.PERMITTED;
        logger.d("PermissionController", "getItemPermissions(action= %s, item= %s)", action,
                theItem);

        // Only opening and playing wait for transcoding; the class match is exact, so subclasses
        // are not checked.
        if ((PermissionAction.OPEN == action) || (PermissionAction.PLAY == action)) {
            // Are we a transcoded item that is not yet available
            final boolean transcodedNotAvailable = isTranscodedItemAvailable(theItem,
                    MovieDescriptionItem.class, showToast)
                    || isTranscodedItemAvailable(theItem, PictureDescriptionItem.class, showToast)
                    || isTranscodedItemAvailable(theItem, SongDescriptionItem.class, showToast);
            if (transcodedNotAvailable)
                return PermissionType.NOT_TRANSCODED;
        }
        theItem.getContentPermission().describe(logger);
        // Virus is checked before pending block, so an item with both reports the virus error.
        if (theItem.getVirus()) {
            if (showToast) {
                ((NetworkStateMonitor) context).onError("err_permissions_virus");
            }
            return PermissionType.NOT_PERMITTED;
        }
        if (theItem.getBlockPending()) {
            if (showToast) {
                ((NetworkStateMonitor) context).onError("err_permissions_pending");
            }
            return PermissionType.NOT_PERMITTED;
        }
        // Pending items are refused for sharing only with an activity context; otherwise sharing
        // is permitted.
        if ((PermissionAction.SHARE == action) && showToast && theItem.getPending()) {
            ((NetworkStateMonitor) context).onError("err_permissions_pending");
            return PermissionType.NOT_PERMITTED;
        }
        return PermissionType.PERMITTED;
    }

    /**
     * Checks whether the item is of the given class and its transcoded content is not available yet.
     * 
     * @param theItem
     *            the item to check.
     * @param theItemClazz
     *            Need to use the class type to compare with it.
     * @param showToast
     *            whether an error is reported to the context.
     * @return true if the item matches the class and no link was found for it.
     */
    private boolean isTranscodedItemAvailable(final DescriptionItem theItem,
            final Class<?> theItemClazz, final boolean showToast) {

        boolean isTranscodedItemAvailable = true;

        // Returns true, meaning not yet available, only when the item is exactly this class and no
        // link was found.
        if (theItem.getClass().equals(theItemClazz)) {
            if (theItem.getClass().equals(theItemClazz)) {
                logger.d("PermissionController",
                        "match, isTranscodedItemAvailable item= %s, linkFound: %b",
                        theItem.getFileName(), theItem.getLinkFound());
                isTranscodedItemAvailable = theItem.getLinkFound();
            } else {
                logger.d("PermissionController",
                        "isTranscodedItemAvailable: NOT match, returning true");
            }
            // Transcoded file not available yet
            if (!isTranscodedItemAvailable) {
                if (showToast) {
                    ((NetworkStateMonitor) context).onError("err_file_not_found_transcoded_processing");
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Explicitly release any references to external components
     */
    public final void clearContext() {
        // After this, errors are no longer reported.
        this.context = null;
        this.notActivityContext = true;
    }

}
