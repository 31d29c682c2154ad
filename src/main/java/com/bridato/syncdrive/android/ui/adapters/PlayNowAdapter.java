/*
 * Feeds a list view with the "PLAY_NOW_ITEM" rows that a paging mechanism loads, and draws the
 * current song, selection checkboxes and favourite badges on each row. The paging mechanism gets
 * this adapter as its DataSetListener, so loaded data comes back through onDataSetChanged and
 * onError, which post notifyDataSetChanged to the UI thread. A PlayNowStore observer registered in
 * the constructor turns store changes into a delayed refresh of the paging mechanism, and
 * unregisterObserver undoes that registration. Callers set the playing row through setCurrentItem
 * or updateCurrentLabel, and they set checkbox state through setSelectionMode and toggleSelection.
 * getView then reads all of this state to draw each row.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityListener;
import com.minonia.android.features.music.PlayNowBackgroundTask;
import com.minonia.android.features.music.PlayNowDescriptionItem;
import com.minonia.android.features.music.PlayNowTaskFactory;
import com.minonia.android.features.music.RecentlyPlayedSongsFragment;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.callback7.AbstractTaskCallback;
import app.flashback2.PagingMechanismFactory;
import app.holder.MediaViewHolder;
import apiconfig.SncConfigManager;
import host.ActivityHost;
import listing.DataSetListener;
import thumbnails.validation.ThumbnailItemBinder;
import ui.visibility.TextVisibilityUpdater;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@AutoFactory(
  allowSubclasses = true
)
public final class PlayNowAdapter extends ContextBaseAdapter implements DataSetListener<DescriptionItem> {
    /**
     * Static, so each new adapter replaces it; getView draws this placeholder for any position
     * whose item is not paged in yet.
     */
    protected static PlayNowDescriptionItem defaultItem;
    private final ActivityHost activityProvider;
    /**
     * The only data source: getCount, getItem and indexOfItem all read from it.
     */
    private final DynamicListsPagingMechanism pagingMechanism;
    protected Activity activity;
    protected PlayNowBackgroundTask backgroundTask;
    protected LayoutInflater inflater;
    private final PlayNowTaskFactory playNowTaskFactory;
    private final TextVisibilityUpdater holderBinder;
    /**
     * The row whose item equals this is drawn as the current one, with positionLabel and the
     * playing badge.
     */
    protected PlayNowDescriptionItem selectedItem;
    /**
     * Holds Integer positions, added and removed by toggleSelection; getView reads it only while
     * selectionMode is true.
     */
    protected HashSet selectedPositions;
    boolean selectionMode;
    private final DataConverter durationFormatter;
    private Handler handler;
    private final PlayNowStore playNowObservable;
    private PlayNowStore.PlayNowListener observer;
    protected ActivityListener playNowListener;
    /**
     * Starts empty, so before the first setCurrentItem or updateCurrentLabel the current row shows
     * a blank label.
     */
    protected String positionLabel;
    protected ListQueryDto queryDto;
    /**
     * Kept as one instance so that removeCallbacks can cancel a pending refresh before a new one
     * is posted.
     */
    private Runnable updateRunnable;
    protected ThumbnailItemBinder viewVisitor;

    /**
     * Registers with the store as its last step; each adapter built here must later call
     * unregisterObserver to stop those callbacks.
     */
    public PlayNowAdapter(@Provided Logger logger, @Provided SncConfigManager sncConfigManager, @Provided DataConverter durationFormatter, @Provided PagingMechanismFactory pagingMechanismFactory, @Provided PlayNowTaskFactory playNowTaskFactory, @Provided TextVisibilityUpdater holderBinder, @Provided ThumbnailItemBinder viewVisitor, @Provided PlayNowStore playNowObservable, ActivityHost activity, ActivityListener playNowListener) {
        super(activity.getActivity(), logger);
        this.positionLabel = "";
        this.selectedPositions = new HashSet();
        this.updateRunnable = new Runnable() {
            @Override
            public final void run() {
                PlayNowAdapter.this.refreshPagingMechanism();
            }
        };
        this.activityProvider = activity;
        this.activity = activity.getActivity();
        this.durationFormatter = durationFormatter;
        this.playNowTaskFactory = playNowTaskFactory;
        this.holderBinder = holderBinder;
        this.playNowListener = playNowListener;
        this.inflater = LayoutInflater.from(this.activity);
        // Bound to the main looper, so the delayed refresh runs on the UI thread whichever thread
        // the store notifies from.
        this.handler = new Handler(Looper.getMainLooper());
        // The placeholder song's title is whatever a fresh DescriptionItem reports as its
        // displayed title, and its position is 0.
        SongDescriptionItem si = new SongDescriptionItem();
        si.setTitle(new DescriptionItem().getDisplayedTitle());
        defaultItem = new PlayNowDescriptionItem(si, 0);
        this.viewVisitor = viewVisitor;
        this.playNowObservable = playNowObservable;
        this.queryDto = new ListQueryDto();
        this.queryDto.setTypeOfItem("PLAY_NOW_ITEM");
        // Passing this as listener is what routes paging results back into onDataSetChanged and
        // onError below.
        this.pagingMechanism = pagingMechanismFactory.createPagingMechanism(activity, this, this.queryDto, false, false);
        this.observer = new PlayNowStore.PlayNowListener() {
            @Override
            public final void onPlayNowChanged() {
                PlayNowAdapter.this.utils.d("PlayNowAdapter", "PlayNowObserver().updated()");
                // Coalesce rapid updates into a single refresh
                PlayNowAdapter.this.handler.removeCallbacks(PlayNowAdapter.this.updateRunnable);
                // Three notifications at 0, 40 and 90 ms leave only the last posting, so a single
                // refresh runs at 190 ms.
                PlayNowAdapter.this.handler.postDelayed(PlayNowAdapter.this.updateRunnable, 100);
            }
        };
        this.playNowObservable.register(this.observer);
    }

    /**
     * Paging callbacks may arrive off the UI thread, so the redraw is posted through
     * runOnUiThread.
     */
    @Override
    public final void notifyDataSetChangedOnUi() {
        this.utils.d("PlayNowAdapter", "dataSetChanged().called");
        ActivityHost activityHost = this.activityProvider;
        // With no host or no activity the update is dropped and nothing is redrawn.
        if (activityHost != null && activityHost.getActivity() != null) {
            this.activityProvider.getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    PlayNowAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    public final void clearSelection() {
        HashSet hashSet = this.selectedPositions;
        if (hashSet != null) {
            hashSet.clear();
            this.utils.i("PlayNowAdapter", "positions cleared");
        }
    }

    /**
     * Only one task is kept: any running task is cancelled and cleared before the new one starts.
     */
    public final void loadItems(List<PlayNowDescriptionItem> items) {
        PlayNowBackgroundTask playNowBackgroundTask = this.backgroundTask;
        if (playNowBackgroundTask != null) {
            playNowBackgroundTask.cancel();
            this.backgroundTask = null;
        }
        AbstractTaskCallback<Object> callback = new AbstractTaskCallback<Object>() {
            @Override
            public final boolean handleError(Exception ex) {
                if (PlayNowAdapter.this.playNowListener == null) {
                    return true;
                }
                ((RecentlyPlayedSongsFragment) PlayNowAdapter.this.playNowListener).showDialog();
                return true;
            }

            @Override
            public final void onSuccess(Object result) {
                if (PlayNowAdapter.this.playNowListener != null) {
                    ((RecentlyPlayedSongsFragment) PlayNowAdapter.this.playNowListener).showDialog();
                }
            }
        };
        // The listener's dialog is dismissed before the task starts; both callback paths call
        // showDialog when the task finishes.
        ActivityListener activityListener = this.playNowListener;
        if (activityListener != null) {
            ((RecentlyPlayedSongsFragment) activityListener).dismissDialog();
        }
        // The new task takes the callback above and then runs over the given items.
        this.backgroundTask = this.playNowTaskFactory.create(callback, 5);
        this.backgroundTask.executeWith(items);
    }

    /**
     * Scans positions 0 to totalItems - 1 and matches by hashCode; it returns -1 for a null item,
     * for no match, or when every slot is still unloaded.
     */
    public final int indexOfItem(PlayNowDescriptionItem item) {
        if (item != null) {
            for (int i = 0; i < this.pagingMechanism.totalItems; i++) {
                DescriptionItem descriptionItem = this.pagingMechanism.getItemAt(i);
                if (descriptionItem != null && descriptionItem.hashCode() == item.hashCode()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Reports the paging total, which can include positions not loaded yet; getView draws those
     * with defaultItem.
     */
    @Override
    public final int getCount() {
        return this.pagingMechanism.totalItems;
    }

    @Override
    public final Object getItem(int index) {
        return this.pagingMechanism.getItem(index);
    }

    /**
     * Ids equal positions, so a row's id changes whenever rows shift.
     */
    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public final View getView(int position, View convertView, ViewGroup parent) {
        MediaViewHolder recentlyPlayedItemHolder;
        // A view is reused only if it carries a default tag; new views get the holder as that tag
        // further down.
        if (convertView == null || convertView.getTag() == null) {
            // Inflated without a parent, which is why the InflateParams lint check is suppressed.
            convertView = this.inflater.inflate(R.layout.play_now_list_item, null);
            MediaViewHolder recentlyPlayedItemHolder2 = new MediaViewHolder(convertView);
            recentlyPlayedItemHolder2.setCheckmarkView(convertView.findViewById(R.id.list_item_background));
            recentlyPlayedItemHolder2.setCaptionView(convertView.findViewById(com.evdavio.smartshow.R.id.title));
            recentlyPlayedItemHolder2.setTitleText((TextView) convertView.findViewById(R.id.number));
            recentlyPlayedItemHolder2.setBadgeImage((ImageView) convertView.findViewById(R.id.current_item_indicator));
            recentlyPlayedItemHolder2.setSizeText((TextView) convertView.findViewById(R.id.description));
            recentlyPlayedItemHolder2.setLabelView(convertView.findViewById(R.id.length));
            recentlyPlayedItemHolder2.setBackgroundImage((ImageView) convertView.findViewById(com.evdavio.smartshow.R.id.icon));
            recentlyPlayedItemHolder2.setSelectionIndicator(convertView.findViewById(R.id.selection));
            recentlyPlayedItemHolder2.setStatusBadge(convertView.findViewById(R.id.favorite_icon));
            convertView.setTag(recentlyPlayedItemHolder2);
            recentlyPlayedItemHolder = recentlyPlayedItemHolder2;
        } else {
            recentlyPlayedItemHolder = (MediaViewHolder) convertView.getTag();
        }
        PlayNowDescriptionItem dItem = (PlayNowDescriptionItem) getItem(position);
        // Unloaded position: for example, while only the first page is loaded, later rows get the
        // placeholder song.
        if (dItem == null) {
            // Not yet paged in: show a placeholder row
            dItem = defaultItem;
        }
        // Stored under a key, so the holder kept in the default tag is not replaced.
        convertView.setTag(R.id.description, dItem);
        // The visitor is shared by all rows, so it is reset before each bind.
        this.viewVisitor.reset();
        dItem.getSongDescriptionItem().acceptVisitor(this.viewVisitor, recentlyPlayedItemHolder);
        if (recentlyPlayedItemHolder.getTitleText() != null) {
            // Numbers are 1-based: position 0 shows "1".
            recentlyPlayedItemHolder.getTitleText().setText(String.format("%s", Integer.valueOf(position + 1)));
            recentlyPlayedItemHolder.getTitleText().setVisibility(View.VISIBLE);
        }
        // The current row hides its number (INVISIBLE keeps its space) and shows the label and the
        // playing badge.
        if (this.selectedItem != null) {
            if (this.selectedItem.equals(dItem)) {
                ((TextView) recentlyPlayedItemHolder.getLabelView()).setText(this.positionLabel);
                if (recentlyPlayedItemHolder.getTitleText() != null) {
                    recentlyPlayedItemHolder.getTitleText().setVisibility(View.INVISIBLE);
                }
                if (recentlyPlayedItemHolder.getBadgeImage() != null) {
                    recentlyPlayedItemHolder.getBadgeImage().setBackgroundResource(R.drawable.asset_music_playing);
                    recentlyPlayedItemHolder.getBadgeImage().setVisibility(View.VISIBLE);
                }
            } else {
                // Recycled views may come from the current row, so the number is shown again and
                // the badge hidden.
                if (recentlyPlayedItemHolder.getTitleText() != null) {
                    recentlyPlayedItemHolder.getTitleText().setVisibility(View.VISIBLE);
                }
                if (recentlyPlayedItemHolder.getBadgeImage() != null) {
                    recentlyPlayedItemHolder.getBadgeImage().setVisibility(View.GONE);
                }
            }
        } else {
            // With no current item only the checkmark view is hidden, and the number and badge
            // stay as set above.
            View view = recentlyPlayedItemHolder.getCheckmarkView();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        View selectView = recentlyPlayedItemHolder.getSelectionIndicator();
        if (selectView != null) {
            // Checkbox state comes from selectedPositions; the int position is boxed to Integer
            // for the lookup.
            if (this.selectionMode) {
                selectView.setVisibility(View.VISIBLE);
                selectView.setSelected(this.selectedPositions.contains(position));
            } else {
                selectView.setVisibility(View.GONE);
            }
        }
        boolean isFavorite = dItem.getSongDescriptionItem().isFavorite();
        View badgeView = recentlyPlayedItemHolder.getStatusBadge();
        if (badgeView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            badgeView.setVisibility(isFavorite ? 0 : 8);
        }
        // Runs last, after every field of the row has been set.
        this.holderBinder.updateVisibility(recentlyPlayedItemHolder);
        return convertView;
    }

    /**
     * Removes a pending refresh first so it cannot run after the adapter stops listening, then
     * ends paging loading.
     */
    public final void unregisterObserver() {
        this.handler.removeCallbacks(this.updateRunnable);
        this.playNowObservable.unregister(this.observer);
        this.pagingMechanism.onLoadingFinished();
    }

    /**
     * Adds the position if absent and removes it if present, then redraws the whole list; it does
     * not check selectionMode.
     */
    public final void toggleSelection(int position) {
        if (!this.selectedPositions.contains(position)) {
            this.selectedPositions.add(position);
        } else {
            this.selectedPositions.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Label reads "elapsed / duration". Given a row view, only that row's label is updated in
     * place, and its tag must be a MediaViewHolder. With null, the whole list is redrawn.
     */
    public final void setCurrentItem(View view, PlayNowDescriptionItem item, int duration, int elapsed) {
        // If formatDuration gives "1:05" for elapsed and "3:20" for duration, the label is "1:05 /
        // 3:20".
        this.selectedItem = item;
        this.positionLabel = String.format("%s / %s", this.durationFormatter.formatDuration(elapsed), this.durationFormatter.formatDuration(duration));
        if (view != null) {
            ((TextView) ((MediaViewHolder) view.getTag()).getLabelView()).setText(this.positionLabel);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the same state as setCurrentItem without redrawing; the new label appears only on the
     * next getView.
     */
    public final void updateCurrentLabel(PlayNowDescriptionItem item, int duration, int elapsed) {
        this.selectedItem = item;
        this.positionLabel = String.format("%s / %s", this.durationFormatter.formatDuration(elapsed), this.durationFormatter.formatDuration(duration));
    }

    @Override
    public final void onError(Exception e) {
        notifyDataSetChangedOnUi();
    }

    @Override
    public final void onDataSetChanged(DescriptionContainer container, boolean append) {
        // Only a full replacement redraws here; appended pages do not trigger a notify from this
        // method.
        if (!append) {
            notifyDataSetChangedOnUi();
        }
    }

    /**
     * Returns null for every column.
     */
    @Override
    public final String[] getRepoPaths(int columnIndex) {
        return null;
    }

    /**
     * Returns the live set, so a caller's changes to it alter what getView draws.
     */
    public final Set<Integer> getSelectedPositions() {
        return this.selectedPositions;
    }

    /**
     * Called by updateRunnable after the 100 ms delay.
     */
    public final void refreshPagingMechanism() {
        this.pagingMechanism.refresh();
    }

    /**
     * Does not redraw; the checkboxes change on the next notifyDataSetChanged.
     */
    public final void setSelectionMode(boolean selecting) {
        this.selectionMode = selecting;
    }
}
