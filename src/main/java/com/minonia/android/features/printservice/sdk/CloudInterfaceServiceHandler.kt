/*
 * Serves an external print SDK over Messenger IPC, handling messages on the looper of the supplied
 * HandlerThread. The what code of each incoming message picks the request and its Bundle carries
 * the arguments. Replies go to msg.replyTo. Codes 100 and 200 query print items from PrintsDao,
 * and 300 builds share info from content tokens and checksums through ShareProvider. Code 400
 * starts an image load, replies with its identifier under code 500, and replies with the bitmap or
 * error under code 400 when the loader's callback runs. Code 600 cancels a load, and unknown codes
 * throw.
 */
package com.minonia.android.features.printservice.sdk

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import app.feature.BundleFactory
import com.google.android.gms.cast.b_2
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.minonia.android.util.Logger
import com.minonia.syncdrive.android.image.util.FileContentMapper
import app.cloud2.SelveTroItem
import app.cloud2.PrintItem
import app.cloud2.PrintItemQuery
import app.cloud2.SharedMediaMap
import app.share.ShareProvider

class CloudInterfaceServiceHandler(
  private val mBundleFactory: BundleFactory,
  thr: HandlerThread,
  private val log: Logger,
  private val thumbnailLoader: ThumbnailLoader,
  fileContentMapper: FileContentMapper,
  private val shareService: ShareProvider,
  private val printsDAO: PrintsDao,
) : Handler(thr.looper) {

  /**
   * Overwritten by each handleMessage; messages on one looper are handled one at a time.
   */
  private var lastMessageData: Bundle? = null

  /**
   * A RemoteException from send is logged and swallowed, so a failed reply never reaches the
   * caller of this method.
   */
  private fun sendReply(messenger: Messenger, message: Message, bundle: Bundle) {
    message.data = bundle
    try {
      messenger.send(message)
    } catch (e: RemoteException) {
      log.e("CloudInterfaceServiceHandler", "Exception on sending reply to third party", e)
    }
  }

  /**
   * Bitmap and exception may each be null. On failure the client receives a null image with the
   * cause.
   */
  fun sendImageReply(bitmap: Bitmap?, exception: Throwable?, messenger: Messenger) {
    val reply = Bundle()
    reply.putParcelable("fetch_image", bitmap)
    reply.putSerializable("bitmap_exception", exception)
    val message = createMessage(400)
    sendReply(messenger, message, reply)
  }

  /**
   * The identifier is the value returned by the loader, which the client passes back under code
   * 600 to cancel.
   */
  fun sendImageIdentifier(identifier: Int, messenger: Messenger) {
    val reply = Bundle()
    reply.putInt("bitmap_identifier", identifier)
    val message = createMessage(500)
    sendReply(messenger, message, reply)
  }

  override fun handleMessage(msg: Message) {
    val from = msg.replyTo
    lastMessageData = msg.data
    var reply: Bundle = b_2.a(mBundleFactory)
    // Stays null when a 100 or 200 query is missing, so no reply is sent in that case. Codes 400
    // and 600 never set it.
    var message: Message? = null
    when (msg.what) {
      100 -> {
        // The class loader must be set before getParcelable so the custom Parcelable sent from
        // another process can be unmarshalled.
        lastMessageData?.setClassLoader(PrintItemQuery::class.java.classLoader)
        val nullableQuery = lastMessageData?.getParcelable<PrintItemQuery>("print_items_query")
        if (nullableQuery != null) {
          reply.putParcelableArrayList("print_items", printsDAO.queryPrintItems(nullableQuery))
          message = createMessage(100)
        }
      }
      200 -> {
        lastMessageData?.setClassLoader(PrintItemQuery::class.java.classLoader)
        val nullableQuery = lastMessageData?.getParcelable<PrintItemQuery>("print_folder_items_query")
        if (nullableQuery != null) {
          reply.putParcelableArrayList("print_folder_items", printsDAO.queryPrintItemsByFilter(nullableQuery))
          message = createMessage(200)
        }
      }
      300 -> {
        log.d("CloudInterfaceServiceHandler", "send Share info back to SDK")
        lastMessageData?.setClassLoader(PrintItem::class.java.classLoader)
        val contentTokens = lastMessageData?.getStringArrayList("share_content_tokens")
        val checksum = lastMessageData?.getStringArrayList("share_checksum")
        // Stays null when either list is missing. A 300 reply is still sent, carrying a null list.
        var shareInfo: ArrayList<PrintItem>? = null
        if (contentTokens != null) {
          if (checksum != null) {
            log.d("CloudInterfaceServiceHandler", "createShare ", checksum)
            val items = printsDAO.getPictureDescriptions(contentTokens)
            val sharedMedia = shareService.createIntent(items = items) as SharedMediaMap?
            val shareableItems = arrayListOf<PrintItem>()
            shareInfo = shareableItems

            if (sharedMedia != null) {
              val sharableItems = sharedMedia.items
              log.d("CloudInterfaceServiceHandler", "sharableItems ", sharableItems)
              // Checksums are paired with tokens by position, and tokens without an entry in the
              // shared map are skipped. Example: tokens [a, b, c], checksums [x, y, z] and a map
              // holding a and c yield two items, with identifiers x and z.
              for (i in contentTokens.indices) {
                log.d("CloudInterfaceServiceHandler", "item ", contentTokens[i])
                val item = sharableItems[contentTokens[i]]
                if (item != null) {
                  val identifierValue = checksum[i]
                  val dataModelItem = SelveTroItem(
                    contentTokens[i],
                    identifierValue,
                    "",
                    0L,
                    null,
                    null,
                    "",
                    emptyList(),
                  )
                  // The url and auth token come from the shared media entry, and the checksum is
                  // repeated as the item identifier.
                  val printItem = PrintItem(
                    dataModelItem,
                    null,
                    null,
                    null,
                    item.url,
                    item.authToken,
                    null,
                    null,
                    null,
                    identifierValue,
                  )
                  log.d("CloudInterfaceServiceHandler", "identifierValue ", identifierValue)
                  shareableItems.add(printItem)
                }
              }
            }
          }
        }
        reply.putParcelableArrayList("share_info", shareInfo)
        message = createMessage(300)
      }
      400 -> {
        lastMessageData?.setClassLoader(PrintItem::class.java.classLoader)
        // Bundle.getBoolean returns false for a missing key, so an absent fetch_image_type selects
        // the thumbnail branch.
        val fetch = lastMessageData?.getBoolean("fetch_image_type")
        val contentToken = lastMessageData?.getString("content_token")
        val checksum = lastMessageData?.getString("checksum")
        val dataModelItem = SelveTroItem(contentToken, checksum, "", 0L, null, null, "", emptyList())
        // image type 2 loads the preview, 1 the thumbnail
        if (fetch!!) {
          // The callback replies to the same client Messenger that sent the request.
          val onComplete: (Bitmap?, Throwable?) -> Unit = { bmp, exception ->
            if (bmp != null) {
              log.d("CloudInterfaceServiceHandler", "send preview image back to SDK")
              sendImageReply(bmp, exception, from)
            } else {
              log.e("CloudInterfaceServiceHandler", "error of completion ", exception)
              sendImageReply(null, exception, from)
            }
          }
          sendImageIdentifier(thumbnailLoader.loadWithCallback(dataModelItem, 2, onComplete), from)
        } else {
          val onComplete: (Bitmap?, Throwable?) -> Unit = { bmp, exception ->
            if (bmp != null) {
              log.d("CloudInterfaceServiceHandler", "send thumbnail image back to SDK")
              sendImageReply(bmp, exception, from)
            } else {
              log.e("CloudInterfaceServiceHandler", "error of completion ", exception)
              sendImageReply(null, exception, from)
            }
          }
          sendImageIdentifier(thumbnailLoader.loadWithCallback(dataModelItem, 1, onComplete), from)
        }
      }
      600 -> {
        // Bundle.getInt returns 0 for a missing key, so identifier is null only when the message
        // has no data.
        val identifier = lastMessageData?.getInt("cancel_fetch_image")
        identifier?.let {
          thumbnailLoader.cancel(it)
          log.d("CloudInterfaceServiceHandler", "cancel fetch bitmap image $it")
        }
      }
      else -> throw UnsupportedOperationException("The message " + msg.what + " is not supported")
    }
    // Only replies for 100, 200 and 300 are sent here; 400 replies through its own calls.
    message?.let { sendReply(from, it, reply) }
  }

  /**
   * The message is taken from the global pool with no target; the Messenger sets the target when
   * sending.
   */
  fun createMessage(type: Int): Message = Message.obtain(null, type)
}
