/*
 * Grid layout manager whose span count comes from resources. applyConfiguration forwards a new
 * Configuration to the span size lookup, records its orientation, picks the tablet, landscape or
 * portrait span count and then requests layout. Until the first applyConfiguration call, the
 * spanCount given to the constructor stays in use.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import apiconfig.SncConfigManager;
import com.minonia.pcloud.android.syncdrive.R;
import config.ConfigurationAware;

public class AllSectionLayoutManager extends GridLayoutManager {

    private Context context;

    private int orientation;


    private SncConfigManager layoutSettings;

    public AllSectionLayoutManager(Context context, int spanCount, int orientation, SncConfigManager layoutSettings) {
        super(context, spanCount);
        this.context = context;
        this.orientation = orientation;
        this.layoutSettings = layoutSettings;
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the pre-layout pass used for predictive item
        // animations.
        return false;
    }

    @Override
    public final int getDecoratedMeasuredHeight(View view) {

        // Views for which getItemViewType returns 0 use the superclass result; all others use
        // getDecoratedMeasuredWidth.
        int viewType = this.getItemViewType(view);

        if (viewType == 0) {
            return super.getDecoratedMeasuredHeight(view);
        } else {
            return getDecoratedMeasuredWidth(view);
        }
    }

    public final void applyConfiguration(Configuration configuration) {
        // getSpanSizeLookup must return a ConfigurationAware, or the cast throws
        // ClassCastException.
        final ConfigurationAware layoutParams = (ConfigurationAware) getSpanSizeLookup();
        layoutParams.onConfigurationChanged(configuration);
        orientation = configuration.orientation;

        // The tablet setting takes precedence over orientation, so a tablet uses one span count in
        // both orientations.
        if (layoutSettings.isTablet()) {
            setSpanCount(context.getResources().getInteger(R.integer.all_span_size_tablet));
        } else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            setSpanCount(context.getResources().getInteger(R.integer.all_span_size_landscape));
        } else {
            setSpanCount(context.getResources().getInteger(R.integer.all_span_size_portait));
        }
        // requestLayout makes the new span count take effect on the next layout pass.
        requestLayout();
    }
}
