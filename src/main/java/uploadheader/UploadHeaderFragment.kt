/*
 * Shows the local-content upload header and passes clicks on its switch to a ViewClickListener
 * built with this fragment and the value 1.
 */
package uploadheader

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.bridato.syncdrive.android.ui.nab.ViewClickListener
import com.minonia.pcloud.android.syncdrive.R

class UploadHeaderFragment : BaseFragment2()  {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with a null parent, which the InflateParams suppression covers, so the root's
        // layout_ attributes are not applied.
        return inflater.inflate(R.layout.localcontent_upload_header, null)
    }

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        // A click listener, not a checked-change listener, is used, so only taps on the switch
        // reach ViewClickListener.
        contentView.findViewById<SwitchMaterial>(R.id.upload_header_button)
            .setOnClickListener(ViewClickListener(this@UploadHeaderFragment, 1))
    }
}
