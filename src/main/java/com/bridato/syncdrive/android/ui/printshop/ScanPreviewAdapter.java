/*
 * Shows the scanned items as list rows, each with a title, upload progress or a completion label,
 * a size label with optional resolution, and a thumbnail. Rows are recycled through an
 * ItemViewHolder kept in the row view's tag. setItems and setSizeFormatter must be called before
 * the list asks for rows, since getCount reads the item list and getView formats sizes with the
 * formatter.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.image.ImageLoader;

import java.util.ArrayList;

final class ScanPreviewAdapter extends BaseAdapter {
    /**
     * Raw list set by setItems; getItem returns its entries, which getView treats as
     * DescriptionItem.
     */
    private ArrayList items;

    private FileUriHelper uriMapper;

    private ImageLoader imageLoader;

    private DataConverter sizeFormatter;

    private Logger log;

    ScanPreviewAdapter(FileUriHelper uriMapper, ImageLoader imageLoader, Logger log) {
        this.imageLoader = imageLoader;
        this.uriMapper = uriMapper;
        this.log = log;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ItemViewHolder holder;
        View root;
        if (view == null) {
            // Inflation casts the parent's context to Activity, so the list must be hosted in an
            // activity context.
            root = ((Activity) viewGroup.getContext()).getLayoutInflater()
                    .inflate(R.layout.cloud_print_shop_adapter_item, viewGroup, false);
            holder = new ItemViewHolder(root);
            root.setTag(holder);
        } else {
            root = view;
            holder = (ItemViewHolder) view.getTag();
        }

        DescriptionItem item = (DescriptionItem) getItem(position);
        if (item != null) {
            holder.title.setText(item.getTitle());
            int progress = item.getProgress();
            // A progress of exactly 100 hides the bar and shows the completion text; any other
            // value, such as 99, keeps the bar visible.
            boolean isComplete = 100 == progress;
            holder.uploadBar.setVisibility(isComplete ? View.GONE : View.VISIBLE);
            holder.uploadBar.setProgress(progress);
            holder.completeText.setVisibility(isComplete ? View.VISIBLE : View.GONE);
            String sizeLabel = sizeFormatter.formatByteSize(item.getContentType().getSize()).toString();
            // Every item is cast to PictureDescriptionItem to read its resolution; with one, the
            // label becomes the size text followed by , 4000 x 3000.
            PictureDescriptionItem currentItem = (PictureDescriptionItem) item;
            if (currentItem.getResolution() != null) {
                sizeLabel = String.valueOf(sizeLabel).concat(", ").concat(currentItem.getResolution());
            }
            holder.itemSize.setText(sizeLabel);
            Context context = root.getContext();
            String filePath = item.getLocalFilePath();
            Uri uri = item.getUri();
            ImageView view2 = holder.thumbnail;
            this.log.d(TAG, "loadImage uri: %s, loadImage filepath: %s", uri, filePath);
            // A thumbnail is requested only when both a non-empty local path and a URI exist.
            if (!TextUtils.isEmpty(filePath) && uri != null) {
                ImageLoader loader = this.imageLoader;
                FileUriHelper converter = this.uriMapper;
                String backedUpUri =  uri.toString();
                if (!uri.toString().toLowerCase().startsWith("file://")) {
                    uri = converter.getUriForPath(backedUpUri);
                } else {
                    uri = Uri.parse(backedUpUri);
                }
                loader.loadSimple(context, filePath, uri, view2);
            }
        }
        return root;
    }

    public final void setSizeFormatter(DataConverter sizeFormatter) {
        this.sizeFormatter = sizeFormatter;
    }

    public final void setItems(ArrayList<DescriptionItem> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    private static final String TAG = ScanPreviewAdapter.class.getSimpleName();
}
