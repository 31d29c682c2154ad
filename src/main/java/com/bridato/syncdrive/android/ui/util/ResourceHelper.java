/*
 * Thin wrapper over Android Resources that reads dimensions and text by resource id.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.res.Resources;

public final class ResourceHelper {

    private final Resources resources;

    public ResourceHelper(final Resources resources) {
        this.resources = resources;
    }

    public int getDimensionPixels(final int id) {
        // getDimension returns a float pixel value, and Math.round gives the nearest int. For
        // example, 12.5f becomes 13 and 12.4f becomes 12.
        return Math.round(resources.getDimension(id));
    }

    public CharSequence getTextResource(final int id) {
        return resources.getText(id);
    }

}
