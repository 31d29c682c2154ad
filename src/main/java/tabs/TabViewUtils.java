package tabs;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.fonts.FontUtil;

/**
 * Fills a TabLayout with one tab per page of a pager adapter. Each tab shows the page title in a
 * text view of its own, set in the app's medium font, so that tabs look alike on every screen.
 */
public class TabViewUtils {

    private static final String TAB_FONT = "Roboto-Medium.ttf";
    private static final float TAB_TEXT_SIZE_SP = 14f;

    public TabViewUtils() {
    }

    /**
     * Makes the tab count match the adapter's page count and gives every tab a title view with the
     * page title. Tabs that already exist are reused, surplus tabs are removed.
     */
    public void setupTabViews(final LayoutInflater layoutInflater, final FontUtil fontUtil,
                              final TabLayout tabLayout, final PagerAdapter pagerAdapter) {
        final int pageCount = pagerAdapter.getCount();
        while (tabLayout.getTabCount() > pageCount) {
            tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        }
        while (tabLayout.getTabCount() < pageCount) {
            tabLayout.addTab(tabLayout.newTab(), false);
        }
        final Typeface typeface = fontUtil != null ? fontUtil.getTypeface(TAB_FONT) : null;
        for (int i = 0; i < pageCount; i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            final CharSequence title = pagerAdapter.getPageTitle(i);
            final TextView titleView = new TextView(layoutInflater.getContext());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
            if (tabLayout.getTabTextColors() != null) {
                titleView.setTextColor(tabLayout.getTabTextColors());
            }
            if (typeface != null) {
                titleView.setTypeface(typeface);
            }
            tab.setText(title);
            tab.setContentDescription(title);
            tab.setCustomView(titleView);
        }
    }
}
