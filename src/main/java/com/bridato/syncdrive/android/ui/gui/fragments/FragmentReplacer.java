package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;

// requestor for replacing fragment view
public interface FragmentReplacer {
    /**
     * Asks the host to replace the fragment view, using the given arguments.
     */
    void replaceFragment(Bundle args);
}
