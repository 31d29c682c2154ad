/*
 * Shows print options in a horizontal RecyclerView. Dependencies are injected in onCreate, which
 * then builds a PrintOptionsAdapter from them with the STICKY campaign type. onCreateView inflates
 * the layout, and onViewCreated gives the list a layout manager and that adapter. The fragment
 * relies on the platform calling onCreate before onCreateView and onViewCreated, so the lateinit
 * adapter exists by the time it is attached to the list.
 */
package selvetro

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class PrintOptionsFragment : Fragment() {

    @Inject
    internal lateinit var log: Logger
    @Inject
    internal lateinit var printOptionsListener: EventLogger
    @Inject
    internal lateinit var printOptionsFactory: PrintOptionsProvider

    private lateinit var printOptionsAdapter: PrintOptionsAdapter

    @Inject
    internal lateinit var featureFlagApi: BooleanStateProvider

    @Inject
    internal lateinit var imageManager: ImageLoader

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter below reads the injected lateinit fields, so injection must come first or
        // reading them throws UninitializedPropertyAccessException.
        Injector.inject(this, getActivity())
        val campaignType = PrintCampaignType.STICKY
        printOptionsAdapter = PrintOptionsAdapter(featureFlagApi, log, printOptionsListener, null, imageManager, campaignType,
                printOptionsFactory)
        log.d(TAG, "onCreate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViewById returns null if the inflated layout lacks this id; both setup steps are
        // then skipped and no options are shown.
        val quotasPanelRecyclerView = view.findViewById<RecyclerView>(R.id.sticky_panel_recycler_view)
        quotasPanelRecyclerView?.let {
            it.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        }
        quotasPanelRecyclerView?.let {
            it.setAdapter(printOptionsAdapter)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.print_folder_print_options_fragment, container, false)
    }

    private companion object {
        const val TAG = "SelveTroPrintOptionsFragment"
    }
}
