package com.bridato.syncdrive.android.ui.util;

/**
 * Gives string resources with their placeholders (application label, customer label, download
 * url) filled in. {@link AppLabelReplacer} is the implementation.
 */
public interface StringProvider {

    /**
     * {@return the string resource with the application label filled in}
     */
    String getStringWithLabel(int stringResId);

    /**
     * {@return the string resource with every supported placeholder filled in}
     */
    String getStringWithAllLabels(int stringResId);

    /**
     * {@return the text of a string resource that may hold the application label placeholder}
     */
    default String getPlaceHolderText(final int stringResId) {
        return getStringWithLabel(stringResId);
    }
}
