/*
 * Deferred action that, when run through onAction, passes a stored list of items on to a copy-link
 * handler. The kind chosen at construction decides whether the target is a FlashbackAdapter or a
 * DataViewFragment.
 */
package app.flashback2;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.util.ActionCallback;

import java.util.List;

import org.openjdk.tools.javac.code.Type;
import org.openjdk.tools.javac.util.Pair;
import org.openjdk.tools.javac.util.ListBuffer;

public final class FlashbackCopyLinkRunnable implements ActionCallback, Type.UndetVar.UndetVarListener {

    public final int kind;
    public final Object target;
    public final Object other;
    /**
     * The target and the list are stored as Object and cast only when onAction runs, so a target
     * that does not match kind fails then with ClassCastException, not here.
     */
    public FlashbackCopyLinkRunnable(Object dataFragment, Object s, int kind) {
        this.kind = kind;
        this.target = dataFragment;
        this.other = s;
    }

    @Override
    public final void onAction() {
        // kind 0 targets a FlashbackAdapter, any other kind a DataViewFragment
        switch (this.kind) {
            case 0:
                FlashbackAdapter.copyLinks((FlashbackAdapter) this.target, (List) this.other);
                break;
            default:
            {
                // Any non-zero kind drops the items onto the fragment with a null first argument.
                AbstractDataFragment abstractDataFragment = (DataViewFragment) this.target;
                final List items = (List) this.other;
                abstractDataFragment.handleDropItems(null, items);
            }
        }
    }

    @Override
    public final void varBoundChanged(Type.UndetVar undetVar, Type.UndetVar.InferenceBound inferenceBound, Type type, boolean z) {
        Type.UndetVar undetVar2 = (Type.UndetVar) this.target;
        ListBuffer bounds = (ListBuffer) this.other;
        androidx.compose.animation.core.g_2.e(undetVar == undetVar2);
        bounds.add(new Pair<>(inferenceBound, type));
    }
}
