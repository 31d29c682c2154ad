/*
 * Routes a dialog button click to its fragment by action code; only CLICK_GO_BACK is handled,
 * which casts the fragment to MyAccountFragment and calls goBack.
 */
package com.minonia.android.myaccount.view

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * Click listener class for dialog events in MyAccount
 */
class DialogClickListener(private val fragment: Fragment, private val action: Int) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    when (action) {
      MyAccountFragment.CLICK_GO_BACK -> {
        (fragment as MyAccountFragment).goBack()
      }
    }
  }
}
