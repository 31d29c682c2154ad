/*
 * Performs four member injections on a CommonAlertDialog, each fed by one get() on a provider held
 * by the shared application component.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog_MembersInjector;
import app.fonts.FontUtil;
import app.ui.LinkTextHelper;

import dagger.android.AndroidInjector;

final class DialogFactoryInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    DialogFactoryInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // An object of any other type fails here with ClassCastException before any member is set,
        // so a type mismatch never leaves a dialog half injected.
        CommonAlertDialog comMinoniaMobilecomponentsAndroidCommonUxGuiDialogsFactoryCommonAlertDialog = (CommonAlertDialog) instance;
        // Each get() runs at injection time, so a provider that builds new objects gives every
        // dialog its own instance.
        CommonAlertDialog_MembersInjector.injectLogger(
                comMinoniaMobilecomponentsAndroidCommonUxGuiDialogsFactoryCommonAlertDialog,
                component.utilProvider.get());
        CommonAlertDialog_MembersInjector.injectNoOp(
                comMinoniaMobilecomponentsAndroidCommonUxGuiDialogsFactoryCommonAlertDialog,
                component.activityFeatureProvider.get());
        CommonAlertDialog_MembersInjector.injectSettings(
                comMinoniaMobilecomponentsAndroidCommonUxGuiDialogsFactoryCommonAlertDialog,
                component.dialogSettingsProvider.get());
        CommonAlertDialog_MembersInjector.injectFontProvider(
                comMinoniaMobilecomponentsAndroidCommonUxGuiDialogsFactoryCommonAlertDialog,
                component.assetLoaderProvider.get());
    }
}
