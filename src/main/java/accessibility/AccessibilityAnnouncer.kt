/*
 * Sends spoken announcements through the platform AccessibilityManager and attaches accessibility
 * delegates that advertise click or checkable state on views. announce sends a TYPE_ANNOUNCEMENT
 * event, with the given text and the view as its source, only when an audible-feedback service is
 * running and the manager is enabled. announceResource resolves a string resource first.
 * setAnnouncingClickListener wires a view's clicks to AnnounceClickListener, which calls back into
 * announceResource.
 */
package accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import com.minonia.android.util.Logger

class AccessibilityAnnouncer(private val context: Context, private val log: Logger) {

    /**
     * Adds ACTION_CLICK with no custom label, so accessibility services expose the view as
     * clickable.
     */
    internal class ClickActionDelegate : View.AccessibilityDelegate() {

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        }
    }

    /**
     * The checked state is fixed when the delegate is built, so a changed state shows only after
     * installCheckableDelegate is called again.
     */
    internal class CheckableDelegate(private val checked: Boolean) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isCheckable = true
            info.isChecked = checked
            info.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        }
    }

    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * Counts only services registered for audible feedback, so with a haptic-only service enabled
     * this returns false.
     */
    fun isScreenReaderEnabled(): Boolean {
        val services: List<AccessibilityServiceInfo> =
            accessibilityManager
                .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_AUDIBLE)
        log.d("b", "isAudibleServiceEnabled %d", services.size)
        return services.isNotEmpty()
    }

    fun announce(view: View, stringId: String) {
        // When either check fails, nothing is sent and no event is obtained.
        if (!isScreenReaderEnabled() || !accessibilityManager.isEnabled) {
            return
        }

        val announcementEvent = AccessibilityEvent.obtain()
        announcementEvent?.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT

        announcementEvent?.className =
            AccessibilityAnnouncer::class.java.name

        // The string is added as the literal announcement text, with no resource lookup;
        // announceResource does that lookup.
        announcementEvent?.text?.add(stringId)
        announcementEvent?.setSource(view)
        accessibilityManager.sendAccessibilityEvent(announcementEvent)
    }

    fun announceResource(to: View, resourceId: Int) {
        announce(to, context.getString(resourceId))
    }

    fun installClickActionDelegate(myView: View) {
        myView.accessibilityDelegate = ClickActionDelegate()
    }

    fun installCheckableDelegate(myView: View, checked: Boolean) {
        myView.accessibilityDelegate = CheckableDelegate(checked)
    }

    /**
     * A null view is ignored.
     */
    fun setAnnouncingClickListener(view: View?) {
        view?.run {
            setOnClickListener(AnnounceClickListener(this@AccessibilityAnnouncer, this))
        }
    }

}
