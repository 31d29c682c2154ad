/*
 * Fills the injectable members of a DialogButtons widget from the application component. inject()
 * casts its argument, then uses the DialogButtons_MembersInjector helpers to set the font
 * provider, layout inflater and view helper. Each component provider is resolved at the moment of
 * injection.
 */
package com.minonia.android.ui.application;

import android.view.LayoutInflater;

import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;

import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons_MembersInjector;

import dagger.android.AndroidInjector;

import app.fonts.FontNames;
import app.fonts.FontUtil;

// Referenced classes of package com.minonia.android.ui.application:
//            ApplicationComponentImpl

final class DialogButtonsMembersInjector
    implements AndroidInjector
{

    private final ApplicationComponentImpl component;

    @Override
    public final void inject(Object obj)
    {
        // An object that is not a DialogButtons fails here with ClassCastException before any
        // member is set.
        obj = (DialogButtons)obj;
        DialogButtons_MembersInjector.injectFontProvider(((DialogButtons) (obj)), component.assetLoaderProvider.get());
        DialogButtons_MembersInjector.injectLayoutInflater(((DialogButtons) (obj)), component.layoutInflaterProvider.get());
        DialogButtons_MembersInjector.injectViewHelper(((DialogButtons) (obj)), component.customViewProvider.get());
    }

    DialogButtonsMembersInjector(ApplicationComponentImpl applicationcomponentimpl)
    {
        component = applicationcomponentimpl;
    }
}
