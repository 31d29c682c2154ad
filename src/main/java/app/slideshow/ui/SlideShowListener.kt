/*
 * Callback handed a list and a position through onItemChanged.
 */
package app.slideshow.ui

interface SlideShowListener {
    fun onItemChanged(slideshowItemList: List<*>, position: Int)
}
