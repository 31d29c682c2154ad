/*
 * Shows the images and videos of one media folder in a four-column grid and lets the user pick
 * files to return to the caller. onResume starts a MediaStore CursorLoader, and onLoadFinished
 * hands the cursor to GridAdapter, counts how many rows could be selected, and refreshes the title
 * and menu. bindView sizes each square cell, then either marks it unsupported with a dialog on
 * click or gives it a SelectClickListener, and asks the image loader for a thumbnail. The
 * selection lives in GridAdapter's path lists and is capped by maxImageCount together with
 * externalImageCount. doneClicked and onBackPressed return it in a result Intent.
 */
package com.example.ffimagepicker;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.minonia.pcloud.android.syncdrive.R;


import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class ImageGridActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {
    /**
     * Columns each row supplies. bindView, selectAllAvailable and onLoadFinished read height and
     * width by the literal names "height" and "width", which are the values of MediaStore's HEIGHT
     * and WIDTH constants.
     */
    @SuppressLint("NewApi")
    private static final String[] PROJECTION = new String[]{
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE, MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DURATION};
    /**
     * Files table of the external volume, so one query can return both image and video rows;
     * onCreateLoader filters them by media_type.
     */
    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    /**
     * Binds cursor rows to cells and owns the selection state. selectedPaths holds what is picked,
     * disallowedPaths holds paths whose cells get no SelectClickListener, and a path in
     * pendingPaths makes bindView reload its thumbnail.
     */
    final class GridAdapter extends CursorAdapter {
        /**
         * Cell edge length is screenWidth / columnCount, so this must stay equal to the grid's
         * setNumColumns(4) in onCreate for the cells to fill a row exactly.
         */
        private int columnCount;
        private int screenWidth;
        ArrayList<String> selectedPaths;
        ArrayList<String> pendingPaths;
        ArrayList<String> disallowedPaths;
        /**
         * Separate reference to the current cursor, set in onLoadFinished and read by
         * selectAllAvailable; CursorAdapter keeps its own cursor through swapCursor.
         */
        private Cursor cursor;
        /**
         * Read by bindView when deciding whether a thumbnail load can be skipped; bindView clears
         * it whenever a cell's image view has no tag yet.
         */
        boolean tagChecked = false;
        /**
         * Total bytes of the selected files: taken from the cursor SIZE column in
         * selectAllAvailable, or from File.length() in syncSelection.
         */
        long selectedSize = 0;

        private LayoutInflater inflater;

        /**
         * View references and flags for one cell. bindView builds a fresh holder on every bind, so
         * selected and supported always start false.
         */
        final class CellHolder {
            boolean selected = false;
            boolean supported = false;
            View cellView;
            View selectedOverlay;
            ImageView imageView;
            ImageView unsupportedView;
            ImageView videoIconView;
            TextView videoTimeView;
            /**
             * Gives a cell the unsupported look: it hides the overlay and sets the padding for the
             * current selected flag without animation. bindView calls it just before showing the
             * unsupported icon.
             */
            final void reset() {
                supported = false;
                selectedOverlay.setVisibility(View.GONE);
                animatePadding(false);
            }
            /**
             * The overlay shows only when the cell is both selected and supported. Padding
             * animates only when the selected flag actually changes, so rebinding an unchanged
             * cell sets it directly.
             */
            final void setSelected(boolean selected) {
                if(selectedOverlay == null) { //Nothing to update without an overlay view.
                    return;
                }
                boolean selectStateChanged = this.selected != selected;
                this.selected = selected;
                selectedOverlay.setVisibility(selected && supported ? View.VISIBLE : View.GONE);
                animatePadding(selectStateChanged);
            }

            /**
             * A selected cell gets padding of one eighth of its width on every side, rounded to
             * nearest; an unselected cell gets 0. Example: a 1080 px screen with four columns and
             * a cell not yet laid out gives width 270, and 270 * 0.125 + 0.5 = 34.25, so the
             * padding is 34. When branding sets shrinkSelected to false, padding is never changed.
             */
            final void animatePadding(boolean animate) {
                if (brandingInfo != null && !brandingInfo.shrinkSelected) {
                    return;
                }
                int newPadding = 0;
                if(selected) {
                    int width = cellView.getWidth();
                    // A cell that has not been laid out reports width 0, so its expected width is
                    // derived from the screen instead.
                    if(width == 0) {
                        width = screenWidth / columnCount;
                    }
                    newPadding = (int)((width * 0.125) + 0.5);
                }
                if (animate) {
                    // Animates over 100 ms from the current bottom padding, which is taken as the
                    // current value for all four sides.
                    ValueAnimator anim = ValueAnimator.ofInt(cellView.getPaddingBottom(), newPadding);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            Integer value = (Integer) valueAnimator.getAnimatedValue();
                            cellView.setPadding(value, value, value, value);
                        }
                    });
                    anim.setDuration(100);
                    anim.start();
                } else
                    cellView.setPadding(newPadding, newPadding, newPadding, newPadding);
            }

        }
        /**
         * Starts with no cursor and empty lists. onLoadFinished supplies the cursor later, and
         * onCreate may replace the selected and disallowed lists.
         */
        public GridAdapter(Context context) {
            super(context, null, 0);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            columnCount = 4;
            selectedSize = 0;
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            selectedPaths = new ArrayList<String>();
            pendingPaths = new ArrayList<String>();
            disallowedPaths = new ArrayList<String>();
            cursor = null;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
            return inflater.inflate(R.layout.image_grid_cell, viewGroup, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            if (cursor == null) return; // invisible views might not have associated cursor

            long size =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
            String path =
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            String mimeType =
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));

            int cellwidth = 0;
            int imagecellheight = 0;

            int height = cursor.getInt(cursor.getColumnIndex("height"));
            int width = cursor.getInt(cursor.getColumnIndex("width"));
            // Example: a 1080 px wide screen and 4 columns give 270 x 270 cells.
            imagecellheight = cellwidth = (screenWidth / columnCount); //Cells are square.
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DURATION));

            // When MediaStore has no dimensions, only the file header is decoded
            // (inJustDecodeBounds) to read them. The cursor values are replaced only if both
            // decoded sides are positive. Otherwise the zeros stay, and a non-video cell is then
            // treated as corrupt below.
            if(height == 0 || width == 0 ) {
                BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
                bitmapOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path,bitmapOpts);
                if(bitmapOpts.outWidth > 0 && bitmapOpts.outHeight > 0) {
                    height = bitmapOpts.outHeight;
                    width = bitmapOpts.outWidth;
                }
            }
            CellHolder h = new CellHolder();
            h.cellView = view.findViewById(R.id.image_cell);
            h.imageView = view.findViewById(R.id.inside_imageview);
            h.unsupportedView = view.findViewById(R.id.unsupported_image);
            h.selectedOverlay = view.findViewById(R.id.image_selected_overlay);
            h.videoIconView = view.findViewById(R.id.image_grid_cell_video_cam_icon);
            h.videoTimeView = view.findViewById(R.id.image_grid_cell_video_time);

            // Branding recolors the check mark. The fill takes the primary background color, and
            // so does the border unless a border is wanted; the mark takes the primary text color.
            // When selected cells do not shrink, the three check images are inset by the
            // checkmark_padding dimension instead.
            if (brandingInfo != null){
                ImageView checkmark_fill = (ImageView)view.findViewById(R.id.image_grid_cell_check_fill);
                ImageView checkmark_mark = (ImageView)view.findViewById(R.id.image_grid_view_cell_check_mark);
                ImageView checkmark_border = (ImageView)view.findViewById(R.id.image_grid_view_cell_check_border);
                if (brandingInfo.isUseThinCheckmark()){
                    checkmark_mark.setImageDrawable(context.getDrawable(R.drawable.rounded_checkbox_check_thin));
                }
                checkmark_fill.setColorFilter(brandingInfo.getPrimaryBackgroundColor(),PorterDuff.Mode.SRC_IN );
                checkmark_mark.setColorFilter(brandingInfo.getPrimaryTextColor(),PorterDuff.Mode.SRC_IN);
                if (!brandingInfo.isCheckmarkBorder()){
                    checkmark_border.setColorFilter(brandingInfo.getPrimaryBackgroundColor(),PorterDuff.Mode.SRC_IN);
                }
                checkmark_border.setVisibility(View.VISIBLE);
                if(!brandingInfo.isShrinkSelected()){
                    int checkPadding = (int)context.getResources().getDimension(R.dimen.checkmark_padding);
                    checkmark_border.setPadding(checkPadding, checkPadding, checkPadding, checkPadding);
                    checkmark_mark.setPadding(checkPadding, checkPadding, checkPadding, checkPadding);
                    checkmark_fill.setPadding(checkPadding, checkPadding, checkPadding, checkPadding);
                }
            }
            // Whenever selected cells shrink, the overlay's background is made transparent; only
            // the non-shrinking branding keeps the layout's own overlay background.
            if (brandingInfo == null || brandingInfo.isShrinkSelected()) {
                h.selectedOverlay.setBackgroundColor(Color.TRANSPARENT);
            }

            if (isVideo(mimeType)) {
                h.videoIconView.setVisibility(View.VISIBLE);
                h.videoTimeView.setVisibility(View.VISIBLE);
                // Splits the millisecond duration into hours, the minutes left after whole hours,
                // and the seconds left after whole minutes. Example: 3725000 ms gives 1, 2 and 5,
                // shown as 1:02:05, while 125000 ms gives 0, 2 and 5, shown as 02:05.
                long hours = TimeUnit.MILLISECONDS.toHours(duration);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
                long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
                h.videoTimeView.setText(hours > 0
                        ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                        : String.format(Locale.US, "%02d:%02d", minutes, seconds));
            } else {
                h.videoIconView.setVisibility(View.INVISIBLE);
                h.videoTimeView.setVisibility(View.INVISIBLE);
            }

            // Selection state comes only from selectedPaths, so it survives view recycling. It is
            // set before supported is decided, so the overlay stays hidden until the supported
            // branch below sets it again.
            h.setSelected(selectedPaths.contains(path));

            // Layout params are changed in place so that both the cell and its thumbnail are
            // square.
            view.getLayoutParams().height = cellwidth;
            view.getLayoutParams().width = cellwidth;
            h.imageView.getLayoutParams().height = imagecellheight;
            h.imageView.getLayoutParams().width = cellwidth;
            // Recycled views keep their old listener, so it is cleared first. Each branch below
            // installs a new one, except for supported paths in disallowedPaths, which stay
            // unclickable.
            view.setOnClickListener(null);
            // The checks run in order and the first match wins. The 10800 x 8192 pixel limit and
            // the 20971520-byte file limit apply only when fromTaggedImage or fromSdkAddPhotos is
            // set, and both are reported with unsupportedDimensionDialog.
            if ((fromTaggedImage || fromSdkAddPhotos) && (width > 10800 || height > 8192)) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unsupportedDimensionDialog.show();
                    }
                }); //Show unsupportedDimensionDialog
                h.reset();
                h.unsupportedView.setVisibility(View.VISIBLE);

            } else if ((fromTaggedImage || fromSdkAddPhotos) && size > 20971520) {
                // Reached only when the dimensions are within limits; an oversized file gets the
                // same dimension dialog.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unsupportedDimensionDialog.show();
                    }
                });
                h.reset();
                h.unsupportedView.setVisibility(View.VISIBLE);
            } else if (!(isValidSize(width, height) || isVideo(mimeType)) ||
                    (Pattern.matches(FILENAME_REGEX, path) && standalonePicker) ||
                    isVideo(mimeType) && duration == 0) {
                // Corrupt case: a non-video whose width or height is not positive, a video with
                // zero duration, or, in the standalone picker only, a path containing one of ? | <
                // > *.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        corruptImageDialog.show();
                    }
                });
                h.reset();
                h.unsupportedView.setVisibility(View.VISIBLE);
            } else {
                // Support depends on how the file name ends; isSupportedImage lists which endings
                // each mode accepts.
                if (isSupportedImage(path) == false) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unsupportedTypeDialog.show();
                        }
                    });
                    h.reset();
                    h.unsupportedView.setVisibility(View.VISIBLE);
                } else {
                    // Supported cell: now that supported is true, the overlay reflects the
                    // selection and the padding is set to match it without animation.
                    h.unsupportedView.setVisibility(View.GONE);
                    h.supported = true;
                    h.selectedOverlay.setVisibility(h.selected ? View.VISIBLE : View.GONE);
                    h.animatePadding(false);
                    // Paths in disallowedPaths keep their displayed selection state but get no
                    // click listener, so the user cannot toggle them.
                    if(disallowedPaths.contains(path) == false) {
                        view.setOnClickListener(new SelectClickListener(this, h, path, size));
                    }
                }
            }

            // The image view's tag holds the path of the thumbnail last requested for it; null
            // means this view has never requested one.
            String currCellPath = (String) h.imageView.getTag();
            // A missing tag counts as a match; a different tag means the view was recycled from
            // another row.
            boolean cellMatch = (currCellPath == null || currCellPath.equals(path));
            boolean pendingLoad = pendingPaths.contains(path);

            if(currCellPath == null) {
                tagChecked = false;
            }

            // A load is skipped only when the tag already names this path, the path is not
            // pending, tagChecked is true and exactly one image may be picked. The path is stored
            // in the tag before loading so that later binds can compare against it.
            if(cellMatch == false || pendingLoad || !tagChecked || maxImageCount != 1) {

                h.imageView.setTag(path);
                // Display thumbnail.
                if(tagChecked && cellMatch && maxImageCount == 1) {
                    // Inside the load branch this case is reached only through a pending path; the
                    // current thumbnail is kept and only the padding is reset.
                    h.animatePadding(false);
                }
                else {
                    ImageLoader.getInstance().displayImage("file://" + path, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware((ImageView) view.findViewById(R.id.inside_imageview)),null, new CellLoadListener(h));
                }
            }
        }

        /**
         * Keeps only those selected paths that are also in disallowedPaths, so the menu's Clear
         * All leaves locked paths selected. The size is then recomputed from each file's length on
         * disk, which is 0 for a missing file, and the title and menu are refreshed.
         */
        public final void syncSelection() {
            selectedPaths.retainAll(disallowedPaths);
            selectedSize = 0;
            for (String p : selectedPaths) {
                selectedSize += new File(p).length();
            }
            updateActionBarAndMenu();
        }

        /**
         * Adds every row that passes the checks below to a copy of the current selection, then
         * swaps the copy in. Rows already selected or disallowed are not added again. With no
         * rows, it empties the selection without refreshing the title.
         */
        @SuppressLint("NewApi")
        public final void selectAllAvailable() {
            if(cursor == null || cursor.getCount() <= 0) {
                selectedSize = 0;
                selectedPaths.clear();
                return;
            }
            boolean exceedSelectionLimit = false;
            boolean hasUnsupportedImage = false;
            boolean hasUnsupportedDimension = false;
            boolean hasUnsupportedFileName = false;
            ArrayList<String> newImages = new ArrayList<String>(selectedPaths);
            long newSelectedSize = selectedSize;
            // Walks the shared adapter cursor from its first row; the do-while depends on the
            // count check above, since an empty cursor has no first row.
            cursor.moveToFirst();

            do {

                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                int height = cursor.getInt(cursor.getColumnIndex("height"));
                int width = cursor.getInt(cursor.getColumnIndex("width"));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));


                boolean isCorrupt = false;
                boolean isUnsupported = false;
                boolean isLargeDimension = false;
                boolean isUnsupportedFileName = false;

                // Unlike bindView, this uses whatever the header decode reports, even when it
                // fails; the non-positive values a failed decode leaves are rejected by
                // isValidSize.
                if(height == 0 || width == 0 ) {
                    BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
                    bitmapOpts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, bitmapOpts);
                    height = bitmapOpts.outHeight;
                    width = bitmapOpts.outWidth;
                }
                isCorrupt = isValidSize(width, height)==false;
                isUnsupported = isSupportedImage(path)==false;

                // The combined size and pixel limit applies only outside the standalone picker;
                // the standalone picker instead rejects paths matching FILENAME_REGEX.
                isLargeDimension = (size > 20971520 || width > 10800 || height > 8192);
                isUnsupportedFileName = (Pattern.matches(FILENAME_REGEX, path));

                // These flags record any rejected row for the dialog choice below, even a row that
                // was already selected.
                if(isUnsupported) {
                    hasUnsupportedImage = true;
                }
                if(isLargeDimension) {
                    hasUnsupportedDimension = true;
                }
                if(isUnsupportedFileName) {
                    hasUnsupportedFileName = true;
                }

                // Counts the next addition against the cap shared with external images. Example:
                // with maxImageCount 5 and externalImageCount 2, holding 2 gives 2 + 1 + 2 = 5,
                // which is allowed, while holding 3 gives 6, which exceeds it. The flag is
                // overwritten on each row, so after the loop it reflects only the last row.
                exceedSelectionLimit = newImages.size() + 1 + externalImageCount > maxImageCount;
                if(isCorrupt == false && isUnsupported == false && exceedSelectionLimit == false
                        && (standalonePicker ? isUnsupportedFileName==false : isLargeDimension==false)) {
                    if(newImages.contains(path) == false && disallowedPaths.contains(path) == false) {
                        newImages.add(path);
                        newSelectedSize += size;
                    }
                }
            } while(cursor.moveToNext());

            // At most one dialog is shown, in this order: selection limit, unsupported type, bad
            // file name (standalone), oversized file (other modes).
            if(exceedSelectionLimit) {
                maxSelectionDialog.show();
            } else if(hasUnsupportedImage) {
                unsupportedTypeDialog.show();
            } else if(standalonePicker && hasUnsupportedFileName) {
                corruptImageDialog.show();
            } else if(!standalonePicker && hasUnsupportedDimension) {
                unsupportedDimensionDialog.show();
            }

            // selectedPaths becomes a new list, so a list obtained earlier from getSelectedPaths
            // no longer follows the selection.
            selectedSize = newSelectedSize;
            selectedPaths = newImages;
            updateActionBarAndMenu();
        }

        /**
         * Removes, in place, paths whose file no longer exists, iterating backwards so a removal
         * does not shift indexes still to be visited. The caller's list itself becomes the
         * selection, and selectedSize is not recalculated.
         */
        public final void setSelectedPaths(ArrayList<String> paths) {
            for(int i=paths.size() - 1;i >= 0; i--) {
                if(new File(paths.get(i)).exists() == false) {
                    paths.remove(i);
                }
            }
            selectedPaths = paths;
        }

        /**
         * Applies the same existence filter as setSelectedPaths to the list of paths whose state
         * cannot be changed; the caller's list is kept as the adapter's list.
         */
        public final void setDisallowedPaths(ArrayList<String> paths) {
            for(int i=paths.size() - 1;i >= 0; i--) {
                if(new File(paths.get(i)).exists() == false) {
                    paths.remove(i);
                }
            }
            disallowedPaths = paths;
        }

        public final ArrayList<String> getSelectedPaths() {
            return selectedPaths;
        }

        public final int getSelectedCount() {
            return selectedPaths.size();
        }

        public final long getSelectedSize() {
            return selectedSize;
        }

        /**
         * Stores the size as given, without checking it against the selected files.
         */
        public final void setSelectedSize(long size) {
            selectedSize = size;
        }

        /**
         * Exposes the enclosing activity to code that holds only the adapter.
         */
        final ImageGridActivity getActivity() {
            return ImageGridActivity.this;
        }
    }
    /**
     * Shows the limit message built in onCreate, so it works only after onCreate has run.
     */
    final void showMaxSelectionDialog() {
        maxSelectionDialog.show();
    }

    /**
     * Recomputes the selection and its size through syncSelection, then rebinds the visible cells
     * so that overlays and padding match.
     */
    public final void refreshSelection() {
        adapter.syncSelection();
        adapter.notifyDataSetChanged();
    }

    private GridView gridView;
    private GridAdapter adapter;
    private AlertDialog maxSelectionDialog;
    private AlertDialog unsupportedTypeDialog;
    private AlertDialog unsupportedDimensionDialog;
    private AlertDialog corruptImageDialog;
    /**
     * Cap on selected plus external images. It defaults to Integer.MAX_VALUE when the caller
     * passes none; a value of 1 hides Select All and changes bindView's reload rule.
     */
    int maxImageCount;
    /**
     * Images counted against maxImageCount that are not in this grid; a positive count also keeps
     * the Done button enabled.
     */
    int externalImageCount;
    /**
     * Passed from the launching Intent to the result unchanged.
     */
    boolean globalSelectedImages;

    private String bucketName;
    private ActionBar actionBar;
    private Button transferButton;
    private Menu optionsMenu;
    /**
     * Rows in the current cursor, shown as the second number of the title.
     */
    private int totalCount;
    /**
     * Rows that pass the selectability checks in onLoadFinished; Select All appears only when this
     * is positive.
     */
    private int selectableCount = 0;
    private AlertDialog wifiSwitchedDialog;
    private boolean alwaysEnableDone;
    /**
     * True when neither fromTaggedImage nor fromSdkAddPhotos is set; it switches between the
     * file-name check and the size and dimension limits.
     */
    private boolean standalonePicker;
    private boolean fromTaggedImage;
    private boolean fromSdkAddPhotos;

    /**
     * Set in onCreate either from the Intent or to the default; the cell holders still check it
     * for null.
     */
    private FFImagePickerBrandingInfo brandingInfo = null;

    /**
     * Matches any path containing at least one of ? | < > *; inside the brackets, | is a literal
     * character, not alternation.
     */
    private static final String FILENAME_REGEX = ".*[?|<>*].*";

    /**
     * The title is "selected/total", e.g. 3/40. Done is enabled when alwaysEnableDone is set or
     * anything is selected here or externally. The menu part runs only after onCreateOptionsMenu
     * has stored the menu.
     */
    public final void updateActionBarAndMenu() {

        String val = String.format("%d/%d", adapter.getSelectedCount(), totalCount);

        actionBar.setTitle(val);

        if (alwaysEnableDone  || adapter.getSelectedCount() > 0 || externalImageCount > 0) {
            transferButton.setEnabled(true);
        } else {
            transferButton.setEnabled(false);
        }

        if (optionsMenu != null) {
            // Select All is hidden when nothing is selectable or only one image may be picked;
            // with a centered title, the toolbar text's padding is then set to 0.
            if ( selectableCount == 0  || maxImageCount == 1  ){
                if (brandingInfo.titleCentered){
                    View view = findViewById(R.id.fujifilm_sdk_toolbar_text_view);
                    view.setPadding(0,0,0,0);
                }
                optionsMenu.findItem(R.id.menu_select_all).setVisible(false);
            }else{
                optionsMenu.findItem(R.id.menu_select_all).setVisible(true);
            }
            //Determine if we should set the "Select All" or "Clear All" button.
            boolean hasRoomForMoreSelections = (externalImageCount + adapter.getSelectedCount()) < maxImageCount;
            boolean selectionIsEmpty = adapter.getSelectedCount() == 0;
            // The item reads Select All while some selectable rows remain unselected and either
            // the cap still has room or nothing is selected; otherwise it reads Clear All.
            // Example: with 10 selectable, 4 selected, 1 external and a max of 5, 1 + 4 = 5 is not
            // below 5, so the item reads Clear All.
            if(adapter.getSelectedCount() < selectableCount  &&  (hasRoomForMoreSelections || selectionIsEmpty) ) {
                optionsMenu.findItem(R.id.menu_select_all).setTitle(R.string.menu_item_select_all_txt);
            } else {
                optionsMenu.findItem(R.id.menu_select_all).setTitle(R.string.menu_item_clear_all_txt);
            }
        }
    }

    /**
     * Sets RESULT_OK with the selection, the globalSelectedImages flag and the bucket name, then
     * finishes. With nothing selected, no external images and fromSdkAddPhotos unset, the click
     * does nothing.
     */
    public void doneClicked(View v) {

        ArrayList<String> selectedPaths = adapter.getSelectedPaths();
        if(selectedPaths.size() > 0 || externalImageCount > 0 || fromSdkAddPhotos == true ) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ImagesToUpload",selectedPaths);
            bundle.putBoolean("EXTRA_GLOBAL_SELECTED_IMAGES", globalSelectedImages);
            bundle.putString("bucketname",bucketName);

            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    /**
     * Rejects zero or negative sides, as left by missing metadata or a failed header decode.
     */
    private boolean isValidSize(long width, long height)
    {
        if(width <= 0 || height <= 0)
            return false;

        return true;
    }

    /**
     * A null MIME type counts as not a video; any type starting with "video", such as video/mp4,
     * counts as one.
     */
    private boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Decides by how the lower-cased path ends, not by MIME type. jpeg, jpg and png are accepted
     * in every mode; bmp unless fromSdkAddPhotos is set; avi, mpg, mpeg, mov, wmv and mp4 only in
     * the standalone picker. Example: IMG.BMP is accepted in the standalone and tagged-image modes
     * but not for add photos.
     */
    private boolean isSupportedImage(String path) {

        String fileName = path.toLowerCase();
        boolean isSupported = false;

        // JPEG and PNG are always supported
        if (fileName.endsWith("jpeg") == true || fileName.endsWith("jpg") == true
                || fileName.endsWith("png")) {
            isSupported = true;
        }

        // BMP is not supported for ADD PHOTOS
        if (fromSdkAddPhotos == false) {
            if (fileName.endsWith("bmp") == true) {
                isSupported = true;
            }
        }

        // check if it is a video
        if ((fromTaggedImage || fromSdkAddPhotos)==false) {
            String testFileName = fileName.toLowerCase();

            boolean isVideo = testFileName.endsWith("avi") ||
                    testFileName.endsWith("mpg") ||
                    testFileName.endsWith("mpeg") ||
                    testFileName.endsWith("mov") ||
                    testFileName.endsWith("wmv") ||
                    testFileName.endsWith("mp4");

            if (isVideo == true) {
                isSupported = true;
            }
        }

        return isSupported;
    }
    /**
     * The result is RESULT_CANCELED, but the Intent still carries the current selection, the
     * bucket name and the global flag under the same keys that doneClicked uses.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        intent.putExtra("ImagesToUpload", adapter.getSelectedPaths());
        intent.putExtra("bucketname", bucketName);
        intent.putExtra("EXTRA_GLOBAL_SELECTED_IMAGES", globalSelectedImages);
        setResult(RESULT_CANCELED, intent);

        super.onBackPressed();
    }

    /**
     * Reads the caller's options first. The adapter is created before them so the passed selected
     * and disallowed lists can be handed to it. Branding, footer, toolbar, grid and the dialogs
     * used by bindView and selectAllAvailable are then set up; loading waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        totalCount = 0;
        adapter = new GridAdapter(this);

        ArrayList<String> selectedPaths = null;
        ArrayList<String> disallowedPaths = null;


        Intent intent = getIntent();
        fromTaggedImage = intent.getBooleanExtra("fromTaggedImageActivity", false);
        fromSdkAddPhotos = intent.getBooleanExtra("fromSdkAddPhotos", false);

        boolean defaultPicker = !fromSdkAddPhotos && !fromTaggedImage;
        if(defaultPicker) {
            standalonePicker = true;
        } else {
            standalonePicker = false;
        }

        // Selection limits passed by the caller
        maxImageCount = intent.getIntExtra("MAX_IMAGE_COUNT", Integer.MAX_VALUE);
        externalImageCount = intent.getIntExtra("EXTRA_EXTERNAL_IMAGE_COUNT", 0);
        alwaysEnableDone = intent.getBooleanExtra("EXTRA_ALWAYS_ENABLE_DONE_BUTTON", false);

        selectedPaths = intent.getStringArrayListExtra("ImagesToUpload");
        disallowedPaths = intent.getStringArrayListExtra("ImagesToDisallowChangeOfState");
        globalSelectedImages = intent.getBooleanExtra("EXTRA_GLOBAL_SELECTED_IMAGES", false);

        if(selectedPaths != null) {
            adapter.setSelectedPaths(selectedPaths);
        }

        if(disallowedPaths != null) {
            adapter.setDisallowedPaths(disallowedPaths);
        }

        setContentView(R.layout.activity_image_grid);

        Bundle bundle = getIntent().getExtras();
        // A serialized branding object in the extras overrides the default; either way,
        // brandingInfo is non-null from here on.
        if (bundle != null && bundle.containsKey("EXTRA_CUSTOM_BRANDING_INFO")) {
            brandingInfo = (FFImagePickerBrandingInfo) bundle.getSerializable("EXTRA_CUSTOM_BRANDING_INFO");
        } else {
            brandingInfo = FFImagePickerBrandingInfo.getDefault();
        }

        //Add footer. This is the "Done" button on the bottom of the screen.
        LinearLayout imageGrid = (LinearLayout)findViewById(R.id.image_grid);
        // The footer layout depends on branding; whichever layout is used must contain
        // transfer_btn, because it is looked up and used next.
        int transferView = (brandingInfo.isPillButtons()) ? R.layout.transfer_footer_pill : R.layout.transfer_footer_generic;
        View transferBar = LayoutInflater.from(this).inflate(transferView, imageGrid, false);
        imageGrid.addView(transferBar);

        transferButton = (Button)findViewById(R.id.transfer_btn);
        transferButton.setVisibility(View.VISIBLE);
        // Outside the standalone picker, the button reads Done in bold.
        if (fromTaggedImage || fromSdkAddPhotos){
            transferButton.setText(R.string.menu_item_done_txt);
            transferButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        brandingInfo.updateButtonStyling(transferButton, this);
        // Enabled here regardless of the selection; updateActionBarAndMenu adjusts it once the
        // cursor has loaded.
        transferButton.setEnabled(true);


        // The folder name that onCreateLoader filters on and that both result Intents carry back.
        bucketName = getIntent().getExtras().getString("bucketname");

        Toolbar topToolBar = findViewById(R.id.ffimagepicker_toolbar);
        String displayName = getIntent().getExtras().getString("displayname");
        ToolbarStyler.apply(this, topToolBar, brandingInfo, displayName, true);
        actionBar = getSupportActionBar();
        getLayoutInflater().inflate(R.layout.alert_working_layout, (ViewGroup) getCurrentFocus(), false);
        int layout = R.layout.progress_bar_indeterminate;
        LayoutInflater inflater = LayoutInflater.from(this);
        View PleaseWaitView = inflater.inflate(layout, (ViewGroup) null);

        AlertDialog.Builder pleaseWaitAlertDialogBuilder = new AlertDialog.Builder(this);
        pleaseWaitAlertDialogBuilder.setMessage(R.string.wait_msg);
        pleaseWaitAlertDialogBuilder.setView(PleaseWaitView);
        pleaseWaitAlertDialogBuilder.create();

        View view = getLayoutInflater().inflate(R.layout.alert_wifi_switched, (ViewGroup) getCurrentFocus(), false);

        AlertDialog.Builder wifiSwitchedDialogBuilder = new AlertDialog.Builder(this);
        wifiSwitchedDialogBuilder.setView(view);
        wifiSwitchedDialog = wifiSwitchedDialogBuilder.create();
        wifiSwitchedDialog.setCancelable(false);
        wifiSwitchedDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                View okButton = wifiSwitchedDialog.findViewById(R.id.wifi_switched_accept_btn);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wifiSwitchedDialog.dismiss();
                        ActivityCompat.requestPermissions(ImageGridActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                });
                TextView wifiSwitchText = (TextView)wifiSwitchedDialog.findViewById(R.id.wifi_switched_text);
                wifiSwitchText.setText(R.string.request_storage_txt);
            }
        });
        gridView = (GridView) findViewById(R.id.imagegridview);
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        // Four columns, matching GridAdapter.columnCount, from which cell sizes are computed.
        gridView.setNumColumns(4);
        // Image loading continues while the grid scrolls but pauses during flings.
        PauseOnScrollListener scrollListener  = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        gridView.setOnScrollListener(scrollListener);

        View noAccess = findViewById(R.id.no_access);
        noAccess.findViewById(R.id.go_to_settings_button);

        // Four one-button dialogs, built once and reused by bindView's click listeners and by
        // selectAllAvailable.
        AlertDialog.Builder unsupportedDimensionDialogBuilder = new AlertDialog.Builder(this);
        unsupportedDimensionDialogBuilder.setMessage(R.string.txt_unsupported_image_dimension);
        unsupportedDimensionDialogBuilder.setPositiveButton(R.string.ok_txt, new DialogDismissListenerOne());
        unsupportedDimensionDialog = unsupportedDimensionDialogBuilder.create();

        AlertDialog.Builder unsupportedTypeDialogBuilder = new AlertDialog.Builder(this);
        unsupportedTypeDialogBuilder.setMessage(R.string.txt_unsupported_image_type);
        unsupportedTypeDialogBuilder.setPositiveButton(R.string.ok_txt, new DialogDismissListenerTwo());
        unsupportedTypeDialog = unsupportedTypeDialogBuilder.create();

        AlertDialog.Builder corruptImageDialogBuilder = new AlertDialog.Builder(this);
        corruptImageDialogBuilder.setMessage(R.string.corrupt_image_txt);
        corruptImageDialogBuilder.setPositiveButton(R.string.ok_txt, new DialogDismissListenerThree());
        corruptImageDialog = corruptImageDialogBuilder.create();

        AlertDialog.Builder maxSelectionDialogBuilder = new AlertDialog.Builder(this);
        // The limit is passed into the message as a string.
        maxSelectionDialogBuilder.setMessage(getString(R.string.max_image_selection, "" + maxImageCount));
        maxSelectionDialogBuilder.setPositiveButton(R.string.ok_txt, new DialogDismissListenerFour());
        maxSelectionDialog = maxSelectionDialogBuilder.create();
    }

    /**
     * Only loader id 0 is handled, which is the id onResume uses; any other id gets null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            // Load the bucket's media files, ordered by date added
            String[] selectionArgs = new String[] {
                    "%/" + bucketName + "/%.%",
                    "%/" + bucketName + "/",
                    Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    fromSdkAddPhotos ? "-999" : Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
            };
            // The path must contain /bucketName/ with a dot somewhere after it, and the file's own
            // folder must be named bucketName. rtrim(_data, replace(_data, '/', '')) strips every
            // trailing non-slash character, so /a/DCIM/Camera/x.jpg becomes /a/DCIM/Camera/, which
            // ends in /Camera/ when bucketName is Camera. For fromSdkAddPhotos, the fourth
            // argument -999 replaces the video type, so videos are left out. Sorting by DATE_ADDED
            // with no direction is ascending.
            return new CursorLoader(
                    this,
                    FILES_URI,
                    PROJECTION,
                    "_data LIKE ?  " +
                            "AND rtrim(_data, replace(_data, '/', '')) LIKE ? " +
                            "AND (media_type =?  OR media_type =?)  " +
                            "AND mime_type IS NOT NULL",
                    selectionArgs,
                    MediaStore.MediaColumns.DATE_ADDED
            );
        }
        return null;
    }

    /**
     * Keeps the menu so updateActionBarAndMenu can change the Select All item; until then that
     * method skips the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.image_grid, menu);
        optionsMenu = menu;
        return true;
    }

    /**
     * Installs the cursor both in CursorAdapter and in the adapter's own field, then scans every
     * row to count the selectable ones. The standalone picker rejects bad dimensions, unsupported
     * endings and FILENAME_REGEX matches. Other modes reject bad dimensions, unsupported endings,
     * sides over 10800 x 8192 and files over 20971520 bytes.
     */
    @SuppressLint("NewApi")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        adapter.swapCursor(cursor);
        adapter.cursor = cursor;
        totalCount = cursor.getCount();
        selectableCount = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {

                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                int height = cursor.getInt(cursor.getColumnIndex("height"));
                int width = cursor.getInt(cursor.getColumnIndex("width"));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));//MAX 20971520

                if (height == 0 || width == 0) {
                    BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
                    bitmapOpts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, bitmapOpts);
                    height = bitmapOpts.outHeight;
                    width = bitmapOpts.outWidth;
                }

                if(standalonePicker) {
                    if (isValidSize(width, height) == true && isSupportedImage(path) == true
                            && !Pattern.matches(FILENAME_REGEX, path)) {
                        selectableCount++;
                    }
                } else {
                    if (width <= 10800 && height <= 8192 && isValidSize(width, height) == true
                            && isSupportedImage(path) == true && size <= 20971520) {
                        selectableCount++;
                    }
                }
            } while (cursor.moveToNext());
        }

        updateActionBarAndMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Select everything selectable when possible, otherwise clear the selection.
        if (item.getItemId() == R.id.menu_select_all) {
            boolean hasRoomForMoreSelections = (externalImageCount + adapter.getSelectedCount()) < maxImageCount;
            boolean selectionIsEmpty = adapter.getSelectedCount() == 0;
            // Uses the same condition as the title choice in updateActionBarAndMenu, so the action
            // matches the label shown: Select All adds everything it can, and Clear All keeps only
            // disallowed paths through syncSelection.
            if(adapter.getSelectedCount() < selectableCount  &&  (hasRoomForMoreSelections || selectionIsEmpty) ) {
                adapter.selectAllAvailable();
                adapter.notifyDataSetChanged();
            } else {
                adapter.syncSelection();
                adapter.notifyDataSetChanged();
            }
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // The home arrow behaves like Back, returning RESULT_CANCELED with the current
            // selection.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs when the menu is shown or invalidated, as onStart does. It applies the same visibility
     * rule as updateActionBarAndMenu, since selectableCount is never negative.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu pMenu) {
        if (selectableCount > 0 && maxImageCount != 1){
            pMenu.findItem(R.id.menu_select_all).setVisible(true);
        } else {
            pMenu.findItem(R.id.menu_select_all).setVisible(false);
        }
        return true;
    }

    /**
     * Without storage permission the activity finishes, yet the saved selection is still handed to
     * the adapter below. A selection is restored only when its saved size is above 0, so a
     * selection of zero-byte files is not restored. The restored list is filtered to files that
     * exist.
     */
    @Override
    public void onRestoreInstanceState (Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int permission = androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
        if(savedInstanceState.getLong("SIZE") > 0) {
            adapter.setSelectedPaths(savedInstanceState.getStringArrayList("SELECTED"));
            adapter.setSelectedSize(savedInstanceState.getLong("SIZE"));
        }
    }

    /**
     * Detaches the cursor from CursorAdapter when the loader discards it.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Loads only with storage permission. The first time, with no cursor yet, it starts loader 0
     * and attaches the adapter; later resumes restart the loader so the grid re-queries the
     * folder.
     */
    @Override
    protected void onResume() {
        int perms = androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if(perms == PackageManager.PERMISSION_GRANTED) {
            if(adapter.getCursor() == null) {
                getLoaderManager().initLoader(0, null, this);
                gridView.setAdapter(adapter);
            } else {
                getLoaderManager().restartLoader(0, null, this);
            }
        }
        super.onResume();
    }

    /**
     * Stores the selection and its size under SELECTED and SIZE, which onRestoreInstanceState
     * reads; nothing is stored while the activity is finishing.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save the current selection

        if(!this.isFinishing()) {
            savedInstanceState.putStringArrayList("SELECTED", adapter.getSelectedPaths());
            savedInstanceState.putLong("SIZE", adapter.getSelectedSize());
        }
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Shows either the grid and transfer button or the no-access panel, depending on storage
     * permission, and fills the panel's message with the app name. invalidateOptionsMenu makes
     * onPrepareOptionsMenu recompute Select All visibility.
     */
    @Override
    protected void onStart() {
        super.onStart();
        View gridView = findViewById(R.id.imagegridview);
        View noAccess = findViewById(R.id.no_access);
        String allowAccessMessage = String.format(getResources().getString(R.string.allow_access),
                getResources().getString(com.evdavio.smartshow.R.string.app_name));
        ((TextView)(noAccess.findViewById(R.id.allow_access_text))).setText(allowAccessMessage);
        View transferSelectedButton = findViewById(R.id.transfer_btn);
        int permission = androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if(permission != PackageManager.PERMISSION_GRANTED) {
            gridView.setVisibility(View.GONE);
            transferSelectedButton.setVisibility(View.GONE);
            noAccess.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            transferSelectedButton.setVisibility(View.VISIBLE);
            noAccess.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
    }
}
