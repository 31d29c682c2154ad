/*
 * Builds the opt-in screen: OK asks the presenter to enable tagging, and Cancel finishes the
 * hosting activity. The explanatory text is formatted with the app name and parsed for a link;
 * when one is found, tapping it calls presenter.showTaggingDescription. Each time the view is
 * created, the screen and a "Presented" opt-in step are logged to analytics.
 */
package com.minonia.android.tagging.spm.ui.fragments

import app.analytics5.AnalyticsService
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minonia.android.common.injection.Injector
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import linktext.LinkText

class TaggingOptInFragment : Fragment() {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var presenter: EnableTaggingPresenter

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tagging_spm_tagging_opt_in_fragment, container, false)
        view.findViewById<TextView>(R.id.spm_tagging_opt_in_button_ok).setOnClickListener {
            // The callback passed here does nothing when the opt-in action ends.
            presenter.enableTagging(object : OptInCallback {
                override fun optInActionEnd() {
                }
            })
        }
        view.findViewById<TextView>(R.id.spm_tagging_opt_in_button_cancel).setOnClickListener {
            activity?.finish()
        }
        val optInText = getString(R.string.tagging_spm_tagging_opt_in_text, getString(R.string.tagging_spm_app_name))
        val formatter = LinkText.LinkTextFormatter
        val parsedText = formatter.parseLink(optInText)
        val context = context
        val linkPosition = parsedText.linkPosition
        // A link span needs both a parsed link position and an attached context; otherwise the
        // unparsed string is shown as plain text.
        if (linkPosition != null && context != null) {
            val spannableString =
                formatter.buildLinkText(context, parsedText.text, linkPosition, presenter::showTaggingDescription)
            // Without LinkMovementMethod the clickable span would not respond to taps.
            view.findViewById<TextView>(R.id.spm_tagging_opt_in_text)
                .apply { setText(spannableString, TextView.BufferType.SPANNABLE) }
                .movementMethod = LinkMovementMethod.getInstance()
        } else {
            view.findViewById<TextView>(R.id.spm_tagging_opt_in_text).text = optInText
        }

        // These run on every onCreateView, so recreating the view, for example after returning
        // from the back stack, logs the screen again.
        analyticsService.logScreen(R.string.screen_opt_in)
        analyticsService.logEvent(R.string.event_opt_in_step, mapOf(Pair("Step", "Presented")))
        return view
    }
}
