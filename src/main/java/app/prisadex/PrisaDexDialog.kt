/*
 * Shows contact sources in a RecyclerView inside an alert dialog and hands the adapter's items to
 * the sync session on OK. Dependencies are injected in onAttach. onCreateDialog registers a
 * ForwardingSymbolHandler on nabSyncManager, and onDestroyView sets the handler back to null.
 * showSources sorts the sources and fills the adapter, but only while the dialog is attached and
 * its activity is alive.
 */
package app.prisadex

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.sync2.ContactAccount2
import app.contacts.sync2.ContactSyncService
import app.contacts2.SelectableAdapter
import app.sync7.SyncClient
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Dialog listing the contact sources reported by the sync manager.
 */
class PrisaDexDialog : DialogFragment() {

    @Inject
    lateinit var nabSyncManager: ContactSyncService

    /**
     * One adapter per instance; showSources writes to it and loadSources reads from it.
     */
    private val adapter = SelectableAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateDialog, so nabSyncManager is set by the time that method uses it.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Without an activity, contentView is null and the dialog has no list.
        val contentView = activity
            ?.layoutInflater
            ?.inflate(R.layout.nabsyncvoxui_contact_sources_layout, null)

        val recyclerView: RecyclerView? = contentView?.findViewById(R.id.nabaccountlist)

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(activity)
        }

        recyclerView?.let {
            it.adapter = adapter
        }

        nabSyncManager.setHandler(ForwardingSymbolHandler(this@PrisaDexDialog))
        return AlertDialog.Builder(requireContext(), R.style.nabsyncvoxui_custom_alert_dialog_style).apply {
            setView(contentView)
            setTitle(R.string.nabsyncvoxui_account_dialog_box_title)
            setPositiveButton(R.string.nabsyncvoxui_ok) { _, _ ->
                loadSources(this@PrisaDexDialog)
            }
            setNegativeButton(R.string.nabsyncvoxui_cancel, NoOpClickListener.INSTANCE)
        }.create()
    }

    override fun onDestroyView() {
        nabSyncManager.setHandler(null)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_CODE = 0
        /** Sorts the sources and puts them in the list while the dialog is still attached. */
        @JvmStatic
        fun showSources(dialog: PrisaDexDialog,sources: MutableList<ContactAccount2 >?) {
            // Comparing with false also skips a missing activity: activity == null gives null ==
            // false, which is false.
            if (dialog.activity?.isFinishing == false
                && dialog.activity?.isDestroyed == false
                && dialog.isAdded
                && !dialog.isDetached) {
                // Sorts the list in place by the configured sources order; a null list goes to
                // setItems unsorted.
                sources?.let {
                    it.sortWith(SourcesOrderComparator(dialog.resources.getStringArray(R.array.nabsyncvoxui_sources_order)))
                }

                dialog.adapter.setItems(sources)
            }
        }

        /**
         * Throws ClassCastException unless the injected manager is a SyncClient; it passes the
         * adapter's current items.
         */
        fun loadSources(dialog: PrisaDexDialog) {
            (dialog.nabSyncManager as SyncClient).syncSession.setAccounts(dialog.adapter.getItems())
        }
    }
}
