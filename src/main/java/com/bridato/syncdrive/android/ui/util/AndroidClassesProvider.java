package com.bridato.syncdrive.android.ui.util;

import android.os.Bundle;

/**
 * Creates Android framework objects, so that code which builds them can be given a fake in
 * tests (e.g. a screen that fills a {@link Bundle} of extras for the warning dialog).
 */
public class AndroidClassesProvider {

    public AndroidClassesProvider() {
    }

    /**
     * {@return a new, empty bundle}
     */
    public Bundle createBundle() {
        return new Bundle();
    }
}
