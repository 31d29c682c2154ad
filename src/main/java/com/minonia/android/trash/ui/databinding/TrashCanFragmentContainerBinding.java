package com.minonia.android.trash.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * View binding of res/layout/trash_can_fragment_container.xml, whose only view is its root, the fragment container
 * (id trash_can_fragment_container), which holds the trash can fragment.
 */
public final class TrashCanFragmentContainerBinding implements ViewBinding {

    @NonNull
    private final FragmentContainerView rootView;

    /** The layout's root, the container the fragment is placed in. */
    @NonNull
    public final FragmentContainerView container;

    private TrashCanFragmentContainerBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static TrashCanFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrashCanFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.trash_can_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be the layout's root (the container with id trash_can_fragment_container); any other view
     * throws.
     */
    @NonNull
    public static TrashCanFragmentContainerBinding bind(@NonNull View rootView) {
        if (rootView.getId() != R.id.trash_can_fragment_container || !(rootView instanceof FragmentContainerView)) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.trash_can_fragment_container));
        }
        FragmentContainerView container = (FragmentContainerView) rootView;
        return new TrashCanFragmentContainerBinding(container, container);
    }
}
