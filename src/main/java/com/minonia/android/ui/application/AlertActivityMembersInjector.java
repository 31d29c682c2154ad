/*
 * Fills an AlertActivity from the ApplicationComponent it is given, resolving each dependency with
 * get() at the moment inject runs.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import dagger.android.AndroidInjector;

final class AlertActivityMembersInjector implements AndroidInjector {

    private final ApplicationComponent component;

    AlertActivityMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException before anything is assigned.
        AlertActivity activity = (AlertActivity)instance;
        activity.logger = this.component.utilProvider.get();
        activity.analyticsService = this.component.analyticsServiceProvider.get();
        // This is written out in full because this class has the same simple name. The dialog
        // factory is set through that helper, while the logger and analytics service above are
        // direct field writes.
        com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivityMembersInjector.injectDialogFactory(activity, this.component.dialogFactoryProvider.get());
    }
}
