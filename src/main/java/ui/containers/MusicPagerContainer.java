/*
 * View binding for the music view-pager container layout. The root FragmentContainerView is stored
 * twice, as the private root and as the public container field, and both hold the same view.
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

public final class MusicPagerContainer implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    private final FragmentContainerView rootView;
    @NonNull
    public final FragmentContainerView container;

    private MusicPagerContainer(@NonNull FragmentContainerView rootView,
                                @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added by
     * parent.addView after being inflated unattached. The root must be a FragmentContainerView, or
     * the cast throws.
     */
    @SuppressWarnings("hiding")
    @NonNull
    public static MusicPagerContainer inflate(@NonNull LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.music_view_pager_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        Objects.requireNonNull(root, "rootView");
        FragmentContainerView container = (FragmentContainerView) root;


        return new MusicPagerContainer(container, container
        );
    }

}
