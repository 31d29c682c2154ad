/*
 * Fills a DialogTitle widget's dependencies: the layout inflater, the font provider and the view
 * helper. Each is taken from one of the component's providers at injection time and handed to the
 * matching DialogTitle_MembersInjector setter.
 */
package com.minonia.android.ui.application;


import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle_MembersInjector;

import dagger.android.AndroidInjector;
import app.fonts.FontUtil;

final class DialogTitleMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    DialogTitleMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object arg) {
        // The argument must be a DialogTitle, or the cast throws ClassCastException. Each
        // provider's get() runs on every inject call.
        DialogTitle title = (DialogTitle) arg;
        DialogTitle_MembersInjector.injectLayoutInflater(title, this.component.layoutInflaterProvider.get());
        DialogTitle_MembersInjector.injectFontProvider(title, this.component.assetLoaderProvider.get());
        DialogTitle_MembersInjector.injectViewHelper(title, this.component.customViewProvider.get());
    }
}
