/*
 * Both setters write one field of a SongsActivity. PickerSongsActivityMembers calls them for its
 * subclass, so changing these fields affects both screens.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.addcollection.AddCollectionToPlayNowTaskFactory;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;

/**
 * Static setters for the package-private fields of SongsActivity that its injector fills.
 */
public final class SongsActivityFieldInjector {

    private SongsActivityFieldInjector() {
    }

    public static void injectViewHelper(final SongsActivity activity, final ContextMenuManager contextMenuHelper) {
        activity.contextMenuHelper = contextMenuHelper;
    }

    /**
     * The factory goes into playbackTaskFactory, whatever the method's name says.
     */
    public static void injectSongsSettings(final SongsActivity activity, final AddCollectionToPlayNowTaskFactory playbackTaskFactory) {
        activity.playbackTaskFactory = playbackTaskFactory;
    }
}
