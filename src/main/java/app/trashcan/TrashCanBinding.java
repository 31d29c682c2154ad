/*
 * View binding whose root is the FragmentContainerView inflated from the trash can container
 * layout, which getRoot returns.
 */
package app.trashcan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

public final class TrashCanBinding implements ViewBinding {
    private final FragmentContainerView root;

    private TrashCanBinding(FragmentContainerView rootView) {
        this.root = rootView;
    }

    public static TrashCanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply the layout params while attaching
        // happens below. parent must be non-null when attachToParent is true.
        View root_view = inflater.inflate(R.layout.trash_can_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root_view);
        }
        return new TrashCanBinding(Objects.requireNonNull((FragmentContainerView) root_view, "rootView"));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
