package com.minonia.android.search.ui.fragments

import android.text.style.ClickableSpan
import android.view.View
import com.minonia.android.search.api.provider.SearchBaseItem

/**
 * Clickable span that refreshes the view provider of the given fragment
 */
class FragmentClickableSpan(
        private val fragment: SearchResultGridFragment<*>
) : ClickableSpan() {
    /**
     * Tapping only refreshes the fragment's view provider; the clicked widget is unused.
     */
    override fun onClick(widget: View) {
        fragment.viewProvider.refresh()
    }
}
