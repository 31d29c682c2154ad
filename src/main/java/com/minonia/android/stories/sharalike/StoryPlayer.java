/*
 * Plays a MediaStory as a slideshow from an Activity. handle() runs a PlayStoryRunnable on the UI
 * thread, which calls playStoryWithWarning; a story of photos only opens SlideshowLauncher at
 * once, while any other media type first shows a warning dialog whose click, through
 * StoryWarningClickListener, calls launchPhotoStory to cut the story down to its photos before
 * opening it. Both paths build the slideshow input with buildSlideshowDescription, which turns
 * items into slides and reads background music, credits, theme and category from the album found
 * by the story's thumbnail URL.
 */
package com.minonia.android.stories.sharalike;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.features.FeatureAvailability;
import app.music.MusicItem;
import result.ResultCallback;
import app.playlist2.DescriptionSelectionListener;
import app.service2.IntentHandler;
import app.slideshow.model.SlideShowData;
import app.slideshow.model.SlideshowItem;
import app.slideshow2.SlideshowCredits;
import mt.MediaStory;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncher;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;
import remote.description.GroupDescriptionItemManager;

import java.util.ArrayList;
import java.util.Map;

public final class StoryPlayer implements IntentHandler {
    private final Logger logger;
    /**
     * Supplies slide captions by item key and looks up cloud music by file path.
     */
    private final DescriptionSelectionListener descriptionRepository;
    private final TextComparator slideshowConfig;
    private final SlideshowLauncher slideshowNavigator;
    /**
     * Finds the album description by the story's thumbnail URL.
     */
    private final GroupDescriptionItemManager itemRepository;
    private final AuthenticationStorage accountInfo;
    private final FeatureAvailability featureManager;
    private final DialogFactory dialogFactory;

    public StoryPlayer(Logger logger,
                       DescriptionSelectionListener dataSource,
                       TextComparator config,
                       GroupDescriptionItemManager itemRepository,
                       AuthenticationStorage accountInfo,
                       FeatureAvailability featureManager,
                       DialogFactory dialogFactory,
                       SlideshowLauncher navigator) {
        this.logger = logger;
        this.descriptionRepository = dataSource;
        this.slideshowConfig = config;
        this.itemRepository = itemRepository;
        this.accountInfo = accountInfo;
        this.featureManager = featureManager;
        this.dialogFactory = dialogFactory;
        this.slideshowNavigator = navigator;
    }


    @Override
    public void handle(Context context, MediaStory story, ResultCallback options) {
        // Non-Activity contexts are dropped silently, which also keeps the Activity casts in the
        // static methods from failing on this path.
        if (!(context instanceof Activity)) {
            return;
        }

        ((Activity) context).runOnUiThread(new PlayStoryRunnable(this, context, story, options));
    }

    public static void playStoryWithWarning(StoryPlayer player, Context context,
                                            MediaStory story, boolean loop,
                                            boolean autoPlay, int requestCode,
                                            ResultCallback options) {
        player.logger.d("v", "playStory(%s, %b, %b, %d, %s)",
                story, loop, autoPlay, requestCode, options);
        boolean videoContainedInStory = false;
        // Any type other than PHOTO counts as video, and the loop stops at the first one. An empty
        // item list counts as photos only, so the slideshow opens with no slides.
        for (MediaStoryItem mediaStoryItem : story.getMediaItems()) {
            if (mediaStoryItem.getMediaType() != MediaStoryItem.MediaType.PHOTO) {
                videoContainedInStory = true;
                break;
            }
        }
        Activity activity = (Activity) context;
        if (!videoContainedInStory) {
            player.slideshowNavigator.openScreen(player.buildSlideshowDescription(story),
                    (Activity) context, requestCode);
        } else {
            StoryWarningClickListener warningDialogCallback = new StoryWarningClickListener(player, story, context, requestCode);
            // A null or finishing activity gets no dialog, and the story does not play.
            if (activity != null && !activity.isFinishing()) {
                Dialog warningDialog = player.dialogFactory.createDialog(
                        activity,
                        activity.getString(R.string.warning_supporting_nonmp4_file_head),
                        activity.getString(R.string.warning_supporting_nonmp4_file_body),
                        activity.getString(R.string.ok),
                        warningDialogCallback);
                warningDialog.setOwnerActivity(activity);
                DialogFactory.showDialog(player.dialogFactory, warningDialog);
            }
        }
    }

    public static void launchPhotoStory(StoryPlayer player,
                           MediaStory story, Context context, int requestCode) {
        ArrayList<MediaStoryItem> photoList = new ArrayList<>();
        for (MediaStoryItem obj : story.getMediaItems()) {
            // Example: a story of 3 photos and 2 videos keeps its 3 photos; the story object
            // itself is changed by setMediaItems, so callers holding it see the shortened list.
            if (obj.getMediaType() == MediaStoryItem.MediaType.PHOTO) {
                photoList.add(obj);
            }
        }
        // With no photos nothing opens, and the story's item list is left as it was.
        if (!photoList.isEmpty()) {
            story.setMediaItems(photoList);
            player.slideshowNavigator.openScreen(player.buildSlideshowDescription(story),
                    (Activity) context, requestCode);
        }
    }

    protected final SlideShowData buildSlideshowDescription(MediaStory story) {
        ArrayList<SlideshowItem> slideshowData = new ArrayList<>();
        for (MediaStoryItem item : story.getMediaItems()) {
            // Items without a URI are skipped, so the slide count can be lower than the item
            // count.
            if (item.getUri() != null) {
                // Each slide's caption comes from the description repository by the item's key.
                String caption = descriptionRepository.getRepoPathInfo(item.getKey(), false)
                        .getSingleDescriptionItemRepoPath();

                slideshowData.add(new SlideshowItem(item.getUri().toString(), caption));
            }
        }

        //Feed slideshow with slides, slides titles and bgMusic if any
        SlideShowData slideShowData = new SlideShowData(slideshowData);
        slideShowData.setSlideShowItemList(slideshowData);

        //Set the name of the story as url
        slideShowData.setUrl(story.getName());

        //Inject the music selected for each flashback
        String thumbnailUrl = story.getThumbnailUrl();
        GalleryAlbumsDescriptionItem albumItem = null;
        // An empty thumbnail URL, or one that resolves to something other than a gallery album,
        // leaves albumItem null, and the slideshow then carries only slides and the story name.
        if (!TextUtils.isEmpty(thumbnailUrl)){
            GroupDescriptionItem item = itemRepository.getGroupDescriptionItem(story.getThumbnailUrl());
            if (item instanceof GalleryAlbumsDescriptionItem){
                albumItem = (GalleryAlbumsDescriptionItem) item;
            }
        }
        if (albumItem != null) {
            Map<String, String> clientAttributes = albumItem.getClientAttributes();
            Map<String, String> systemAttributes = albumItem.getSystemAttribute();
            // Both maps must be present; with only client attributes the music block is skipped
            // and the credits fall back to the album name.
            boolean hasAttributes = clientAttributes != null && systemAttributes != null;
            if (hasAttributes) {
                String type = clientAttributes.get("Slideshows.Audio.Type");
                String url = clientAttributes.get("Slideshows.Audio.Url");
                String thumbnail = clientAttributes.get("Slideshows.Audio.ThumbnailUrl");
                String author = clientAttributes.get("Slideshows.Audio.Author");
                String title = clientAttributes.get("Slideshows.Audio.Title");
                String filepath = clientAttributes.get("Slideshows.Audio");

                //Expect all attributes to set up a spotify item
                boolean isSpotifyBgMusic = !TextUtils.isEmpty(type)
                        && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(thumbnail)
                        && !TextUtils.isEmpty(author) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(filepath);

                // The Spotify path needs all six attributes non-empty and the type exactly
                // SPOTIFY. Example: type SPOTIFY with an empty title fails the check and falls
                // through to the cloud branch, which then uses the Slideshows.Audio path if
                // present.
                MusicItem bgMusic = null;
                //Check whether if meta data or type is spotify
                if (isSpotifyBgMusic && !TextUtils.isEmpty(type)
                        && type.equals("SPOTIFY")) {
                    bgMusic = new MusicItem(thumbnail, author, title, url, filepath,
                            "SPOTIFY");
                }

                //Cloud song item
                else if (!TextUtils.isEmpty(filepath)) {
                    // A file path that finds no description leaves bgMusic null.
                    DescriptionItem descriptionBgMusic
                            = descriptionRepository.getDescriptionItem(filepath);
                    if (descriptionBgMusic != null) {
                        // The playable link embeds the current short-lived token and the feature
                        // code and is built anew on each call; the content token becomes the fifth
                        // MusicItem argument.
                        String originalResourceLinkWithAccessToken = descriptionBgMusic.getLinkItem()
                                .getOriginalResourceLinkWithAccessToken(
                                        accountInfo.getShortLivedToken(),
                                        featureManager.getFeatureCode());
                        bgMusic = new MusicItem(descriptionBgMusic.getThumbnailUrl(),
                                descriptionBgMusic.getAuthor(), descriptionBgMusic.getTitle(),
                                originalResourceLinkWithAccessToken,
                                descriptionBgMusic.getContentToken(),
                                "CLOUD");
                    }
                }
                // Called even when no music was found, so bgMusic may be null here.
                slideShowData.setImage(bgMusic);
            }
            if (hasAttributes) {

                String introCredits = clientAttributes.get("Slideshows.StartCredits");
                // Intro falls back to the album's collection name, then to an empty string, so it
                // is never null.
                if (TextUtils.isEmpty(introCredits)) {
                    introCredits = albumItem.getCollectionName();
                    if (introCredits == null) {
                        introCredits = "";
                    }

                }

                String endCredits = clientAttributes.get("Slideshows.EndCredits");
                if (TextUtils.isEmpty(endCredits)) {
                    endCredits = "";
                }

                logger.d("v", "setCreditsWithClientAttributes intro (%s)", introCredits);
                slideShowData.setMusic(new SlideshowCredits(introCredits, endCredits));

                //Set the theme
                String theme = clientAttributes.get("Slideshows.Theme");
                // Theme and category are set as read and may be null if their keys are absent.
                slideShowData.setTitle(theme);

                //Set the caption (Category)
                String category = systemAttributes.get("Category");
                slideShowData.setCaption(category);

                //Pass the flashback name and the flashback folder id
                String flashbackName = albumItem.getCollectionName();
                // Replaces the story name set earlier with the album's collection name.
                slideShowData.setUrl(flashbackName);

                String flashbackFolderId = albumItem.getGroupUID();
                // The album's group UID goes into the description field.
                slideShowData.setDescription(flashbackFolderId);
            } else {
                // Without both attribute maps only intro credits from the collection name are set;
                // music, theme and category stay unset.
                String caption = albumItem.getCollectionName();
                if (caption == null) {
                    caption = "";
                }
                logger.d("v", "setCreditsWithOutClientAttributes intro (%s)", caption);
                slideShowData.setMusic(new SlideshowCredits(caption, ""));
            }

        }

        return slideShowData;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Only logs, passing 12 for both format slots; the intent is not read.
        final int requestCode = 12;
        logger.d("v", "handleOnActivityResult(%d, %d, %s)", requestCode, requestCode, intent);
    }
}
