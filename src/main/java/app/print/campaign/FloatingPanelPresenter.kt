/*
 * Shows a floating print options panel anchored to a menu item view and keeps its arrow in line
 * with that view. The first onBind reads the view's screen x, subtracts navigationBarHeight, and
 * adds a PrintOptionsFragment with that offset as its menuItemPosition argument. Later layout
 * changes of the bound view push new offsets to the fragment's arrow. onDismiss is called back by
 * the fragment; it removes the fragment and clears visible. activity, view and
 * printOptionsFragment are lateinit, so onBind must run before onDismiss or any layout change.
 */
package app.print.campaign

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityHook
import selvetro.PrintOptionsFragment as StickyPanelFragment
import com.minonia.pcloud.android.syncdrive.R

class FloatingPanelPresenter : ActivityHook, PrintOptionsFragment.FloatingPanelListener, View.OnLayoutChangeListener {

    private lateinit var activity: Activity
    lateinit var view: View
    private lateinit var printOptionsFragment: PrintOptionsFragment
    private var menuItemOffset: Int = 0
    private var visible: Boolean = false

    override fun isActive(): Boolean {
        return visible
    }

    /**
     * Replaces whatever is in the sticky panel container with a new StickyPanelFragment; the cast
     * throws if the activity is not a FragmentActivity.
     */
    override fun onAttach(activity: Activity) {
        var fragment = StickyPanelFragment()
        val transaction = (activity as FragmentActivity).supportFragmentManager.beginTransaction()
        transaction.replace(R.id.sticky_panel_fragment_container, fragment)
        transaction.commit()
    }

    override fun onBind(activity: Activity, view: View) {
        // While the panel is already visible, only the layout listener moves to the new view, so
        // no second panel is added.
        if (visible) {
            this.view.removeOnLayoutChangeListener(this)
            this.view = view
            this.view.addOnLayoutChangeListener(this)
        } else {
            this.activity = activity
            this.view = view
            val locationOnScreen = IntArray(2)
            view.getLocationOnScreen(locationOnScreen)
            // Example: a view at screen x 400 with a navigation bar height of 48 gives an offset
            // of 352.
            menuItemOffset = locationOnScreen[0] - navigationBarHeight
            val args = Bundle()
            args.putInt("menuItemPosition", menuItemOffset)

            printOptionsFragment =  PrintOptionsFragment()
            printOptionsFragment.setListener(this)
            printOptionsFragment.arguments = args
            val transaction = (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            transaction.add(printOptionsFragment, "printOptionsPanel")
            transaction.commit()

            this.view.addOnLayoutChangeListener(this)

            visible = true
        }
    }

    override fun onDismiss() {
        view.removeOnLayoutChangeListener(this)
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().remove(printOptionsFragment).commitAllowingStateLoss()
        visible = false
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val locationOnScreen = IntArray(2)
        v?.getLocationOnScreen(locationOnScreen)
        val newMenuItemOffset = locationOnScreen[0]
        // Skipped until the fragment has a view, because updateArrowX works on the arrow view that
        // is set up in onViewCreated.
        if (newMenuItemOffset != menuItemOffset && printOptionsFragment.view != null) {
            menuItemOffset = newMenuItemOffset - navigationBarHeight
            printOptionsFragment.updateArrowX(menuItemOffset)
        }
    }

    /**
     * Nonzero only when the device has neither a permanent menu key nor a back key and the display
     * rotation is ROTATION_270. In that case it is the system navigation_bar_height dimension in
     * pixels, or 0 if that resource is absent.
     */
    private val navigationBarHeight : Int
        get() {
            val isHeightKnown = ViewConfiguration.get(activity).hasPermanentMenuKey()
            val hasAKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
            if (isHeightKnown || hasAKey) {
                return 0
            }
            val usableHeight = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val realHeight = usableHeight.rotation
            val resourceId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (realHeight == Surface.ROTATION_270 && resourceId > 0) {
                return activity.resources.getDimensionPixelSize(resourceId)
            }
            return 0
        }
}
