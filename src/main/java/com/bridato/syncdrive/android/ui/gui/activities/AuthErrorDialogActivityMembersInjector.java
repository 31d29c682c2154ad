/*
 * Static helper that assigns an AppLabelReplacer to an AuthErrorDialogActivity's resourceResolver
 * field; a null argument is stored as is.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import dagger.MembersInjector;

public final class AuthErrorDialogActivityMembersInjector {
    public static void injectResourceResolver(AuthErrorDialogActivity authErrorDialogActivity, AppLabelReplacer appLabelReplacer) {
        authErrorDialogActivity.resourceResolver = appLabelReplacer;
    }
}
