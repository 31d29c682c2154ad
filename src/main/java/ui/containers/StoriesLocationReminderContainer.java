/*
 * View binding for the stories location reminder container layout, keeping its root
 * FragmentContainerView for getRoot.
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

public final class StoriesLocationReminderContainer implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    private final FragmentContainerView rootView;

    private StoriesLocationReminderContainer(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    /**
     * The view is inflated unattached and added to parent only when attachToParent is true, so
     * parent may be null only when it is false. The layout root is cast to FragmentContainerView
     * and must have that type.
     */
    @SuppressWarnings("hiding")
    @NonNull
    public static StoriesLocationReminderContainer inflate(@NonNull LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.stories_location_reminder_fragment_container, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }

        Objects.requireNonNull(root, "rootView");


        return new StoriesLocationReminderContainer((FragmentContainerView) root
        );
    }

}
