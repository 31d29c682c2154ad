package com.bridato.syncdrive.android.ui.gui.fragments;

import com.minonia.android.features.obtazo.ui.ObtaZoActivity;

/**
 * Kind 0 refreshes an AllSectionFragment and any other kind refreshes a ObtaZoActivity;
 * target must match the kind or the cast fails.
 */
public final class DispatchingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchingRunnable(Object targetParam, int kindParam) {
        kind = kindParam;
        target = targetParam;
    }

    public void run() {
        switch (kind) {
            case 0:
                AllSectionFragment.refreshAdapterBinding((AllSectionFragment) target);
                break;
            default:
                ((ObtaZoActivity) target).refresh();
                break;
        }
    }
}
