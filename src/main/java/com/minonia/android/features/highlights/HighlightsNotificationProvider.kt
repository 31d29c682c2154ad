/*
 * Configures highlight notifications as a TransferNotificationBuilder subclass. buildChannel
 * defines a high-importance channel with vibration. For notify id 6759680 only, applyCustomParams
 * points the tap intent at a deep link built from externalAuthorityUri, optionally extended with a
 * story id, analytics extras and a thumbnail taken from customParams. getDefaultTitle and
 * getContentText give ids 6759680 and 6759683 a fixed title and no body text, while other ids get
 * an empty title and the superclass text. The only shared state is the constructor values, and the
 * methods do not call each other.
 */
package com.minonia.android.features.highlights

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import clientsync.CommonUtils
import com.minonia.android.features.deeplinks.ui.DeepLinkingActivity
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.producers.IntentFactory
import app.notification.TransferNotificationBuilder
import app.notification3.NotificationChannelBuilder
import app.notification3.NotificationWrapper
import app.notification.channel.Channel
import notifications.NotificationFactory
import app.feature.VersionChecks

public class HighlightsNotificationProvider(
    logs: Logger,
    context: Context,
    intentFactory: IntentFactory,
    notificationFactory: NotificationFactory,
    versionChecks: VersionChecks,
    private val externalAuthorityUri: String,
) : TransferNotificationBuilder(
    context,
    intentFactory,
    notificationFactory,
    versionChecks,
) {

    /**
     * Stored as a private field so the overrides below can log; the constructor parameter itself
     * is not a property.
     */
    private val logger: Logger = logs

    public companion object {
        /**
         * KClass.simpleName is nullable, so TAG is typed String? even though this class has a
         * name.
         */
        val TAG = HighlightsNotificationProvider::class.simpleName
    }

    override fun buildChannel(channelBuilder: NotificationChannelBuilder): Channel {
        channelBuilder.setChannelName(context.getString(R.string.channel_name_highlights))
        channelBuilder.setGroupId(context.getString(R.string.channel_desc_highlights))
        channelBuilder.enableVibration()
        channelBuilder.setImportanceHigh()
        return channelBuilder.build()
    }

    override fun applyCustomParams(
        notificationBuilder: NotificationWrapper,
        cloudAppNotifyId: Int,
        contentTxt: CharSequence,
        vararg customParams: Any,
    ) {

        logger.d(
            TAG,
            "setCustomAndDynamicFields: notificationBuilder=" + notificationBuilder + ", cloudAppNotifyId=" + cloudAppNotifyId + ", contentTxt=" + contentTxt + ", customParams=" + customParams,
        )

        // CNID_ACCOUNT_LEVEL_MEDIA_HIGHLIGHTS
        if (cloudAppNotifyId == 6759680) {
            logger.d(
                TAG,
                "cloudAppNotifyId=" + "CNID_ACCOUNT_LEVEL_MEDIA_HIGHLIGHTS" + "=" + cloudAppNotifyId,
            )

            // The intent opens DeepLinkingActivity, and the data URI set further down decides
            // where the app lands.
            val notificationIntent = CommonUtils.newIntent(
                pendingIntentFactory,
                context,
                DeepLinkingActivity::class.java,
            )
            // Nothing is inserted before "gallery", so externalAuthorityUri must already end with
            // its own separator.
            var notificationDeepLink = "${externalAuthorityUri}gallery/highlights"

            // Index 0 is never read here, so a story needs at least two params. With zero or one
            // param the intent only gets the stories flag. With two or more params whose index 1
            // is not a StoryDescriptionItem, the base link stays and no extras are added.
            if (customParams.isNotEmpty() && customParams.size > 1) {
                val storyDescriptionItem = customParams[1]
                if (storyDescriptionItem is StoryDescriptionItem) {
                    // For example, storyId 42 gives
                    // <authority>gallery/highlights/highlightDetail/42.
                    notificationDeepLink = "$notificationDeepLink/highlightDetail/${storyDescriptionItem.storyId}"
                    // The source is fixed and the type is the story's template. HashMap is
                    // Serializable, so it can travel as an intent extra under "Story Analytics".
                    val analyticsData = hashMapOf<String, String>(
                        Pair(
                            "Source",
                            "Story Notification",
                        ),
                        Pair(
                            "Type",
                            storyDescriptionItem.storyTemplate,
                        ),
                    )
                    notificationIntent.putExtra(
                        "Story Analytics",
                        analyticsData,
                    )

                    if (customParams.size > 2) {
                        val highlightThumbnail = customParams[2]

                        // A Bitmap at index 2 serves as both large icon and big picture; any other
                        // type is ignored and the notification stays plain.
                        if (highlightThumbnail is Bitmap) {
                            notificationBuilder.apply { setLargeIcon(highlightThumbnail) }
                            notificationBuilder.apply { setBigPictureWithoutLargeIcon(contentTxt, highlightThumbnail) }
                        }
                    }
                }
            } else {
                notificationIntent.putExtra("stories_notification_tag", true)
            }

            // Set after both branches, so the intent carries the final link, whether base or
            // detail.
            notificationIntent.setData(Uri.parse(notificationDeepLink))

            notificationBuilder.apply {
                // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new extras,
                // so a newer story's link and analytics replace an older one's. FLAG_IMMUTABLE
                // keeps receivers from altering the intent.
                setContentIntent(
                    createPendingIntent(
                        6759681,
                        1,
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    ),
                )
            }

            // Tapping the notification removes it.
            notificationBuilder.apply { setAutoCancel(true) }

            notificationBuilder.apply {
                // Dismissing the notification fires an action intent from the inherited
                // createActionIntent with id 6759682.
                setDeleteIntent(
                    createActionIntent(
                        6759682,
                        null,
                        true,
                    ),
                )
            }
        }
    }

    /**
     * Both highlight ids share one title; any other id gets an empty string rather than null.
     */
    override fun getDefaultTitle(cloudAppNotifyId: Int): CharSequence? {
        when (cloudAppNotifyId) {
            6759680,
            6759683,
            -> {
                return context.getText(R.string.notification_new_highlight)
            }
        }
        return ""
    }

    /**
     * For highlight ids, null means no body text instead of the superclass default; other ids
     * defer to the superclass.
     */
    override fun getContentText(cloudAppNotifyId: Int): CharSequence? {
        when (cloudAppNotifyId) {
            6759680,
            6759683,
            -> {
                return null
            }
        }
        return super.getContentText(cloudAppNotifyId)
    }
}
