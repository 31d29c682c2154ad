/*
 * A settings screen with a switch and a description whose clicks, resume and view-creation events
 * are handed to an injected presenter. Injection runs in onCreate, before onCreateView reads the
 * injected fields. The description is chosen by the search actions' selection mode. It is then
 * parsed for a link and, when a link is found, shown as a spannable whose link calls
 * presenter::onMoreInfoClick. The presenter can then update the switch through setSwitchEnabled
 * and setSwitchChecked.
 */
package com.minonia.android.tagging.spm.ui.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minonia.android.common.injection.Injector
import com.minonia.android.tagging.spm.presenters.TaggingSettingPresenterContract
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import linktext.LinkText
import search.ui.SearchFileActions

open class TaggingSettingsFragment : Fragment() {

  @Inject
  lateinit var searchItemActionProvider: SearchFileActions

  @Inject
  lateinit var presenter: TaggingSettingPresenterContract

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before onCreateView, since reading an unset lateinit field such as presenter
    // throws.
    Injector.inject(this, activity)
  }

  final override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.tagging_spm_settings_fragment, container, false)
    view.findViewById<Switch>(R.id.tagging_switch).setOnClickListener(TaggingSwitchClickListener(view, this))

    if (searchItemActionProvider.isSelectionMode()) {
      view.findViewById<TextView>(R.id.tagging_description).text =  getString(R.string.tagging_spm_settings_description_people)
    } else {
      view.findViewById<TextView>(R.id.tagging_description).text =  getString(R.string.tagging_spm_settings_description)
    }

    var result = getString(R.string.tagging_spm_settings_description)
    if (searchItemActionProvider.isSelectionMode()) {
      result = getString(R.string.tagging_spm_settings_description_people)
    }


    // When no link position is parsed, the plain description set above stays shown.
    val text = LinkText.LinkTextFormatter.parseLink(result)

    context?.let {c ->
      text.linkPosition?.let { linkPosition->
        val spannable1 = LinkText.LinkTextFormatter.buildLinkText(c, text.text, linkPosition, presenter::onMoreInfoClick)
        val tv = view.findViewById<TextView>(R.id.tagging_description)
        tv.setText(spannable1, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, taps on the link span would not reach onMoreInfoClick.
        tv.movementMethod = LinkMovementMethod.getInstance()
      }
    }

    return view
  }

  final override fun onDestroy() {
    super.onDestroy()
    // The presenter is released only when the fragment itself is destroyed, not when its view is.
    presenter.free()
  }

  final override fun onResume() {
    super.onResume()
    presenter.refreshSwitches()
  }

  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.refreshOptInStatus()
  }

  fun setSwitchEnabled(isEnabled: Boolean) {
    // Does nothing when the fragment has no view, for example before onCreateView or after the
    // view is destroyed.
    view?.findViewById<Switch>(R.id.tagging_switch)?.isEnabled = isEnabled
  }

  fun setSwitchChecked(isChecked: Boolean) {
    view?.findViewById<Switch>(R.id.tagging_switch)?.isChecked = isChecked
  }

  companion object {
    const val defaultValue = 0
  }

}
