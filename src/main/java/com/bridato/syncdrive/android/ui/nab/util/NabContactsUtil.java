package com.bridato.syncdrive.android.ui.nab.util;

/**
 * Counts the contacts that a contacts back-up would cover.
 */
public interface NabContactsUtil {

    /**
     * The number of contacts; zero or less when there are none to show.
     */
    int getContactCount();
}
