package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.util.Logger;

import slideshow.SlideshowController;

/**
 * Sets the injected members of ColumnDescriptor, the media screens' base, from outside its package.
 */
public final class ColumnDescriptorMembersInjector {

    private ColumnDescriptorMembersInjector() {
    }

    public static void injectLogger(ColumnDescriptor instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectSlideshowController(ColumnDescriptor instance, SlideshowController slideshowController) {
        instance.slideshowController = slideshowController;
    }
}
