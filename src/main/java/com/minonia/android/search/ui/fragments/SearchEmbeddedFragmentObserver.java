package com.minonia.android.search.ui.fragments;

import androidx.lifecycle.u_2;

public final class SearchEmbeddedFragmentObserver implements u_2 {
    public final SearchEmbeddedFragment fragment;

    public SearchEmbeddedFragmentObserver(SearchEmbeddedFragment searchEmbeddedFragment) {
        this.fragment = searchEmbeddedFragment;
    }

    @Override
    public final void e(Object obj) {
        SearchEmbeddedFragment.onVoiceQuerySubmitted(this.fragment, (String) obj);
    }
}
