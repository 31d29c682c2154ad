package com.minonia.android.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * View binding of the My Account screen's container: a vertical layout whose only child is the
 * fragment container (id fragment_container_grid_list_viewPager) that MyAccountActivity fills. The
 * resources hold that layout as res/layout/grid_list_view_pager_fragment_container.xml.
 */
public final class ActivityMyAccountContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /** The container the account fragment is placed in. */
    @NonNull
    public final FrameLayout fragmentContainerGridListViewPager;

    private ActivityMyAccountContainerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentContainerGridListViewPager) {
        this.rootView = rootView;
        this.fragmentContainerGridListViewPager = fragmentContainerGridListViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyAccountContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyAccountContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid_list_view_pager_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The view must be the layout's root, holding the container; any other view throws. */
    @NonNull
    public static ActivityMyAccountContainerBinding bind(@NonNull View rootView) {
        View container = rootView.findViewById(R.id.fragment_container_grid_list_viewPager);
        if (!(rootView instanceof LinearLayout) || !(container instanceof FrameLayout)) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fragment_container_grid_list_viewPager));
        }
        return new ActivityMyAccountContainerBinding((LinearLayout) rootView, (FrameLayout) container);
    }
}
