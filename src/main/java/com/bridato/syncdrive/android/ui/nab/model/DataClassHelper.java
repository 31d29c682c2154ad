package com.bridato.syncdrive.android.ui.nab.model;

/**
 * Decides how the data class selection is presented in this build of the app.
 */
public interface DataClassHelper {

    /**
     * {@return whether the data classes are offered before the user logs in} When true, every
     * class is shown selected, the selection screen hides its title and header, and no permission
     * prompts are raised on selection.
     */
    boolean isShowDataClassBeforeLogin();
}
