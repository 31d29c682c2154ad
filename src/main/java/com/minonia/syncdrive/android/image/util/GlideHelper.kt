/*
 * Implements the app's ImageLoader on top of Glide by building a Glide request from a LoadRequest,
 * a File, a path string or a content Uri. Each request goes either straight into an ImageView or
 * into a background future whose bitmap is handed to a callback. On scoped storage (Android Q or
 * later without legacy external storage) local images are loaded by their Uri, otherwise by File,
 * and the resolve helpers make that choice. Blocking future reads run in GlobalScope on the
 * default dispatcher, while view loads and callback deliveries go through the main dispatcher.
 * Request managers come from Glide.with(context), so loads follow that context's lifecycle.
 */
package com.minonia.syncdrive.android.image.util

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import app.drawable.DrawableBitmapConverter
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.concurrency.DispatcherProvider
import app.image2.CacheableImageKey
import app.image2.LoadRequest
import app.image.ImageLoader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import app.glide.request.ResponseListener
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.util.concurrent.ExecutionException

class GlideHelper
/**
 * bitMapUtils is only passed on to the crop transformations, and cacheManager only supplies the
 * main and default coroutine dispatchers used below.
 */
constructor(private val log: Logger,
            private val bitMapUtils: DrawableBitmapConverter,
            private val cacheManager: DispatcherProvider) : ImageLoader {

    // Picks the model to load from the storage mode. On scoped storage a non-empty Uri wins, and
    // on legacy storage a non-empty path becomes a File. Every other case falls back to the
    // LoadRequest itself: for example, scoped storage with a null Uri, or legacy storage with
    // photo = "", both load mediaImage.
    protected fun resolveImageSource(
        uriFromData:Uri?,
        photo: String?,
        mediaImage: LoadRequest<*>,
    ): Any? {
        if (isScopedStorage()) {
            // An empty Uri is treated like null, so the request falls through to mediaImage
            // instead of loading a Uri that points nowhere.
            uriFromData?.let { uri -> if (Uri.EMPTY != uri) return uri }
        } else {
            if (!photo.isNullOrEmpty()) {
                return File(photo)
            }
        }
        return mediaImage
    }

    // Evaluation stops at the SDK check, so isExternalStorageLegacy, which exists only from API
    // 29, is never called on older devices.
    @TargetApi(29)
    fun isScopedStorage(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()

    companion object {
        const val defaultErrorCode = 0
        private val TAG = GlideHelper::class.java.name
        // How many items ahead of the visible ones the scroll listener preloads.
        private const val PRELOAD_AHEAD_COUNT = 10
    }

    /** Hands Glide's request callbacks to the app's listener; Glide still sets the resource itself. */
    private fun toRequestListener(listener: ResponseListener<Bitmap>): RequestListener<Bitmap> =
        object : RequestListener<Bitmap> {
            // Returning false lets Glide go on with its own failure handling for the target after
            // the app's listener has been told.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                listener.onLoadFailed(e)
                return false
            }

            // The data source is dropped; the app's listener gets only the bitmap, model, target
            // and first-resource flag.
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                listener.onResourceReady(resource, model, target, isFirstResource)
                return false
            }
        }


    // Passes no transformation, so the thumbnail is loaded untransformed through the shared
    // main-dispatcher path in loadThumbnail.
    override fun loadItem(context: Context,
                          mediaImage: LoadRequest<*>,
                          width: Int,
                          height: Int,
                          placeHolderId: Int,
                          imageView: ImageView) {
        log.d(TAG, "Loading image: %s \nAnd placeholder: %d \nFrom method: %s", mediaImage.tag, placeHolderId, "loadThumbnailBitmap")
        loadThumbnail(context, mediaImage, width, height, placeHolderId, imageView, null)
    }

    // Decodes at exactly width by height in ARGB_8888 with no animation or transformation, so the
    // bitmap reaches the view as decoded. The listener sees success or failure through the
    // adapter.
    override fun loadInto(context: Context,
                          width: Int,
                          height: Int,
                          mediaImage: LoadRequest<*>,
                          view: ImageView,
                          listener: ThumbnailBitmapTarget) {
        log.d(TAG, "Loading image: %s \nAnd placeholder: %s \nFrom method: %s", mediaImage.tag, "defaultPicture", "loadOriginalImage")
        // Glide.with throws IllegalArgumentException when the context's activity is already
        // destroyed, and that case is dropped silently here.
        try {
            getRequestManager(context)
                    .asBitmap()
                    .load(mediaImage)
                    .override(width, height)
                    .listener(toRequestListener(listener))
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate()
                    .priority(Priority.IMMEDIATE)
                    .dontTransform()
                    .into(view)
        } catch (ignore: IllegalArgumentException) {

        }

    }

    // The cast to CacheableImageKey throws ClassCastException for any other LoadRequest before a
    // load starts. The image is circle-cropped with the person icon as placeholder.
    override fun loadPreview(context: Context,
                             mediaImage: LoadRequest<*>,
                             width: Int,
                             height: Int,
                             imageView: ImageView) {
        log.d(TAG, "Loading image: %s \nAnd placeholder: %d \nFrom method: loadCircularThumbnailBitmap", (mediaImage as CacheableImageKey).getTag(), R.drawable.search_ic_person)
        loadThumbnail(context, mediaImage, width, height, R.drawable.search_ic_person, imageView, CircleCrop())
    }

    // The crop rectangle is applied by RectCropTransformation, which receives the hash of the
    // file's absolute path together with the target size. The model is chosen by storage mode.
    override fun loadFile(context: Context,
                          file: File,
                          uri: Uri, width: Int, height: Int,
                          coordinate: Rect, circular: Boolean,
                          imageView: ImageView) {
        log.d(TAG, "Loading image: %s \nFrom method: %s - %s - " + "width = %d - height = %d - circular = %s", file.name, "loadImage with coordinate", coordinate, width, height, circular.toString())
        val requestManager = getRequestManager(context)
                .load(resolveFileOrUri(uri, file))
                .placeholder(R.drawable.asset_placeholder_photo)
                .priority(Priority.IMMEDIATE)
        // Glide applies several transformations in the given order, so in circular mode the
        // rectangle crop runs first and CircleCrop rounds its output.
        val builder = if (circular) {
            requestManager.transform(RectCropTransformation(bitMapUtils, file.absolutePath.hashCode(), width, height, coordinate), CircleCrop())
        } else {
            requestManager.transform(RectCropTransformation(bitMapUtils, file.absolutePath.hashCode(), width, height, coordinate))
        }
        builder.into(imageView)
    }

    // The path string is handed to Glide as is, without the scoped-storage switch the other
    // path-based methods use.
    override fun loadUrl(context: Context,
                         filepath: String,
                         imageView: ImageView) {
        log.d(TAG, "Loading image: %s \nFrom method: %s", filepath, "loadImage")
        try {
            getRequestManager(context)
                    .load(filepath)
                    .centerCrop()
                    .into(imageView)
        } catch (ignore: IllegalArgumentException) {

        }
    }

    // The bitmap is decoded center-cropped at width by height into a bare target rather than a
    // view. It is posted to the listener on the main dispatcher.
    override fun loadFileWithListener(context: Context,
                              file: File,
                              uri: Uri,
                              width: Int,
                              height: Int,
                              listener: ImageLoadCallback) {
        log.d(TAG, "Loading image: %s \nFrom method: %s", file.name, "loadImage")
        getRequestManager(context)
                .asBitmap()
                .load(resolveFileOrUri(uri, file))
                .override(width, height)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.IMMEDIATE)
                .centerCrop()
                .into(object : CustomTarget<Bitmap>() {
                    // Only a successful load reaches the listener, because this target does not
                    // override onLoadFailed.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            deliverBitmap(listener, resource)
                        } catch (ignore: IllegalArgumentException) {

                        }
                    }

                    // The target keeps no reference to the bitmap after handing it on, so there is
                    // nothing to drop when Glide clears it.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
    }

    // Follows the same chain as loadInto but decodes as RGB_565, two bytes per pixel instead of
    // four. The source is resolved from the value path or the Uri by storage mode.
    override fun loadRemote(context: Context,
                             value: String,
                             uri: Uri,
                             width: Int,
                             height: Int,
                             target: ImageView,
                     listener: ImageBitmapTarget) {
        log.d(TAG, "Loading image: %s \nAnd placeholder: %s \nFrom method: %s", value, "defaultPicture", "loadOriginalImage")
        try {
            getRequestManager(context)
                    .asBitmap()
                    .load(resolveFileOrUriFromPath(uri, value))
                    .override(width, height)
                    .listener(toRequestListener(listener))
                    .format(DecodeFormat.PREFER_RGB_565)
                    .dontAnimate()
                    .priority(Priority.IMMEDIATE)
                    .dontTransform()
                    .into(target)
        } catch (ignore: IllegalArgumentException) {

        }

    }

    // errorResource is used as the placeholder shown while loading, at normal rather than
    // immediate priority.
    override fun loadPlaceholder(context: Context,
                                 imageUrl: String,
                                 uri: Uri,
                                 imageView: ImageView,
                                 errorResource: Int) {
        log.d(TAG, "Loading image: %s \nAnd placeholder: %d \nFrom method: %s", imageUrl, errorResource, "loadImagesForHomeScreenFromFile")
        try {
            getRequestManager(context)
                    .load(resolveFileOrUriFromPath(uri, imageUrl))
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .placeholder(errorResource)
                    .into(imageView)
        } catch (e: IllegalArgumentException) {
            log.w(TAG, "Most probably the activity has been distroyed already: ", e)
        }
    }

    // The request is built inside a main-dispatcher coroutine because Glide's into(ImageView) must
    // run on the main thread. The load therefore starts after this method returns.
    override fun loadFileSized(context: Context,
                               file: File,
                               uri: Uri,
                               width: Int,
                               height: Int,
                               placeholder: Int,
                               imageView: ImageView) {
        log.d(TAG, "Loading image: %s \nFrom method: %s", file.name, "loadImage")
        GlobalScope.launch(cacheManager.mainDispatcher) {
            getRequestManager(context)
                .asBitmap()
                .load(resolveFileOrUri(uri, file))
                .override(width, height)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(placeholder)
                .priority(Priority.IMMEDIATE)
                .centerCrop()
                .into(imageView)
        }
    }

    // On scoped storage the Uri is returned as is, null included; otherwise the File is used and
    // the Uri ignored.
    private fun resolveFileOrUri(uri: Uri?, file: File): Any? {
        return if (!isScopedStorage()) file else uri
    }

    // Same choice as resolveFileOrUri, but the File is built from the path only when legacy
    // storage is in use.
    private fun resolveFileOrUriFromPath(uri: Uri?, filePath: String): Any? {
        return if (!isScopedStorage()) File(filePath) else uri
    }


    // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so CircleCrop works at the bitmap's own
    // dimensions and the cropped result is returned synchronously on the caller's thread.
    override fun transformBitmap(
        enLargeThumbnailBitmap: Bitmap,
        context: Context,
    ): Bitmap {
        val transform = CircleCrop().transform(context, SimpleResource(enLargeThumbnailBitmap), Int.MIN_VALUE, Int.MIN_VALUE)
        return transform.get()
    }

    /**
     * Loads the image center-cropped as a bitmap in the background and hands it to [bitmapLoadedCallback].
     */
    override fun loadAt(
        context: Context,
        localFilePath: String?,
        uri: Uri?,
        mediaImage: LoadRequest<*>,
        bitmapLoadedCallback: ImageLoadCallback,
        width: Int,
        height: Int,
    ) {
        // As in loadPreview, the cast throws ClassCastException unless mediaImage is a
        // CacheableImageKey.
        log.d(TAG, "Loading image: %s \nAnd localFilePath: %s \nFrom method: %s", (mediaImage as CacheableImageKey).getTag(), localFilePath, "getCenterCroppedImageBitmap")
        // Runs on the default dispatcher because futureTarget.get() blocks until Glide finishes,
        // and Glide refuses blocking gets on the main thread.
        GlobalScope.launch(cacheManager.defaultDispatcher) {
            try {
                // resolveImageSource picks a Uri, a File or the LoadRequest, and the same width
                // and height go to both override and submit.
                val futureTarget = getRequestManager(context)
                    .asBitmap()
                    .load(resolveImageSource(uri, localFilePath, mediaImage))
                    .override(width, height)
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .submit(width, height)
                val imageBitmap = futureTarget.get()
                deliverBitmap(bitmapLoadedCallback, imageBitmap)
            } catch (e: InterruptedException) {
                log.e(TAG, "Exception while fetching the bitmap ", e)
                deliverBitmap(bitmapLoadedCallback,  null, e)
            } catch (e: ExecutionException) {
                log.e(TAG, "Exception while fetching the bitmap ", e)
                deliverBitmap(bitmapLoadedCallback,  null, e)
            }
        }
    }

    // Posts every result to the main dispatcher, so callbacks run on the UI thread whichever
    // thread finished the load. Even a call made on the main thread runs later rather than inline.
    // The defaults let callers pass just a bitmap or just an exception.
    private fun deliverBitmap(listener: ImageLoadCallback,
                              bitmap: Bitmap? = null,
                              e: Exception? = null) {
        GlobalScope.launch(cacheManager.mainDispatcher) {
            listener.onImageLoaded(bitmap, e)
        }
    }

    // Only a ListPreloader.PreloadModelProvider yields a listener; any other object, null
    // included, gives null.
    override fun createScrollListener(context: Context,
                                      o: Any?): AbsListView.OnScrollListener? {
        var scrollListener: ListPreloader<Any>? = null
        if (o is ListPreloader.PreloadModelProvider<*>) {
            // The unchecked cast is needed because the provider's type argument is erased and only
            // its raw type can be tested.
            @Suppress("UNCHECKED_CAST")
            scrollListener = ListPreloader(getRequestManager(context), o as ListPreloader.PreloadModelProvider<Any>, ViewPreloadSizeProvider<Any>(), PRELOAD_AHEAD_COUNT)
        }
        return scrollListener
    }

    override fun pause(context: Context) {
        // This clears the whole in-memory cache of the shared Glide instance, not only this
        // screen's requests. Glide clears its memory on the main thread only, and the sign-out's
        // wipe calls this from its own thread.
        android.os.Handler(android.os.Looper.getMainLooper()).post { Glide.get(context).clearMemory() }
    }

    // Every load here starts from this method. Glide.with binds requests to the context's
    // lifecycle and throws IllegalArgumentException for a destroyed activity, which is why several
    // callers catch that exception.
    fun getRequestManager(context: Context): RequestManager {
        return Glide.with(context)
    }

    // Clearing the target cancels any pending request on it and lets Glide reuse the resource it
    // held.
    override fun setup(context: Context,
                       target: Target<*>) {
        log.d(TAG, "clear method called with target")
        getRequestManager(context).clear(target)
    }

    // The crop is done by FaceCropTransformation, which is given the hash of the request's key,
    // the default height and width, and the rectangle. The same thumbnail path as the other list
    // loads is used.
    override fun loadCropped(context: Context,
                             mediaImage: LoadRequest<*>,
                             width: Int,
                             height: Int,
                             defaultHeight: Int,
                             defaultWidth: Int,
                             rect: Rect,
                             imageView: ImageView) {
        log.d(TAG, "Loading image: %s \nAnd placeholder: %d \nFrom method: %s", (mediaImage as CacheableImageKey).getTag(), R.drawable.asset_placeholder_photo, "loadCenteredImage")
        loadThumbnail(context, mediaImage, width, height, R.drawable.asset_placeholder_photo, imageView, FaceCropTransformation(log, bitMapUtils, (mediaImage as CacheableImageKey).getKey().hashCode(), defaultHeight, defaultWidth, rect))
    }

    // There is no override, so Glide sizes the decode from the ImageView itself, center-cropped,
    // with placeHolderId shown meanwhile.
    override fun loadAtIndex(
        context: Context,
        mediaImage: LoadRequest<*>,
        placeHolderId: Int,
        imageView: ImageView,
    ) {
        log.d(TAG, "Loading image: %s \nAnd placeholder: %d \nFrom method: %s", (mediaImage as CacheableImageKey).getTag(), placeHolderId, "loadImagesForHomeScreenFromNetwork")
        try {
            getRequestManager(context)
                    .load(mediaImage)
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .placeholder(placeHolderId)
                    .into(imageView)
        } catch (e: IllegalArgumentException) {
            log.w(TAG, "Most probably the activity has been distroyed already: ", e)
        }
    }

    // Unlike loadCropped, this builds the request on the caller's thread, loads a File or Uri by
    // storage mode, and keys the face crop by the file's absolute path hash.
    override fun loadFileRegion(context: Context,
                                file: File,
                                uri: Uri,
                                width: Int,
                                height: Int,
                                rect: Rect,
                                imageView: ImageView) {
        log.d(TAG, "Loading image: %s \nFrom method: %s", file.name, "loadCenteredImage")
        getRequestManager(context)
                .load(resolveFileOrUri(uri, file))
                .placeholder(R.drawable.asset_placeholder_photo)
                .priority(Priority.IMMEDIATE)
                .transform(FaceCropTransformation(log, bitMapUtils, file.absolutePath.hashCode(), width, height, rect))
                .into(imageView)
    }

    /**
     * Loads the image as a bitmap and hands it to [loadCallback].
     */
    override fun loadWithListener(
        context: Context,
        mediaImage: LoadRequest<*>,
        loadCallback: ImageLoadCallback,
        width: Int,
        height: Int,
    ) {
        log.d(TAG, "Loading image: %s \nFrom method: %s", mediaImage.tag, "getImageAsBitmap")

        // With a null path and Uri, loadBitmap always takes its last branch and loads mediaImage.
        loadBitmap(null, context, width, height, null, mediaImage, loadCallback)
    }

    /**
     * Loads a bitmap from the local file, the content uri or the media image, whichever fits the storage mode,
     * and hands it to [bitmapLoadedCallback].
     */
    private fun loadBitmap(
        localFilePath: String?,
        context: Context,
        width: Int,
        height: Int,
        uri: Uri?,
        mediaImage: LoadRequest<*>?,
        bitmapLoadedCallback: ImageLoadCallback,
    ) {
        // The blocking get runs off the main thread; the result or the error is posted back
        // through deliverBitmap.
        GlobalScope.launch(cacheManager.defaultDispatcher) {
            try {
                // Branches are tried in order: a non-empty path on legacy storage loads the File,
                // and a non-null Uri on scoped storage loads the Uri. Anything else loads
                // mediaImage. For example, scoped storage with a path but no Uri ends in the last
                // branch.
                val imageBitmap = if (!localFilePath.isNullOrEmpty() && !isScopedStorage()) {
                    getRequestManager(context)
                        .asBitmap()
                        .load(File(localFilePath))
                        .priority(Priority.IMMEDIATE)
                        .submit(width, height)
                        .get()
                } else if (uri != null && isScopedStorage()) {
                    getRequestManager(context)
                        .asBitmap()
                        .load(uri)
                        .priority(Priority.IMMEDIATE)
                        .submit(width, height)
                        .get()
                } else {
                    // The FutureTarget is handed to mediaImage.setHeaders before get blocks on it.
                    // mediaImage may be null here, and then setHeaders is skipped.
                    val headers = getRequestManager(context)
                        .asBitmap()
                        .load(mediaImage)
                        .priority(Priority.IMMEDIATE)
                        .submit(width, height)
                    mediaImage?.setHeaders(headers)
                    val futureTarget = headers
                    futureTarget.get()
                }
                deliverBitmap(bitmapLoadedCallback, imageBitmap)
            } catch (e: InterruptedException) {
                log.e(TAG, "Exception while fetching the bitmap ", e)
                // The named argument leaves the bitmap null, so the callback gets only the
                // exception.
                deliverBitmap(bitmapLoadedCallback, e = e)
            } catch (e: ExecutionException) {
                log.e(TAG, "Exception while fetching the bitmap ", e)
                deliverBitmap(bitmapLoadedCallback,  e = e)
            }
        }
    }

    // Like loadUrl but resolved by storage mode, and a destroyed-activity failure is logged with
    // the path and Uri instead of dropped.
    override fun loadSimple(context: Context,
                            filepath: String,
                            uri: Uri,
                            imageView: ImageView) {
        log.d(TAG, "Loading image: %s \nFrom method: %s", filepath, "loadImage")
        try {
            getRequestManager(context)
                    .load(resolveFileOrUriFromPath(uri, filepath))
                    .centerCrop()
                    .into(imageView)
        } catch (e: IllegalArgumentException) {
            log.e(TAG, "Exception reading image - filePath: " + filepath + " - Uri: " + uri + " - ", e)
        }

    }

    /**
     * Loads a thumbnail into [imageView] on the main dispatcher, caching the source data on disk
     * and applying [transformation] when one is given.
     */
    private fun loadThumbnail(context: Context,
                              mediaImage: LoadRequest<*>,
                              width: Int,
                              height: Int,
                              placeHolderId: Int,
                              imageView: ImageView,
                              transformation: Transformation<Bitmap>?) {
        // Posted to the main dispatcher so into(ImageView) runs on the UI thread. Any Exception is
        // caught inside the coroutine, so a failed build is logged and never reaches GlobalScope.
        GlobalScope.launch(cacheManager.mainDispatcher) {
            try {
                // DiskCacheStrategy.DATA keeps the fetched source data on disk, so later loads at
                // other sizes or with other crops decode it locally.
                var requestManager = getRequestManager(context)
                    .load(mediaImage)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeHolderId)
                    .priority(Priority.IMMEDIATE)
                // Without an explicit transformation, into(ImageView) lets Glide choose one from
                // the view's scale type.
                if (transformation != null) {
                    requestManager = requestManager.transform(transformation)
                }
                requestManager.into(imageView)
            } catch (ignore: IllegalArgumentException) {
                log.e(TAG, "Something went wrong loading the thumbnail: ", ignore)
            } catch (e: Exception) {
                log.e(TAG, "Something went wrong loading the thumbnail: ", e)
            }

        }
    }

    /**
     * Loads the image in its original size as a bitmap in the background and hands it to [callback].
     */
    override fun loadItemWithOptions(context: Context,
                                     mediaImage: LoadRequest<*>,
                                     callback: ImageLoadCallback,
                                     width: Int,
                                     height: Int) {

        // The request is built and blocked on in a default-dispatcher coroutine, and the outcome
        // is posted back through deliverBitmap.
        GlobalScope.launch(cacheManager.defaultDispatcher) {
            try {
                val requestManager = getRequestManager(context)
                    .asBitmap()
                    .load(mediaImage)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.IMMEDIATE)
                // Int.MIN_VALUE is Target.SIZE_ORIGINAL; the future is handed to
                // mediaImage.setHeaders before get blocks on it.
                val headers = requestManager
                    .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                mediaImage.setHeaders(headers)
                val futureTarget = headers
                val imageBitmap = futureTarget.get()
                deliverBitmap(callback, imageBitmap)
            } catch (ignore: IllegalArgumentException) {
                log.e(TAG, "Something went wrong loading the thumbnail: ", ignore)
                deliverBitmap(callback, e = ignore)
            } catch (e: Exception) {
                log.e(TAG, "Something went wrong loading the thumbnail: ", e)
                deliverBitmap(callback, e = e)
            }
        }
    }

    // Clearing by view cancels the view's pending load and releases its bitmap, which matters when
    // list rows are recycled for other items.
    override fun recycleView(context: Context,
                             view: View) {
        getRequestManager(context).clear(view)
    }
}
