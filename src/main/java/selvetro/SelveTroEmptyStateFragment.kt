/*
 * Shows the print folder's empty state and forwards button clicks to a
 * SelveTroEmptyStatePresenter. onCreate injects the logger and ActivityActions. onCreateView
 * inflates the layout, keeps the select-photos button and builds the presenter with this fragment
 * as its view. initView, required by EmptyStateView, attaches the click listener and sets up the
 * action bar. The listener is attached only if onCreateView has already stored the button.
 */
package selvetro

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.auth5.ActivityActions
import com.minonia.android.common.injection.Injector
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import printpresenter.SelveTroEmptyStatePresenter

class SelveTroEmptyStateFragment : Fragment(), EmptyStateView, View.OnClickListener {

    @Inject
    internal lateinit var log : Logger
    internal lateinit var presenter : SelveTroEmptyStatePresenter
    @Inject
    internal lateinit var galleryPickerForSelveTro : ActivityActions

    private var selectPhotosButton : Button? = null

    override fun initView() {
        log.d(TAG, "in initView")
        // If initView runs before onCreateView, the button is still null and no listener is
        // attached.
        selectPhotosButton?.setOnClickListener(this)
        (activity as AppCompatActivity).supportActionBar?.let {
            log.d(TAG, "initView: setup action bar")
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(getString(R.string.print_folder_empty_state_action_bar_title))
        }
    }

    /**
     * presenter is lateinit and assigned only in onCreateView when a container is present; reading
     * it before then throws.
     */
    override fun onClick(v: View?) {
        presenter.onClick(v)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the first log call because log is lateinit and would throw if read
        // earlier.
        Injector.inject(this, activity)
        log.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        log.d(TAG, "in onCreateView")
        // With a null container no view is returned and presenter stays unassigned.
        container?.let {
            val rootView = inflater.inflate(R.layout.print_folder_empty_state_fragment, container, false)
            selectPhotosButton = rootView.findViewById(R.id.selectPhotos)
            presenter = SelveTroEmptyStatePresenter(this, log, galleryPickerForSelveTro)
            log.d(TAG, "onCreateView done.")
            return rootView
        }?: run {
            log.d(TAG, "container is null")
            return null
        }
    }

    private companion object {
        const val TAG = "SelveTroEmptyStateFragment"
    }
}
