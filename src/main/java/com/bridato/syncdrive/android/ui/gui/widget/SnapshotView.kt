/*
 * Hosts two inflated states side by side. The content state has a title, type image, indicator and
 * a recycler of slides placed by a mosaic layout manager. The no-content state has its own title,
 * info text, indicator and type image. showLastBackupContent, showStartBackup and
 * showNoBackupContent switch which state is visible and record whether content is present. Clicks
 * on the top container or the no-content texts reach the SnapshotClickListener through onClick
 * together with the current tag, and slide taps go through the ItemClickHandler to the item
 * selection listener. Indicator visibility in both states follows the optional content types list.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.view.carousel.CarouselStyleable
import app.common.ui.view.carousel.slides.ItemClickHandler
import com.bridato.syncdrive.android.ui.adapters.CarouselAdapter
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicPattern
import com.bridato.syncdrive.android.ui.util.FontSettings
import com.bridato.syncdrive.android.ui.util.TypefaceLoader
import com.minonia.android.di.InjectionComponent
import com.minonia.android.features.home.SnapshotItemHandler
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

class SnapshotView : LinearLayout, View.OnClickListener {
    @Inject
    internal lateinit var layoutInflater: LayoutInflater

    @Inject
    internal lateinit var typefaceProvider: TypefaceLoader

    @Inject
    internal lateinit var logger: Logger

    @Inject
    internal lateinit var settingsProvider: FontSettings

    /**
     * Attached to the slides recycler in the constructor, and attachSlidesTo hands this same
     * instance to a CarouselAdapter.
     */
    private lateinit var slidesAdapter: ItemClickHandler

    private var mosaicPattern: MosaicPattern? = null

    private var layoutManager: MosaicLayoutManager? = null

    /**
     * Null shows every indicator, and an array shows only the resource ids it lists. It is read
     * only when an indicator is set, so changing it does not update an indicator already on
     * screen.
     */
    private var contentTypes: IntArray? = null

    private var itemSelectionListener: ItemSelectionListener? = null

    private var clickListener: SnapshotClickListener? = null

    /**
     * Reported back with every snapshot click and item selection, and it may be null.
     */
    private var snapshotTag: String? = null

    /**
     * Only showLastBackupContent sets this to true, and the other two show methods reset it.
     */
    private var hasContent = false

    private lateinit var contentView: View

    private lateinit var noContentView: View

    private lateinit var topContainer: View

    private lateinit var titleView: TextView

    private lateinit var typeImageView: ImageView

    private lateinit var indicatorImageView: ImageView

    private lateinit var bottomView: View

    private lateinit var slidesRecyclerView: RecyclerView

    private lateinit var slidesContainer: View

    private lateinit var noContentIndicator: ImageView

    private lateinit var noContentTypeImage: ImageView

    private lateinit var noContentTitle: TextView

    private lateinit var noContentInfo: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (context.applicationContext as InjectionComponent).injectSnapshotView(this)
        // Replaces the injected inflater with the inflater service of this view's context, so both
        // layouts below are inflated through it.
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = layoutInflater.inflate(R.layout.snapshot_view_with_content, null)
        topContainer = contentView.findViewById<View>(R.id.snapshot_top_container)
        titleView = contentView.findViewById<TextView>(R.id.snapshot_title)
        typeImageView = contentView.findViewById<ImageView>(R.id.snapshot_type)
        slidesRecyclerView = contentView.findViewById<RecyclerView>(R.id.snapshot_slides)
        slidesAdapter = ItemClickHandler()
        slidesAdapter.setLogger(logger)
        slidesAdapter.attachTo(slidesRecyclerView)
        // The pattern comes from home_card_layout_pattern, and the cell size from
        // grid_size_home_card, truncated to whole pixels by toInt.
        mosaicPattern = MosaicPattern(context.resources, R.xml.home_card_layout_pattern, true)
        layoutManager = MosaicLayoutManager(context, mosaicPattern, context.resources
                .getDimension(R.dimen.grid_size_home_card).toInt())
        val padding = context.resources.getDimension(R.dimen.snapshot_view_item_padding).toInt()
        // Uses the same padding on all four sides of each item, and the index -1 appends this
        // decoration after any existing ones.
        slidesRecyclerView.addItemDecoration(SpaceItemDecoration(padding, padding, padding, padding), -1)
        slidesRecyclerView.layoutManager = layoutManager
        indicatorImageView = contentView.findViewById<ImageView>(R.id.snapshot_indicator)
        bottomView = contentView.findViewById<View>(R.id.snapshot_bottom)
        slidesContainer = contentView.findViewById<View>(R.id.slides_view_container)
        noContentView = layoutInflater.inflate(R.layout.snapshot_view_no_content, null)
        noContentIndicator = noContentView.findViewById<ImageView>(R.id.snapshot_no_content_indicator)
        noContentTypeImage = noContentView.findViewById<ImageView>(R.id.snapshot_no_content_type)
        noContentTitle = noContentView.findViewById<TextView>(R.id.snapshot_no_content_title)
        noContentInfo = noContentView.findViewById<TextView>(R.id.snapshot_no_content_info)
        // Both states are children at once, and until a show method runs each keeps the visibility
        // it has in its layout.
        addView(contentView)
        addView(noContentView)
        titleView.typeface = typefaceProvider.getTypeface(settingsProvider.getSnapshotTitleFont())
        // Attribute 1 is the title, 2 is the type drawable shared by both states, and 0 is the
        // content indicator; a missing title hides the title view through setTitle.
        val typedArray = context.obtainStyledAttributes(attrs, CarouselStyleable.SNAPSHOT_VIEW)
        setTitle(typedArray.getString(1))
        val drawable = typedArray.getDrawable(2)
        typeImageView.setImageDrawable(drawable)
        noContentTypeImage.setImageDrawable(drawable)
        indicatorImageView.setImageDrawable(typedArray.getDrawable(0))
        // Only the top container is registered here, while the no-content texts are registered in
        // showNoBackupContent.
        topContainer.setOnClickListener(this)
        typedArray.recycle()
    }

    // Visible when no content types are set or the resource is one of them
    private fun indicatorVisibility(indicatorResId: Int): Int {
        var indicatorVisibility = View.VISIBLE
        if (contentTypes != null) {
            indicatorVisibility = View.GONE
            // Example: with contentTypes [a, b], id b gives VISIBLE and id c gives GONE, and an
            // empty array hides every indicator.
            for (type in contentTypes!!) {
                if (type == indicatorResId) {
                    indicatorVisibility = View.VISIBLE
                }
            }
        }
        return indicatorVisibility
    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return slidesRecyclerView.adapter
    }

    /**
     * The tag is stored together with the adapter so that later clicks and selections report it.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?, tag: String?) {
        snapshotTag = tag
        slidesRecyclerView.adapter = adapter
    }

    fun setSnapshotTag(tag: String?) {
        snapshotTag = tag
    }

    /**
     * Sets the image first and then shows or hides it according to the content types.
     */
    fun setIndicatorResource(resId: Int) {
        if (indicatorImageView != null) {
            indicatorImageView!!.setImageResource(resId)
            indicatorImageView!!.visibility = indicatorVisibility(resId)
        }
    }

    /**
     * The click callback is installed only when the handler has none. Later calls just swap the
     * stored listener, which the callback reads on each tap, and that listener must be a
     * SnapshotItemHandler for the cast to succeed.
     */
    fun setItemSelectionListener(listener: ItemSelectionListener?) {
        itemSelectionListener = listener
        if (slidesAdapter.getOnItemClickListener() == null) {
            slidesAdapter.setOnItemClickListener(object : ItemClickHandler.OnItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView?, view: View?, position: Int, id: Long) {
                    (itemSelectionListener as SnapshotItemHandler).onSnapshotItemSelected(
                            snapshotTag, view, position, id)
                }
            })
        }
    }

    fun setClickListener(clickListener: SnapshotClickListener?) {
        this.clickListener = clickListener
    }

    fun attachSlidesTo(carouselAdapter: CarouselAdapter) {
        carouselAdapter.setItemClickHandler(slidesAdapter)
    }

    /**
     * A null title hides the view, while an empty string keeps it visible with no text.
     */
    fun setTitle(title: CharSequence?) {
        if (title != null) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
    }

    fun setTopClickable(clickable: Boolean) {
        if (topContainer != null) {
            topContainer.isClickable = clickable
        }
    }

    /**
     * Only indicators set after this call are affected.
     */
    fun setContentTypes(contentTypes: IntArray?) {
        this.contentTypes = contentTypes
    }

    /**
     * Updates both states' type images so that they stay in step.
     */
    fun setTypeImageResource(resId: Int) {
        typeImageView.setImageResource(resId)
        noContentTypeImage.setImageResource(resId)
    }

    /**
     * Refreshes the mosaic pattern every time the view is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mosaicPattern != null) {
            context.resources.configuration
            mosaicPattern!!.refresh()
        }
    }

    /**
     * Only the three registered ids lead to a callback, and only when a click listener is set.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.snapshot_no_content_title || v.id == R.id.snapshot_no_content_info || v.id == R.id.snapshot_top_container) {
            if (clickListener != null) {
                clickListener!!.onSnapshotClicked(this, snapshotTag)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (layoutManager != null) {
            layoutManager!!.updateConfiguration(newConfig)
        }
    }

    fun hasContent(): Boolean {
        return hasContent
    }

    /**
     * Switches to the content state. With showSlides false, the slides container and bottom view
     * keep their earlier visibility, so after showStartBackup they stay gone.
     */
    fun showLastBackupContent(title: String?, indicator: Int, showSlides: Boolean, clickable: Boolean) {
        logger.d("SnapshotView", "$snapshotTag - updateSnapshotViewWithLastBackupContent")
        hasContent = true
        noContentView?.visibility = View.GONE
        contentView?.visibility = View.VISIBLE
        setTitle(title)
        setIndicatorResource(indicator)
        if (showSlides) {
            slidesContainer?.visibility = View.VISIBLE
            bottomView?.visibility = View.VISIBLE
        }
        topContainer?.isClickable = clickable
    }

    /**
     * Switches to the no-content state and leaves the top container's clickability as it was. The
     * title and info click listeners are set on every call, and the indicator follows the same
     * content types rule.
     */
    fun showNoBackupContent(title: String?, info: String?, indicator: Int) {
        logger.d("SnapshotView", "$snapshotTag - updateSnapshotViewWithNoBackupContent")
        hasContent = false
        contentView?.visibility = View.GONE
        noContentView?.visibility = View.VISIBLE
        noContentTitle.text = title
        noContentInfo.text = info
        noContentIndicator.setImageResource(indicator)
        noContentIndicator.visibility = indicatorVisibility(indicator)
        noContentTitle.setOnClickListener(this)
        noContentInfo.setOnClickListener(this)
    }

    /**
     * Shows the content state without slides or the bottom view, and leaves hasContent false. A
     * later showLastBackupContent must pass showSlides true to bring those back.
     */
    fun showStartBackup(title: String?, indicator: Int, clickable: Boolean) {
        logger.d("SnapshotView", "$snapshotTag - updateSnapshotViewWithStartBackup")
        hasContent = false
        noContentView?.visibility = View.GONE
        contentView?.visibility = View.VISIBLE
        setTitle(title)
        setIndicatorResource(indicator)
        slidesContainer?.visibility = View.GONE
        bottomView?.visibility = View.GONE
        topContainer?.isClickable = clickable
    }

    /**
     * Declares no methods, and setItemSelectionListener expects its instances to also be a
     * SnapshotItemHandler.
     */
    interface ItemSelectionListener

    interface SnapshotClickListener {
        fun onSnapshotClicked(snapshotView: SnapshotView?, tag: String?)
    }
}
