/*
 * Shows album details as a dialog whose list comes from the injected FileDetailsDialog.
 * newInstance puts a title and a string map into arguments. onCreateDialog uses the title and
 * hands the whole arguments bundle to createAdapter, and the same FileDetailsDialog handles item
 * clicks and the close button.
 */
package app.ui.details

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.minonia.android.common.injection.Injector
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R

import app.ui.fileDetails.FileDetailsDialog

class AlbumDetailsDialogFragment : DialogFragment() {
    lateinit var dialogFactory: DialogFactory

    lateinit var detailsViewModel: FileDetailsDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection fills dialogFactory and detailsViewModel here, before onCreateDialog reads
        // them; reading either lateinit field earlier throws.
        Injector.inject(this, activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val builder = dialogFactory.createBuilder(context)
        builder.setTitle(arguments?.getString("description_title"))
        builder.setAdapter(detailsViewModel.createAdapter(arguments, context, layoutInflater), detailsViewModel)
        builder.setPositiveButton(R.string.close, detailsViewModel)
        builder.setCancelable(false)
        return builder.create()
    }

    companion object {
        fun newInstance(title: String, map: HashMap<String, String>): AlbumDetailsDialogFragment {
            val args = Bundle()
            args.putString("description_title", title)
            args.putSerializable("description_hash_map", map)
            return AlbumDetailsDialogFragment().apply { arguments = args }
        }
    }
}
