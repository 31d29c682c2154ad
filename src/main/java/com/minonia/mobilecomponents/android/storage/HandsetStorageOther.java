/*
 * Finds a removable card path and reports it, together with the primary external storage, into a
 * StorageDetails object. fillStorageDetails runs detectSdCardPath only when the static
 * needsSdCardDetection flag is set, and caches the result in mSDCardDirectory. The broadcast
 * receiver and invalidateCache set that flag again when media is mounted, unmounted or ejected.
 * Detection first asks StorageManager for its volume list through reflection. If that yields no
 * path, it falls back to parsing the output of the df command, filtering mount points with
 * isUsableMountPoint.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import app.feature.DefaultHelper;

import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

import com.minonia.mobilecomponents.android.ixvavio.model.util.ObjectArray;

import media.MediaScanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Catch all for all other storage types.
 *
 */
public final class HandsetStorageOther extends ReflectiveStorageBase {

    /**
     * Simple helper class to store the volume info we get from {@link StorageManager#getVolumeList()}.
     *
     */
    private static final class VolumeInfo {
        /**
         * The mount path.
         */
        public String path;

        /**
         * Is the mount path emulated.
         */
        boolean emulated;

        /**
         * Is the mount path removable.
         */
        boolean removable;

        /**
         * The size in bytes of the path.
         */
        public long size;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(path).
                    append(" (emulated:").append(emulated).
                    append(" removable:").append(removable).
                    append(" size:").append(size).
                    append(")");
            return sb.toString();
        }
    }

    public HandsetStorageOther(
            final Logger logger,
            final DefaultHelper environmentProvider,
            final Context context,
            final StorageManager storageManager) {
        super(logger);
        this.environmentProvider = environmentProvider;
        this.context = context;
        this.storageManager = storageManager;
    }

    /**
     * Returns the chosen card path or null. The volume list gives the first candidate; only when
     * that result is null or empty is df run, and its first acceptable mount point is returned
     * instead.
     */
    private String detectSdCardPath() {
        // The flag is cleared before detecting, not after, so an invalidation that arrives while
        // detection runs sets it back to true and the next fillStorageDetails call detects again.
        needsSdCardDetection = false;

        String result = null;

        String sdCardPath = null;

        ArrayList<VolumeInfo> vinfo = null;
        // getVolumeList is looked up by name at run time; if it is absent the whole volume step is
        // skipped and sdCardPath stays null.
        Method m1 = findMethod(StorageManager.class, "getVolumeList");
        if (m1 != null) {
            Object objVolumeArray = null;
            try {
                objVolumeArray = m1.invoke(storageManager);

                if (objVolumeArray != null) {
                    vinfo = new ArrayList<VolumeInfo>();

                    for (final Object storageVolume : (Object[]) objVolumeArray) {
                        final Method m_isAlive = findMethod(storageVolume.getClass(), "isEmulated");
                        final Method m_isRemovable = findMethod(storageVolume.getClass(), "isRemovable");
                        final Method m_getPath = findMethod(storageVolume.getClass(), "getPath");
                        final Field f_mPath = findPathField(storageVolume.getClass());

                        // Volumes lacking isEmulated, lacking isRemovable, or lacking both getPath
                        // and the mPath field are left out of the list rather than failing the
                        // loop.
                        if (m_isAlive != null && m_isRemovable != null && (m_getPath != null || f_mPath != null)) {
                            final VolumeInfo volume = new VolumeInfo();

                            // getPath is preferred; the private mPath field, read as a File, is
                            // only the fallback.
                            if (m_getPath != null) {
                                volume.path = (String) m_getPath.invoke(storageVolume);
                            }
                            else if (null != f_mPath) {
                                f_mPath.setAccessible(true);
                                volume.path = ((File) f_mPath.get(storageVolume)).getAbsolutePath();
                            }

                            volume.emulated = (Boolean) m_isAlive.invoke(storageVolume);
                            volume.removable = (Boolean) m_isRemovable.invoke(storageVolume);
                            // File.getTotalSpace returns 0 for a path that does not name a
                            // partition, so such volumes fail both size checks below.
                            volume.size = new File(volume.path).getTotalSpace();

                            logger.d("HandsetStorageOther", volume.toString());

                            vinfo.add(volume);
                        }
                    }

                    // try to get the first non-emulated removable path with space -- assume this will be the SD card
                    for (final VolumeInfo volume : vinfo) {
                        // Example: volumes A (emulated, not removable, 32 GB) and B (not emulated,
                        // removable, 64 GB) select B; if B were emulated, no volume passes here
                        // and the second pass picks A as the first with a size above zero.
                        if (!volume.emulated && volume.removable && 0 < volume.size) {
                            logger.d("HandsetStorageOther", "Selected %s", volume);
                            result = volume.path;
                            break;
                        }
                    }

                    if (result == null && !vinfo.isEmpty()) {

                        // otherwise take the first path that has space > 0
                        for (VolumeInfo volume : vinfo) {
                            if (0 < volume.size) {
                                logger.d("HandsetStorageOther", "Selected: %s", volume);

                                result = volume.path;
                                break;
                            }
                        }
                    }
                }

                sdCardPath = result;
                // result is cleared so the df fallback starts from null; the volume result lives
                // on in sdCardPath.
                result = null;
            }
            catch (final IllegalArgumentException e) {
                logger.e("HandsetStorageOther", "getSDCardPathfromStorageService(): IllegalArgumentException", e);
            }
            catch (final IllegalAccessException e) {
                logger.e("HandsetStorageOther", "getSDCardPathfromStorageService(): IllegalAccessException", e);
            }
            catch (final InvocationTargetException e) {
                logger.e("HandsetStorageOther", "getSDCardPathfromStorageService(): InvocationTargetException", e);
            }
            catch (final Exception e) {
                logger.e("HandsetStorageOther", "getSDCardPathfromStorageService(): Exception", e);
            }
        }

        if (TextUtils.isEmpty(sdCardPath)) {
            // fall back to the mount points listed by df
            Process p = null;
            try {
                // Each output line of df is split into columns; the first column is taken as the
                // mount point and the second as its size.
                p = Runtime.getRuntime().exec("df");
                final BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line = "";
                // Mount points at or below the primary external storage directory are rejected by
                // isUsableMountPoint.
                final String startDF = Environment.getExternalStorageDirectory().getAbsolutePath();
                while ((line = br.readLine()) != null) {

                    final String[] bb = line.split("[ \t]+");

                    logger.d("HandsetStorageOther", "column: %s", new ObjectArray<>(bb));

                    // Lines with fewer than four columns are skipped before any column is read.
                    if (4 <= bb.length && isUsableMountPoint(startDF, bb[0])) {
                        final String line2 = bb[1].toUpperCase();

                        // Size rules: '32M' parses as 32.0 and is rejected as 64 or less, '512M'
                        // passes, text before the M that does not parse as a number is skipped,
                        // and a size with K but no G, such as '512K', is skipped.
                        if (line2.contains("M")) {
                            final int index = line2.indexOf('M');

                            double size = 0;
                            try {
                                size = Double.parseDouble(line2.substring(0, index));
                                if (size <= 64.0) {
                                    logger.w("HandsetStorageOther", "storage is too small, size: %.2fM", size);
                                    continue;
                                }
                                logger.d("HandsetStorageOther", "storage size: %.2fM", size);
                            }
                            catch (final Exception e) {
                                logger.w("HandsetStorageOther", "exc: %s", e);
                                continue;
                            }
                        }
                        else if (!line2.contains("G") && line2.contains("K")) {
                            // sizes given in kilobytes only are skipped
                            continue;
                        }

                        // Reached for sizes in gigabytes, sizes with no unit letter, and megabyte
                        // sizes above 64; the first such line wins and ends the loop.
                        result = bb[0];
                        break;
                    }

                }
            }
            catch (final IOException | ArrayIndexOutOfBoundsException e) {
                // result is only set right before the break, so on a read failure the method
                // returns null.
                logger.e("HandsetStorageOther", "ERROR", e);
            }
            finally {
                // The df process is destroyed in every case, whether the loop ended early, ran out
                // of lines or threw.
                if (p != null) {
                    p.destroy();
                }
            }
        }
        else {
            result = sdCardPath;
        }

        return result;
    }

    /**
     * Fills the given details with the phone and external storage info, detecting the sdcard path again when needed.
     *
     * @param storageDetails the details to fill
     */
    public final synchronized void fillStorageDetails(final StorageDetails storageDetails) {
        storageDetails.setHandsetType(0);
        // Detection may start a df process, so it only reruns after invalidation; otherwise the
        // cached mSDCardDirectory is reused, and synchronized keeps two callers on one instance
        // from detecting at once.
        if (needsSdCardDetection) {
            final long trackStartTime = System.currentTimeMillis();
            mSDCardDirectory = detectSdCardPath();
            logger.d("HandsetStorageOther", "check sd card, mSDCardDirectory: %s, took: %dms", mSDCardDirectory, System.currentTimeMillis() - trackStartTime);

        }

        // With no card found, the primary external storage is reported as the external storage and
        // phone storage is marked unsupported.
        if (mSDCardDirectory == null) {
            storageDetails.setSupportsPhoneStorage(false);
            storageDetails.setPhoneStorageDirectory(null);
            storageDetails.setPhoneStorageState(null);
            storageDetails.setExternalStorageDirectory(Environment.getExternalStorageDirectory());
            storageDetails.setExternalStorageState(Environment.getExternalStorageState());
            storageDetails.markSupportsExternalStorage();
        }
        else {
            // With a card found, the primary external storage becomes the phone storage and the
            // detected card the external storage, which is reported as mounted without querying
            // its real state.
            storageDetails.setSupportsPhoneStorage(true);
            storageDetails.setPhoneStorageDirectory(Environment.getExternalStorageDirectory());
            storageDetails.setPhoneStorageState(Environment.getExternalStorageState());
            storageDetails.markSupportsExternalStorage();
            storageDetails.setExternalStorageDirectory(new File(mSDCardDirectory));
            storageDetails.setExternalStorageState(Environment.MEDIA_MOUNTED);

        }
        try {
            // getExternalFilesDir(null) gives the app's own directory on primary external storage
            // and may return null when that storage is unavailable; a NullPointerException here
            // only leaves this detail unset.
            storageDetails.setApplicationStorageDirectory(context.getExternalFilesDir(null));
        }
        catch (final NullPointerException e) {
            logger.e("HandsetStorageOther", "Exception while calling setApplicationStorageDirectory in getHandsetStorageDetails()  - ", e);
        }
    }

    /**
     * Checks if a mount point listed by df is usable.
     *
     * @param startDF the external storage directory path; mount points below it are not usable
     * @param vfatCard the mount point to check
     * @return whether the given {@code vfatCard} is a usable mount point.
     */
    protected boolean isUsableMountPoint(final String startDF, final String vfatCard) {
        // A mount point is rejected if it contains any of these segments anywhere in its path, so
        // a path ending in '/Android/obb' is rejected as well as one starting with '/data'.
        final String[] unusablePartition = new String[]{
                "/dev",
                "/mnt/asec",
                "/mnt/obb",
                "/system",
                "/data",
                "/cache",
                "/efs",
                "/Android/obb",
                "/Android/asec",
                "/firmware",
                "/mnt/secure"
        };

        for (String e : unusablePartition) {
            if (vfatCard.contains(e)) {
                return false;
            }
        }

        // startsWith also matches the directory itself, so the primary external storage path is
        // never offered as the card.
        if (vfatCard.startsWith(startDF)) {
            logger.d("HandsetStorageOther", "subfolder, e: %s, f: %s", vfatCard, startDF);
            return false;
        }

        final File vcFile = new File(vfatCard);
        // Only a directory that exists and can be both read and written is accepted; otherwise the
        // outcome of each check is logged.
        if (vcFile.exists() && vcFile.isDirectory() && vcFile.canRead() && vcFile.canWrite()) {
            return true;
        }
        else {
            logger.d("HandsetStorageOther", "%s {exists: %b, isDir: %b, canRead: %b, canWrite: %b}",
                    vfatCard, vcFile.exists(), vcFile.isDirectory(), vcFile.canRead(), vcFile.canWrite());
        }

        return false;
    }

    /**
     * Whether the path to the sdcard must be detected again. This is <code>true</code> in the beginning so that the path to the sdcard will be
     * determined by default.
     */
    private static volatile boolean needsSdCardDetection = true;

    private final DefaultHelper environmentProvider;

    /* cached path of the detected sdcard. */
    private String mSDCardDirectory;

    private final Context context;

    private final StorageManager storageManager;

    /**
     * Receives the media eject, mounted and unmounted broadcasts and triggers a new micro sd card detection based on that.
     *
     *
     */
    public static class MicroSDCardBroadcastReceiver extends InjectableBroadcastReceiver implements MediaScanner.MediaScannerListener {

        public Logger logger;

        @Override
        public void onStorageChanged(final Context context) {
            // Invoked as a MediaScanner listener; it invalidates without looking at any intent
            // action.
            invalidateCache();
            logger.d("HandsetStorageOther", "microsd card changed");
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // When injectApp returns false the broadcast is ignored and the cached path stays in
            // use.
            if (!injectApp(context)) {
                return;
            }
            // Only media eject, mounted and unmounted intents invalidate; other actions delivered
            // to this receiver are ignored.
            if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction()) ||
                    Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()) ||
                    Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
                invalidateCache();
                logger.d("HandsetStorageOther", "microsd card changed");
            }
        }
    }

    /* forces a new sdcard detection on the next request. */
    static void invalidateCache() {
        // The flag is static, so the next fillStorageDetails call on any HandsetStorageOther
        // instance runs detection.
        HandsetStorageOther.needsSdCardDetection = true;
    }
}
