/*
 * Static setters that store an AddCollectionToPlayNowTaskFactory in a SongsActivity's
 * playbackTaskFactory field and a ContextMenuManager in its contextMenuHelper field, each as one
 * plain assignment without a null check.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.addcollection.AddCollectionToPlayNowTaskFactory;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import dagger.MembersInjector;

public final class SongsActivityMembersInjector {
    public static void injectPlaybackTaskFactory(SongsActivity songsActivity, AddCollectionToPlayNowTaskFactory addCollectionToPlayNowTaskFactory) {
        songsActivity.playbackTaskFactory = addCollectionToPlayNowTaskFactory;
    }

    public static void injectContextMenuHelper(SongsActivity songsActivity, ContextMenuManager contextMenuManager) {
        songsActivity.contextMenuHelper = contextMenuManager;
    }
}
