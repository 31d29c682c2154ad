/*
 * Shows one account-related fragment at a time in a Compose-hosted view-binding layout, using the
 * "name" extra both as the action bar title and as the fragment tag. createFragment picks
 * WebViewFragment when that name equals the my-account string and MyAccountFragment otherwise, and
 * passes the extras as its arguments. onCreate attaches the first fragment or, after recreation,
 * finds it again by tag. replaceFragment swaps in a fragment for new extras and keeps
 * currentFragment pointing at the one shown.
 */
package com.minonia.android.myaccount.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentReplacer
import com.minonia.android.myaccount.databinding.ActivityMyAccountContainerBinding
import com.minonia.pcloud.android.syncdrive.R

class MyAccountActivity : BaseActivity(), FragmentReplacer{

    private var currentFragment: Fragment? = null

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var name = intent.getStringExtra("name")
        // A missing or empty name falls back to the my-account title, so the title and tag here
        // are never empty.
        name = if (name.isNullOrEmpty()) {
            getString(R.string.settings_my_account)
        } else {
            name
        }
        setActionBarTitle(name)

        setContent {
            AndroidViewBinding(ActivityMyAccountContainerBinding::inflate)
        }

        // The layout's views exist once the content above is composed, after the window is
        // attached, so the container is looked up then. A fragment is attached only when the
        // layout holds this container.
        window.decorView.post {
            if (findViewById<View>(R.id.fragment_container_grid_list_viewPager) != null) {
                if (savedInstanceState == null) {
                    currentFragment = createFragment(intent.extras)
                    val fm: FragmentManager = supportFragmentManager
                    val ft = fm.beginTransaction()
                    ft.add(R.id.fragment_container_grid_list_viewPager, currentFragment!!, name)
                    ft.commit()
                } else {
                    // The fragment manager restores the earlier fragment itself, so it is only
                    // looked up by the tag it was added with.
                    currentFragment = supportFragmentManager.findFragmentByTag(name)
                }
            }
        }
    }

    fun createFragment(extras: Bundle?): Fragment {
        var fragment: Fragment? = null
        extras?.let {
            val option: String? = it.getString("name")
            // Only an exact match with the my-account string selects the web view; null extras or
            // any other name fall through to MyAccountFragment.
            fragment = if (getString(R.string.settings_my_account) == option) {
                WebViewFragment()
            } else {
                null
            }
        }
        if (fragment == null) {
            fragment = MyAccountFragment()
        }
        fragment?.arguments = extras
        return fragment!!
    }

    override fun replaceFragment(extras: Bundle) {
        // Storing the new extras on the intent means a recreation reads this name in onCreate and
        // finds the new fragment by its tag.
        intent.replaceExtras(extras)
        getString(R.string.settings_my_account)
        var name: String? = extras.getString("name")
        if (TextUtils.isEmpty(name)) {
            name = ""
        }
        setActionBarTitle(name)
        val fragment = createFragment(extras)
        val manager: FragmentManager = supportFragmentManager
        val transaction = manager.beginTransaction()
            .disallowAddToBackStack()
            .add(R.id.fragment_container_grid_list_viewPager,
                fragment, name)
            .setReorderingAllowed(true)
        // The new fragment's add is committed before the old fragment's removal, so the removal
        // runs after the add.
        transaction.commit()
        if (currentFragment != null) {
            val transaction1 = supportFragmentManager.beginTransaction()
                .remove(currentFragment!!)
            transaction1.commit()
        }
        currentFragment = fragment
    }
}
