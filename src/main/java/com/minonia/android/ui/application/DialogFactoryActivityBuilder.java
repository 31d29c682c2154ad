/*
 * A factory that produces a new DialogFactoryInjector on the shared component for each
 * CommonAlertDialog passed to create.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class DialogFactoryActivityBuilder implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    DialogFactoryActivityBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * Null fails requireNonNull and any non-CommonAlertDialog fails the cast; the argument only
     * gates creation and is never stored.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((CommonAlertDialog) obj);
        return new DialogFactoryInjector(this.component);
    }
}
