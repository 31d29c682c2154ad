/*
 * View binding for the photos fragment container layout, whose root FragmentContainerView is
 * exposed through getRoot and through the public container field as one and the same view.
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

public final class PhotosContainer implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    private final FragmentContainerView rootView;
    @NonNull
    public final FragmentContainerView container;

    private PhotosContainer(@NonNull FragmentContainerView rootView,
                            @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    /**
     * Inflates detached, then attaches through parent.addView only when attachToParent is true, so
     * parent must be non-null in that case. A root that is not a FragmentContainerView makes the
     * cast throw ClassCastException.
     */
    @SuppressWarnings("hiding")
    @NonNull
    public static PhotosContainer inflate(@NonNull LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.photos_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        Objects.requireNonNull(root, "rootView");
        FragmentContainerView container = (FragmentContainerView) root;


        return new PhotosContainer(container, container
        );
    }

}
