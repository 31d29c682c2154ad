/*
 * A FrameLayout that inflates the tab indicator layout into itself and forwards a touch listener
 * to each of its tabs. It implements page-change and tab-change callbacks, but selecting a page or
 * changing a tab throws.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.viewpager.widget.ViewPager;

import com.minonia.pcloud.android.syncdrive.R;

public class TabsPageViewIndicator extends FrameLayout implements ViewPager.OnPageChangeListener,
        TabHost.OnTabChangeListener {

    /** Member fields **/
    protected LayoutInflater inflater;
    /**
     * Starts at -1, and no method here changes it.
     */
    protected int currentTab = -1;

    /** Constructors **/
    public TabsPageViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, then added as this view's only child.
        View view = inflater.inflate(R.layout.tabs_page_view_indicator, null);
        addView(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Not supported here; fails with a NullPointerException
        throw null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabChanged(String tabId) {
        // Not supported here; fails with a NullPointerException
        throw null;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        // The listener goes to each child of the tab widget with id android.R.id.tabs rather than
        // to this view. With no such widget nothing is set, and the view's own touch listener is
        // never replaced.
        TabWidget tabs = ((TabWidget)findViewById(android.R.id.tabs));
        if (tabs != null) {
            int count = tabs.getTabCount();
            for (int i = 0; i < count; i++) {
                View tab = tabs.getChildAt(i);
                if (tab != null) {
                    tab.setOnTouchListener(onTouchListener);
                }
            }
        }
        
    }
}
