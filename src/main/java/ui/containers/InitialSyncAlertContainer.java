/*
 * View binding for the initial sync alert container layout, holding its single
 * FragmentContainerView as the root that getRoot returns.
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

public final class InitialSyncAlertContainer implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    private final FragmentContainerView rootView;

    private InitialSyncAlertContainer(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since the view is added with
     * parent.addView rather than by the inflater. The cast throws ClassCastException if the layout
     * root is another view type.
     */
    @SuppressWarnings("hiding")
    @NonNull
    public static InitialSyncAlertContainer inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_sync_alert_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        Objects.requireNonNull(root, "rootView");


        return new InitialSyncAlertContainer((FragmentContainerView) root
        );
    }

}
