/*
 * Redraws a StorageMeterFragment and then records the stored sign-up object's plan code as its
 * lastKnownPlan, so onResume will not request another usage update for a plan already shown. The
 * fragment posts a single instance to the UI thread on usage and config changes.
 */
package com.minonia.android.features.storage.fragments;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;

final class StorageMeterUpdateRunnable implements Runnable {
    final StorageMeterFragment fragment;

    @Override
    public final void run() {
        this.fragment.fillInOnlineStorageMeterBar2();
        SignUpObject currentSignupObject = this.fragment.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        if (currentSignupObject != null) {
            ((BaseFragment2) this.fragment).mLog.d("StorageMeterFragment", "createStorageUpdateRunnable(), assigning lastKnownPlan %s", currentSignupObject.featureCode);
            this.fragment.lastKnownPlan = currentSignupObject.featureCode;
        }
    }

    StorageMeterUpdateRunnable(StorageMeterFragment fragment) {
        this.fragment = fragment;
    }
}
