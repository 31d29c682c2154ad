package com.bridato.syncdrive.android.ui.nab.adapters;

import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.minonia.android.trash.ui.view.TrashCanFragment;

import java.util.List;

/**
 * Runnable that calls one of two deferred actions on a receiver, chosen by mode.
 */
public final class DeferredAction implements Runnable {

    public final int mode;

    public final Object receiver;
    public final Object payload;

    public DeferredAction(Object receiver, Object payload, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0:
                SelectDataViewHolder.enableSettingTitle((SelectDataViewHolder) receiver, (DataClass) payload);
            break;
        default:
            TrashCanFragment.applyTrashItems((TrashCanFragment) receiver, (List) payload);
            break;
        }
    }
}
