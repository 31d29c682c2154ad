/*
 * Forwards each observed value, cast to String, to the fragment's static onVoiceQuerySubmitted
 * handler; a non-String value throws ClassCastException.
 */
package com.minonia.android.search.ui.fragments;

import androidx.lifecycle.Observer;
public final class SearchEmbeddedFragmentObserver implements Observer {
    public final SearchEmbeddedFragment fragment;

    public SearchEmbeddedFragmentObserver(SearchEmbeddedFragment searchEmbeddedFragment) {
        this.fragment = searchEmbeddedFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchEmbeddedFragment.onVoiceQuerySubmitted(this.fragment, (String) obj);
    }
}
