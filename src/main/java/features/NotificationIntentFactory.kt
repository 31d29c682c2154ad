/*
 * Builds the intents declared by NotificationIntents. Three of them are broadcast PendingIntents
 * made through the injected factories; all are immutable and share one request code. The fourth is
 * a plain Intent whose action comes from the app info provider. The flashback intent targets
 * FlashbackRegenerateBroadcast, both stories intents target StoriesNotificationBroadCast, and only
 * the enhanced one carries an action.
 */
package features

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import com.minonia.android.features.flashbacks.FlashbackRegenerateBroadcast
import com.minonia.android.features.stories.notification.StoriesNotificationBroadCast
import app.producers.IntentFactory
import notifications.NotificationFactory

class NotificationIntentFactory(
    private val context: Context,
    private val intentFactory: IntentFactory,
    private val packageNameHelper: AppInfoProvider,
    private val pendingIntentFactory: NotificationFactory
): NotificationIntents {

    /**
     * The suppression silences the lint check on the inlined PendingIntent.FLAG_IMMUTABLE
     * constant; the same holds for the two broadcasts below.
     */
    @Suppress("InlinedApi")
    override fun flashbackPendingIntent() = pendingIntentFactory.getBroadcast(
        context,
        REQUEST_CODE,
        intentFactory.newIntent(context, FlashbackRegenerateBroadcast::class.java),
        PendingIntent.FLAG_IMMUTABLE
    )

    @Suppress("InlinedApi")
    override fun storiesPendingIntent() = pendingIntentFactory.getBroadcast(
        context,
        REQUEST_CODE,
        intentFactory.newIntent(context, StoriesNotificationBroadCast::class.java),
        PendingIntent.FLAG_IMMUTABLE
    )

    /**
     * Not wrapped in a PendingIntent; its action is the given suffix passed through
     * appendToPackageName.
     */
    override fun storyCompletionIntent() =
        Intent(packageNameHelper.appendToPackageName(".INTENT_ACTION_STORY_COMPLETION"))

    @Suppress("InlinedApi")
    override fun enhancedStoriesPendingIntent() = pendingIntentFactory.getBroadcast(
        context,
        REQUEST_CODE,
        intentFactory.newIntent(context, StoriesNotificationBroadCast::class.java).apply {
            // This action alone tells this intent apart from storiesPendingIntent's, which uses
            // the same receiver class, request code and flag.
            action = TAG_ENHANCED_STORIES
        },
        PendingIntent.FLAG_IMMUTABLE
    )

    companion object {
        internal const val TAG_ENHANCED_STORIES = "intent.action.TAG_ENHANCED_STORIES"
        // Used by all three broadcast PendingIntents.
        private const val REQUEST_CODE = 234324243
    }
}
