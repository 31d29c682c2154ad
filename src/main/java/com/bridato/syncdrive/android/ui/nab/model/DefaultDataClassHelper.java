package com.bridato.syncdrive.android.ui.nab.model;

/**
 * The app's own data class behaviour: the data classes are chosen after login, where each
 * selection raises its permission prompt.
 */
public class DefaultDataClassHelper implements DataClassHelper {

    /**
     * This build signs the user in first, so the selection is never offered before login.
     */
    @Override
    public boolean isShowDataClassBeforeLogin() {
        return false;
    }
}
