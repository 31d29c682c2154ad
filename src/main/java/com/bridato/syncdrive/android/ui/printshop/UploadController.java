/*
 * Starts one upload of a fixed item list through an UploadFileAction built by the service factory,
 * and routes the action's callbacks to the print shop activity on the given handler's thread.
 * started and cancelled are shared between the public calls and the posted runnables. Each
 * runnable acts only while the upload is started and not cancelled, so callbacks that run after
 * cancel are ignored. startUpload must succeed before cancel has any effect.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.pcloud.android.syncdrive.R;

import app.dialog3.SyncServiceFactory;
import listener.DownloadResult;
import listener.DownloadListener;
import app.dialog3.BackUpUploadAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller, responsible to start and cancel upload operation, report progress.
 */

public final class UploadController {

    private final List<DescriptionItem> items;

    private final UploadFileAction uploadAction;

    private boolean started;

    private boolean cancelled;

    private final Handler handler;

    /**
     * Progress ticks are ignored; finishing refreshes the session state and adapter, failure shows
     * the error dialog, and a result reports success, each posted so the activity is touched on
     * the handler's thread.
     */
    private final DownloadListener callback = new DownloadListener() {

        @Override
        public void onProgress(int i) {

        }

        @Override
        public void onFinished() {
            handler.post(onProgressRunnable);
        }

        @Override
        public void onFailure(int code) {
            handler.post(onErrorRunnable);
        }

        @Override
        public void onResult(DownloadResult result) {
            handler.post(onSuccessRunnable);
        }
    };

    /**
     * Must be a PrintShopCloudActivity, since every runnable casts it.
     */
    private final PrintShopView view;

    public interface PrintShopView {

    }

    public UploadController(SyncServiceFactory backUpUploadActionProvider,
                            Context context,
                            Handler handler,
                            List<DescriptionItem> items,
                            PrintShopView view) {
        this.handler = handler;
        this.view = view;
        this.items = items;
        // The action is created once here, so one controller drives a single upload action.
        uploadAction = backUpUploadActionProvider.createService(context);
    }

    private final Runnable onSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActive(UploadController.this)){
                ((PrintShopCloudActivity)view).onSuccess();
            }
        }
    };

    private final Runnable onErrorRunnable = new Runnable() {
            @Override
        public void run() {
            if (isActive(UploadController.this)){
                ((PrintShopCloudActivity)view).showErrorDialog(R.string.error_in_the_overall_process);
            }
        }
    };

    private final Runnable onProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActive(UploadController.this)) {
                ((PrintShopCloudActivity)view).reportSessionState();
                ((PrintShopCloudActivity)view).refreshAdapter();
            }
        }
    };

    final int getUploadProgress() {
        return uploadAction.getProgressPercentage();
    }

    /**
     * Cancels at most once, and only after perform reported a start.
     */
    public final void cancel() {
        if (started && !cancelled){
            cancelled = true;
            uploadAction.cancel();
        }
    }

    /**
     * Sends a copy of the items, so later changes to the list are not uploaded. If perform
     * returns false, started stays false and a later call tries again.
     */
    public final boolean startUpload() {
        if (!started) {
            UploadFileAction action = uploadAction;
            ArrayList<DescriptionItem> properItems = new ArrayList<DescriptionItem>(this.items);
            DescriptionContainer<DescriptionItem> descriptionContainer = new DescriptionContainer<DescriptionItem>();
            descriptionContainer.setResultList(properItems);
            Bundle bundle = new Bundle();
            // Both error triggers are off, and the bundle marks this as a one-touch upload that is
            // not a sync.
            bundle.putBoolean("triggerConnectionError", false);
            bundle.putBoolean("triggerFileSizeError",false);
            bundle.putBoolean("one_touch_upload", true);
            bundle.putBoolean("sync_bundle", false);
            bundle.putSerializable("description_container", descriptionContainer);
            started = action.perform(bundle, callback);
        }
        return started;
    }

    /**
     * Both source getters return an empty string unless the action is a BackUpUploadAction.
     */
    final String getSourceName(){
        UploadFileAction action = uploadAction;
        if (action instanceof BackUpUploadAction) {
            return ((BackUpUploadAction)action).getUploadTitle();
        } else {
            return "";
        }
    }

    final String getSourcePath(){
        UploadFileAction action = uploadAction;
        if (action instanceof BackUpUploadAction) {
            return ((BackUpUploadAction)action).getDefaultTitle();
        } else {
            return "";
        }
    }

    static boolean isActive(UploadController controller) {
        return controller.started && !controller.cancelled;
    }

    /**
     * Reads the action's live state, so it also returns true before any start if the action then
     * reports no active upload.
     */
    public final boolean isComplete() {
        return !uploadAction.isUploadActive();
    }
}
