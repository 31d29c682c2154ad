/*
 * Backs a list of image folders: each row shows the folder's name in upper case, its image count
 * and a thumbnail loaded from the folder path. The constructor resets the process-wide Universal
 * Image Loader and configures it with default display options, an unbounded disk cache and FIFO
 * task order. getView relies on that configuration because it passes no display options of its
 * own. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package album.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.animation.core.e_2;

import com.example.ffimagepicker.models.ImageFolder;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonia.pcloud.android.syncdrive.R;


import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.util.ArrayList;

public final class AlbumListAdapter extends ArrayAdapter<ImageFolder> {
    /**
     * The same list handed to the ArrayAdapter superclass; getView reads each row's folder from it
     * by position.
     */
    private ArrayList<ImageFolder> albums;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Caches the three child views of a row, so a recycled row skips the findViewById lookups.
     */
    public final class ViewHolder {
        ImageView thumbnail;
        TextView countView;
        TextView nameView;
    }

    public AlbumListAdapter(Context context, ArrayList<ImageFolder> albums) {
        super(context, R.layout.album_list_cell, albums);
        this.context = context;
        this.albums = albums;
        // layout_inflater is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Each new adapter calls destroy() when isInited() is true and only then calls init() with a new
        // configuration. Keep this order.
        if(imageLoader.isInited()) {
            imageLoader.destroy();
        }

        // Thumbnails go to a directory named local-thumbnail-cache, which is handed to
        // UnlimitedDiskCache below.
        File cacheDir = androidx.compose.foundation.lazy.layout.d_2.d(context, "local-thumbnail-cache");
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.img_placeholder);
        optionsBuilder.showImageOnFail(R.drawable.img_broken_media);
        // Clears the target view before each load, so a recycled row does not keep showing the
        // previous folder's thumbnail while the new one loads.
        optionsBuilder.resetViewBeforeLoading();
        optionsBuilder.cacheInMemory();
        // Applies the EXIF orientation of the image when decoding.
        optionsBuilder.considerExifParams(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.displayer(new e_2());
        DisplayImageOptions options = optionsBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder configBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        // NORM_PRIORITY - 2 is 5 - 2 = 3, below the normal thread priority.
        configBuilder.threadPriority(Thread.NORM_PRIORITY - 2);
        configBuilder.defaultDisplayImageOptions(options);
        // Keeps only one decoded size per image URI in the memory cache.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        // UnlimitedDiskCache puts no size bound on the cache directory.
        configBuilder.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir));
        configBuilder.tasksProcessingOrder(QueueProcessingType.FIFO);
        configBuilder.writeDebugLogs();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = configBuilder.build();
        imageLoader.init(config);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new cell is inflated with
        // attachToRoot false and the parent attaches it itself.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.album_list_cell, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.lbl_album_name);
            holder.countView = (TextView)convertView.findViewById(R.id.lbl_image_count);
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.img_thumbnail);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        ImageFolder album = this.albums.get(position);
        holder.nameView.setText(album.getDisplayName().toUpperCase());
        ImageLoader imageLoader = ImageLoader.getInstance();
        String uri = "file://" + album.getFolderPath();
        ImageViewAware target = new ImageViewAware(holder.thumbnail);
        // Null options make the loader fall back to the default display options set in the
        // constructor's configuration.
        imageLoader.displayImage(uri, target, (DisplayImageOptions) null, null); // load thumbnail

        // A count of exactly 1 uses the singular text1 string. Every other count, including 0,
        // uses text2 after the number, so a count of 3 gives 3 followed by text2.
        String countText = album.getImageCount() == 1 ? String.format("1 %s", this.context.getResources().getString(R.string.albums_image_count_text1)) : String.format("%d %s", Integer.valueOf(album.getImageCount()), this.context.getResources().getString(R.string.albums_image_count_text2));
        holder.countView.setText(countText);

        return convertView;
    }
}
