/*
 * Displays storage quota usage. Dependencies are injected in onAttach. onCreateView inflates the
 * layout, hides the seek bar thumb, shows a progress dialog and asks PrivateFolderQuota to
 * refresh. Results come back through the StorageUsageView methods, each of which runs its work on
 * the UI thread through runOnUiThread, so callers need not be on that thread. showUsageReport
 * hands the drawing to UsageViewUpdater, which reads fragmentView and the quota object from this
 * fragment.
 */
package storageusage

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.storage.quota.PrivateFolderQuota
import com.minonia.android.common.injection.Injector
import com.minonia.mobilecomponents.android.common.ux.customViews.CustomSeekBar
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.privatefolder.storage.model.UsageReport
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

class StorageUsageFragment : Fragment(), StorageUsageView {

    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var storageUsagePresentable: PrivateFolderQuota

    lateinit var fragmentView: View

    lateinit var progressBar: Dialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.inject(this, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_storage_usage, container, false)
        // Alpha 0 makes the thumb invisible so the seek bar acts as a display only; mutate gives
        // this view its own drawable state, so other users of the same drawable keep their thumb.
        fragmentView.findViewById<CustomSeekBar>(R.id.fragment_storage_usage_seekBar).getThumb().mutate().alpha = 0
        // progressBar is assigned only here, so dismissProgressDialog and onDestroyView depend on
        // onCreateView having run.
        progressBar = dialogFactory.createDefaultProgressDialog(activity, null)
        progressBar.show()
        storageUsagePresentable.refresh()
        return fragmentView
    }

    override fun showUsageReport(usageReport: UsageReport, planType: Int) {
        // When the fragment is detached, activity is null and the report is dropped.
        activity?.runOnUiThread(UsageViewUpdater(this, usageReport, planType))
    }

    /**
     * Resolves the colour against the current theme; when context is null the theme argument is
     * null.
     */
    fun getColor(id: Int) : Int{
        return resources.getColor(id, context?.theme)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun getDrawable(id: Int) : Drawable?{
        return activity?.getDrawable(id)
    }

    override fun showError() {
        activity?.runOnUiThread(Runnable {
            // If context is null when the runnable runs, the toast gets a null message.
            Toast.makeText(context, context?.let {
                ErrorCodes.toErrorMessage(StorageErrorCodes.GET_USAGE_REPORT_FAILED).getText(it)
            }, Toast.LENGTH_SHORT).show()
        })
    }

    override fun dismissProgressDialog() {
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
        activity?.runOnUiThread (Runnable { progressBar.cancel() } )
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view it was shown over.
        progressBar.dismiss()
        super.onDestroyView()
    }

    companion object {

    }

}
