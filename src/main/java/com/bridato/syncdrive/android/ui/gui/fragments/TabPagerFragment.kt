/*
 * Base for fragments that page through an AutoScrollViewPager with an optional TabLayout.
 * initViewPager must run before attachAdapter, which wires the tabs to viewPager; after that a tab
 * tap moves the pager through onTabSelected, and a swipe moves the tab indicator through
 * TabLayoutOnPageChangeListener. setupTabLayout and setTabsEnabled reach into the tab layout's
 * first child to change each tab view. Page events are only logged, and a selected menu item is
 * only checked.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import android.content.res.Resources
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics5.AnalyticsService
import app.analytics5.AnalyticsSessionManager
import app.producers.IntentFactory
import com.bridato.syncdrive.android.ui.cast.CastSessionController
import com.google.android.material.tabs.TabLayout
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView
import offlinemode.auth.OfflineModeManager

abstract class TabPagerFragment : BaseFragment(), ViewPager.OnPageChangeListener, BottomSimpleMenuView.OnItemSelectedListener, TabLayout.OnTabSelectedListener {

    /**
     * Set by initViewPager; onTabSelected and attachAdapter with tabs present throw if it is read
     * earlier.
     */
    lateinit var viewPager: AutoScrollViewPager

    /** View pager members, set by the pager fragments' injectors. */
    @JvmField var analyticsService: AnalyticsService? = null
    @JvmField var analyticsSessionManager: AnalyticsSessionManager? = null
    @JvmField var castSessionController: CastSessionController? = null
    @JvmField var offlineModeManager: OfflineModeManager? = null
    @JvmField var intentFactory: IntentFactory? = null
    /**
     * Null until attachAdapter finds the indicator view, and every tab method does nothing while
     * it is null.
     */
    var tabLayout: TabLayout? = null

    companion object {
        private val TAG = TabPagerFragment::class.java.simpleName
    }

    /**
     * Removes the minimum width and horizontal padding of the tabs and sets their margins.
     */
    public fun setupTabLayout() {
        tabLayout?.let {
            val resources: Resources = this.resources
            it.getTabMode()
            it.getTabGravity()
            it.isTabIndicatorFullWidth()
            val padding = resources.getDimension(R.dimen.standard_12dp).toInt()
            val margin = resources.getDimension(R.dimen.standard_12dp).toInt()
            // The first child is treated as the strip that holds one view per tab.
            if (tabLayout?.childCount ?: 0 > 0) {
                val slidingTabStrip = it.getChildAt(0)
                if (slidingTabStrip is ViewGroup) {
                    val viewGroup: ViewGroup = slidingTabStrip
                    val tabsCount = viewGroup.childCount
                    for (tabsItemCount in 0 until tabsCount) {
                        val tabView = viewGroup.getChildAt(tabsItemCount)
                        tabView.minimumWidth = 0
                        tabView.setPadding(0, tabView.paddingTop, 0, tabView.paddingBottom);
                        val tabParams = tabView.layoutParams
                        if (tabParams is ViewGroup.MarginLayoutParams) {
                            // The outer edges get an extra standard_12dp: if it were 36 px, the
                            // first tab gets 72 left and 36 right, the last 36 left and 72 right,
                            // and the others 36 on both sides; a single tab takes only the first
                            // branch.
                            when {
                                (tabsItemCount == 0)-> {
                                    tabParams.setMargins(resources.getDimension(R.dimen.standard_12dp).toInt() + padding, 0, margin, 0);
                                }
                                (tabsItemCount == tabsCount - 1) -> {
                                    tabParams.setMargins(margin, 0, resources.getDimension(R.dimen.standard_12dp).toInt() + padding, 0)
                                }
                                else -> {
                                    tabParams.setMargins(margin, 0, margin, 0)
                                }
                            }
                        }
                    }
                    // Requested so the changed widths, paddings and margins take effect.
                    it.requestLayout()
                }
            }
        }
        super.onResume()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mLog.d(TAG, "onPageScrolled() position=%d positionOffset=%f positionOffsetPixels=%d", position, positionOffset, positionOffsetPixels)
    }

    public fun setTabsEnabled(enabled: Boolean) {
        // Enables or disables each tab view; nothing happens without a tab layout or a ViewGroup
        // strip.
        if (tabLayout?.childCount ?: 0 > 0) {
            val slidingTabStrip = tabLayout?.getChildAt(0)
            if (slidingTabStrip is ViewGroup) {
                val viewGroup: ViewGroup = slidingTabStrip
                for (i in 0 until viewGroup.childCount) viewGroup.getChildAt(i).setEnabled(enabled)
            }
        }
    }

    public fun attachAdapter(fragmentAdapter: PagerAdapter) {
        tabLayout = findViewByIdSafe(R.id.tab_layout_indicator) as TabLayout?
        tabLayout?.let { eventLogger.setupTabViews(layoutInflater, dataSyncHelper, it, fragmentAdapter) }
        tabLayout?.apply {
            // With no tabs the layout is hidden and no listeners are added; each call with tabs
            // adds a new page change listener to viewPager.
            if (tabCount >= 1) {
                showTabs()
                addOnTabSelectedListener(this@TabPagerFragment)
                viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(this))
            } else {
                hideTabs()
            }
        }
    }

    public fun initViewPager() {
        viewPager = findViewByIdSafe(R.id.pager) as AutoScrollViewPager
        // Registers this fragment so page events reach the logging callbacks below.
        viewPager.addOnPageChangeListener(this)
    }

    public fun showTabs() {
        tabLayout?.let {
            // The layout is only shown when it has at least one tab.
            if (it.tabCount >= 1) {
                it.setVisibility(View.VISIBLE)
            }
        }
    }

    public fun hideTabs() {
        tabLayout?.visibility = View.GONE
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Keeps the pager in step with the tab the user tapped.
        viewPager.setCurrentItem(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        mLog.d(TAG, "onPageScrollStateChanged state=%d", state)
    }

    override fun onPageSelected(position: Int) {
        mLog.d(TAG, "onPageSelected position=%d", position)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Marks the item checked and reports the event handled; nothing else is done.
        item.isChecked = true
        return true
    }
}
