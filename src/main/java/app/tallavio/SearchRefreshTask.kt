/*
 * Runnable whose type picks the action: 0 hides the progress bar of a PuzzleViewActivity target,
 * and any other value makes a SearchResultsFragment target's search model refresh its results.
 */
package app.tallavio

import com.minonia.android.tallavio.view.PuzzleViewActivity
import com.minonia.android.search.ui.fragments.SearchResultsFragment

class SearchRefreshTask(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = target as PuzzleViewActivity
                PuzzleViewActivity.hideProgressBar(activity)
            }

            else -> {
                val fragment = target as SearchResultsFragment
                fragment.searchModel.refreshResults()
            }
        }
    }
}
