/*
 * View binding for the list fragment container layout. Its single FragmentContainerView is
 * returned both by getRoot, typed as View, and by getContainer, typed as FragmentContainerView.
 */
package ui.containers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

public final class ListContainer implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public final FragmentContainerView getContainer() {
        return rootView;
    }

    @NonNull
    private final FragmentContainerView rootView;

    private ListContainer(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    /**
     * The view is inflated unattached and added to parent afterwards only when attachToParent is
     * true, in which case parent must be non-null. The root must be a FragmentContainerView.
     */
    @SuppressWarnings("hiding")
    @NonNull
    public static ListContainer inflate(@NonNull LayoutInflater inflater,
                                        ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        Objects.requireNonNull(root, "rootView");


        return new ListContainer((FragmentContainerView) root
        );
    }

}
