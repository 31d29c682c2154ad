/*
 * Binds story data to view holders. showStoryItem fills a media cell with a thumbnail and a sync
 * or offline badge, and showStoryDescription fills a story card's subtitle, title, hero image and
 * selection marker. The two callbacks share only state fixed in the constructor, including a
 * thumbnail edge length computed once from the grid resolver and the device thumbnail size. For
 * flashback stories, the title and count text come from the flashback view model instead of the
 * story item.
 */
package app.flashback;

import android.view.View;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.gallery.StoryDescriptionHelper;
import app.holder.MediaViewHolder;
import app.holder.StoryViewHolder;
import app.service2.StoriesFeatureFlag;
import app.stories2.StoryItemListener;
import app.stories4.StoryDescriptionSource;
import cursor.CursorVisitor;
import viewholder.ItemViewHolder;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.minonia.android.features.flashbacks.HeroImageLoader;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModel;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.salt.Thumbnail;

import apiconfig.DeviceMemoryInfo;

import java.util.Objects;

public final class StoryVisitor implements StoryItemListener
{
	private StoriesFeatureFlag storyHelper;
	private StoryDescriptionHelper itemConverter;
	/**
	 * Used as both width and height of every requested thumbnail. It is resolved once in the
	 * constructor and not recalculated per bind.
	 */
	private int thumbnailSize;
	private Logger logger;
	private Context context;
	private HeroImageLoader thumbnailLoader;
	private ThumbnailLoader thumbnailFactory;
	private StoryDescriptionSource imageLoader;
	private FlashbackViewModel flashbackViewModel;

	public StoryVisitor(Context context, Logger logger, GridSizeResolver sizeResolver, StoryDescriptionHelper itemConverter,
						StoryDescriptionSource buffer, HeroImageLoader tracker, ThumbnailLoader thumbnailFactory,
						StoriesFeatureFlag storyHelper, DeviceMemoryInfo thumbnailLoader, FlashbackViewModel flashbackViewModel)
	{
		this.context = context;
		this.logger = logger;
		this.itemConverter = itemConverter;
		this.storyHelper = storyHelper;
		// The grid resolver turns the device's thumbnail size into the cell size, using the
		// constructor's context argument.
		thumbnailSize = sizeResolver.resolveGridSize(context, thumbnailLoader.getThumbnailSize());
		this.imageLoader = buffer;
		this.thumbnailLoader = tracker;
		this.thumbnailFactory = thumbnailFactory;
		this.flashbackViewModel = flashbackViewModel;
	}

	/**
	 * Selection state is applied before the null check. A description that the converter cannot
	 * turn into a DescriptionItem therefore still shows its selection, but its thumbnail and
	 * badges are left as they were.
	 */
	@Override
	public final void showStoryItem(StoryItemDescription description, ItemViewHolder holder) {
		DescriptionItem item = itemConverter.toDescriptionItem(description);
		boolean selected = description.isSelected();
		// The holder must be a MediaViewHolder; any other ItemViewHolder makes this cast throw
		// ClassCastException.
		MediaViewHolder viewHolder = (MediaViewHolder)holder;
		viewHolder.setSelectionState(selected);
		if (item != null) {
			int ctx = thumbnailSize;
			ImageView view = viewHolder.getBackgroundImage();

			try {
				item.setUri("");
				viewHolder.setActionListener(item);
				Thumbnail thumbnail = new Thumbnail(ctx, ctx);
				// The loader receives the photo placeholder resource along with the target view,
				// item and square size, and its return value is passed to setLayoutMode.
				viewHolder.setLayoutMode(thumbnailFactory.loadWithPlaceholder(view, item, thumbnail, R.drawable.asset_placeholder_photo));
			} catch (Exception e) {
				// Any exception from the steps above is logged and the cell shows the photo
				// placeholder instead. The badges below are still set.
				logger.e("StoryVisitor", "The DescriptionItem could not be parsed to MediaImage.", e, new Object[0]);
				view.setImageResource(R.drawable.asset_placeholder_photo);
			}

			// Movies with a story identifier show the sync badge, other movies the offline badge.
			// Non-movies hide both badges.
			if (item instanceof MovieDescriptionItem) {
				// TextUtils.isEmpty treats both a null and an empty identifier as missing, so
				// either case leads to the offline badge.
				if (!TextUtils.isEmpty(item.getStoryIdentifier())) {
					viewHolder.setSyncVisible(true);
					viewHolder.setOfflineVisible(false);
				} else {
					viewHolder.setSyncVisible(false);
					viewHolder.setOfflineVisible(true);
				}
			} else {
				viewHolder.setSyncVisible(false);
				viewHolder.setOfflineVisible(false);
			}
		}
	}

	/**
	 * The subtitle is first set to the pluralized item count, for example the count 5 selects the
	 * plural form and fills in 5. For flashbacks, that text is then overwritten by the view
	 * model's count text.
	 */
	@Override
	public final void showStoryDescription(StoryDescriptionItem item, CursorVisitor holder)
	{
		logger.d("StoryVisitor", "visit, storyDescriptionItem: %s, StoryViewHolder: %s", item, holder);

		// Called on every bind, before any view is updated.
		storyHelper.refresh();


		((StoryViewHolder)holder).getSubtitleView().setText(context.getResources().getQuantityString(R.plurals.story_items_count, item.getTotalStoryItemsCount(), item.getTotalStoryItemsCount()));

		// Starts as the renamed title. For flashbacks, the view model's display title replaces it,
		// even when that title is null.
		String title = item.getRenamedTitle();

		if(item.isFlashback()) {
			title = flashbackViewModel.getDisplayTitle(item);
			((StoryViewHolder)holder).getSubtitleView().setText(flashbackViewModel.getItemCountText(item));
		}

		// An auto-date-based story with no title hides the title view with INVISIBLE, which keeps
		// its layout space. Any other case shows the view, and a null title then leaves whatever
		// text the view already holds.
		if (item.isAutoDateBased() && title == null) {
			((StoryViewHolder)holder).getTitleView().setVisibility(View.INVISIBLE);
		} else {
			((StoryViewHolder)holder).getTitleView().setVisibility(View.VISIBLE);
			if (title != null) {
				((StoryViewHolder)holder).getTitleView().setText(title);
			}
		}

		Objects.requireNonNull(holder);
		DescriptionItem heroItem = item.getHeroItem();
		// The hero image is bound by the hero image loader, which receives the holder and the
		// whole story item.
		thumbnailLoader.bindHomeScreenImage(this.context, heroItem, holder, item);
		// The selection view is optional on the holder. When it is present, the values 0 and 8 are
		// View.VISIBLE and View.GONE, so unselected cards collapse it.
		if (((StoryViewHolder)holder).getSelectionView() != null) {
			((StoryViewHolder)holder).getSelectionView().setVisibility(item.isSelected() ? 0 : 8);
		}
	}
}
