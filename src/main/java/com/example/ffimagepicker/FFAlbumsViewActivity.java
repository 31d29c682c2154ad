/*
 * Shows the device's media-store albums in a list and collects the user's picks across them. Image
 * buckets always appear, and video buckets are added unless opened from the SDK. Clicking an album
 * opens ImageGridActivity with request code 1, and onActivityResult merges the grid's answer into
 * per-bucket selections. In SDK mode, imageSources maps tracking ids (paths with single quotes
 * replaced by %QUOT%) to an ImageSource, and albumSelections is rebuilt from it. Otherwise
 * albumSelections is edited directly, and lockedSelections lists paths that getSelectedPaths
 * leaves out. onCreate must run first because it creates the selection maps that every other
 * method reads.
 */
package com.example.ffimagepicker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import album.ui.AlbumListAdapter;
import com.example.ffimagepicker.models.ImageFolder;
import com.example.ffimagepicker.models.ImageSource;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * The Class FFAlbumsViewActivity creates AlbumListAdapter and allows for ImageGridActivity
 * Launching with a specific album.
 */
public class FFAlbumsViewActivity extends AppCompatActivity {

    // URI for images from External Storage
    private static final Uri imageUri = Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Wraps the same albums list object that onResume clears and refills, so the adapter must be
     * notified after each reload.
     */
    private AlbumListAdapter albumAdapter;
    /**
     * Projection for the image cursor opened in onResume, which is closed in that method's finally
     * block.
     */
    private static final String[] imageProjection = new String[]{
            Images.Media.BUCKET_DISPLAY_NAME, Images.Media.DATA};

    // URI for videos from External Storage
    private static final Uri videoUri = Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * BUCKET_ID is included so each video row can be matched to the image folder that queryAlbums
     * keyed by the same bucket id.
     */
    private static final String[] videoProjection = new String[]{
            Video.Media.BUCKET_DISPLAY_NAME, Video.Media.DATA, Video.Media.BUCKET_ID};

    // List of albums
    private ArrayList<ImageFolder> albums = new ArrayList<>();

    /**
     * The Done button from the footer inflated in onCreate; updateDoneButton sets its enabled
     * state, so it must be assigned before that method runs.
     */
    private Button transferButton;

    /**
     * Static, and assigned in onResume just before the album queries.
     */
    private static ContentResolver contentResolver;

    /**
     * Read from the "callingClass" extra; when it is non-null outside SDK mode, a successful grid
     * result is returned in an Intent aimed at this class.
     */
    private Class callingClass;

    // Selected and locked images per album
    private HashMap<String, ArrayList<String>> albumSelections;
    /**
     * Per-bucket paths from the "ImagesToDisallowChangeOfState" extra; getSelectedPaths subtracts
     * them, and the grid receives the clicked bucket's entry.
     */
    private HashMap<String, ArrayList<String>> lockedSelections;

    /**
     * Built in onCreate; its OK button dismisses it and finishes the activity.
     */
    private AlertDialog wifiSwitchedDialog;
    /**
     * Reuses the same layout with replaced text; its OK button requests READ_EXTERNAL_STORAGE with
     * request code 2.
     */
    private AlertDialog storagePermissionDialog;

    /**
     * Set from the "fromTaggedImageActivity" extra; it changes the Done text and the no-images
     * message, and it is passed on to the grid.
     */
    private boolean fromTaggedImage;
    /**
     * SDK mode: selections are tracked in imageSources, results go out as the local broadcast
     * "ALBUMS_ACTION_PHOTOS_SELECTED", and video albums are not listed.
     */
    private boolean fromSdkAddPhotos;
    /**
     * Guards against a second album click starting another grid; it is set on click and cleared in
     * onActivityResult or when the pre-tag album is clicked.
     */
    private boolean navigating = false;
    /**
     * Copied from "filterAlreadyUploadedImages" and read only when a result intent for
     * callingClass is built.
     */
    private boolean filterUploaded;
    /**
     * When true, the Done button stays enabled with no selection, and the grid receives the same
     * flag.
     */
    private boolean alwaysEnableDone;
    /**
     * True when at least one selected path is not locked; it is sent to the grid as
     * EXTRA_GLOBAL_SELECTED_IMAGES and drives single-image replacement.
     */
    private boolean hasSelection;
    /**
     * Integer.MAX_VALUE when the extra is absent; the value 1 switches onActivityResult to
     * replacing the previous pick instead of adding to it.
     */
    private int maxImageCount;

    /**
     * Set in onCreate from the custom branding extras, or from the default when any of the four
     * color extras is missing.
     */
    private FFImagePickerBrandingInfo brandingInfo = null;

    /**
     * Keyed by tracking id, not raw path, so lookups from media-store paths must apply the same
     * single-quote replacement first.
     */
    private HashMap<String, ImageSource> imageSources;

    /**
     * Counts the selections that lie outside folderName and are sent to the grid as
     * EXTRA_EXTERNAL_IMAGE_COUNT. In SDK mode it walks imageSources. Take folder "Camera" with
     * {…/Camera/1.jpg: LOCAL, …/Other/2.jpg: LOCAL, …/Other/3.jpg: MULTIPLE}. 1.jpg is in the
     * folder and equals the expected LOCAL, so it adds 0. 2.jpg is outside and is neither MULTIPLE
     * nor PRETAG, so it adds 1. 3.jpg is outside and MULTIPLE, so it adds 1, for a total of 2.
     * Otherwise it sums the list sizes of every other bucket: {"Camera":[a,b], "Downloads":[c]}
     * for "Camera" gives 1.
     */
    static int countExternalImages(
            final FFAlbumsViewActivity activity,
            final String folderName) {
        int externalCount = 0;

        if (activity.fromSdkAddPhotos) {
            if (activity.imageSources != null) {
                for (String path : activity.imageSources.keySet()) {
                    ImageSource source = activity.imageSources.get(path);
                    // The pre-tag pseudo-folder is matched by the literal "pretagphotos", and its
                    // entries are expected to carry PRETAG rather than LOCAL.
                    ImageSource expectedSource = ImageSource.LOCAL;

                    if (folderName.equals("pretagphotos")) {
                        expectedSource = ImageSource.PRETAG;
                    }

                    // A path inside the folder counts only when it is also selected from somewhere
                    // else: a MULTIPLE source, or a source other than this folder's kind.
                    if (activity.isInFolder(path, folderName)) {
                        if (source == ImageSource.MULTIPLE || source != expectedSource) {
                            externalCount++;
                        }
                    } else {
                        // For a path outside the folder, a MULTIPLE or PRETAG entry falls through
                        // to the same source test, while any other source counts directly.
                        boolean isMultipleOrPreTag = false;
                        if (activity.imageSources != null && activity.imageSources.size() != 0) {
                            ImageSource imageSource = activity.imageSources.get(path);
                            if (imageSource == ImageSource.MULTIPLE) {
                                isMultipleOrPreTag = true;
                            } else if (imageSource == ImageSource.PRETAG) {
                                isMultipleOrPreTag = true;
                            }
                        }

                        if (!isMultipleOrPreTag) {
                            if (expectedSource == ImageSource.MULTIPLE) {
                                externalCount += 2;
                            } else {
                                externalCount++;
                            }
                        } else if (source == ImageSource.MULTIPLE || source != expectedSource) {
                            externalCount++;
                        }
                    }
                }
            }
        } else {
            // A bucket's own list is skipped, so the grid only learns how many picks exist
            // elsewhere, which it can use against MAX_IMAGE_COUNT.
            for (String folder : activity.albumSelections.keySet()) {
                if (folder.equals(folderName)) {
                    continue;
                }

                externalCount += activity.albumSelections.get(folder).size();
            }
        }

        return externalCount;
    }

    /**
     * Applies the grid's returned selection for one folder; a null or blank folder name is treated
     * as the pre-tag folder.
     */
    private void updateSelection(String folderName, ArrayList<String> selectedPaths) {
        if (folderName == null || folderName.trim().equals("")) {
            folderName = "pretagphotos";
        }

        // SDK mode rewrites imageSources entry by entry and then rebuilds albumSelections from it
        // through loadSelectedImages.
        if (fromSdkAddPhotos) {
            ImageSource expectedSource = ImageSource.LOCAL;

            if (folderName.equals("pretagphotos")) {
                expectedSource = ImageSource.PRETAG;
            }

            if (imageSources == null) {
                imageSources = new HashMap<>();
            }

            // The candidates are the newly selected paths plus every tracked path in this folder,
            // plus every PRETAG or MULTIPLE entry for the pre-tag folder, so deselected paths are
            // revisited too.
            final HashSet<String> allPaths = new HashSet<>(selectedPaths);

            for (String path : imageSources.keySet()) {
                if (isInFolder(path, folderName)) {
                    allPaths.add(path);
                }

                if (folderName.equals("pretagphotos")) {
                    if (imageSources.get(path) == ImageSource.PRETAG
                            || imageSources.get(path) == ImageSource.MULTIPLE) {
                        allPaths.add(path);
                    }
                }
            }

            ImageSource imageSource = ImageSource.UNDEFINED;

            // Decision per path. An untracked path can only come from selectedPaths, so it gets
            // expectedSource. A tracked path that is exactly expectedSource or MULTIPLE and was
            // not returned loses this folder's source. A returned path gains it. Any other tracked
            // path keeps the value read at the start of the loop.
            for (String path : allPaths) {
                imageSource = imageSources.get(path);
                if (!imageSources.keySet().contains(path)) {
                    imageSource = expectedSource;
                } else if (imageSources.keySet().contains(path)
                        && imageSources.get(path) == expectedSource
                        && !selectedPaths.contains(path)) {
                    imageSource = imageSources.get(path).removeSource(expectedSource);
                } else if (imageSources.get(path) == ImageSource.MULTIPLE && !selectedPaths.contains(path)) {
                    imageSource = imageSources.get(path).removeSource(expectedSource);
                } else if (selectedPaths.contains(path)) {
                    imageSource = imageSources.get(path).addSource(expectedSource);
                }

                // UNDEFINED marks a path with no source left, so its entry is dropped rather than
                // stored.
                if (imageSource == ImageSource.UNDEFINED) {
                    imageSources.remove(path);
                } else {
                    imageSources.put(path, imageSource);
                }
            }

            loadSelectedImages(imageSources);
        } else {
            // Outside SDK mode the folder's list is replaced by the grid's list object itself, and
            // an empty return removes the bucket, so albumSelections never keeps an empty list
            // from this path.
            if (albumSelections.containsKey(folderName)) {
                albumSelections.remove(folderName);
            }

            if (selectedPaths.size() > 0) {
                albumSelections.put(folderName, selectedPaths);
            }
        }
    }

    /**
     * Compares the parent directory name case-insensitively:
     * "/storage/emulated/0/DCIM/Camera/a.jpg" splits on / or \ into segments whose second-to-last
     * is "Camera".
     */
    private boolean isInFolder(String path, String folderName) {
        final String[] pathSplit = path.split("[/\\\\]");

        if (pathSplit != null && pathSplit.length > 1) {
            return pathSplit[pathSplit.length - 2]
                    .toLowerCase()
                    .equals(folderName.toLowerCase());
        }

        // A path with no separator falls back to a case-insensitive substring test against the
        // folder name.
        return path.toLowerCase().contains(folderName.toLowerCase());
    }

    /**
     * Rebuilds albumSelections from imageSources by scanning the media store and grouping the
     * matched paths by bucket name. Without read permission it returns before the reset, leaving
     * albumSelections as it was.
     */
    private void loadSelectedImages(HashMap<String, ImageSource> imageSources) {
        if (ContextCompat.checkSelfPermission(FFAlbumsViewActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        albumSelections = new HashMap<>();

        // Resetting before the empty check means an empty or null map leaves albumSelections empty
        // rather than stale.
        if (imageSources == null || imageSources.size() == 0) {
            return;
        }

        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String[] selectionArgs = {"Fujifilm Kiosk"};
        String selection = null;

        // Outside SDK mode the query excludes one fixed bucket name through a bind argument; in
        // SDK mode every bucket is scanned.
        if (fromSdkAddPhotos) {
            selectionArgs = null;
        } else {
            selection = "( bucket_display_name <>? )";
        }

        final Cursor imageCursor = this.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, null);

        try {
            if (imageCursor != null && imageCursor.getCount() > 0) {
                imageCursor.moveToFirst();
                final int dataColumnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                final int bucketNameColumnIndex = imageCursor.getColumnIndex(
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                do {
                    // Get the path for the image in the file system
                    final String path = imageCursor.getString(dataColumnIndex);
                    final String bucketName = imageCursor.getString(bucketNameColumnIndex);
                    // Keys in imageSources have single quotes replaced
                    final String trackingId = path == null ? null : path.replaceAll("'", "%QUOT%");

                    // The key lookup uses the quote-replaced tracking id, while the stored list
                    // keeps the real file path.
                    if (path != null && imageSources.containsKey(trackingId)) {
                        ArrayList<String> paths = new ArrayList<>();

                        if (albumSelections.containsKey(bucketName)) {
                            paths = albumSelections.get(bucketName);
                        }

                        ImageSource imageSource = imageSources.get(trackingId);

                        // Only LOCAL and MULTIPLE entries are listed, yet the bucket is still
                        // stored, so a PRETAG-only match leaves an empty list; updateDoneButton
                        // checks list sizes for this reason.
                        if (imageSource == ImageSource.MULTIPLE || imageSource == ImageSource.LOCAL) {
                            paths.add(path);
                        }

                        albumSelections.put(bucketName, paths);
                    }
                } while (imageCursor.moveToNext());
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        } finally {
            if (imageCursor != null) {
                try {
                    imageCursor.close();
                } catch (Exception ex) {
                    // Ignore failures while closing
                }
            }
        }
    }

    /**
     * Queries the image buckets of external storage together with their image counts
     *
     * @return The albums keyed by bucket id
     */
    public static LinkedHashMap<String, ImageFolder> queryAlbums(ContentResolver contentResolver) {
        // Sorting by bucket name with NOCASE, combined with a LinkedHashMap keyed by bucket id,
        // keeps the albums in case-insensitive name order. The first row of each bucket supplies
        // the name and the path stored in its ImageFolder.
        final LinkedHashMap<String, ImageFolder> folders = new LinkedHashMap<>();

        try (Cursor cursor = contentResolver.query(
                Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{Images.Media.BUCKET_DISPLAY_NAME,
                        Images.Media.BUCKET_ID, Images.Media.DATA},
                null,
                null,
                Images.Media.BUCKET_DISPLAY_NAME + " COLLATE NOCASE")) {

            if (cursor != null && cursor.moveToFirst()) {
                int bucketNameColumn = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_DISPLAY_NAME);
                int bucketIdColumn = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_ID);
                int dataColumn = cursor.getColumnIndexOrThrow(Images.Media.DATA);

                do {
                    String bucketId = cursor.getString(bucketIdColumn);
                    String bucketName = cursor.getString(bucketNameColumn);
                    String path = cursor.getString(dataColumn);

                    // A second query per new bucket counts its rows; when that cursor is null or
                    // empty, the count stays 0.
                    if (!folders.containsKey(bucketId)) {
                        int imageCount = 0;
                        try (Cursor imageCursor = contentResolver.query(
                                Images.Media.EXTERNAL_CONTENT_URI,
                                null,
                                Images.Media.BUCKET_ID + "=?",
                                new String[]{bucketId},
                                null)) {
                            if (imageCursor != null && imageCursor.moveToFirst()) {
                                imageCount = imageCursor.getCount();
                            }
                        }
                        folders.put(bucketId, new ImageFolder(bucketName, path, imageCount));
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // A failing query is only logged, so callers receive whatever folders were collected
            // before the failure.
            ex.printStackTrace();
        }

        return folders;
    }

    /**
     * The button is enabled when some bucket has a non-empty list, because albumSelections can
     * hold empty lists after loadSelectedImages.
     */
    private void updateDoneButton() {
        boolean isEnabled = false;

        if (albumSelections != null && albumSelections.size() != 0) {
            for (String folder : albumSelections.keySet()) {
                if (albumSelections.get(folder).size() > 0) {
                    isEnabled = true;
                    break;
                }
            }
        }

        if (isEnabled || alwaysEnableDone) {
            transferButton.setEnabled(true);
        } else {
            transferButton.setEnabled(false);
        }
    }

    /**
     * Replaces imageSources with the entries for the paths currently in albumSelections. Paths
     * removed from albumSelections, such as by removeFromSelection, therefore disappear from the
     * map that is broadcast.
     */
    public final void syncImageSources() {
        HashMap<String, ImageSource> imageSources = new HashMap<>();

        //We only sync the sources we can currently see.
        for (String folder : albumSelections.keySet()) {
            for (String path : albumSelections.get(folder)) {
                // The same quote replacement as in loadSelectedImages turns a file path back into
                // its imageSources key.
                final String trackingId = path.replaceAll("'", "%QUOT%");
                imageSources.put(trackingId, this.imageSources.get(trackingId));
            }
        }

        this.imageSources = imageSources;
    }

    /**
     * Copies each bucket's list so that removing locked paths does not change albumSelections. It
     * then flattens the copies. For {"Camera":[a,b]} with locked {"Camera":[b]} the result is [a].
     * The order across buckets follows HashMap iteration.
     */
    public final ArrayList<String> getSelectedPaths() {
        HashMap<String, ArrayList<String>> selections = new HashMap<>();

        for (String album : albumSelections.keySet()) {
            ArrayList<String> paths = new ArrayList<>();

            for (String path : albumSelections.get(album)) {
                paths.add(path);
            }

            selections.put(album, paths);
        }

        // Locked entries for buckets with no selection are skipped, since there is nothing to
        // subtract from.
        for (String album : lockedSelections.keySet()) {
            if (!selections.containsKey(album)) {
                continue;
            }

            for (String path : lockedSelections.get(album)) {
                if (selections.get(album).contains(path)) {
                    ArrayList<String> albumSelections = selections.get(album);
                    albumSelections.remove(path);
                    selections.put(album, albumSelections);
                }
            }
        }

        ArrayList<String> paths = new ArrayList<>();

        if (!selections.isEmpty()) {
            for (String album : selections.keySet()) {
                paths.addAll(selections.get(album));
            }
        }

        return paths;
    }

    public final void updateHasSelection() {
        ArrayList<String> selection = getSelectedPaths();
        if (selection.isEmpty()) {
            hasSelection = false;
        } else {
            hasSelection = true;
        }
    }

    /**
     * Drops the given paths from every bucket's list in place and removes buckets that become
     * empty. With Camera=[a] before and [a,b] after the grid, passing [a] leaves Camera=[b].
     */
    public final void removeFromSelection(ArrayList<String> lockedPaths) {
        ArrayList<String> selectedPaths = getSelectedPaths();

        // When the selection is still exactly the given list, in the same order, nothing is
        // removed, so returning the same single pick keeps it.
        if (selectedPaths.size() == lockedPaths.size() && selectedPaths.equals(lockedPaths)) {
            return;
        }

        HashMap<String, ArrayList<String>> newAlbumSelections = new HashMap<>();

        for (String album : albumSelections.keySet()) {
            ArrayList<String> paths = albumSelections.get(album);
            for (String val : lockedPaths) {
                if (paths.contains(val)) {
                    paths.remove(val);
                }
            }

            if (!paths.isEmpty()) {
                newAlbumSelections.put(album, paths);
            }
        }

        albumSelections = newAlbumSelections;
    }

    /**
     * Broadcasts the selected images when opened from the SDK and closes the activity
     *
     * @param v The clicked view
     */
    public void doneClicked(View v) {
        if (fromSdkAddPhotos) {
            Intent intent = new Intent("ALBUMS_ACTION_PHOTOS_SELECTED");
            intent.putExtra("ImagesToUpload", this.imageSources);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(FFAlbumsViewActivity.this).sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Handles return from an Activity (ImageGridActivity) that launched using
     * startActivityForResult if the selections were changed by the launched
     * action, it will update this activity's selections and the done button's state
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clearing navigating here lets the album list accept clicks again after any return from
        // the grid.
        super.onActivityResult(requestCode, resultCode, data);
        navigating = false;

        // Request code 1 is the one used when the grid is started from an album click.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> finalSelectedPhotos = data.getStringArrayListExtra("ImagesToUpload");
                boolean globalSelectedPhotos = data.getBooleanExtra("EXTRA_GLOBAL_SELECTED_IMAGES", false);

                // Captured before updateSelection so the picks made before this grid visit are
                // still known for single-image replacement.
                ArrayList<String> existingSelectedPhotos = getSelectedPaths();

                if (finalSelectedPhotos != null) {
                    updateSelection(data.getStringExtra("bucketname"), finalSelectedPhotos);
                }

                // With one image allowed, a prior selection and a grid that did not report a
                // global selection, the old picks are removed so only the new one remains.
                if (!globalSelectedPhotos && hasSelection && maxImageCount == 1) {
                    removeFromSelection(existingSelectedPhotos);
                    hasSelection = false;
                }

                updateHasSelection();

                // SDK mode trims imageSources after any single-image replacement, then broadcasts
                // it and finishes with RESULT_OK.
                if (fromSdkAddPhotos) {
                    if (maxImageCount == 1) {
                        syncImageSources();
                    }

                    Intent intent = new Intent("ALBUMS_ACTION_PHOTOS_SELECTED");
                    intent.putExtra("ImagesToUpload", this.imageSources);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(FFAlbumsViewActivity.this).sendBroadcast(intent);
                    setResult(RESULT_OK);
                    finish();
                } else if (callingClass != null) {
                    // Builds the result for callingClass from albumSelections directly, so locked
                    // paths are included, unlike getSelectedPaths.
                    Intent intent = new Intent(this, callingClass);
                    boolean filterAlreadyUploaded = filterUploaded;

                    final ArrayList<String> imagesToUpload = new ArrayList<>();
                    for (String album : albumSelections.keySet()) {
                        ArrayList<String> paths = albumSelections.get(album);

                        if (filterAlreadyUploaded) {
                            ArrayList<String> newPaths = new ArrayList<>();
                            for (String path : paths) {
                                newPaths.add(path);
                            }

                            paths = newPaths;
                        }

                        imagesToUpload.addAll(paths);
                    }

                    intent.putExtra("ImagesToUpload", imagesToUpload);

                    // Total size in bytes is the sum of File.length over the paths; a missing file
                    // adds 0.
                    long size = 0;

                    if (imagesToUpload.size() != 0) {
                        for (String imageToUpload : imagesToUpload) {
                            File file = new File(imageToUpload);
                            size += file.length();
                        }
                    }

                    intent.putExtra("totalSize", size);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled grid still reports its picks; they are merged the same way, but the
                // activity stays open and nothing is broadcast.
                if (data != null && data.getExtras() != null) {
                    ArrayList<String> finalSelectedPhotos = data.getStringArrayListExtra("ImagesToUpload");
                    boolean globalSelectedPhotos = data.getBooleanExtra("EXTRA_GLOBAL_SELECTED_IMAGES", false);
                    ArrayList<String> existingSelectedPhotos = getSelectedPaths();

                    if (finalSelectedPhotos != null) {
                        updateSelection(data.getStringExtra("bucketname"), finalSelectedPhotos);
                    }

                    if (!globalSelectedPhotos && hasSelection && maxImageCount == 1) {
                        removeFromSelection(existingSelectedPhotos);
                        hasSelection = false;
                    }

                    updateHasSelection();

                    if (maxImageCount == 1) {
                        syncImageSources();
                    }
                }
            }
        }

        // Runs for every result, so the Done state follows whatever the branches above changed.
        updateDoneButton();
    }

    /**
     * User can cancel out of FFAlbumsViewActivity; the cancellation is reported to the caller
     */
    @Override
    public final void onBackPressed() {
        // Result code 3 is set before super.onBackPressed finishes the activity, so the caller
        // receives it as a cancellation.
        setResult(3);

        // In SDK mode the cancellation is also broadcast with EXTRA_USER_CANCELLED, since SDK mode
        // reports its results by broadcast.
        if (fromSdkAddPhotos) {
            Intent intent = new Intent("ALBUMS_ACTION_PHOTOS_SELECTED");
            intent.putExtra("EXTRA_USER_CANCELLED", true);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(FFAlbumsViewActivity.this).sendBroadcast(intent);
        }

        super.onBackPressed();
    }

    /**
     * Creates the ability to toggle between selections of each album, and access external storage
     * to query the contents of all albums
     *
     * @param savedInstanceState The saved state of FFAlbumsViewActivity
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Both maps are created first because every selection method assumes they are non-null.
        albumSelections = new HashMap<>();
        lockedSelections = new HashMap<>();

        // Requires launch extras; a missing extras bundle makes the calls below fail.
        final Bundle extras = getIntent().getExtras();
        callingClass = (Class) extras.get("callingClass");
        fromTaggedImage = extras.getBoolean("fromTaggedImageActivity", false);
        fromSdkAddPhotos = extras.getBoolean("fromSdkAddPhotos", false);

        filterUploaded = extras.getBoolean("filterAlreadyUploadedImages", false);
        alwaysEnableDone = extras.getBoolean("EXTRA_ALWAYS_ENABLE_DONE_BUTTON", false);

        if (extras.containsKey("MAX_IMAGE_COUNT")) {
            maxImageCount = extras.getInt("MAX_IMAGE_COUNT");
        } else {
            maxImageCount = Integer.MAX_VALUE;
        }

        if (extras.containsKey("ImagesToUpload")) {
            if (fromSdkAddPhotos) {
                // The SDK passes the tracking-id map itself, and loadSelectedImages derives
                // albumSelections from it, provided read permission is already granted.
                this.imageSources = (HashMap<String, ImageSource>) extras.getSerializable("ImagesToUpload");
                loadSelectedImages(this.imageSources);
            } else {
                // Plain path lists are grouped by bucket name through a media-store scan, and the
                // loop stops as soon as every requested path has been found.
                ArrayList<String> selectedFiles = extras.getStringArrayList("ImagesToUpload");

                if (selectedFiles != null && selectedFiles.size() != 0
                        && ContextCompat.checkSelfPermission(FFAlbumsViewActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    HashSet<String> selectionset = new HashSet<>(selectedFiles);
                    final String[] columns = {MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
                    String[] selectionArgs = {"Fujifilm Kiosk"};
                    String selection = null;

                    if (fromSdkAddPhotos) {
                        selectionArgs = null;
                    } else {
                        selection = "( " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " <>? )";
                    }

                    final Cursor imageCursor = this.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            columns, selection, selectionArgs, null);

                    try {
                        if (imageCursor != null && imageCursor.getCount() > 0) {
                            imageCursor.moveToFirst();
                            do {
                                // Get the path for the image in the file system
                                final String path =
                                        imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                final String bucketName = imageCursor.getString(
                                        imageCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                                if (selectionset.contains(path)) {
                                    if (albumSelections.containsKey(bucketName)) {
                                        albumSelections.get(bucketName).add(path);
                                    } else {
                                        ArrayList<String> files = new ArrayList<>();
                                        files.add(path);
                                        albumSelections.put(bucketName, files);
                                    }
                                    selectionset.remove(path);
                                }

                            } while (!selectionset.isEmpty() && imageCursor.moveToNext());
                        }
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (imageCursor != null) {
                            try {
                                imageCursor.close();
                            } catch (Exception ex) {
                                // Ignore failures while closing
                            }
                        }
                    }

                    if (!selectionset.isEmpty()) {
                        // Paths not found in the media store are ignored
                    }
                }
            }

            // hasSelection becomes true whenever the extra is present and is recomputed only if
            // the locked extra follows.
            hasSelection = true;
        }

        if (extras.containsKey("ImagesToDisallowChangeOfState")) {
            ArrayList<String> lockedFiles = extras.getStringArrayList("ImagesToDisallowChangeOfState");

            if (ContextCompat.checkSelfPermission(FFAlbumsViewActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (lockedFiles != null && lockedFiles.size() != 0) {
                    // The locked paths are grouped by bucket in the same way as the selection, so
                    // getSelectedPaths can subtract them bucket by bucket.
                    HashSet<String> lockedSet = new HashSet<>(lockedFiles);
                    final String[] columns = {MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
                    String[] selectionArgs = {"Fujifilm Kiosk"};
                    String selection = null;

                    if (fromSdkAddPhotos) {
                        selectionArgs = null;
                    } else {
                        selection = "( " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " <>? )";
                    }

                    final Cursor imageCursor = this.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            columns, selection, selectionArgs, null);

                    try {
                        if (imageCursor != null && imageCursor.getCount() > 0) {
                            imageCursor.moveToFirst();
                            do {
                                // Get the path for the image in the file system
                                final String path =
                                        imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                final String bucketName = imageCursor.getString(
                                        imageCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                                if (lockedSet.contains(path)) {
                                    if (lockedSelections.containsKey(bucketName)) {
                                        lockedSelections.get(bucketName).add(path);
                                    } else {
                                        ArrayList<String> files = new ArrayList<>();
                                        files.add(path);
                                        lockedSelections.put(bucketName, files);
                                    }
                                    lockedSet.remove(path);
                                }

                            } while (!lockedSet.isEmpty() && imageCursor.moveToNext());
                        }
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (imageCursor != null) {
                            try {
                                imageCursor.close();
                            } catch (Exception ex) {
                                // Ignore failures while closing
                            }
                        }
                    }

                    if (!lockedSet.isEmpty()) {
                        // Paths not found in the media store are ignored
                    }
                }
            }

            // Recomputing here accounts for locked paths; if every selected path is locked,
            // hasSelection becomes false.
            updateHasSelection();
        }

        // Custom branding needs all four color extras; otherwise the default branding is used.
        boolean brandingSet = extras.containsKey("EXTRA_CUSTOM_BRANDING_PRIMARY_TEXT_COLOR")
                && extras.containsKey("EXTRA_CUSTOM_BRANDING_PRIMARY_BACKGROUND_COLOR")
                && extras.containsKey("EXTRA_CUSTOM_BRANDING_PRESSED_TEXT_COLOR")
                && extras.containsKey("EXTRA_CUSTOM_BRANDING_PRESSED_BACKGROUND_COLOR");

        if (brandingSet) {
            // A 4 dp corner radius converted to pixels: a display density of 2.75 gives 11 px.
            float cornerRadius = 4 * getResources().getDisplayMetrics().density;
            brandingInfo = new FFImagePickerBrandingInfo(
                    extras.getInt("EXTRA_CUSTOM_BRANDING_PRIMARY_TEXT_COLOR"),
                    extras.getInt("EXTRA_CUSTOM_BRANDING_PRIMARY_BACKGROUND_COLOR"),
                    extras.getInt("EXTRA_CUSTOM_BRANDING_PRESSED_TEXT_COLOR"),
                    extras.getInt("EXTRA_CUSTOM_BRANDING_PRESSED_BACKGROUND_COLOR"),
                    cornerRadius
            );
            brandingInfo.setImagePickerStyling(
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_FLAT_BUTTONS"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_PILL_BUTTONS"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_SHRINK_SELECTED", true),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_CHECKMARK_BORDER"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_USE_THIN_CHECKMARK"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_REPLACE_SHADOW_WITH_LINE"),
                    extras.getBoolean("EXTRA_CUSTOM_BRANDING_CENTER_TITLE")
            );
            // -1 is passed through when no font resource extra is given.
            brandingInfo.setFontResourceId(extras.getInt("EXTRA_CUSTOM_BRANDING_FONT_RESOURCE_ID", -1));
        }

        if (brandingInfo == null) {
            brandingInfo = FFImagePickerBrandingInfo.getDefault();
        }

        // The extras are read before super.onCreate and the layout; the views are looked up only
        // after setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albums_view);

        Toolbar toolbar = findViewById(R.id.ffimagepicker_toolbar);
        String title = getString(R.string.activity_title_albumsview);
        ToolbarStyler.apply(this, toolbar, brandingInfo, title, false);
        getSupportActionBar();

        LayoutInflater buttonInflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View footerView = buttonInflater.inflate(R.layout.btn_custom_layout, null);

        // Bottom done button
        RelativeLayout albumsLayout = findViewById(R.id.albums_view);
        int footerLayout = R.layout.transfer_footer_generic;
        // Pill-style branding swaps in a pill footer layout; it is inflated without attaching and
        // then added, so the parent's layout params apply.
        if (brandingInfo.isPillButtons()) {
            footerLayout = R.layout.transfer_footer_pill;
        }
        View footer = LayoutInflater.from(this).inflate(footerLayout, albumsLayout, false);
        albumsLayout.addView(footer);

        transferButton = findViewById(R.id.transfer_btn);

        // When opened for tagging or from the SDK, change the text on the Done button
        if (fromTaggedImage || fromSdkAddPhotos) {
            transferButton.setText(R.string.tag_done_btn);
            transferButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        brandingInfo.updateButtonStyling(transferButton, this);
        // Must follow the transferButton lookup; it applies the initial selection read from the
        // extras.
        updateDoneButton();

        final ListView galleryList = findViewById(R.id.galleryList);
        // The adapter holds the albums list, which is still empty here; onResume fills it.
        albumAdapter = new AlbumListAdapter(this, albums);
        galleryList.setAdapter(albumAdapter);

        @SuppressLint("InflateParams") View closeDialogContent = this.getLayoutInflater()
                .inflate(R.layout.alert_wifi_switched, (ViewGroup) this.getCurrentFocus());
        AlertDialog.Builder closeDialogBuilder = new AlertDialog.Builder(this)
                .setView(closeDialogContent);
        wifiSwitchedDialog = closeDialogBuilder.create();
        wifiSwitchedDialog.setCancelable(false);
        // The button listener is attached in onShow because the dialog's content views can only be
        // found once it is shown.
        wifiSwitchedDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                final View ok = wifiSwitchedDialog.findViewById(R.id.wifi_switched_accept_btn);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wifiSwitchedDialog.dismiss();
                        finish();
                    }
                });
            }
        });

        @SuppressLint("InflateParams") View requestStorageContent = this.getLayoutInflater()
                .inflate(R.layout.alert_wifi_switched, (ViewGroup) this.getCurrentFocus(), false);
        AlertDialog.Builder requestStorageDialogBuilder = new AlertDialog.Builder(this)
                .setView(requestStorageContent);
        storagePermissionDialog = requestStorageDialogBuilder.create();
        storagePermissionDialog.setCancelable(false);
        storagePermissionDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                final View ok = storagePermissionDialog.findViewById(R.id.wifi_switched_accept_btn);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        storagePermissionDialog.dismiss();
                        // Request code 2 identifies this storage-permission request.
                        ActivityCompat.requestPermissions(FFAlbumsViewActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                2);
                    }
                });

                // The shared layout's text is replaced so the dialog asks for storage access
                // instead.
                TextView descriptionText = storagePermissionDialog.findViewById(R.id.wifi_switched_text);
                descriptionText.setText(R.string.request_storage_txt);
            }
        });

        galleryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Handles clicks in ListView and opens the image grid of the clicked album
             * using startActivityForResult
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks while a grid launched from this list has not yet returned.
                if (navigating) {
                    return;
                }

                navigating = true;

                ImageFolder album = (ImageFolder) galleryList.getItemAtPosition(position);

                // The pre-tag album is matched by its display string and does not open a grid, so
                // the guard is cleared at once.
                if (album.getFolderName().equalsIgnoreCase(getString(R.string.pre_tag_photos_txt))) {
                    navigating = false;
                    return;
                }

                Intent intent = new Intent(FFAlbumsViewActivity.this, ImageGridActivity.class);
                intent.putExtra("bucketname", album.getFolderName());
                intent.putExtra("displayname", album.getDisplayName());
                intent.putExtra("fromTaggedImageActivity", fromTaggedImage);
                intent.putExtra("fromSdkAddPhotos", fromSdkAddPhotos);
                intent.putExtra("MAX_IMAGE_COUNT", maxImageCount);
                // The grid receives how many picks exist outside this album, so it can weigh them
                // against MAX_IMAGE_COUNT.
                intent.putExtra("EXTRA_EXTERNAL_IMAGE_COUNT", countExternalImages(FFAlbumsViewActivity.this,
                        album.getFolderName()));
                intent.putExtra("EXTRA_ALWAYS_ENABLE_DONE_BUTTON", alwaysEnableDone);
                intent.putExtra("EXTRA_CUSTOM_BRANDING_INFO", brandingInfo);

                // Existing picks and locked paths go along only when this bucket has a selection;
                // the locked entry can be null.
                if (albumSelections.containsKey(album.getFolderName())) {
                    intent.putExtra("ImagesToUpload", (Serializable)
                            albumSelections.get(album.getFolderName()));
                    intent.putExtra("ImagesToDisallowChangeOfState", (Serializable)
                            lockedSelections.get(album.getFolderName()));
                }

                intent.putExtra("EXTRA_GLOBAL_SELECTED_IMAGES", hasSelection);

                // Request code 1 is what onActivityResult checks before it merges the grid's
                // result.
                startActivityForResult(intent, 1);
            }
        });

        View requestAccessScreen = findViewById(R.id.no_access);
        Button goToSettingsButton = requestAccessScreen.findViewById(R.id.go_to_settings_button);
        goToSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);

                // Opens this app's details settings screen, but only when an activity resolves for
                // the Wi-Fi settings action.
                if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    Intent appDetails = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(appDetails);
                }
            }
        });
        brandingInfo.updateButtonStyling(goToSettingsButton, this);
    }

    /**
     * Handles the toolbar's home button like the back button.
     *
     * @param item The menu item that was selected
     * @return True if the item was handled here
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button takes the back path, so it sets the same result code and sends
        // the same SDK cancel broadcast.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Finishes a restored activity when read permission is no longer granted.
        if (ContextCompat.checkSelfPermission(FFAlbumsViewActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    /**
     * Reloads the albums of images and, unless opened from the SDK, videos from external storage
     */
    @Override
    protected final void onResume() {
        super.onResume();

        // External storage counts as available only in the MEDIA_MOUNTED state.
        Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (ContextCompat.checkSelfPermission(FFAlbumsViewActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (isSDPresent) {
                // Cleared on each resume so that reloading does not add duplicate albums.
                albums.clear();

                contentResolver = getContentResolver();

                // Retrieve files from external storage
                Cursor cursor = contentResolver.query(imageUri, imageProjection, null,
                        null, Images.Media.BUCKET_DISPLAY_NAME + " COLLATE NOCASE");
                Cursor videoCursor = null;
                try {
                    // Image albums come first, in bucket-name order, and the video loop below adds
                    // to them.
                    LinkedHashMap<String, ImageFolder> imageFolders = queryAlbums(contentResolver);
                    albums.addAll(imageFolders.values());

                    if (!fromSdkAddPhotos) {
                        // Retrieve videos from external storage
                        videoCursor = contentResolver.query(videoUri, videoProjection, null,
                                null, Video.Media.BUCKET_DISPLAY_NAME + " COLLATE NOCASE");

                        if (videoCursor != null && videoCursor.getCount() > 0) {
                            videoCursor.moveToFirst();

                            do {
                                // Get name and path of each video
                                int bucketNameColumnIndex = videoCursor.getColumnIndex(
                                        Video.Media.BUCKET_DISPLAY_NAME);
                                int dataColumnIndex = videoCursor.getColumnIndex(
                                        Video.Media.DATA);
                                String path = videoCursor.getString(dataColumnIndex);
                                if (path != null) {
                                    String bucketName = videoCursor.getString(bucketNameColumnIndex);
                                    String bucketId = videoCursor.getString(
                                            videoCursor.getColumnIndex(Video.Media.BUCKET_ID));
                                    // A video in a known bucket raises that album's count, so a
                                    // bucket with 3 images and 2 videos shows 5. A video-only
                                    // bucket is added with count 1 and registered, so its later
                                    // videos increment it.
                                    if (imageFolders.containsKey(bucketId)) {
                                        ImageFolder imageFolder = imageFolders.get(bucketId);
                                        imageFolder.setImageCount(
                                                imageFolder.getImageCount()
                                                        + 1
                                        );
                                    } else {
                                        ImageFolder imageFolder = new ImageFolder(
                                                bucketName,
                                                path,
                                                1
                                        );
                                        albums.add(imageFolder);
                                        imageFolders.put(bucketId, imageFolder);
                                    }
                                }
                            } while (videoCursor.moveToNext());
                        }
                    }

                    // If no images are found, display a message saying there are no images
                    if (albums.size() <= 0) {
                        TextView view = findViewById(R.id.no_images_textview);
                        view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_no_media, 0, 0);
                        if (fromTaggedImage || fromSdkAddPhotos) {
                            view.setText(R.string.no_images_alert);
                        } else {
                            view.setText(R.string.no_images_alert_kiosk);
                        }
                        view.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ex) {
                            // Ignore failures while closing
                        }
                    }

                    if (videoCursor != null) {
                        try {
                            videoCursor.close();
                        } catch (Exception ex) {
                            // Ignore failures while closing
                        }
                    }
                }
            } else {
                // No external storage mounted
                TextView view = findViewById(R.id.no_images_textview);
                view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_no_sdcard, 0, 0);
                view.setText(R.string.no_sdcard_alert);
                view.setVisibility(View.VISIBLE);
            }

            // The adapter is notified after every reload, even when no albums were found.
            if (albums != null) {
                albumAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();

        // Runs on each start, so granting or revoking permission in settings switches between the
        // list and the access screen.
        View galleryList = findViewById(R.id.galleryList);
        View requestAccessScreen = findViewById(R.id.no_access);

        if (ContextCompat.checkSelfPermission(FFAlbumsViewActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            String allowAccess = this.getResources().getString(R.string.allow_access);
            // The access text is a format string filled with the app's name.
            allowAccess = String.format(allowAccess,
                    this.getResources().getString(com.evdavio.smartshow.R.string.app_name));
            TextView requestAccessText = requestAccessScreen.findViewById(R.id.allow_access_text);
            requestAccessText.setText(allowAccess);
            galleryList.setVisibility(View.GONE);
            requestAccessScreen.setVisibility(View.VISIBLE);
        } else {
            galleryList.setVisibility(View.VISIBLE);
            requestAccessScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; returning false keeps it from being shown.
        getMenuInflater().inflate(R.menu.main, menu);
        return false;
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }
}
