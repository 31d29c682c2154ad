/*
 * View binding for the connections view-pager container layout, a single FragmentContainerView
 * that getRoot and getContainer both return.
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

public final class ConnectionsPagerContainer implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the root itself, since the binding holds no other view. It serves callers that need
     * the FragmentContainerView type rather than a plain View.
     */
    @NonNull
    public final FragmentContainerView getContainer() {
        return rootView;
    }

    @NonNull
    private final FragmentContainerView rootView;

    private ConnectionsPagerContainer(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * directly. A root of any other type than FragmentContainerView fails the cast.
     */
    @SuppressWarnings("hiding")
    @NonNull
    public static ConnectionsPagerContainer inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.connections_view_pager_fragment_container, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }

        Objects.requireNonNull(root, "rootView");


        return new ConnectionsPagerContainer((FragmentContainerView) root
        );
    }

}
