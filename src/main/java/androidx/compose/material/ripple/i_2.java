/*
 * One Runnable chooses its target by p: 0 calls j_2.a, 1 calls TermsOfService.loadLocalizedUrl,
 * and any other value runs the TrashCanFragment error lambda.
 */
package androidx.compose.material.ripple;

import com.bridato.syncdrive.android.ui.nab.TermsOfService;
import com.minonia.android.trash.ui.view.TrashCanFragment;

public final class i_2 implements Runnable {
    public final int p;
    public final Object q;

    public i_2(Object target,
               int type) {
        this.p = type;
        this.q = target;
    }

    @Override
    public final void run() {
        // q must have the type that its case casts to, otherwise run() throws ClassCastException.
        switch (this.p) {
            case 0:
                j_2.a((j_2) this.q);
                return;
            case 1:
                TermsOfService.loadLocalizedUrl((TermsOfService) this.q);
                break;
            default:
                TrashCanFragment.lambda$showTrashError$4((TrashCanFragment) this.q);
        }
    }
}
