package com.minonia.android.features.highlights

import android.graphics.Bitmap
import app.analytics5.AnalyticsService
import app.inject.clientsync.StoryDescriptionBuilder
import app.localization.helper.CollectionPageFetcher
import app.notification.NotificationFacade
import app.response2.Collection2
import apiconfig.FeatureChecker
import com.google.gson.Gson
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider
import text.TextParser

/**
 * This class checks if a push notification
 * corresponds to a highlight, and if it does
 * correlates the info from the push notification
 * with the highlight collections retrieved from
 * the remote service, so the notification can be
 * shown and tagged to be sent to Analytics.
 */
class HighlightNotificationParserPolicy(
    private val log: Logger,
    private val notificationManager: NotificationFacade,
    private val gson: Gson,
    private val analyticsService: AnalyticsService,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val remoteHighlightsManagerService: CollectionPageFetcher,
    private val converter: StoryDescriptionBuilder,
    private val thumbnailLoader: ThumbnailLoader,
) : TextParser {

    companion object {
        private val TAG = HighlightNotificationParserPolicy::class.simpleName
        private const val DEFAULT_COLLECTION_LIMIT = 8
    }

    /**
     *
     * @param start
     * The index of the first collection found
     * for the given scopes.
     * @param end
     * The number of collections per page.
     * @param payloadData
     * The push notification payload data from
     * which the collection id is read.
     */
    private fun tagHighlightNotification(
        start: Int,
        end: Int,
        payloadData: HighlightsPushNotificationPayload
    ) {
        log.d(
            TAG,
            "tagHighlightNotification: start=$start, count=$end, highlightsPushNotificationPayload=$payloadData"
        )

        remoteHighlightsManagerService.fetchPage(
            start,
            end,
            arrayOf("highlights")
        ) { collectionResponse, responseError ->
            log.d(
                TAG,
                "getHighlights: response=$collectionResponse, error=$responseError"
            )
            // On a fetch error, a notification without collection details is still shown and still
            // reported to Analytics.
            if (responseError != null) {
                log.e(
                    TAG,
                    "There was an error recovering the highlight info to tag it in Analytics",
                    responseError
                )
                showStoryNotification()
            } else {
                val collections: List<Collection2>? = collectionResponse?.collections
                log.d(TAG, "collections=$collections")

                // An empty page ends the paging. When no page matches, the search runs until a
                // page comes back empty, and that falls back to the plain notification.
                if (collections.isNullOrEmpty()) {
                    log.d(
                        TAG,
                        "tagHighlightNotification: " +
                                "No highlight could be found with the " +
                                "payload info from the push notification."
                    )
                    showStoryNotification()
                } else {
                    for (collection in collections) {
                        log.d(
                            TAG,
                            "collection=" + collection +
                                    ", coverItem=" + collection.getCoverItem() +
                                    ", mediaItemsCount=" + collection.getMediaItemsCount() +
                                    ", id=" + collection.getId() +
                                    ", creationDate=" + collection.getCreationDate() +
                                    ", type=" + collection.getType() +
                                    ", source=" + collection.getSource()
                        )
                        // The first collection whose id matches wins. return@fetchPage stops both
                        // the loop and any further page requests.
                        if (collection.getId() == payloadData.fields.collectionUid) {
                            log.d(TAG, "Collection matched with push notification payload.")
                            val item = converter.buildStoryDescriptionItem(collection)
                            // The notification and the Analytics event are sent only when
                            // fetchHeroBitmap calls back. A null bitmap gives a notification
                            // without an image.
                            this.fetchHeroBitmap(item) { bitmap ->
                                bitmap?.run {
                                    notificationManager.showNotification(6759680, null, item, bitmap)
                                } ?: run {
                                    notificationManager.showNotification(6759680, null, item)
                                }
                                analyticsService.sendEvent(R.string.event_story_notifications, mapOf())
                            }
                            return@fetchPage
                        }
                    }

            /* There are collections, but none matched with the push notification,
             * so request the next page of collections.
             */
                    val nextPageStart = end + 1
                    // From the first call (1, 8), the next request is (9, 17), then (18, 26). Each
                    // step adds one to the previous second argument, then adds
                    // DEFAULT_COLLECTION_LIMIT.
                    val nextPageEnd = nextPageStart + DEFAULT_COLLECTION_LIMIT
                    this.tagHighlightNotification(nextPageStart, nextPageEnd, payloadData)
                }
            }
        }
    }

    /**
     * This loads the hero item's thumbnail and passes the bitmap, or null on failure, to callback.
     * When the item has no hero item, callback is invoked with null.
     */
    fun fetchHeroBitmap(item: StoryDescriptionItem, callback: (Bitmap?) -> Unit) {
        log.d(HighlightsNotificationProvider.TAG, "now wait for image $item.")
        item.heroItem?.let { trulyHeroItem ->
            thumbnailLoader.loadWithCallback(trulyHeroItem, 1) { bitmap, error ->
                if (bitmap != null) {
                    log.d(
                        HighlightsNotificationProvider.TAG,
                        "callback returned bitmap $item in success of completion %s ",
                        bitmap
                    )
                    callback(bitmap)
                } else {
                    log.e(HighlightsNotificationProvider.TAG, "error of completion ", error)
                    callback(null)
                }
            }
        } ?: run {
            log.e(HighlightsNotificationProvider.TAG, "error of completion.")
            callback(null)
        }
    }

    /**
     * If highlights feature is enabled and the
     * push notification payload corresponds to a highlight,
     * look up the matching highlight and show its notification.
     *
     * @param payload
     * The push notification payload.
     * @return True if the payload has been
     * successfully parsed, false otherwise.
     */
    override fun parse(payload: String): Boolean {
        val highlightsEnabled = featureManagerProvider.get().isServerHighlightsEnabled
        val notifcationEnabled = featureManagerProvider.get().isFeatureEnabled("highlightsNotification")
        log.d(
            TAG,
            "parse: highlightsEnabled:$highlightsEnabled, highlightsNotificationEnabled=$notifcationEnabled, payload=$payload"
        )

        // This matches the raw text for a "code" key with value 2001, allowing spaces or tabs
        // around the colon. The JSON is parsed only after this match.
        return if (
            highlightsEnabled &&
            notifcationEnabled &&
            Regex("\"code\"[ \\t]*:[ \\t]*2001")
                .containsMatchIn(payload)
        ) {
            log.d(TAG, "notify")
            // A malformed payload makes fromJson throw out of parse.
            val parsedPayloadData: HighlightsPushNotificationPayload =
                gson.fromJson(
                    payload,
                    HighlightsPushNotificationPayload::class.java
                )
            // The lookup starts at collection 1, with DEFAULT_COLLECTION_LIMIT as the second
            // argument. True means the payload was accepted. The notification itself is shown from
            // the fetch callback.
            tagHighlightNotification(1, DEFAULT_COLLECTION_LIMIT, parsedPayloadData)
            true
        } else {
            log.d(TAG, "This class cannot parse the payload.")
            false
        }
    }

    private fun showStoryNotification() {
        notificationManager.showNotification(6759680)
        analyticsService.sendEvent(R.string.event_story_notifications, mapOf())
    }
}
