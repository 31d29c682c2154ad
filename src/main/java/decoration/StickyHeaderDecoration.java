package decoration;

import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;

import app.flashback2.SectionAdapter;
import config.ConfigurationAware;

/**
 * The span size lookup of the sectioned all-items grid: each row takes the span the section
 * adapter gives it (section headers span the whole row). Until an adapter is set every row takes
 * one span.
 */
public final class StickyHeaderDecoration extends GridLayoutManager.SpanSizeLookup implements ConfigurationAware {

    private SectionAdapter adapter;

    public StickyHeaderDecoration(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAdapter(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter != null ? adapter.getSpanSize(position) : 1;
    }

    /**
     * Span sizes depend on the orientation, so the adapter is told about the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (adapter != null) {
            adapter.onConfigChanged(configuration);
        }
    }
}
