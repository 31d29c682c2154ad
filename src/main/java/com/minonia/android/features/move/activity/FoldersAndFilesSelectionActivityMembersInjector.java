/*
 * Static setters for the activity's MoveFilesController and ToastHelper. selectionStore must be
 * set before onCreate reads the selection, and toaster before confirmDestination rejects a
 * destination.
 */
package com.minonia.android.features.move.activity;

import app.move2.MoveFilesController;

import app.toast.ToastHelper;

public final class FoldersAndFilesSelectionActivityMembersInjector {

    public static void injectSelectionStore(FoldersAndFilesSelectionActivity foldersAndFilesSelectionActivity, MoveFilesController moveFilesController) {
        foldersAndFilesSelectionActivity.selectionStore = moveFilesController;
    }

    public static void injectToaster(FoldersAndFilesSelectionActivity foldersAndFilesSelectionActivity, ToastHelper toastHelper) {
        foldersAndFilesSelectionActivity.toaster = toastHelper;
    }
}
