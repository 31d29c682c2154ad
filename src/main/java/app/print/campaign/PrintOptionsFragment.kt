/*
 * Builds a full-screen PopupWindow that holds a horizontal list of print options and an up arrow
 * pointing at a menu item. onCreate injects dependencies and creates the adapter. onViewCreated
 * runs only when arguments are present: it moves the fragment's own inflated view into the popup
 * layout, shows the popup below the action bar, and hands arrow placement to
 * ArrowPositionListener. Closing the popup through dismiss, hidePopup or any other dismissal
 * reports to the listener set with setListener, and onDestroyView closes it without that report.
 */
package app.print.campaign

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth5.BooleanStateProvider
import app.auth5.EventLogger
import app.image.ImageLoader
import app.print.panel.PrintOptionsAdapter
import app.print.panel.PrintOptionsProvider
import com.minonia.android.common.injection.Injector
import com.minonia.android.print.service.api.campaign.PrintCampaignType
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

class PrintOptionsFragment : Fragment(), FloatingPanelControl {

    interface FloatingPanelListener {
        fun onDismiss()
    }

    private lateinit var listener: FloatingPanelListener
    private lateinit var printOptionsAdapter: PrintOptionsAdapter
    private lateinit var popupWindow: PopupWindow


    @Inject
    lateinit var featureFlagApi: BooleanStateProvider
    @Inject
    lateinit var printOptionsListener: EventLogger
    @Inject
    lateinit var printOptionsFactory: PrintOptionsProvider
    @Inject
    lateinit var log: Logger
    @Inject
    lateinit var imageManager: ImageLoader

    /**
     * Horizontal arrow offset in pixels, read from the menuItemPosition argument;
     * ArrowPositionListener uses it as the arrow's left margin.
     */
    internal var menuItemPosition: Int = 0
        private set
    lateinit var arrowView: ImageView
        private set


    override fun dismiss() {
        // popupWindow is only set in onViewCreated when arguments are present, so calling this
        // earlier throws.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun updateArrowX(arrowX: Int) : Float {
        log.d(TAG, "Updating floating panel arrow X to $arrowX")
        val arrowView = this.arrowView
        val parentView = arrowView.parent as RelativeLayout
        // Example: arrowX 352 with a parent left padding of 16 places the arrow at x 368; the
        // value is both applied and returned.
        val leftMargin = arrowX.toFloat() + parentView.paddingLeft
        arrowView.x = leftMargin
        log.d(TAG, "Updating floating panel arrow X to $leftMargin")
        return leftMargin
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.print_options_fragment, container, false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this, activity)

        printOptionsAdapter = PrintOptionsAdapter(featureFlagApi, log, printOptionsListener, this, imageManager, PrintCampaignType.FLOATING, printOptionsFactory)
        log.d(TAG, "onCreate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            menuItemPosition = args.getInt("menuItemPosition")

            log.d(TAG, "onViewCreated() - Showing the floating panel of print options")
            log.d(TAG, "Showing the floating panel of print options")

            val sticky_view = View.inflate(activity, R.layout.print_options_layout, null)
            val mainLayout = sticky_view.findViewById<View>(R.id.pop_up_main_layout) as LinearLayout

            // The view is detached from any parent first, since a view that already has a parent
            // cannot be added to mainLayout.
            val parentVg = this.view?.parent as? ViewGroup
            parentVg?.removeView(this.view)

            mainLayout.addView(this.view)

            // Focusable and filling the screen, so the popup takes input ahead of the activity.
            popupWindow = PopupWindow(sticky_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            val actionBar = (activity as AppCompatActivity).supportActionBar
            val actionBarheight = actionBar?.height

            PopupWindowCompat.setOverlapAnchor(popupWindow, true)
            PopupWindowCompat.setWindowLayoutType(popupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG)
            // Shown at the top with a y offset of the action bar height minus 30, and only when a
            // support action bar exists; the cast above throws if the activity is not an
            // AppCompatActivity.
            actionBarheight?.let {
                popupWindow.showAtLocation(this.view, Gravity.TOP, 0, actionBarheight - 30)
            }
            // Every dismissal goes through notifyDismiss, which tells the listener so it can
            // remove this fragment.
            popupWindow.setOnDismissListener { notifyDismiss() }

            sticky_view.setOnTouchListener(TouchListenerAdapter(this))

            // arrow_up is looked up in the popup content, and ArrowPositionListener positions it
            // after its first layout.
            arrowView = popupWindow.contentView.findViewById(R.id.arrow_up)
            arrowView.viewTreeObserver.addOnGlobalLayoutListener(ArrowPositionListener(this))

            val recyclerView = mainLayout.findViewById<RecyclerView>(R.id.print_options_recycler_view)
            // Index -1 appends the decoration after any decorations already on the list.
            recyclerView.addItemDecoration(LastItemSpacingDecoration(context), -1)

            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = printOptionsAdapter
        }
    }

    private fun notifyDismiss() {
        // A missing listener is skipped rather than failing, so the fragment also works without
        // setListener.
        if (::listener.isInitialized) {
            listener.onDismiss()
        }
    }

    fun setListener(floatingPanelListener: FloatingPanelListener) {
        this.listener = floatingPanelListener
    }

    fun hidePopup() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    override fun onDestroyView() {
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            // The fragment is going, so its own removal is not asked for again.
            popupWindow.setOnDismissListener(null)
            popupWindow.dismiss()
        }
        super.onDestroyView()
    }

    companion object {
        private val TAG = PrintOptionsFragment::class.java.simpleName
    }
}
