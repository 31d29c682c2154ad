/*
 * Footer view combining a ViewPager, a circle page indicator, a Next button and a Dismiss button.
 * setAdapter wires the pager and the indicator, and the indicator forwards page changes here.
 * onPageSelected then relabels Next as Done on the last page, toggles Dismiss, announces the page
 * number and forwards the position to the DialogListener. The static click entry points route done
 * and dismiss to that listener. setAccessibilityHelper must be called before any page change or
 * Next click, because updatePageNumber calls the helper.
 */
package com.minonia.android.whatsnew.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.nab.SplashOrSwiperClickListener;
import com.bridato.syncdrive.android.ui.nab.customViews.CirclePageIndicator;
import com.bridato.syncdrive.android.ui.nab.SplashSearchSwiperClickListener;
import com.minonia.pcloud.android.syncdrive.R;

import accessibility.AccessibilityAnnouncer;
import app.dialog5.DialogListener;
import trash.ui.ClickHandler;

/**
 * Footer controls for paging through and dismissing the What's New screen.
 */
public class SwiperControl extends LinearLayout implements ViewPager.OnPageChangeListener
{
    private ViewPager pager;
    private Context context;
    private DialogListener listener;
    /**
     * Kept as a field so onPageSelected can restore it after the last page has replaced it with a
     * Done handler.
     */
    View.OnClickListener nextClickListener = new OnClickListener()
    {
        @Override
        public final void onClick(final View dismissBtn)
        {
            SwiperControl.advancePage(SwiperControl.this, pager.getCurrentItem());
        }
    };
    private FontButtonView dismissButton;
    private FontButtonView nextButton;
    private AccessibilityAnnouncer accessibilityHelper;

    public SwiperControl(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        synchronized (this)
        {
            final View swiperControllView = ((LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.swiper_control, this, true);

            pager = (ViewPager) swiperControllView.findViewById(R.id.swipe_flipper);
            pager.setClickable(false);

            nextButton = (FontButtonView) swiperControllView.findViewById(R.id.next);
            nextButton.setOnClickListener(nextClickListener);
            
            dismissButton = (FontButtonView)swiperControllView.findViewById(R.id.dismiss);
            dismissButton.setOnClickListener(new SplashOrSwiperClickListener(this, 1));

        }
    }
    
    /***********************************************/
    /* The following methods use a shared callback */
    /***********************************************/
    public static void onDoneClicked(final SwiperControl context)
    {
        // Done and finish both map to onCancel, while dismiss maps to onDismiss. With no listener
        // set, each call does nothing.
        if (null != context.listener)
        {
            context.listener.onCancel();
        }
    }

    public static void onDismissClicked(final SwiperControl context)
    {
        if (null != context.listener)
        {
            context.listener.onDismiss();
        }
    }

    public static void onFinishClicked(final SwiperControl context)
    {
        if (null != context.listener)
        {
            context.listener.onCancel();
        }
    }

    /**
     * Moves forward only when a later page exists. With 3 pages, page 1 moves to page 2 and
     * announces it. Page 2 is the last page, so nothing happens there.
     */
    static void advancePage(final SwiperControl context, final int currentPageNumber)
    {
        final int totalNumberOfPages = context.pager.getAdapter().getCount();
        if ((totalNumberOfPages - 1) > currentPageNumber)
        {
            // If this is not the last page - advance to next page
            context.pager.setCurrentItem(currentPageNumber + 1);
            context.updatePageNumber();
        }
    }

    protected final void updatePageNumber()
    {
        // The announced number is 1-based: the item at index 0 of 4 formats with 1 and 4.
        String pageString = getResources().getString(R.string.whats_new_page_number, pager.getCurrentItem() + 1, pager.getAdapter().getCount());
        accessibilityHelper.announce(nextButton, pageString);

    }

    /**
     * The indicator is attached to the pager and reports page changes back to this view, which
     * drives the Next/Done switching.
     */
    public final void setAdapter(final PagerAdapter adapter)
    {
        pager.setAdapter(adapter);
        final CirclePageIndicator indicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(this);

        // Hide any unnecessary UI elements
        if (2 > adapter.getCount())
        {
            indicator.setVisibility(View.GONE);
        }
        // With a single page, the first page is also the last. The Done state is set here because
        // the activity's initial page-0 call reaches only its listener, not onPageSelected.
        if (1 == adapter.getCount())
        {
            dismissButton.setVisibility(View.INVISIBLE);
            final Resources res = getResources();
            nextButton.setText(res.getString(R.string.whats_new_done));
            nextButton.setOnClickListener(new SplashSearchSwiperClickListener(this, 2));
        }
    }

    /**************************************/
    /* Methods to implement OnPageChange */
    /**************************************/
    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(final int position)
    {
        if (null != listener)
        {
            // The listener is told first, so analytics run before the buttons change.
            listener.onPageSelected(position);
        }
        
        // On the last page Dismiss is hidden and Next becomes Done with its own click handler. The
        // new label is announced only when Next already has accessibility focus, so the spoken
        // label matches the change.
        if ((pager.getAdapter().getCount() - 1) == position)
        {
            dismissButton.setVisibility(View.INVISIBLE);
            final Resources res = getResources();
            nextButton.setText(res.getString(R.string.whats_new_done));
            nextButton.setOnClickListener(new ClickHandler(this, 1));
            if (nextButton.isAccessibilityFocused())
            {
            	accessibilityHelper.announceResource(nextButton, R.string.whats_new_done_button); 	
            }
            updatePageNumber();
        }
        else
        {
            // Any earlier page restores the Next label and nextClickListener, which undoes the
            // Done state when the user swipes back from the last page.
            dismissButton.setVisibility(View.VISIBLE);
            final Resources res = getResources();
            nextButton.setText(res.getString(R.string.whats_new_next));
            nextButton.setOnClickListener(nextClickListener);
            if (nextButton.isAccessibilityFocused())
            {
            	accessibilityHelper.announceResource(nextButton, R.string.whats_new_next_button); 	
            }
            updatePageNumber();
        }
        
    }

    @Override
    public final void onPageScrollStateChanged(final int state)
    {
    }

    public final void setAccessibilityHelper(AccessibilityAnnouncer helper)
    {
        accessibilityHelper = helper;
    }

    public final void setListener(final DialogListener aListener)
    {
        listener = aListener;
    }
}
