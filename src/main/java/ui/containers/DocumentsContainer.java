/*
 * View binding for the documents fragment container layout, whose only view is a
 * FragmentContainerView. getRoot returns it typed as a plain View.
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

public final class DocumentsContainer implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    private final FragmentContainerView rootView;

    private DocumentsContainer(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    /**
     * Inflates without attaching, then calls parent.addView when attachToParent is true, so parent
     * must be non-null in that case. The root is then cast to FragmentContainerView.
     */
    @SuppressWarnings("hiding")
    @NonNull
    public static DocumentsContainer inflate(@NonNull LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.documents_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        Objects.requireNonNull(root, "rootView");


        return new DocumentsContainer((FragmentContainerView) root
        );
    }

}
