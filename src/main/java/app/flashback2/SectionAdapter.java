/*
 * Decorates another RecyclerView adapter by inserting header rows, each keyed in a SparseArray by
 * the sectioned position where the header sits. The positions the RecyclerView sees include the
 * headers. Binding, view types and change notifications are therefore translated to and from the
 * wrapped adapter's positions by counting the headers at or before a position. Grid span sizes
 * come from resources chosen by tablet and orientation. When the "allTabStaggeredPatternEnabled"
 * flag is on, a per-position map with an alternating pattern is rebuilt whenever the sections or
 * the orientation change. Sections arrive through setSections, and clear detaches the adapter from
 * the wrapped one.
 */
package app.flashback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.addcollection.SparseDataLoadTask;
import app.datetime.LocalisedDateFormatter;
import app.feature.Placeholder;
import app.holder.MediaViewHolder;
import app.query.QueryTranslator;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import fragmenthost.SectionHost;
import gallery.section.SectionProvider;
import javax.inject.Provider;

import java.util.LinkedHashMap;

public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    private Logger logger;
    protected RecyclerView.Adapter wrappedAdapter;
    private SectionDataObserver dataObserver;
    /**
     * Keys are header positions in the sectioned list. SparseArray keeps them sorted, so
     * index-based getSection walks the sections in list order, which the position-translation
     * loops rely on.
     */
    private SparseArray<Section> sections = new SparseArray<>();
    /**
     * Cached by sectionStartFor and returned again when a position lies before every section; it
     * starts at 0.
     */
    private int lastSectionStart;
    private int headerLayoutRes = R.layout.section;
    private int headerTextId = R.id.dateLabel;
    private final Context context;
    protected int orientation;
    int landscapeSpanSize;
    int portraitSpanSize;
    private SncConfigManager configManager;
    private SectionHost fragment;
    protected SparseDataLoadTask sectionTask;

    int landscapeGridSpan;
    int portraitGridSpan;
    /**
     * Raw map from sectioned position to span, filled by rebuildSectionSpans only while the
     * staggered flag is on. Its boxed Integer keys let getSpanSize look up an int position
     * directly.
     */
    private LinkedHashMap spanSizes = new LinkedHashMap();
    private Provider<FeatureChecker> featureFlagsProvider;

    /**
     * Alternate spans used for the later part of each repeating cycle in rebuildSectionSpans.
     */
    int landscapeGridSpanAlt;
    int portraitGridSpanAlt;

    /**
     * Decorator that adds section headers into the wrapped Adapter.
     */
    public SectionAdapter(Context context, SncConfigManager configManager, SectionHost fragment, RecyclerView.Adapter adapter, Logger logger, Provider featureFlagsProvider, int orientation)
    {
        this.wrappedAdapter = adapter;
        this.context = context;
        this.logger = logger;
        this.orientation = orientation;
        this.configManager = configManager;
        this.fragment = fragment;
        this.featureFlagsProvider = featureFlagsProvider;
        Resources resources = context.getResources();
        // On tablets both orientations share one header span and one item span, while phones read
        // separate portrait and landscape values.
        if(configManager.isTablet())
        {
            portraitSpanSize = resources.getInteger(R.integer.all_span_size_tablet);
            landscapeSpanSize = resources.getInteger(R.integer.all_span_size_tablet);
            portraitGridSpan = resources.getInteger(R.integer.all_grid_span_size);
            landscapeGridSpan = resources.getInteger(R.integer.all_grid_span_size);
        } else {
            portraitSpanSize = resources.getInteger(R.integer.all_span_size_portait);
            landscapeSpanSize = resources.getInteger(R.integer.all_span_size_landscape);
            portraitGridSpan = resources.getInteger(R.integer.all_grid_span_size_row_port);
            landscapeGridSpan = resources.getInteger(R.integer.all_grid_span_size_row_land);
        }

        // These values are read through the host cast to AllSectionFragment, using its own config
        // manager and resources. The constructor therefore throws ClassCastException for any other
        // SectionHost.
        landscapeGridSpanAlt = ((AllSectionFragment) this.fragment).mApiConfigManager.isTablet()
                ? ((AllSectionFragment)this.fragment).getResources().getInteger(R.integer.all_grid_span_size)
                : ((AllSectionFragment)this.fragment).getResources().getInteger(R.integer.all_grid_span_size_row_land);
        portraitGridSpanAlt = ((AllSectionFragment) this.fragment).mApiConfigManager.isTablet()
                ? ((AllSectionFragment)this.fragment).getResources().getInteger(R.integer.all_grid_span_size)
                : ((AllSectionFragment) this.fragment).getResources().getInteger(R.integer.all_grid_span_size_row_port);


        // The observer is registered only when a wrapped adapter is given; it forwards that
        // adapter's changes in sectioned positions.
        if (wrappedAdapter != null) {
            dataObserver = new SectionDataObserver();
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, and any other value uses the portrait
     * spans. Headers and items each get one fixed span here, with no alternation.
     */
    private int spanSizeFor(int position)
    {
        if (isSectionHeader(position))
        {
            return 2 == orientation
                    ? landscapeSpanSize
                    : portraitSpanSize;
        }
        return 2 == orientation ? landscapeGridSpan : portraitGridSpan;
    }

    /**
     * Each header gets the header span, and its items then follow a repeating cycle. In landscape,
     * the first 5 of every 8 items use landscapeGridSpan and the last 3 use the alternate. In
     * portrait, the first 3 of every 5 use portraitGridSpan and the last 2 use the alternate. For
     * a portrait section at 10 with 6 items, positions 11 to 13 get the primary span, 14 and 15
     * the alternate, and 16 restarts the cycle with the primary.
     */
    private void rebuildSectionSpans()
    {
        spanSizes.clear();
        for (int secCount = 0; secCount < getSectionCount(); ++secCount) {
            int postion = sections.keyAt(secCount);
            Section section = sections.get(postion);
            if (null != section)
            {
                int spanSize = (2 == orientation) ? landscapeSpanSize : portraitSpanSize;
                // Items are placed from section.start onward, so start must equal the header's key
                // and sections must not overlap for the map to line up with the list.
                spanSizes.put(section.start, spanSize);
                int itemPosition = section.start + 1;
                for (int itemCount = 0; itemCount < section.itemCount; ++itemCount)
                {
                    if (2 == orientation)
                    {
                        spanSizes.put(itemPosition, itemCount % 8 < 5 ? landscapeGridSpan : landscapeGridSpanAlt);
                    }
                    else
                    {
                        spanSizes.put(itemPosition, itemCount % 5 < 3 ? portraitGridSpan : portraitGridSpanAlt);
                    }
                    ++itemPosition;
                }
            }
        }
        logger.d("b", " After sectioning position -> span size: %d ", spanSizes.size());
    }

    /**
     * Detaches from the wrapped adapter and cancels a section task that has not finished.
     * wrappedAdapter is null afterwards, so methods that reach it cannot be used after this call.
     */
    public final void clear()
    {
        logger.d("b", "clear");
        sections.clear();
        spanSizes.clear();
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        dataObserver = null;
        wrappedAdapter = null;
        boolean isTaskRunning = (sectionTask != null) && AsyncTask.Status.FINISHED != sectionTask.getStatus();
        if(isTaskRunning)
        {
            sectionTask.cancel(true);
        }
        sectionTask = null;
    }

    @Override
    public final int getItemCount() {
        logger.d("b", "getItemCount");
        // The count adds one row per header, so 2 sections over 10 media items give 12 rows.
        return wrappedAdapter.getItemCount() + getSectionCount();
    }

    /**
     * Starts the background task that loads the sections.
     */
    public final void loadSections(androidx.compose.animation.core.e_2 networkAdapter,
                                   Placeholder escalator,
                                   QueryTranslator queryTranslator,
                                   SectionProvider sectionProvider,
                                   ListQueryDto listQueryDto,
                                   LocalisedDateFormatter localisedDateFormatter) {
        logger.d("b", "executeGetSectionTask");

        // Only the newest task is held in sectionTask, and that is the one clear cancels. Its
        // results are not applied in this method; sections reach the adapter through setSections.
        sectionTask = new SparseDataLoadTask(logger, escalator, sectionProvider,
                listQueryDto, networkAdapter, localisedDateFormatter);
        sectionTask.execute();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        logger.d("b", "onBindViewHolder");
        // A header row binds the section title and a content description formatted with its
        // sectioned position. Every other row must hold a MediaViewHolder created by the wrapped
        // adapter.
        if (isSectionHeader(position)) {
            TextView view = ((HeaderViewHolder) holder).getTitleView();
            view.setText(sections.get(position).title);
            view.setContentDescription(context.getString(R.string.grid_section_header_title_content_description, position));
        } else {
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;
            // The caption is cleared before delegating, so a recycled holder shows no leftover
            // caption unless the wrapped adapter sets one.
            mediaHolder.setCaptionText("");
            wrappedAdapter.onBindViewHolder(holder, toAdapterPosition(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        logger.d("b", "onCreateViewHolder");

        // getItemViewType returns only 0 or 1, so the wrapped adapter always receives view type 0
        // here, whatever types it declares itself.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(headerLayoutRes, parent, false);
            return new HeaderViewHolder(view, headerTextId);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, --viewType);
        }

    }

    public final int getSectionCount() {
        return sections.size();
    }

    /**
     * Adds one for each header at or before the growing result. With headers at 0 and 4, adapter
     * position 3 passes header 0 (offset 1), then header 4 since 4 <= 3+1 (offset 2), giving 5.
     */
    private int toSectionedPosition(int position) {
        int offset = 0;
        for (int i = 0; i < getSectionCount() && getSection(i).start <= position + offset; i++) {
            offset++;
        }
        return position + offset;
    }

    /**
     * Returns the start of the last section that starts at or before the given Recycler view position.
     */
    public final int sectionStartFor(int position) {
        int i;
        for (i = 0; i < getSectionCount() && getSection(i).start <= position; i++) {
        }
        // When no section starts at or before position, the previously cached start is returned,
        // or 0 if none was ever found.
        if (i > 0)
        {
            lastSectionStart = getSection(i - 1).start;
        }
        return lastSectionStart;
    }

    protected final Section getSection(int sectionIndex) {
        return sections.valueAt(sectionIndex);
    }

    public final CharSequence getSectionTitle(int position) {
        Section section = sections.get(position);
        if (section != null) {
            return section.title;
        }
        return null;
    }

    /**
     * A position is a header exactly when the SparseArray has a section keyed there.
     */
    public final boolean isSectionHeader(int position) {
        return sections.get(position) != null;
    }

    @Override
    public final int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : 1;
    }

    @Override
    public final long getItemId(int position) {
        logger.d("b", "getItemId: %d", position);
        // The id is the sectioned position itself, so it changes whenever a row moves.
        return position;
    }

    /**
     * Returns the position in a list without headers, of an item at a list with headers
     * for a given position.
     */
    public final int toAdapterPosition(int sectionedPosition) {
        logger.d("b", "sectionedPositionToPosition - position:%d", sectionedPosition);
        // Headers have no wrapped-adapter position, hence -1. Otherwise one is subtracted per
        // header at or before the position: with headers at 0 and 4, sectioned 5 gives 3 and
        // sectioned 2 gives 1.
        if (isSectionHeader(sectionedPosition)) {
            return -1;
        }
        int offset = 0;
        for (int i = 0; i < getSectionCount() && getSection(i).start <= sectionedPosition; i++) {
            offset--;
        }
        return sectionedPosition + offset;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSections(SparseArray<Section> sections) {
        logger.d("b", "setSectionSparseArray");
        // The caller's array is kept by reference, not copied, so later changes made to it reach
        // this adapter.
        this.sections = sections;
        if(featureFlagsProvider.get().isFeatureEnabled("allTabStaggeredPatternEnabled")) {
            rebuildSectionSpans();
        }
        // The redraw is skipped only when the context is a FragmentActivity whose launching intent
        // has is_from_private_folder set to true. Any other context always notifies.
        boolean fromPrivateFolder = Boolean.FALSE;
        if (context instanceof androidx.fragment.app.FragmentActivity) {
            fromPrivateFolder = ((androidx.fragment.app.FragmentActivity) context).getIntent().getBooleanExtra("is_from_private_folder", false);
        }
        if (!fromPrivateFolder) {
            notifyDataSetChanged();
        }

        logger.d("b", " sections size: %d , Image Item count: %d ", getSectionCount(), wrappedAdapter.getItemCount());
    }

    public final int getSpanSize(int position) {
        // The map is used only while the flag is on and the position is below the map's size. That
        // size matches the covered rows when the entries run contiguously from 0. Positions
        // without an entry fall back to spanSizeFor.
        if (featureFlagsProvider.get().isFeatureEnabled("allTabStaggeredPatternEnabled") && position < spanSizes.size()) {
            Integer callSpanSize = (Integer) spanSizes.get(position);
            if (null != callSpanSize) {
                return callSpanSize.intValue();
            }
            return spanSizeFor(position);
        }
        return spanSizeFor(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    final void refreshAdapter() {
        // RecyclerView throws IllegalStateException for change notifications made while it
        // computes layout. In that case an ActionRunnable for this adapter is posted to the view
        // instead of notifying now.
        if((((AllSectionFragment) fragment).recyclerView.isComputingLayout())) {
            ((AllSectionFragment)fragment).recyclerView.post(new ActionRunnable(this, 0));
        } else {
            notifyDataSetChanged();
        }
    }


    public final void onConfigChanged(Configuration newConfig) {
        logger.d("b", "onConfigurationChanged");
        // Only the orientation and the staggered map are updated; no change notification is sent
        // here.
        this.orientation = newConfig.orientation;
        if(featureFlagsProvider.get().isFeatureEnabled("allTabStaggeredPatternEnabled")) {
            rebuildSectionSpans();
        }
    }


    /**
     * Contains all information that a section has - a customizable title (a text),
     * a position in the list, where it starts, and the number of its items
     */
    public static final class Section {

        /**
         * The sectioned position of this section's header, 0 until setStart is called.
         */
        int start;
        CharSequence title;
        /**
         * The number of media items under the header, which rebuildSectionSpans uses to lay out
         * the span pattern.
         */
        int itemCount;

        public Section(CharSequence title, int itemCount) {
            this.title = title;
            this.itemCount = itemCount;
        }

        public final void setStart(int start) {
            this.start = start;
        }

    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        HeaderViewHolder(View view, int headerTextId) {
            super(view);
            // The title view is looked up once, by the id the adapter passes in, so binding does
            // no lookup.
            titleView = (TextView) view.findViewById(headerTextId);
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

    final class SectionDataObserver extends RecyclerView.AdapterDataObserver {
        private SectionDataObserver() {
        }

        @Override
        public final void onChanged() {
            Logger logger = SectionAdapter.this.logger;
            int i = TYPE_HEADER;
            logger.d("b", "AllSectionAdapterDataObserver.onChanged");
            // onItemsLoaded runs only when the wrapped adapter holds at least one item. The redraw
            // below happens either way, deferred if a layout is in progress.
            if (SectionAdapter.this.wrappedAdapter.getItemCount() > 0) {
                ((AllSectionFragment) fragment).onItemsLoaded();
            }
            SectionAdapter.this.refreshAdapter();
        }

        @Override
        public final void onItemRangeChanged(int i, int i2) {
            SectionAdapter.this.logger.d("b", "AllSectionAdapterDataObserver.onItemRangeChanged");
            // Range positions are converted to sectioned positions before forwarding.
            int start = toSectionedPosition(i);
            // The count runs from the first to the last converted position, so headers inside the
            // range are included. Items 2 to 3 with headers at 0 and 4 become rows 3 to 5, a count
            // of 3.
            SectionAdapter.this.notifyItemRangeChanged(start, toSectionedPosition(i + i2 - 1) - start + 1);
        }

        @Override
        public final void onItemRangeInserted(int i, int i2) {
            SectionAdapter.this.logger.d("b", "AllSectionAdapterDataObserver.onItemRangeInserted");
            // Only the start is converted; the count is forwarded as is, so headers inside the
            // inserted range are not counted.
            SectionAdapter.this.notifyItemRangeInserted(toSectionedPosition(i), i2);
        }

        @Override
        public final void onItemRangeRemoved(int i, int i2) {
            SectionAdapter.this.logger.d("b", "AllSectionAdapterDataObserver.onItemRangeRemoved");
            // As with insertion, the removed count is the wrapped adapter's count unchanged.
            SectionAdapter.this.notifyItemRangeRemoved(toSectionedPosition(i), i2);
        }
    }
}
