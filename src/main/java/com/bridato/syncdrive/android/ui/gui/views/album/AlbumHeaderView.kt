/*
 * Builds a row of header cells, one per Section, and fills each cell when that Section's load
 * returns. setHeaders inflates the cells in list order and starts each load through
 * setLoader(this). Each result comes back through onSuccess as a SectionGroup, is matched to its
 * cell by list index, and is stored as the cell's tag. onClick reads that tag, so a cell responds
 * only after its load has arrived. The headers list and the child order of the scroll view must
 * stay aligned. For FavoritesHeader, the removeListener call in setHeaders subscribes this view to
 * change notices, and the addListener call in unbindHeaders clears that subscription.
 */
package com.bridato.syncdrive.android.ui.gui.views.album

import app.model2.AlbumHeaderListener
import app.model2.Section
import app.model2.SectionGroup
import app.model2.SectionListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import callback.AlbumCallback
import com.minonia.pcloud.android.syncdrive.R
import app.producers.IntentFactory
import app.tagging2.PeopleSearchHeader

/**
 * View showing the list of album headers.
 */
@SuppressLint("ViewConstructor")
class AlbumHeaderView(
    private val activity: Activity,
    private val albumHeaderAnalytics: AlbumHeaderListener
) : FrameLayout(activity, null), AlbumCallback<SectionGroup>, SectionListener, View.OnClickListener {

    /**
     * Lets onSuccess map a returned Section to its cell position. It is null until setHeaders
     * runs, and onSuccess drops any response that arrives before then.
     */
    private var headers: List<Section>? = null
    /**
     * This field is nullable, but the code here only ever assigns a Boolean to it. onClick skips
     * all handling if it is null.
     */
    private var printMode: Boolean? = false
    /**
     * Only whether this is null matters. After setHeaders has set it, onClick builds an Intent to
     * return; before that, the Intent is null.
     */
    private var itemMetrics: IntentFactory? = null
    /**
     * Holds the last PeopleSearchHeader found in the list given to setHeaders.
     * refreshSelectedHeader reloads only this header.
     */
    private var selectedHeader: PeopleSearchHeader? = null

    init {
        addView(activity.layoutInflater.inflate(R.layout.albums_header_view, this, false))
    }

    override fun onSuccess(response: SectionGroup) {
        val localHeader = headers ?: return
        val header = response.section
        // The index is -1 when the response's Section is not in the current list, for example
        // after setHeaders has replaced the list. In that case the response is ignored.
        val headerIndex = localHeader.indexOf(header)
        if (headerIndex > -1) {
            val headerList: LinearLayout = findViewById(R.id.albums_header_scroll_view)
            // Cells were added in the same order as headers, so the list index is also the child
            // index.
            val headerItem = headerList.getChildAt(headerIndex)
            val headerAttributes = localHeader[headerIndex]
            val innerView = headerItem.findViewById<View>(R.id.albums_header_item_images_container)
            val headerImages = AlbumHeaderImagesImpl(innerView)
            // Tagging the cell with the response is what enables onClick for it.
            headerItem.tag = response

            // For an empty response, the normal icon is hidden and the Section's size drawable is
            // shown as a placeholder. For FavoritesHeader, that drawable is the sticky favourites
            // asset.
            if (response.isEmpty) {
				headerItem.findViewById<ImageView>(R.id.albums_header_item_icon).visibility = GONE
                val headerEmptyView = headerItem.findViewById<ImageView>(R.id.albums_header_item_empty_view)
                headerEmptyView.visibility = VISIBLE
                headerEmptyView.setImageResource(headerAttributes.size)
                val imageView = headerImages.showSingleImage()
                imageView.setBackgroundColor(resources.getColor(R.color.home_screen_background, null))
                // Clears any bitmap left over from an earlier non-empty load into this same cell.
                imageView.setImageBitmap(null)
            } else {
                headerItem.findViewById<ImageView>(R.id.albums_header_item_empty_view).visibility = GONE
                // The SectionGroup fills the image views itself. FavoriteHeaderContent loads its
                // thumbnail into the single-image slot.
                response.addChild(headerImages)
                headerItem.findViewById<ImageView>(R.id.albums_header_item_icon).also {
                    it.visibility = VISIBLE
                    it.setImageResource(headerAttributes.index)
                }
            }
        }
    }

    /**
     * When a load fails, the cell keeps its inflated state and gets no tag, so taps on it are
     * ignored.
     */
    override fun onError(t: Throwable) {}

    /**
     * A change notice from a Section starts a fresh load, and the result comes back through
     * onSuccess.
     */
    override fun onSectionChanged(header: Section) {
        header.setLoader(this)
    }

    /**
     * Set the list of headers that are presented.
     *
     * @param headers The list of headers.
     */
    fun setHeaders(headers: List<Section>, printMode: Boolean) {
        // Runs before headers is replaced, so the previous list's Sections are unbound first.
        unbindHeaders()
        this.printMode = printMode
        this.headers = headers
        itemMetrics = IntentFactory()
        val layoutInflater = activity.layoutInflater
        val displayMetrics = activity.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        val headerList: LinearLayout = findViewById(R.id.emptydataclassview)
        val layoutParams = headerList.layoutParams
        // Sizes that view as a square half the screen width. For example, a screen 1080 px wide
        // gives 540 × 540.
        layoutParams.width = widthPixels / 2
        layoutParams.height = widthPixels / 2

        // Clearing the old cells restarts child indexes at zero so they match the new list.
        findViewById<LinearLayout>(R.id.albums_header_scroll_view).removeAllViews()
        for (header in headers) {
            val headerItem = layoutInflater.inflate(R.layout.albums_header_item, this, false)
            val position = header.position
            // A position of -1 means the Section's own title is used; any other value is treated
            // as a string resource id.
            val title =
                if (position == -1) header.title
                else context.getString(position)
            headerItem.findViewById<TextView>(R.id.albums_header_item_title).text = title
            headerItem.setOnClickListener(this)
            findViewById<LinearLayout>(R.id.albums_header_scroll_view).addView(headerItem)
            // Loads start right away and may finish in any order. onSuccess copes with this by
            // looking up the index.
            header.setLoader(this)
            header.removeListener(this)
            if (header is PeopleSearchHeader) {
                selectedHeader = header
            }
        }
    }

    /**
     * Reload the header remembered while setting the headers.
     */
    fun refreshSelectedHeader() {
        selectedHeader?.setLoader(this)
    }

    override fun onClick(v: View) {
        if (v.tag == null) return
        val header = v.tag as SectionGroup
        albumHeaderAnalytics.onHeaderClicked(header.section)

        val intent = if (itemMetrics != null) Intent() else null
        val localPrintMode = printMode
        if (localPrintMode != null) {
            if (localPrintMode) {
                val position = header.section.position
                val title = if (position == -1) header.section.title else context.getString(position)
                // The resolved title is compared with literal text. In print mode, any title other
                // than these two does nothing.
                if (title == "Print") {
                    intent?.putExtra("print_folder_type", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else if (title == "Favorites") {
                    intent?.putExtra("favourites_folder_type", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            } else header.attach(activity)
        }
    }

    /**
     * Unregister listener of AlbumHeader.
     */
    fun unbindHeaders() {
        // Calls addListener on every header of the current list. For FavoritesHeader, this clears
        // the listener and stops sync callbacks.
        headers?.forEach { it.addListener(this) }
    }
}
