/*
 * Loads the logo bitmap for imageKey into owner.logoBitmap. The local-image key decodes a bundled
 * drawable. A key equal to the stored logo URL reuses the saved bitmap and downloads only if there
 * is none. Any other key is downloaded. The owner is always notified of the change; a non-null
 * bitmap is also saved with its key and broadcast along with the owner's color-filter flag.
 */
package com.minonia.print.service.fuji;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.minonia.pcloud.android.syncdrive.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

final class LogoLoaderTask implements Runnable {
    private final FujiPhotoService owner;
    private final String imageKey;

    LogoLoaderTask(final FujiPhotoService owner, final String imageKey) {
        this.owner = owner;
        this.imageKey = imageKey;
    }

    @Override
    public void run() {
        // This branch also goes on to the shared steps below, so the bundled drawable and this key
        // are saved and broadcast like a downloaded logo.
        if(imageKey.equals("VERIZONLOCALIMAGE")){
            owner.logoBitmap = BitmapFactory.decodeResource(owner.context.getResources(),
                    R.drawable.image_picker_stack);
            FujiPhotoService.notifyLogoLoaded(owner);
        }else if (FujiPhotoService.loadLogoUrl(owner).equals(imageKey)) {
            owner.logoBitmap = FujiPhotoService.loadLogoBitmap(owner);
            if (owner.logoBitmap == null) {
                owner.logoBitmap = FujiPhotoService.downloadBitmap(owner, imageKey);
            }
        } else {
            owner.logoBitmap = FujiPhotoService.downloadBitmap(owner, imageKey);
        }
        // Runs even when the bitmap is null, while saving and broadcasting below are skipped in
        // that case.
        FujiPhotoService.notifyLogoChanged(owner);
        if (owner.logoBitmap != null) {
            FujiPhotoService.saveLogoBitmap(owner, owner.logoBitmap);
            FujiPhotoService.saveLogoUrl(owner, imageKey);
            final Intent intent = new Intent("ACTION_ADD_MORE_PHOTOS_CUSTOM_IMAGE_LOADED");
            intent.putExtra("EXTRA_IMAGE_PICKER_LOGO_BITMAP", owner.logoBitmap);
            intent.putExtra("EXTRA_IMAGE_PICKER_LOGO_USE_COLORFILTER", owner.useColorFilter);
            LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
        }
    }
}
