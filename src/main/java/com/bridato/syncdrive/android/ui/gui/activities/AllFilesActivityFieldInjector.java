package com.bridato.syncdrive.android.ui.gui.activities;

import app.query3.QueryLogicHelper;

/**
 * Static setters for the package-private fields of AllFilesActivity (and its subclasses) that the
 * application component's screen injectors fill.
 */
public final class AllFilesActivityFieldInjector {

    private AllFilesActivityFieldInjector() {
    }

    public static void injectQueryLogicHelper(final AllFilesActivity activity, final QueryLogicHelper queryLogicHelper) {
        activity.adapterTypeHelper = queryLogicHelper;
    }
}
