/*
 * Results screen view: selection count, progress, loading, scrolling and header.
 */
package app.seltevex

interface SelteVexResultsView {

    fun showSelectionCount(count: Int)

    fun setProgress(progress: Int)

    fun showLoading()

    fun hideLoading()

    fun scrollToTop()

    fun showHeader()
}
