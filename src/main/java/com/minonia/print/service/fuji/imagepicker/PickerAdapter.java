/*
 * Supplies the picker's RecyclerView grid with two kinds of rows from one list: month headers,
 * which carry only a date and no content token, and thumbnail cells. addItems appends a loaded
 * page and inserts a header wherever the month changes. Binding a cell draws its selection state
 * and branding, then hands the thumbnail fetch to an ImageLoaderTask on the shared executor.
 * toggleSelection changes the shared selected-token set under the configured limit and redraws the
 * affected cells.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cloud2.CloudServiceClient;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.print.service.fuji.models.ThumbnailContent;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * View type 1 marks a header row and 0 a thumbnail; getItemViewType, onCreateViewHolder,
 * onBindViewHolder and LoadMoreScrollListener all depend on that pairing.
 */
@SuppressWarnings({"unused", "java:S106"})
final class PickerAdapter extends RecyclerView.Adapter {

  // Set from outside; toggleSelection compares it with maxSelectionCount to decide whether another
  // token may be added, rather than using the size of selectedTokens.
  public int selectedCount;
  // Adapter positions index this list directly; headers are entries whose content token is null.
  private ArrayList<ThumbnailContent> items = new ArrayList<>();
  private CloudServiceClient loader;
  private ThreadPoolExecutor executor;
  // The caller's set, changed in place, so selections are visible to whoever passed it in.
  private HashSet<String> selectedTokens;
  private HashSet<String> availableTokens;
  // -1 means unlimited and 1 switches toggleSelection to single-select replacement.
  private int maxSelectionCount;
  private ImageSize displayOptions;
  private int itemSize;
  private Context context;
  private AlertDialog limitDialog;
  private TextView headerView;

  static {
    // Class initialization reads ImagePicker.options, so an ImagePicker must have been built
    // before this class is first used.
    ImagePicker.options.getImageCheckColor();
  }

  public PickerAdapter(Context context, int itemSize, int thumbnailSize, HashSet<String> selectedTokens,
                       ThreadPoolExecutor executor, CloudServiceClient loader, HashSet<String> availableTokens, TextView headerView) {
    this.maxSelectionCount = ImagePicker.options.getMaxSelectionCount();
    this.itemSize = itemSize;
    this.displayOptions = new ImageSize(thumbnailSize, thumbnailSize);
    this.selectedTokens = selectedTokens;
    this.executor = executor;
    this.loader = loader;
    this.availableTokens = availableTokens;
    this.headerView = headerView;
    this.context = context;

    final String msg = this.context.getString(R.string.max_images_dialog, this.maxSelectionCount + "");
    this.limitDialog = new AlertDialog.Builder(this.context)
        .setMessage(msg)
        .setPositiveButton(R.string.max_images_ok, null)
        .create();
  }

  // show the check mark when the token is selected
  private void bindSelection(ThumbnailViewHolder holder, String contentToken) {
    boolean selected = isSelected(contentToken);

    holder.itemView.setActivated(selected);

    View checkMark = holder.itemView.findViewById(R.id.image_check);

    if (selected) {
      checkMark.setVisibility(View.VISIBLE);
    } else {
      checkMark.setVisibility(View.GONE);
    }
  }

  // Linear scan over all rows; header rows never match because their token is null, and -1 is
  // returned when the token is not listed.
  private int indexOfToken(String contentToken) {
    for (int i = 0; i < items.size(); i++) {
      String token = items.get(i).getContentToken();
      if (token != null && token.equals(contentToken)) {
        return i;
      }
    }
    return -1;
  }

  // Headers are added only when type is not 1 and the first new item has a real date; in that case
  // the batch must be non-empty.
  public final void addItems(ArrayList<ThumbnailContent> items, int type) {
    // add date as a separation
    if (type != 1 && items.get(0).getDate() != Long.MIN_VALUE) {
      if (this.items.size() == 0) {
        this.items.add(new ThumbnailContent(items.get(0).getDate()));
      } else {
        Date thisDate = new Date(items.get(0).getDate());
        Date lastDate = new Date(this.items.get(this.items.size() - 1).getDate());
        // Compares with the last existing row, so a page continuing the same month gets no new
        // header.
        if (thisDate.getMonth() != lastDate.getMonth() || thisDate.getYear() != lastDate.getYear()) {
          this.items.add(new ThumbnailContent(items.get(0).getDate()));
        }
      }
      for (int i = 1; i < items.size(); i++) {
        Date currentDate = new Date(items.get(i).getDate());
        Date previousDate = new Date(items.get(i - 1).getDate());
        if (currentDate.getMonth() != previousDate.getMonth() || currentDate.getYear() != previousDate.getYear()) {
          // Inserts into the caller's list; the header copies the item's date, so the next pass
          // compares the item with its own header and adds nothing. Dates March, March, February
          // yield March, March, header February, February.
          items.add(i, new ThumbnailContent(items.get(i).getDate()));
        }
      }
    }

    this.items.addAll(items);
    Log.d("ImagePicker", String.format("Total images loaded %d", this.items.size()));
    // The range starts at the old size and counts the batch including its headers: 10 rows plus 6
    // new ones notifies positions 10 to 15.
    notifyItemRangeInserted(this.items.size() - items.size(), items.size());
  }

  public final void clearItems() {
    // No change notification is sent here.
    items.clear();
  }

  public final String getContentToken2(int position) {
    return items.get(position).getContentToken();
  }

  public final long getDate2(int position) {
    return items.get(position).getDate();
  }

  public final boolean isHeader(int position) {
    return items.get(position).getContentToken() == null;
  }

  @Override
  public final int getItemCount() {
    // release() sets items to null, so the count falls back to 0.
    return items == null ? 0 : items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    String contentToken = items.get(position).getContentToken();
    if (contentToken == null) {
      return 1; // TYPE_HEADER
    }
    return 0; // TYPE_ITEM
  }

  public final int getSelectedCount() {
    return this.selectedTokens.size();
  }

  public final HashSet<String> getSelectedTokens() {
    return this.selectedTokens;
  }

  public final boolean isSelected(String contentToken) {
    return this.selectedTokens.contains(contentToken);
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
    ThumbnailContent item = items.get(position);
    if (holder.getItemViewType() == 1) {
      String sectionTitle = "";
      // This sentinel date, also checked in LoadMoreScrollListener, shows the localized unknown
      // text instead of a month.
      if (item.getDate() == -65000000000000L) {
        sectionTitle = context.getString(R.string.unknown);
      } else {
        Date currentDate = new Date(item.getDate());
        // The two leading spaces and the MMMM yyyy pattern match the sticky header text built in
        // LoadMoreScrollListener.
        sectionTitle = "  " + new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentDate);
      }
      final TextView dateHeader = holder.itemView.findViewById(R.id.date_header_item);
      dateHeader.setText(sectionTitle);
    } else {
      bindSelection(holder, item.getContentToken());

      View checkMarkView = holder.itemView.findViewById(R.id.image_check);

      // Branding recolours the checkbox layers; without it only the check mark background is
      // cleared.
      if (ImagePicker.brandingInfo != null) {
        ImageView checkboxFill = holder.itemView.findViewById(R.id.checkbox_fill);
        ImageView checkboxCheck = holder.itemView.findViewById(R.id.checkbox_check);
        ImageView checkboxBorder = holder.itemView.findViewById(R.id.checkbox_border);

        if (ImagePicker.brandingInfo.isUseThinCheckmark()) {
          checkboxCheck.setImageDrawable(context.getDrawable(R.drawable.rounded_checkbox_check_thin));
        }

        checkboxFill.setColorFilter(ImagePicker.brandingInfo.getPrimaryBackgroundColor(), PorterDuff.Mode.SRC_IN);
        checkboxCheck.setColorFilter(ImagePicker.brandingInfo.getPrimaryTextColor(), PorterDuff.Mode.SRC_IN);
        checkboxBorder.setColorFilter(ImagePicker.brandingInfo.getPrimaryTextColor(), PorterDuff.Mode.SRC_IN);
        // With shrinkSelected the selected cell itself shrinks through updatePadding; otherwise
        // the checkbox layers get fixed padding instead.
        if (ImagePicker.brandingInfo.isShrinkSelected()) {
          checkMarkView.setBackgroundColor(Color.TRANSPARENT);
        } else {
          final int paddingSize = (int) context.getResources().getDimension(R.dimen.checkmark_padding);

          checkboxBorder.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
          checkboxCheck.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
          checkboxFill.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        }
        if (ImagePicker.brandingInfo.isCheckmarkBorder()) {
          checkboxBorder.setVisibility(View.VISIBLE);
        }
      } else {
        checkMarkView.setBackgroundColor(Color.TRANSPARENT);
      }
      updatePadding(holder, isSelected(item.getContentToken()), false);

      // Tag -1 marks the cell as not yet showing its image; ThumbnailLoadListener sets it to the
      // position on completion for active items.
      holder.imageView.setTag(-1);
      ViewAware imageAware = new ImageViewAware(holder.imageView, false);
      imageAware.setImageDrawable(context.getResources().getDrawable(ImagePicker.options.getImageLoadingPlaceHolderResId()));
      // One task per bind; it occupies an executor thread until the thumbnail is reported.
      ImageLoaderTask task = new ImageLoaderTask(loader, item, holder, position, imageAware, displayOptions);
      executor.execute(task);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view;
    ViewGroup.LayoutParams params;
    if (viewType == 1) { // TYPE_HEADER
      view = inflater.inflate(R.layout.image_picker_date_header, parent, false);
      params = view.getLayoutParams();
      // Headers span the whole row and a third of a cell's height: itemSize 240 with 4 spans gives
      // 960 by 80.
      params.width = itemSize * ImagePicker.options.getSpanCount();
      params.height = itemSize / 3;
    } else {
      view = inflater.inflate(R.layout.image_picker_item, parent, false);
      params = view.getLayoutParams();
      params.width = itemSize;
      params.height = itemSize;
    }
    view.setLayoutParams(params);
    return new ThumbnailViewHolder(view);
  }

  public final void release() {
    this.items.clear();
    // After release the adapter must not be bound or filled again, since items is null.
    this.items = null;
  }

  private void updatePadding(ThumbnailViewHolder holder, boolean selected, boolean animate) {
    // if shrinkSelected is false, this method is no-op.
    if (ImagePicker.brandingInfo != null && !ImagePicker.brandingInfo.isShrinkSelected()) {
      return;
    }

    final View view = holder.itemView.findViewById(R.id.image_item_container);

    final int newPadding;
    if (selected) {
      // selected items shrink by 12.5% of the item width on each side
      int dim = holder.itemView.getWidth();
      // Before layout the width is 0, so the view is measured with unspecified constraints to get
      // its natural width.
      if (dim == 0) {
        holder.itemView.measure(0, 0);
        dim = holder.itemView.getMeasuredWidth();
      }

      // Rounds to the nearest pixel: width 204 gives 25.5 + 0.5, truncated to 26.
      newPadding = (int) ((0.125) * dim + 0.5);
    } else {
      newPadding = 0;
    }
    if (animate) {
      // Padding is kept equal on all sides, so the bottom value stands for the current padding;
      // the change runs over 100 ms.
      final ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getPaddingBottom(), newPadding); // animate from old to new

      valueAnimator.addUpdateListener(new PaddingUpdateListener(view));
      valueAnimator.setDuration(100);
      valueAnimator.start();
    } else {
      view.setPadding(newPadding, newPadding, newPadding, newPadding);
    }
  }

  public final void setHeaderText(String text) {
    headerView.setText(text);
  }

  public final void toggleSelection(RecyclerView recyclerView, String contentToken, int type) {
    // if it contain this token in list...
    // .. remove the token, unless dealing with single select (in which case leave well enough alone)
    if (selectedTokens.contains(contentToken) && maxSelectionCount != 1) {
      selectedTokens.remove(contentToken);
    } else if (maxSelectionCount == 1 && selectedTokens.size() < maxSelectionCount) {
      selectedTokens.add(contentToken);
    } else if (maxSelectionCount == 1 && !selectedTokens.contains(contentToken)) {
      HashSet<String> copy = new HashSet<>(selectedTokens);
      for (String contentToken2 : copy) {
        if (availableTokens.contains(contentToken2)) {
          selectedTokens.remove(contentToken2);
          ThumbnailViewHolder holder = (ThumbnailViewHolder) recyclerView.findViewHolderForAdapterPosition(indexOfToken(contentToken2));
          if (holder != null) {
            bindSelection(holder, contentToken2);
            updatePadding(holder, false, true);
          }
        }
      }

      // in case things are out of sync, keep only tokens that are also in availableTokens
      selectedTokens.retainAll(availableTokens);
      selectedTokens.add(contentToken);
    } else if (maxSelectionCount == -1 || selectedCount < maxSelectionCount) {
      selectedTokens.add(contentToken);
      // unless this is a single select view, oriented around selecting a single photo, then issue warning
    } else if (maxSelectionCount != 1 && type != 1) {
      limitDialog.show();
    }

    ThumbnailViewHolder holder = (ThumbnailViewHolder) recyclerView.findViewHolderForAdapterPosition(indexOfToken(contentToken));
    if (holder != null) {
      bindSelection(holder, contentToken);
      updatePadding(holder, isSelected(contentToken), true);
    }
  }

}
