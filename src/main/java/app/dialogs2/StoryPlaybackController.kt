/*
 * Turns lists of description items into a media story and launches its player.
 * handleDescriptionItems filters items through the injected validator: if every non-null item
 * passes it calls buildAndPlay at once, if every item fails it shows a warning, and otherwise it
 * shows a dialog whose OK button runs continuePlayback. continuePlayback shows a non-cancelable
 * progress dialog and runs buildAndPlay in PlayStoryTask, which dismisses that dialog when done.
 * buildAndPlay and addToStory both end in playStory, which launches the player and then sends an
 * analytics event chosen from the query string.
 */
package app.dialogs2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.features.stories.builder.StoryBuilder
import com.minonia.android.stories.api.dto.MediaStoryGenerationType
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import app.service2.StoriesFeatureFlag
import features.ActivityLauncher2
import app.analytics5.AnalyticsService
import clock.TextComparator
import app.concurrency.DispatcherProvider
import app.download.task.TaskHandler
import mt.MediaStory
import java.io.IOException
import storyrequest.AddToStoryRequest

class StoryPlaybackController(
    private val log: Logger,
    private val dialogFactory: DialogFactory,
    private val storyPlayerBuilder: StoryBuilder,
    private val storiesFeatureFlag: StoriesFeatureFlag,
    private val playStoryUtil: ActivityLauncher2,
    private val analyticsService: AnalyticsService,
    private val textUtils: TextComparator,
    private val itemsValidator: FileMenuCallback,
    private val contextPool: DispatcherProvider,
) {
    /**
     * Progress dialog from the latest continuePlayback that had items; null until then.
     * PlayStoryTask reads it through getDialog when it finishes, so it must be set before the task
     * starts.
     */
    private var dialog: DialogFactory.TransparentProgressDialog? = null

    /**
     * Builds a story with story type 0, the STANDARD generation type and no template. This is the
     * same argument order addToStory fills from its request.
     */
    fun buildAndPlay(
        descItems: List<DescriptionItem?>,
        activity: Activity?,
        bundle: Bundle?,
        query: String?,
        fileActionListener: TaskHandler
    ) {
        // A missing activity returns silently, and a finishing one builds nothing.
        if (activity == null)
            return
        if (!activity.isFinishing) {
            val storyDescItem = storyPlayerBuilder.buildStory(
                descItems, 0, MediaStoryGenerationType.STANDARD, null
            )
            // A null story from the builder means nothing is reported or played.
            if (storyDescItem != null) {
                // Only a non-null query reports the story start and may fill the thumbnail. The
                // bundle's "group_description_item_key" string is used only when the story has no
                // thumbnail and the key is non-empty.
                if (query != null) {
                    val bundleKey = bundle?.getString("group_description_item_key")
                    storiesFeatureFlag.onStoryStart()
                    if ((TextUtils.isEmpty(storyDescItem.thumbnailUrl)) && (!TextUtils.isEmpty(bundleKey))) {
                        storyDescItem.thumbnailUrl = bundleKey
                    }
                }
                // The played event depends on the builder's itemCount after building, not on the
                // size of descItems.
                if (storyPlayerBuilder.itemCount > 0) {
                    storiesFeatureFlag.onStoryPlayed()
                }
                playStory(storyDescItem, activity, query, fileActionListener)
            }
        }
    }

    /**
     * Makes the request's items into a story of the chosen kind (story type, generation type and
     * template) and plays it. Nothing is built without an activity or for a finishing one.
     */
    fun addToStory(
        request: AddToStoryRequest,
        activity: Activity?,
        query: String?,
        fileActionListener: TaskHandler
    ) {
        // Same guard as buildAndPlay, written as one condition. A null story from buildStory skips
        // playStory.
        if (activity == null || activity.isFinishing) {
            return
        }
        storyPlayerBuilder.buildStory(
            request.items, request.storyType, request.generatedType, request.storyTemplate
        )?.let { playStory(it, activity, query, fileActionListener) }
    }

    fun handleDescriptionItems(
        descItems: List<DescriptionItem?>,
        activity: Activity?,
        query: String?,
        bundle: Bundle?,
        fileActionListener: TaskHandler
    ) {
        // Example: [picture, movie, null] gives 1 supported, 1 unsupported and size 3, so the
        // partial dialog appears. [movie, null] gives 1 unsupported against size 2, so it also
        // reaches the partial dialog with an empty list, which continuePlayback turns into the
        // warning. [null, null] counts nothing unsupported and calls buildAndPlay with an empty
        // list.
        val supportedItems = mutableListOf<DescriptionItem>()
        // Empty input or no activity does nothing at all, not even onItemsChanged.
        if (descItems.isNotEmpty() && (activity != null)) {
            var unsupportedCount = 0
            descItems.filterNotNull().forEach {
                if (itemsValidator.isActionAvailable(it)) {
                    supportedItems.add(it)
                } else {
                    unsupportedCount++
                }
            }

            // The validator gets the supported list before any dialog or playback starts.
            itemsValidator.onItemsChanged(supportedItems)
            if (unsupportedCount > 0) {
                // Show message dialog
                if (unsupportedCount == descItems.size) {
                    //All items are not supporting play in slideshow, so show a dialog which says
                    //file format not supported to play in slide show.
                    activity.runOnUiThread { showNonMp4Warning(this, activity) }
                } else {
                    // Passing false for dismiss gives the OK button a listener that continues with
                    // only the supported items.
                    showUnsupportedFilesDialog(
                        R.string.warning_supporting_nonmp4_file_head,
                        R.string.warning_supporting_nonmp4_file_body,
                        supportedItems,
                        false,
                        activity,
                        bundle,
                        query,
                        fileActionListener
                    )
                }
            } else {
                // All items added proceed to playing the story
                buildAndPlay(supportedItems, activity, bundle, query, fileActionListener)
            }
        }
    }

    /**
     * Analytics are sent only after launch returns normally. An IOException is logged together
     * with the story, and any other exception propagates to the caller.
     */
    fun playStory(
        story: MediaStory?,
        activity: Activity?,
        query: String?,
        fileActionListener: TaskHandler?
    ) {
        if (activity == null) return
        story?.let {
            try {
                playStoryUtil.launch(it, activity, fileActionListener)
                sendScreenAnalytics(query, activity)
            } catch (e: IOException) {
                log.error(
                    "f",
                    "ERROR playing story: %s",
                    e,
                    story
                )
            }
        }
    }

    /**
     * With dismiss true the OK button has no listener and only closes the dialog. Otherwise it
     * hands off to continuePlayback. The dialog is always shown on the UI thread.
     */
    fun showUnsupportedFilesDialog(
        title: Int,
        body: Int,
        supportedItems: List<DescriptionItem?>,
        dismiss: Boolean,
        activity: Activity?,
        bundle: Bundle?,
        query: String?,
        fileActionListener: TaskHandler
    ) {
        if (activity == null) return
        val clickListener =
            if (dismiss) null else DialogInterface.OnClickListener { di, _ ->
                continuePlayback(
                    supportedItems,
                    this,
                    activity,
                    bundle,
                    query,
                    fileActionListener,
                    di
                )
            }
        activity.runOnUiThread {
            showDialog(this, activity, title, body, clickListener)
        }
    }

    fun getDialog() = dialog

    /**
     * Unlike showUnsupportedFilesDialog, the OK button here gets a DialogClickListener built
     * around the given story.
     */
    fun showDialogAsync(
        title: Int,
        body: Int,
        storyDescItem: MediaStory?,
        activity: Activity?,
        query: String?,
        fileActionListener: TaskHandler
    ) {
        if (activity == null) return
        activity.runOnUiThread {
            showDialogWithListener(
                this,
                activity,
                title,
                body,
                storyDescItem,
                query,
                fileActionListener
            )
        }
    }

    /**
     * The resource id is resolved to text and sent as the "Source" attribute of the
     * slideshow-started event.
     */
    fun sendSlideshowEvent(resId: Int, context: Context) {
        val attributes = ArrayMap<String, String>()
        attributes["Source"] = context.getString(resId)
        analyticsService.trackEvent(
            R.string.event_slideshow_started,
            attributes
        )
    }

    /*
    * Send analytics data when slide show is started
    * */
    fun sendScreenAnalytics(query: String?, context: Context) {
        // Each matched query sends one event and returns early. Both album queries share the
        // albums string, and TYPE_STORY_WITH_SPECIFIC_SCENES shares the stories string. A null or
        // unmatched query falls through to the detail-screen event.
        if (query != null) {
            when (query) {
                "GALLERY_STORIES" -> {
                    sendSlideshowEvent(
                        R.string.screen_photos_and_videos_stories,
                        context
                    )
                    return
                }
                "GALLERY_FAVORITES" -> {
                    sendSlideshowEvent(
                        R.string.screen_photos_and_videos_favorites,
                        context
                    )
                    return
                }
                "GALLERY" -> {
                    sendSlideshowEvent(
                        R.string.screen_photos_and_videos_all,
                        context
                    )
                    return
                }
                "GALLERY_WITH_SPECIFIC_ALBUM"  -> {
                    sendSlideshowEvent(
                        R.string.screen_photos_and_videos_albums,
                        context
                    )
                    return
                }
                "GALLERY_ALBUMS" -> {
                    sendSlideshowEvent(
                        R.string.screen_photos_and_videos_albums,
                        context
                    )
                    return
                }
                "TYPE_STORY_WITH_SPECIFIC_SCENES" -> {
                    sendSlideshowEvent(
                        R.string.screen_photos_and_videos_stories,
                        context
                    )
                    return
                }
            }
        }
        sendSlideshowEvent(
            R.string.screen_gallery_detail,
            context
        ) //story launched from detail screen
    }

    /**
     * Runs buildAndPlay on the dispatcher from DispatcherProvider. onPostExecute dismisses
     * whatever dialog the controller field holds at that moment, through the factory's UI-thread
     * helper.
     */
    inner class PlayStoryTask(
        contextPool: DispatcherProvider,
        private val supportedItem: List<DescriptionItem?>,
        private val activity: Activity,
        private val bundle: Bundle?,
        private val query: String?,
        private val fileActionListener: TaskHandler,
    ) :
        BackgroundTask<Unit>(contextPool) {

        override fun doInBackground() {
            buildAndPlay(supportedItem, activity, bundle, query, fileActionListener)
        }

        override fun onPostExecute(result: Unit) {
            dialogFactory.dismissOnUiThread(activity, getDialog())
        }
    }

    companion object {
        /**
         * Alert with only an OK button and no listener, so it just informs the user. Its owner is
         * set to the activity before it is shown on the UI thread.
         */
        private fun showNonMp4Warning(controller: StoryPlaybackController, activity: Activity) {
            val dialog = controller.dialogFactory.createAlertDialog(
                activity,
                activity.getString(R.string.warning_supporting_nonmp4_file_head),
                activity.getString(R.string.no_file_support_to_play_story),
                activity.getString(R.string.ok),
                null
            )
            dialog.ownerActivity = activity
            controller.dialogFactory.showOnUiThread(activity, dialog)
        }


        /**
         * The prompt is dismissed first. With items, the progress dialog is stored in
         * controller.dialog before the task executes, so onPostExecute can find and dismiss it.
         * Being non-cancelable, the progress dialog stays up until then. With no items, the
         * non-MP4 warning is shown instead.
         */
        @JvmStatic
        fun continuePlayback(
            supportedItem: List<DescriptionItem?>,
            controller: StoryPlaybackController,
            activity: Activity,
            bundle: Bundle?,
            query: String?,
            fileActionListener: TaskHandler,
            di: DialogInterface
        ) {
            di.dismiss()
            // proceed to story player
            if (supportedItem.isNotEmpty()) {
                val progressDialog =
                    controller.dialogFactory.createTransparentProgressDialog(activity, null)
                controller.dialog = progressDialog
                progressDialog.setCancelable(false)
                controller.dialogFactory.showOnUiThread(activity, progressDialog)

                controller.PlayStoryTask(
                    controller.contextPool,
                    supportedItem,
                    activity,
                    bundle,
                    query,
                    fileActionListener
                ).execute()
            } else {
                activity?.runOnUiThread { showNonMp4Warning(controller, activity) }
            }
        }

        /**
         * Shared alert helper: resolves the title and body resources, uses the ok string for the
         * button and attaches the optional listener.
         */
        private fun showDialog(
            controller: StoryPlaybackController,
            activity: Activity,
            titleResId: Int,
            bodyResId: Int,
            clickListener: DialogInterface.OnClickListener?
        ) {
            val dialog = controller.dialogFactory.createAlertDialog(
                activity,
                activity.getString(titleResId),
                activity.getString(bodyResId),
                activity.getString(R.string.ok),
                clickListener
            )
            dialog.ownerActivity = activity
            controller.dialogFactory.showOnUiThread(activity, dialog)
        }

        /**
         * Same as showDialog, but the OK button always carries a DialogClickListener holding the
         * controller, story, activity, query and file listener.
         */
        private fun showDialogWithListener(
            controller: StoryPlaybackController,
            activity: Activity,
            titleResId: Int, bodyResId: Int,
            story: MediaStory?,
            query: String?,
            fileActionListener: TaskHandler
        ) {
            val dialog = controller.dialogFactory.createAlertDialog(
                activity,
                activity.getString(titleResId),
                activity.getString(bodyResId),
                activity.getString(R.string.ok),
                DialogClickListener(controller, story, activity, query, fileActionListener)
            )
            dialog.ownerActivity = activity
            controller.dialogFactory.showOnUiThread(activity, dialog)
        }
    }
}
