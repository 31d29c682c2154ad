/*
 * Wraps the stories location reminder fragment container layout. inflate builds the view tree and
 * hands its root to bind, which only checks that the root is a FragmentContainerView before
 * wrapping it. The layout gives the container no id, so the binding exposes it only through
 * getRoot.
 */
package com.bridato.syncdrive.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * View binding of res/layout/stories_location_reminder_fragment_container.xml, whose only view is its root, a fragment container without an
 * id.
 */
public final class StoriesLocationReminderFragmentContainerBinding implements ViewBinding {

    @NonNull
    private final FragmentContainerView rootView;

    private StoriesLocationReminderFragmentContainerBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static StoriesLocationReminderFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoriesLocationReminderFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached, with a non-null parent only supplying layout params. It
        // is added to the parent afterwards when attachToParent is true.
        View root = inflater.inflate(R.layout.stories_location_reminder_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be the layout's root, a FragmentContainerView; any other view throws.
     */
    @NonNull
    public static StoriesLocationReminderFragmentContainerBinding bind(@NonNull View rootView) {
        // No id can be checked because the container has none, so the exception message is just
        // the parameter name.
        if (!(rootView instanceof FragmentContainerView)) {
            throw new NullPointerException("rootView");
        }
        return new StoriesLocationReminderFragmentContainerBinding((FragmentContainerView) rootView);
    }
}
