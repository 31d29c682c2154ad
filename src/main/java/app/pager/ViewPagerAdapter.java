/*
 * Feeds the What's New panels into a ViewPager. Panels are loaded once in the constructor, and the
 * pager then asks for the count, builds each page through the screen factory and uses the page
 * view itself as its key.
 */
package app.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import whatsnew.WhatsNewResource;

import app.ui.factory.ScreenFactory;

public final class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ScreenFactory viewCreator;
    private final WhatsNewResource dataSource;

    public ViewPagerAdapter(final Context context,
                            final WhatsNewResource dataSource,
                            final ScreenFactory viewCreator) {
        this.context = context;
        this.dataSource = dataSource;
        this.viewCreator = viewCreator;

        // Loaded here so getCount and getPanel work before the pager's first layout.
        dataSource.loadPanels();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final View view = viewCreator.create(this.context, dataSource.getPanel(position));
        // A view that already has a parent is returned without being added again.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return dataSource.getPanelCount();
    }

    public final String getPageTitle(final int position) {
        return dataSource.getPanel(position).getTitle();
    }

    /**
     * Returned for every page, so notifyDataSetChanged makes the pager drop and rebuild each page.
     */
    @Override
    public final int getItemPosition(final Object object) {
        // POSITION_NONE
        return -2;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        // The view itself serves as the page's key object, as returned by instantiateItem.
        return view == object;
    }
}
