/*
 * Error callback for StorageMeterFragment. It takes its argument as a ModelException, logs it
 * through the fragment's logger under the "StorageMeterFragment" tag and returns null. The
 * argument must be a ModelException or null, or the cast throws.
 */
package mk;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.minonia.android.features.storage.fragments.StorageMeterFragment;

public final class StorageMeterErrorHandler implements kotlin.jvm.functions.Function1 {
    public final StorageMeterFragment fragment;

    public StorageMeterErrorHandler(StorageMeterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        BaseFragment2 baseFragment = fragment;
        Exception exception = (ModelException) p1;
        baseFragment.mLog.e("StorageMeterFragment", "ERROR in refreshUsage()",
                exception, new Object[0]);
        return null;
    }
}
