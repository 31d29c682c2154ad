package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes the vertical scroll distance of the RecyclerView it is attached to on to the fragment's
 * onScroll2, which drives the paging of the stories list (a negative distance is an upward
 * scroll), while the list is laid out in rows (a list or grid): a story's mosaic of scenes is loaded whole and is
 * not paged. It listens to at most one RecyclerView at a time.
 */
final class StoryListScrollHelper extends RecyclerView.OnScrollListener {
    private final StoriesGridFragment<?> fragment;
    private RecyclerView recyclerView;

    StoryListScrollHelper(StoriesGridFragment<?> fragment) {
        this.fragment = fragment;
    }

    /**
     * Listens to the given RecyclerView instead of the previous one. Attaching the same view again
     * changes nothing, and null only detaches.
     */
    void attach(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            fragment.onScroll2(dy);
        }
    }
}
