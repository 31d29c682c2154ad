/*
 * Shows a list of images as fixed-width thumbnail cells, optionally preceded by an add-photo cell
 * at position 0 that moves every image one position later. Each image cell gets its picture in one
 * of two ways, chosen at construction. It can load directly through the shared image loader from
 * the image's thumbnail URL. With broadcasts on, it instead sends a local ACTION_GET_IMAGE request
 * and fills the cell when the matching ACTION_GET_IMAGE_RESPONSE arrives. For that path,
 * pendingHolders maps each requested image's unique identifier to the waiting cell, and the
 * receiver lives from attach to detach, so broadcast binding needs the adapter attached.
 */
package app.ixmerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.animation.core.e_2;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery2.PageEventListener;
import app.gallery3.AddPhotoViewHolder;
import app.gallery3.DragStartViewHolder;

import com.elsadex.libs.spa.FFBrandingInfo;
import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.models.ImageRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.minonia.pcloud.android.syncdrive.R;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link FFImage}.
 *
 */
public final class IxmeRioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every load this adapter starts, including ImageLoadListener retries: placeholder
     * while loading, broken-media image on failure, view reset before each load, EXIF orientation
     * honored, caching in memory and on disk.
     */
    private static final DisplayImageOptions defaultOptions;

    static {
        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.placeholder);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnFail(R.drawable.img_broken_media);
        builder.resetViewBeforeLoading();
        builder.considerExifParams(true);
        builder.cacheInMemory();
        builder.cacheOnDisk(true);
        builder.displayer(new e_2());
        defaultOptions = builder.build();
    }

    private final boolean showAddMore;
    private final boolean useBroadcast;
    private final int thumbnailWidth;
    /**
     * Guards pendingHolders between binding and the response runnable posted by the receiver.
     */
    private final Object lock;
    private final ImageSize imageSize;
    private final Handler mainHandler;

    private List<FFImage> images;
    private final PageEventListener listener;

    /**
     * Maps a unique image identifier to the cell awaiting that image; a cell sits under at most
     * one key because binding first removes its older entries.
     */
    private HashMap<String, DragStartViewHolder> pendingHolders;
    private FFBrandingInfo brandingInfo;

    public IxmeRioAdapter(
            final List<FFImage> images,
            final int width,
            final boolean showAddMore,
            final PageEventListener listener,
            final boolean useBroadcast,
            final FFBrandingInfo brandingInfo) {

        super();

        this.images = images;
        this.thumbnailWidth = width;
        // The loader target is half the cell width in both dimensions, by integer division: a
        // width of 301 gives 150 by 150.
        this.imageSize = new ImageSize(this.thumbnailWidth / 2, this.thumbnailWidth / 2);
        this.showAddMore = showAddMore;
        this.listener = listener;
        this.useBroadcast = useBroadcast;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingHolders = new HashMap<>();
        this.lock = new Object();
        this.brandingInfo = brandingInfo;
    }

    private final BroadcastReceiver imageReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(final Context context, final Intent intent) {

            if ((intent != null) && (intent.getAction() != null)) {

                if (intent.getAction().equals("ACTION_GET_IMAGE_RESPONSE")) {

                    // Read once here so the posted runnable keeps a usable view for its context
                    // even if detaching clears the field first.
                    final RecyclerView recyclerView = IxmeRioAdapter.this.recyclerView;
                    if (recyclerView != null) {

                        final ImageRequest<FFImage> imageRequest =
                                (ImageRequest<FFImage>) intent
                                    .getSerializableExtra("EXTRA_IMAGE_REQUEST");

                        // Only type 2 responses are handled, the type this adapter sends.
                        if (imageRequest.getRequestType() != 2) {
                            return;
                        }

                        // View changes are posted to the main looper, so they happen on the UI
                        // thread.
                        IxmeRioAdapter.this.mainHandler.post(new Runnable() {

                            @Override
                            public final void run() {
                                synchronized (IxmeRioAdapter.this.lock) {

                                    final DragStartViewHolder dragStartViewHolder =
                                            IxmeRioAdapter.this.pendingHolders
                                                .get(imageRequest.getImage().getUniqueIdentifier());

                                    // No entry means no cell waits for this image, e.g. its cell
                                    // was rebound to another image, so the response is dropped.
                                    if (dragStartViewHolder == null) {
                                        return;
                                    }

                                    // A bitmap extra is shown directly; without it, the response
                                    // carries a path or URL string that goes through the normal
                                    // loader.
                                    if (intent.hasExtra("EXTRA_GENERATED_IMAGE")) {

                                        final Bitmap bitmap =
                                                (Bitmap) intent.getParcelableExtra("EXTRA_GENERATED_IMAGE");

                                        if (bitmap != null) {

                                            dragStartViewHolder.imageView.setTag(imageRequest
                                                .getImage().getIndex());
                                            dragStartViewHolder.imageView.setImageBitmap(bitmap);
                                        } else {

                                            // A null bitmap is shown like a loader failure: tag -1
                                            // and the broken-media image.
                                            dragStartViewHolder.imageView.setTag(-1);
                                            dragStartViewHolder.imageView
                                                .setImageDrawable(recyclerView.getContext()
                                                    .getResources()
                                                    .getDrawable(R.drawable.img_broken_media));
                                        }
                                    } else {

                                        final String temp =
                                                intent.getStringExtra("EXTRA_GENERATED_IMAGE_STRING");
                                        loadThumbnail(dragStartViewHolder,
                                            imageRequest.getImage(),
                                            temp);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    };
    private RecyclerView recyclerView;

    /**
     * Starts an asynchronous load of imagePath into the cell with the shared options and
     * half-width size; ImageLoadListener then sets the tag and may retry from the thumbnail URL.
     */
    private void loadThumbnail(
            final DragStartViewHolder holder,
            final FFImage image,
            String imagePath) {

        if (imagePath != null && !imagePath.startsWith("http")) {
            imagePath = String.format("file://%s", imagePath);
        }

        // Passing false stops the wrapper from reading the view's laid-out size; the explicit
        // imageSize sets the target instead.
        ImageAware displayer = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.imageView, false);

        ImageLoadListener imageLoadListener = new ImageLoadListener(
                holder,
                image,
                displayer,
                defaultOptions,
                this.imageSize);

        NoOpLoadListener startListener = new NoOpLoadListener();

        ImageLoader
            .getInstance()
            .displayImage(
                imagePath,
                displayer,
                defaultOptions,
                this.imageSize,
                imageLoadListener,
                startListener);
    }

    /**
     * Stores the view for context lookups and, in broadcast mode, starts listening for image
     * responses; onDetachedFromRecyclerView undoes both.
     */
    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        if (this.useBroadcast) {

            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_GET_IMAGE_RESPONSE");
            LocalBroadcastManager
                .getInstance(recyclerView.getContext())
                .registerReceiver(this.imageReceiver, intentFilter);
        }
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder holder, final int position) {

        if ((holder instanceof AddPhotoViewHolder)) {
            return;
        }

        final DragStartViewHolder viewHolder = (DragStartViewHolder) holder;

        // Maps adapter position to list index: with the add-photo cell, position 3 shows
        // images[2]; without it, images[3].
        final int imageIndex = position - (this.showAddMore ? 1 : 0);

        final FFImage currentImage = this.images.get(imageIndex);

        if (this.useBroadcast) {

            synchronized (this.lock) {

                final ArrayList<String> removeQueue = new ArrayList<>();

                // A recycled cell may still be registered under the image it showed before. Keys
                // are collected first and removed afterward, so the map isn't changed while its
                // key set is iterated, and a late response for the old image can't fill the new
                // one.
                for (String key : this.pendingHolders.keySet()) {

                    if (this.pendingHolders.get(key).equals(viewHolder)) {

                        removeQueue.add(key);
                    }
                }

                for (String key : removeQueue) {

                    this.pendingHolders.remove(key);
                }

                // If another cell already waited on the same identifier, this cell replaces it and
                // that cell gets no response.
                this.pendingHolders.put(currentImage.getUniqueIdentifier(), viewHolder);

                viewHolder.imageView.setTag(-1);
                viewHolder.imageView
                    .setImageDrawable(
                        this.recyclerView.getContext()
                            .getResources()
                            .getDrawable(R.drawable.placeholder));

                final ImageRequest<FFImage> imageRequest =
                        new ImageRequest<>(currentImage, 2, null);

                final Intent intent = new Intent("ACTION_GET_IMAGE");
                intent.putExtra("EXTRA_IMAGE_REQUEST", imageRequest);

                // The answer returns through imageReceiver, which finds this cell by the
                // identifier registered above.
                LocalBroadcastManager.getInstance(this.recyclerView.getContext()).sendBroadcast(intent);
            }
        } else {

            String imagePath = currentImage.getThumbnailUrl();
            loadThumbnail(viewHolder, currentImage, imagePath);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType) {

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        final View view = layoutInflater.inflate(R.layout.image_tray_item, parent, false);

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = this.thumbnailWidth;
        view.setLayoutParams(layoutParams);

        // View type 0 only occurs at position 0 with showAddMore set; brandingInfo must then be
        // non-null for its background color.
        if (viewType == 0) {

            final View addPhotoView =
                    layoutInflater.inflate(R.layout.add_more_image_tray, parent, false);

            final ViewGroup.LayoutParams params = addPhotoView.getLayoutParams();
            params.width = this.thumbnailWidth;
            addPhotoView.setLayoutParams(params);

            return new AddPhotoViewHolder(addPhotoView,
                    this.listener,
                    this.brandingInfo.getPrimaryBackgroundColor());
        } else {
            return new DragStartViewHolder(view);
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(final RecyclerView recyclerView) {

        super.onDetachedFromRecyclerView(recyclerView);

        this.recyclerView = null;

        if (this.useBroadcast) {
            // The parameter, not the cleared field, supplies the context for unregistering.
            LocalBroadcastManager.getInstance(recyclerView.getContext()).unregisterReceiver(this.imageReceiver);
        }
    }

    @Override
    public final int getItemCount() {

        // One extra slot for the add-photo cell: 5 images with showAddMore give 6 items.
        return this.images.size() + (this.showAddMore ? 1 : 0);
    }

    @Override
    public final int getItemViewType(final int position) {

        return (this.showAddMore && (position == 0)) ? 0 : 1;
    }

    public final void updateImages(
            final List<FFImage> images) {

        // Keeps the given list reference and rebinds every cell; in broadcast mode each rebound
        // image cell sends a new request.
        this.images = images;

        notifyDataSetChanged();
    }
}
