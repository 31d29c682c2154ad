package app.playlist2;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.features.stories.builder.MediaItemBuilder;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import app.cloud.items.CloudItem;
import app.clientsync.mapper.FileNodeMapper;
import app.query.QueryTranslator;
import app.service2.ItemDao;
import app.stories7.StoryFormatter;
import mt.StoryDetails;
import remote.description.RemoteDescriptionFactory;

/**
 * The story item mapper of the stories made on the phone before the highlights migration: it
 * turns the stories of the story DAO and their media ids into the description items the gallery
 * shows, and keeps the state of the story screen.
 * <p>
 * The stored media ids have the shape encodedRepository:encodedParentPath:encodedName (built by
 * {@link MediaItemBuilder#buildMediaId}); a repository path of the shape repository:/parent/name
 * (the music attribute of a story) is found by its path. Each is looked up in the client-sync
 * store and its file node turned into a description item. The collaborators are taken through
 * providers and asked for at the first lookup.
 */
public final class LegacyStoryToDescriptionItemConverter implements DescriptionSelectionListener {
    private static final String TAG = "LegacyStoryToDescriptionItemConverter";

    private final Logger logger;
    private final Provider<ItemDao> storyStoreProvider;
    private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    private final Provider<MediaItemBuilder> mediaItemBuilderProvider;
    private final Provider<QueryTranslator> queryTranslatorProvider;
    private final Provider<FileNodeMapper> fileNodeMapperProvider;
    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final Provider<LocalThumbnailSource> localThumbnailSourceProvider;
    private final Provider<StoryFormatter> storyFormatterProvider;

    private ClientSyncManager clientSyncManager;

    private volatile List<StoryItemDescription> storyItems = Collections.emptyList();
    private volatile String lastCursor;
    private volatile String searchText;
    private volatile int selectedPosition = -1;
    private volatile int month = NO_MONTH;

    public LegacyStoryToDescriptionItemConverter(final Logger logger,
                                                 final Provider<ItemDao> storyStoreProvider,
                                                 final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
                                                 final Provider<MediaItemBuilder> mediaItemBuilderProvider,
                                                 final Provider<QueryTranslator> queryTranslatorProvider,
                                                 final Provider<FileNodeMapper> fileNodeMapperProvider,
                                                 final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
                                                 final Provider<LocalThumbnailSource> localThumbnailSourceProvider,
                                                 final Provider<StoryFormatter> storyFormatterProvider) {
        this.logger = logger;
        this.storyStoreProvider = storyStoreProvider;
        this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
        this.mediaItemBuilderProvider = mediaItemBuilderProvider;
        this.queryTranslatorProvider = queryTranslatorProvider;
        this.fileNodeMapperProvider = fileNodeMapperProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.localThumbnailSourceProvider = localThumbnailSourceProvider;
        this.storyFormatterProvider = storyFormatterProvider;
    }

    private synchronized ClientSyncManager getClientSyncManager() {
        if (clientSyncManager == null) {
            clientSyncManager = clientSyncManagerFactoryProvider.get().createDefault();
        }
        return clientSyncManager;
    }

    /**
     * The file node of a stored media id (three ':' parts), of a repository path (two parts, the
     * second starting with '/') or of a cloud node id (four parts); null for any other id or when
     * the store has no such file.
     */
    private FileNode findFileNode(final String id) {
        final String[] parts = id.split(":");
        if (parts.length == 3) {
            final CloudItem item = mediaItemBuilderProvider.get().findItemByMediaId(getClientSyncManager(), id);
            return item instanceof ClientSyncFolderItem
                    ? fileNodeMapperProvider.get().toFileNode((ClientSyncFolderItem) item) : null;
        }
        if (parts.length == 2 && parts[1].startsWith("/")) {
            return queryTranslatorProvider.get().findNodeByPath(parts[0], new Path(parts[1]));
        }
        if (parts.length == 4) {
            // An item of the cloud's flashbacks, which name their files by node: dv-node://user:repository:nodeId.
            final List<CloudItem> items = getClientSyncManager().queryFileItems(Collections.emptySet(), Limit.Companion.getUNLIMITED(),
                    Collections.emptySet(), new StringFieldMatcher().and(Arrays.asList(
                            new StringFieldMatcher(ItemField.REPOSITORY, parts[2]), new StringFieldMatcher(ItemField.NODE_ID, parts[3]))));
            return !items.isEmpty() && items.get(0) instanceof ClientSyncFolderItem
                    ? fileNodeMapperProvider.get().toFileNode((ClientSyncFolderItem) items.get(0)) : null;
        }
        return null;
    }

    private DescriptionItem toDescriptionItem(final FileNode fileNode, final boolean full) {
        return remoteDescriptionFactoryProvider.get()
                .createDescriptionWithDefaultBuilder(fileNode, full, localThumbnailSourceProvider.get());
    }

    @Override
    public DescriptionItem constructDescriptionItem(final String mediaId, final boolean full) {
        if (TextUtils.isEmpty(mediaId)) {
            return null;
        }
        try {
            final FileNode fileNode = findFileNode(mediaId);
            if (fileNode == null) {
                logger.w(TAG, "constructDescriptionItem, not found: %s", mediaId);
                return null;
            }
            return toDescriptionItem(fileNode, full);
        } catch (final Exception e) {
            logger.e(TAG, "constructDescriptionItem, mediaId = %s", e, mediaId);
            return null;
        }
    }

    @Override
    public DescriptionItem getDescriptionItem(final String mediaId) {
        return constructDescriptionItem(mediaId, false);
    }

    @Override
    public DescriptionItem getRepoPathInfo(final String key, final boolean full) {
        return constructDescriptionItem(key, full);
    }

    @Override
    public DescriptionItem mapToDescriptionItem(final StoryItemDescription storyItem) {
        return storyItem.getMediaId() != null ? getDescriptionItem(storyItem.getMediaId()) : null;
    }

    @Override
    public DescriptionItem mapToDescriptionItem(final String id) {
        return getDescriptionItem(id);
    }

    @Override
    public List<DescriptionItem> mapToDescriptionItems(final List<String> ids) {
        return toDescriptionItems(ids);
    }

    @Override
    public List<DescriptionItem> toDescriptionItems(final List<String> mediaIds) {
        return mapItems(mediaIds);
    }

    /**
     * Media ids and story items give their description items, in order; ids that do not resolve
     * are left out. The story DAO's pages are raw lists of {@link StoryDetails}, and the story
     * list of {@code StoryRepository} hands them in as they are: those entries give their story
     * descriptions, which that list takes as its cursor items.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<DescriptionItem> mapItems(final List<?> storyMedia) {
        final List items = new ArrayList();
        if (storyMedia == null) {
            return items;
        }
        for (final Object entry : storyMedia) {
            final Object item;
            if (entry instanceof StoryDetails) {
                item = buildStoryDescriptionItem((StoryDetails) entry);
            } else if (entry instanceof StoryItemDescription) {
                item = mapToDescriptionItem((StoryItemDescription) entry);
            } else {
                item = entry instanceof String ? getDescriptionItem((String) entry) : null;
            }
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public List<DescriptionItem> getSmartAlbumItems(final String smartAlbumId) {
        if (TextUtils.isEmpty(smartAlbumId)) {
            return null;
        }
        final List<FileNode> fileNodes = fileNodeMapperProvider.get().toFileNodes(
                getClientSyncManager().queryFolderItemSource(Collections.<Long>emptySet(),
                        Collections.emptySet(), new StringFieldMatcher(ItemField.SAID, smartAlbumId),
                        Matcher.MATCH_ALL, Limit.Companion.getUNLIMITED()));
        if (fileNodes.isEmpty()) {
            logger.d(TAG, "getSmartAlbumItems, no items for %s", smartAlbumId);
            return null;
        }
        final List<DescriptionItem> items = new ArrayList<>(fileNodes.size());
        for (final FileNode fileNode : fileNodes) {
            items.add(toDescriptionItem(fileNode, false));
        }
        return items;
    }

    @Override
    public DescriptionItem findStory(final String storyId) {
        return constructDescriptionItem(storyId, false);
    }

    /**
     * The stored story carries its id as title, its title as summary, its start and end dates
     * (milliseconds) as label and subtitle and its media ids as tags (see
     * {@link StoryFormatter#buildStory}). The hero item is the first media id that resolves.
     * Null details (a story that is not stored) give null, which the story tasks report as not
     * found.
     */
    @Override
    public StoryDescriptionItem buildStoryDescriptionItem(final StoryDetails details) {
        if (details == null) {
            return null;
        }
        final StoryDescriptionItem story = new StoryDescriptionItem();
        story.setStoryId(details.getTitle());
        story.setContentToken(details.getTitle());
        story.setStoryTitle(details.getSummary());
        story.setRenamedTitle(details.getSummary());
        story.setStoryStartDate(details.getLabel());
        story.setStoryEndDate(details.getSubtitle());
        try {
            story.setStoryFormattedDate(storyFormatterProvider.get().formatRange(
                    Long.parseLong(details.getLabel()), Long.parseLong(details.getSubtitle())));
        } catch (final NumberFormatException e) {
            logger.w(TAG, "buildStoryDescriptionItem, no dates for story %s", details.getTitle());
        }
        final List<String> mediaIds = details.getTags();
        story.setStoryMediaIdList(mediaIds);
        story.setTotalStoryItemsCount(details.getCount());
        if (mediaIds != null) {
            for (final String mediaId : mediaIds) {
                final DescriptionItem heroItem = getDescriptionItem(mediaId);
                if (heroItem != null) {
                    story.setHeroItem(heroItem);
                    break;
                }
            }
        }
        return story;
    }

    /** Stored stories become story descriptions in order; other entries are left out. */
    @Override
    public List<StoryDescriptionItem> toStoryDescriptionItems(final List<?> stories) {
        final List<StoryDescriptionItem> items = new ArrayList<>();
        if (stories != null) {
            for (final Object entry : stories) {
                final StoryDescriptionItem item = entry instanceof StoryDetails
                        ? buildStoryDescriptionItem((StoryDetails) entry)
                        : entry instanceof StoryDescriptionItem ? (StoryDescriptionItem) entry : null;
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public void setStoryItems(final List<StoryItemDescription> storyItems) {
        this.storyItems = storyItems != null ? storyItems : Collections.<StoryItemDescription>emptyList();
    }

    @Override
    public List<StoryItemDescription> getStoryItems() {
        return storyItems;
    }

    @Override
    public String getLastCursor() {
        return lastCursor;
    }

    @Override
    public void setLastCursor(final String lastCursor) {
        this.lastCursor = lastCursor;
    }

    /** A search asks for every stored story that matches, so as many as the DAO holds. */
    @Override
    public int getRequestedCount() {
        return storyStoreProvider.get().count();
    }

    /**
     * The search text is also the cursor of the next story-list page: the story repository asks
     * the DAO for the stories matching it once, then clears the cursor.
     */
    @Override
    public void setSearchText(final String searchText) {
        this.searchText = searchText;
        this.lastCursor = searchText;
    }

    @Override
    public void setSelectedPosition(final int position) {
        this.selectedPosition = position;
    }

    @Override
    public void setMonth(final int month) {
        this.month = month;
    }
}
