/*
 * Builds the home-screen connections card: it inflates its layout, takes its dependencies by field
 * injection from the application context, and keeps child data class views in a map keyed by name.
 * Callers add children with addDataClassView and later call updateSyncState. That call reads the
 * app configuration and the sync settings to mark each known child (keyed "Contacts", "Messages"
 * or "Calls") as synced or not, or, in contacts-only mode, hides the child row and reports state
 * through the title instead. updateSyncState only reaches children added before it runs, and the
 * backup area's click listener is only attached once it has been called.
 */
package com.minonia.android.features.homescreen.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridato.syncdrive.android.model.configuration.AppConfiguration
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsHelper
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager
import com.minonia.android.di.InjectionComponent
import com.minonia.pcloud.android.syncdrive.R
import core.navigation.intent.IntentFactory
import core.navigation.launcher.ActivityNavigator
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import javax.inject.Inject

/**
 * Card that hosts the connections data class views (contacts, messages, calls).
 */
open class ConnectionsCardView(
        context: Context, attrs:
        AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Filled by injectConnectionsCardView in init and null until then; updateSyncState
     * dereferences appConfiguration and syncSettings with !!, so it must not run before injection.
     */
    @JvmField
    @Inject
    internal var appConfiguration: AppConfiguration? = null
    @JvmField
    @Inject
    internal var syncSettings: SyncSettingsHelper? = null
    @JvmField
    @Inject
    internal var intentFactory: IntentFactory? = null
    @JvmField
    @Inject
    internal var activityNavigator: ActivityNavigator? = null


    private val noContentIndicator: ImageView
    private val backUpLayout: LinearLayout
    private val dataClassLayout: LinearLayout
    private val titleView: TextView

    /**
     * Name-to-view lookup used by updateSyncState with exact, case-sensitive keys, so a child
     * added as "contacts" is never found under "Contacts".
     */
    private val dataClassViews = HashMap<String?, ConnectionsDataClassView>()
    /**
     * Kept in step with dataClassViews and used only to reject repeat names; a null name counts as
     * one name like any other.
     */
    private val dataClassNames = ArrayList<String?>()
    @JvmField
    protected var layoutInflater: LayoutInflater
    protected val viewContext: Context
    private val rootView: View

    /**
     * Injection runs first so the injected fields are set before any other setup.
     */
    init {
        (context.applicationContext as InjectionComponent).injectConnectionsCardView(this)
        viewContext =  context
        layoutInflater = viewContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children to the card itself, so the
        // lookups below search the card's own views.
        rootView = layoutInflater.inflate(R.layout.connections_card_view, this)
        dataClassLayout = rootView.findViewById<View>(R.id.dataclass_layout) as LinearLayout
        backUpLayout = rootView.findViewById<View>(R.id.backUpText1) as LinearLayout
        noContentIndicator = rootView.findViewById<View>(R.id.connection_no_content_indicator) as ImageView
        titleView = rootView.findViewById<View>(R.id.title) as TextView
        // The title opens the connections viewer with no extras.
        titleView.setOnClickListener { v: View? ->
            viewContext.startActivity(Intent(context, ConnectionsViewPager::class.java))
        }
    }

    /**
     * resID must be a string resource; visibility is View.VISIBLE or View.GONE and is applied to
     * the no-content indicator.
     */
    private fun updateTitle(resID: Int, visibility: Int) {
        titleView.setText(resID)
        noContentIndicator.visibility = visibility
    }

    /**
     * A repeated name is ignored, so the first view added under it stays in place. Each new child
     * gets the fixed dimen width and wraps its height, and is appended to the row in call order.
     */
    fun addDataClassView(view: ConnectionsDataClassView, name: String?) {
        if (!dataClassNames.contains(name)) {
            dataClassNames.add(name)
            dataClassViews[name] = view
            val width = viewContext.getResources().getDimensionPixelSize(R.dimen.connections_view_width)
            view.layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)
            dataClassLayout.addView(view)
        }
    }

    /**
     * Returns null for any name that was never added.
     */
    fun getDataClassView(name: String?): ConnectionsDataClassView? {
        return dataClassViews[name]
    }

    fun updateSyncState() {
        // Replaced on every call; it opens the viewer with adapter_type set to CONTACTS.
        backUpLayout.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                Objects.requireNonNull(activityNavigator)
                val bundle = Bundle()
                bundle.putString("adapter_type", "CONTACTS")
                Objects.requireNonNull(intentFactory)
                val intent = Intent(viewContext, ConnectionsViewPager::class.java)
                intent.putExtras(bundle)
                viewContext.startActivity(intent)
            }
        })


        // With selection enabled, each child's state comes from its own sync setting.
        if (appConfiguration!!.isDataClassSelectionEnabled()) {
            if (dataClassViews["Contacts"] != null) {
                val isContactsSyncEnabled = syncSettings!!.isEnabled("contacts.sync")
                // Contacts-only mode collapses the child row and uses the title. For example, if
                // contacts.sync is off, the title shows the start-backup prompt with the indicator
                // visible; if it is on, the plain contacts title shows with the indicator gone.
                if (appConfiguration!!.isContactsOnly()) {
                    if (!isContactsSyncEnabled) {
                        updateTitle(R.string.home_screen_start_backup_contacts, View.VISIBLE)
                    } else {
                        updateTitle(R.string.dataclass_contacts, View.GONE)
                    }
                    dataClassLayout.visibility = View.GONE
                } else {
                    dataClassViews["Contacts"]!!.setSyncEnabled(isContactsSyncEnabled)
                }
            }

            if (dataClassViews["Messages"] != null) {
                val isSmsSyncEnabled = syncSettings!!.isEnabled("messages.sync")
                dataClassViews["Messages"]!!.setSyncEnabled(isSmsSyncEnabled)
            }

            if (dataClassViews["Calls"] != null) {
                val isCallLogsSyncEnabled = syncSettings!!.isEnabled("calllogs.sync")
                dataClassViews["Calls"]!!.setSyncEnabled(isCallLogsSyncEnabled)
            }
        }
        else{
            // With selection disabled, every present child is shown as synced regardless of the
            // stored settings.
            if(dataClassViews["Contacts"] != null) {
                if (appConfiguration!!.isContactsOnly()) {
                    updateTitle(R.string.dataclass_contacts, View.GONE)
                    dataClassLayout.visibility = View.GONE
                } else {
                    dataClassViews["Contacts"]!!.setSyncEnabled(true)
                }
            }

            if(dataClassViews["Messages"] != null) {
                dataClassViews["Messages"]!!.setSyncEnabled(true)
            }

            if(dataClassViews["Calls"] != null) {
                dataClassViews["Calls"]!!.setSyncEnabled(true)
            }

        }

    }
}
