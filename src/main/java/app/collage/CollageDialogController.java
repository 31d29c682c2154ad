/*
 * Decides whether a selection can become a collage and which dialog to show first. onItemsSelected
 * rejects selections above the configured maximum with an OK-only alert. Otherwise it keeps
 * pictures whose extension PickerGate supports, and counts unsupported pictures and videos. With
 * nothing skipped it hands the photos straight to CollageLauncher; otherwise it shows a
 * non-cancelable warning whose OK button, through CollageDialogClickListener, calls launchCollage
 * with the kept photos. Activity results are passed through to the launcher.
 */
package app.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import app.picker3.PickerGate;
import apiconfig.SncConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CollageDialogController {
    private final Logger logger;
    private final DialogFactory dialogFactory;
    private final SncConfigManager appSettings;
    private final CollageLauncher launcher;
    private final PickerGate mediaChecker;

    public CollageDialogController(Logger logger,
                                   DialogFactory dialogFactory,
                                   SncConfigManager appSettings,
                                   CollageLauncher launcher,
                                   PickerGate mediaChecker) {
        this.logger = logger;
        this.dialogFactory = dialogFactory;
        this.appSettings = appSettings;
        this.launcher = launcher;
        this.mediaChecker = mediaChecker;
    }

    /**
     * Static entry point used by CollageDialogClickListener, and controller must be non-null. A
     * null or empty list ends here without launching, which is how the all-unsupported warning
     * closes with nothing to do.
     */
    public static void launchCollage(CollageDialogController controller, List items, Activity activity, Map analyticsAttributes) {
        Objects.requireNonNull(controller);
        if (items != null && !items.isEmpty()) {
            controller.launcher.createCollage(activity, items, analyticsAttributes);
        }
    }

    public void onItemsSelected(Activity activity, List<DescriptionItem> items, Map<String, String> analyticsAttributes) {
        Dialog dialog;
        // The limit is inclusive, and items must be non-null. With a maximum of 10, ten items are
        // examined and eleven get the max-items alert.
        if (items.size() <= appSettings.getCollageMaxPhotos2()) {
            int notSupportedPhotoCount = 0;
            int videoCount = 0;
            ArrayList photos = new ArrayList<>();

            // Items that are neither pictures nor movies are dropped without being counted.
            // Example: three pictures, one with an unsupported extension, plus two movies and one
            // document give two photos, notSupportedPhotoCount 1 and videoCount 2; the document
            // appears in no count or message.
            for (DescriptionItem item : items) {
                if (item instanceof PictureDescriptionItem) {
                    if (mediaChecker.isSupported(item.getExtension())) {
                        photos.add(item);
                    } else {
                        notSupportedPhotoCount++;
                    }
                } else if (item instanceof MovieDescriptionItem) {
                    videoCount++;
                }
            }

            String message;
            // Every branch below calls activity.getString, so activity must be non-null on the
            // within-limit path. The branch order makes the no-usable-photos case win over the
            // mixed, video-only and photo-only messages.
            if (photos.size() == 0) {
                message = activity.getString(R.string.collage_all_items_unsupported);
                showUnsupportedDialog(activity, message, (List)null, analyticsAttributes);
            } else if (videoCount > 0 && notSupportedPhotoCount > 0) {
                message = activity.getString(R.string.collage_some_items_unsupported, new Object[]{videoCount, notSupportedPhotoCount});
                showUnsupportedDialog(activity, message, photos, analyticsAttributes);
            } else if (videoCount > 0) {
                message = activity.getString(R.string.collage_videos_unsupported, new Object[]{videoCount});
                showUnsupportedDialog(activity, message, photos, analyticsAttributes);
            } else if (notSupportedPhotoCount > 0) {
                message = activity.getString(R.string.collage_photos_unsupported, new Object[]{notSupportedPhotoCount});
                showUnsupportedDialog(activity, message, photos, analyticsAttributes);
            } else {
                // Reached only when no video and no unsupported picture was seen, so the user sees
                // no dialog.
                launcher.createCollage(activity, photos, analyticsAttributes);
            }
        } else {
            logger.d("d", "showErrorDialogForSelectedItems");
            if (activity != null) {
                String title = activity.getString(R.string.collage_warning_title_max_items_selected);
                String message = activity.getString(R.string.collage_warning_body_max_items_selected, new Object[]{appSettings.getCollageMaxPhotos2()});
                String cancelText = activity.getString(R.string.ok);
                logger.d("d", "showFatalErrorDialog");
                // No click listener is passed, so this alert never leads to a collage launch.
                dialog = dialogFactory.createAlertDialog(activity, title, message, cancelText, (DialogInterface.OnClickListener)null);
                dialog.setOwnerActivity(activity);
                dialogFactory.showOnUiThread(activity, dialog);
            }
        }

    }

    /**
     * Shared by the three warning cases, and a null activity only logs. The dialog is
     * non-cancelable, so it closes through its OK button, whose listener calls launchCollage with
     * items.
     */
    final void showUnsupportedDialog(Activity activity, String message, List items, Map analyticsAttributes) {
        logger.d("d", "showWarningDialogForUnsupportedItem");
        if (activity != null) {
            String title = activity.getString(R.string.collage_unsuppported_media);
            String proceed = activity.getString(R.string.ok);
            Dialog dialog = dialogFactory.createAlertDialog(activity, title, message, proceed, new CollageDialogClickListener(this, items, activity, analyticsAttributes));
            dialog.setCancelable(false);
            dialog.setOwnerActivity(activity);
            dialogFactory.showOnUiThread(activity, dialog);
        }

    }

    /**
     * The answer comes from CollageLauncher, which always returns false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return launcher.onActivityResult(requestCode, resultCode, data);
    }
}
