/*
 * Shows story items in a RecyclerView grid and turns taps on each item's icon into either opening
 * the item or changing the selection. onBindViewHolder lets the StoryItemListener fill each
 * MediaViewHolder from the items list and then attaches click and long-click listeners bound to
 * that position. A click outside action mode maps the item to a DescriptionItem through
 * StoryItemMapper and opens it through the ItemOpener, using the DescriptionFilesVisitor as
 * presenter. Inside action mode, and after a long click that first clears the DescriptionList
 * selection, the fragment's onItemSelectionToggled handles the item instead.
 */
package app.flashback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.pcloud.android.syncdrive.R;

import app.flashback3.DescriptionList;
import app.gallery.DescriptionIntents;
import app.holder.MediaViewHolder;
import app.playlist2.DescriptionSelectionListener;
import app.share.ui.ItemOpener;
import app.share.ui.ThumbnailPresenterFactory;
import app.stories.StoryItemMapper;
import app.stories2.StoryItemListener;
import app.thumbnails.DescriptionFilesVisitor;
import app.thumbnails.ThumbnailTaskFactory;
import listing.DataSetListener;

import java.util.ArrayList;
import java.util.List;

@AutoFactory(allowSubclasses = true)
final class StoryAdapter<T extends AbstractCursorDescriptionItem> extends RecyclerView.Adapter implements DataSetListener<T> {
    /**
     * Built once in the constructor from the fragment and the LocalThumbnailSource.
     * openDescriptionItem uses it to open every item.
     */
    private final ItemOpener actionHandler;
    /**
     * When this is null, getItemCount reports 0. Binding and both click paths index into the list
     * by adapter position, so its contents must match what the RecyclerView was last shown.
     */
    List<StoryItemDescription> items;
    FlashbacksFragment<?> fragment;
    /**
     * Created with -1 and this adapter as arguments. openDescriptionItem rewrites its source tag
     * and display mode before each open, so no setting carries over from a previous item.
     */
    DescriptionFilesVisitor itemPresenter;
    /**
     * Each onCreateViewHolder overwrites this with the newest holder's icon. Binding does not read
     * the field and looks up the icon of the holder being bound instead.
     */
    ImageView imageView;
    private final StoryItemListener visitor;

    private final StoryItemMapper descriptionProvider;
    private final LayoutInflater inflater;
    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    /**
     * Holds the selected story items. onBindViewHolder reads them to mark icons, and
     * handleLongClick clears them before starting a new selection.
     */
    private final DescriptionList selectionManager;

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDataSetChanged(DescriptionContainer descriptionContainer, boolean b) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public String[] getRepoPaths(int i) {
        return new String[0];
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, which creates only
        // MediaViewHolder instances.
        MediaViewHolder holder1 = (MediaViewHolder) holder;
        final StoryItemDescription storyItemDescription = items.get(position);
        storyItemDescription.acceptVisitor(visitor, holder1);

        holder1.setSelectionState(storyItemDescription.isSelected());
        // Listeners belong on the icon of the holder being bound, which may be a recycled one
        ImageView icon = (ImageView) holder1.itemView.findViewById(com.evdavio.smartshow.R.id.icon);
        // The lambda captures position at bind time. A holder that moves without being rebound
        // keeps reporting its old position, and handleClick reads items at that index.
        icon.setOnClickListener(
                v -> { handleClick(this, position, storyItemDescription, v); });

        icon.setOnLongClickListener(
                new StoryLongClickListener(this, position, storyItemDescription)
        );
        // Whether an icon is selected depends on whether the DescriptionList's story items contain
        // this item, compared with equals. The cast requires that list to be an ArrayList, and any
        // other List type throws ClassCastException.
        icon.setSelected(((ArrayList) selectionManager.getStoryItemDescriptions()).contains(storyItemDescription));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the view itself. The parent is still
        // passed so that the layout parameters resolve.
        View actionItem = inflater.inflate(R.layout.decorated_grid_item_desc, parent, false);
        MediaViewHolder mediaViewHolder = new MediaViewHolder(actionItem);
        // The single icon ImageView is registered as the background, thumbnail, sync icon, badge
        // and selection indicator, so all five roles draw on one view. Size text is set to null.
        imageView = (ImageView) mediaViewHolder.itemView.findViewById(com.evdavio.smartshow.R.id.icon);
        mediaViewHolder.setBackgroundImage(imageView);
        mediaViewHolder.setThumbnailImage(imageView);
        mediaViewHolder.setSynchronizeIcon(imageView);
        mediaViewHolder.setStatusBadge(imageView);
        mediaViewHolder.setSizeText(null);
        mediaViewHolder.setSelectionIndicator(imageView);
        return mediaViewHolder;
    }
    StoryAdapter(
            @Provided StoryItemListener storyItemListener,
            @Provided ThumbnailPresenterFactory presenterFactory,
            @Provided ThumbnailTaskFactory taskFactory,
            @Provided DescriptionIntents intents,
            @Provided DescriptionList descriptionList,
            @Provided LocalThumbnailSource localThumbnailSource,
            @Provided Context context,
            FlashbacksFragment<?> fragment, List<StoryItemDescription> items, StoryItemMapper descriptionProvider) {
        super();
        this.items = items;
        this.visitor = storyItemListener;
        this.descriptionProvider = descriptionProvider;
        // Both helpers take the fragment, so the adapter must be created with the fragment it will
        // serve.
        this.actionHandler = presenterFactory.create(fragment, localThumbnailSource);
        this.fragment = fragment;
        this.selectionManager = descriptionList;
        itemPresenter = taskFactory.create(fragment, -1, this, intents, localThumbnailSource);
        // The inflater comes from the supplied Context's system service, so its theme follows that
        // Context.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Maps the item stored at position, but passes the caller's item as the last argument. Nothing
     * happens when the mapper returns null for the media id.
     */
    final void openItemAt(View view, int position, StoryItemDescription item) {
        final StoryItemDescription storyItemDescription = items.get(position);
        DescriptionItem currentItem = descriptionProvider.mapToDescriptionItem(storyItemDescription.getMediaId());
        if (currentItem != null) {
            // When the mapper is a DescriptionSelectionListener, it receives the whole list before
            // the toggle, so it can work from the full set of story items.
            if (descriptionProvider instanceof DescriptionSelectionListener)
                ((DescriptionSelectionListener) descriptionProvider).setStoryItems(items);

            fragment.onItemSelectionToggled(position, view, currentItem, item);
        }
    }

    /**
     * Outside action mode a click opens the item. Inside action mode the click is routed to
     * openItemAt to change the selection. The adapter parameter is the raw type, which is why the
     * list element needs a cast.
     */
    public static void handleClick(
            StoryAdapter story, int position, StoryItemDescription storyItemDescription, View v) {
        if (!story.fragment.isActionModeActive()) {
            final StoryItemDescription storyItemDescription2 = (StoryItemDescription) story.items.get(position);
            DescriptionItem initialItem = story.descriptionProvider.mapToDescriptionItem(storyItemDescription2.getMediaId());

            // This runs before the null check, so the mapper receives the list even when this item
            // maps to nothing. openItemAt, by contrast, passes the list only after a successful
            // mapping.
            if (story.descriptionProvider instanceof DescriptionSelectionListener)
                ((DescriptionSelectionListener) story.descriptionProvider).setStoryItems(story.items);
            if (initialItem != null) {
                // The content number is the adapter position; for example, tapping the third cell
                // gives 2.
                initialItem.setContentNumber(position);
                story.openDescriptionItem(initialItem, storyItemDescription2.getStoryId());
            }
        } else {
            story.openItemAt(v, position, storyItemDescription);
        }
    }

    /**
     * Outside action mode this clears the fragment's selection and both DescriptionList lists,
     * then selects this item. Inside action mode it does nothing, although the listener still
     * reports the long click as handled.
     */
    public static void handleLongClick(
            StoryAdapter story, int position, StoryItemDescription storyItemDescription, View v) {
        if (!story.fragment.isActionModeActive()) {
            story.fragment.resetSelection();
            story.selectionManager.clearDescriptionItems();
            story.selectionManager.clearStoryItemDescriptions();
            story.openItemAt(v, position, storyItemDescription);
        }
    }
    protected final void openDescriptionItem(DescriptionItem initialItem, String storyId) {

        if (initialItem == null) return;

        // The tag is cleared first so that a null storyId does not leave the previous item's tag
        // in place.
        itemPresenter.setSourceTag(null);
        if (storyId != null)
            itemPresenter.setSourceTag(storyId);

        // Every item opened from this adapter is marked with the adapter type
        // "GALLERY_FLASHBACKS".
        initialItem.setAdapterType("GALLERY_FLASHBACKS");

        // The display mode is set to the item count; for example, a list of 12 stories passes 12.
        itemPresenter.setDisplayMode(items.size());
        actionHandler.openItem(initialItem, itemPresenter);
    }
}
