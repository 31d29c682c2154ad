/*
 * View binding for the mini music player container layout, wrapping the FragmentContainerView that
 * forms its root.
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

public final class MiniMusicPlayerContainer implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    private final FragmentContainerView rootView;

    private MiniMusicPlayerContainer(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    /**
     * The inflater is passed false and addView is called separately, so a null parent is accepted
     * only when attachToParent is false. The root view is cast to FragmentContainerView, which
     * throws if the layout root has another type.
     */
    @SuppressWarnings("hiding")
    @NonNull
    public static MiniMusicPlayerContainer inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.mini_music_player_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        Objects.requireNonNull(root, "rootView");


        return new MiniMusicPlayerContainer((FragmentContainerView) root
        );
    }

}
