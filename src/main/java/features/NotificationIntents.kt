/*
 * Declares the notification intents: three broadcast PendingIntents and one plain Intent for story
 * completion.
 */
package features

import android.app.PendingIntent
import android.content.Intent

interface NotificationIntents {
    fun flashbackPendingIntent(): PendingIntent
    fun storiesPendingIntent(): PendingIntent
    fun storyCompletionIntent(): Intent
    fun enhancedStoriesPendingIntent(): PendingIntent
}
