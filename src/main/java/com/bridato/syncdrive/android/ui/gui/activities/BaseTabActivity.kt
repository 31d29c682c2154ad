/*
 * Keeps a TabLayout and the activity's AutoScrollViewPager in step: picking a tab moves the pager,
 * and paging moves the tab indicator. Subclasses must assign viewPager before setupTabLayout,
 * which uses it unchecked. The tab layout is found by id and may be null, and then its visibility,
 * tab-view and listener steps are skipped.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.tabs.TabLayout
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager
import com.minonia.pcloud.android.syncdrive.R

abstract class BaseTabActivity : AbstractLauncherActivity(), TabLayout.OnTabSelectedListener {

    var tabLayout: TabLayout? = null
    lateinit var viewPager: AutoScrollViewPager

    fun setupTabLayout(fragmentAdapter: PagerAdapter) {
        tabLayout = findViewById(R.id.tab_layout_indicator)
        showTabLayout()
        tabLayout?.let {
            mTabViewUtils.setupTabViews(layoutInflater, mFontUtil, it, fragmentAdapter)
        }
        tabLayout?.addOnTabSelectedListener(this)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab can be selected before viewPager is assigned, and reading an unassigned lateinit
        // property would throw.
        if (::viewPager.isInitialized) {
            viewPager.setCurrentItem(tab.position)
        }
    }

    final override fun onTabUnselected(tab: TabLayout.Tab) {
        // no Implementation required
    }

    final override fun onTabReselected(tab: TabLayout.Tab) {
        // no Implementation required
    }

    fun hideTabLayout() {
        tabLayout?.visibility = View.GONE
    }

    fun showTabLayout() {
        tabLayout?.visibility = View.VISIBLE
    }
}
