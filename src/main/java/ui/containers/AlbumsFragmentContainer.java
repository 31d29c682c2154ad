/*
 * View binding for the albums fragment container layout, whose root view is itself a
 * FragmentContainerView. The same view is exposed both as the root and as the public container
 * field.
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

public final class AlbumsFragmentContainer implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    private final FragmentContainerView rootView;
    @NonNull
    public final FragmentContainerView container;

    private AlbumsFragmentContainer(@NonNull FragmentContainerView rootView,
                                   @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    /**
     * Inflates with attachment off and adds the view by hand, so parent must be non-null when
     * attachToParent is true. The layout root must be a FragmentContainerView, or the cast throws
     * ClassCastException.
     */
    @SuppressWarnings("hiding")
    @NonNull
    public static AlbumsFragmentContainer inflate(@NonNull LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.albums_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        Objects.requireNonNull(root, "rootView");
        FragmentContainerView container = (FragmentContainerView) root;


        return new AlbumsFragmentContainer(container, container
        );
    }

}
