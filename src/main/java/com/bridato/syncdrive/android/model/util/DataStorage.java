/*
 * Decides where the app keeps downloads, public files, temporary uploads, previews and config
 * files on the device, switching between primary and secondary storage as mount state and free
 * space change. Two groups of state steer the choice. storageLocked and externalStorage are set by
 * chooseStorageWithAvailableSpace and read by isDownloadsStorageConnected and getDownloadRoot.
 * publicFilesOnExternalSdCard is flipped by fallBackStorage and backupPublicFilesToExternalStorage
 * and read by resolvePublicFilesRoot and isPublicFileStorageConnected. generatePath builds every
 * storage path from these states and creates parent folders. generateFile and
 * generateFileWithGivenSize call it and, on failure, call fallBackStorage, which flips the
 * public-files side, rebuilds the temp and preview folders and recomputes config paths before the
 * path is built again.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.model.config.Download;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Holds mutable storage-selection state in plain fields that its methods read and change, so
 * results depend on the order of earlier calls.
 */
public final class DataStorage {

    /**
     * Parent folders scanned by getStorageRoots. Each direct subfolder becomes a candidate root;
     * the prefix itself is not added. For example, "/storage/emulated/" containing "0" yields
     * "/storage/emulated/0/".
     */
    private final String[] storageRootPrefixes = {
            "/storage/",
            "/storage/emulated/",
            "/mnt/",
    };

    /**
     * Meaningful only while storageLocked is true. Then true keeps downloads on primary storage
     * and false moves them to secondary storage.
     */
    Boolean externalStorage = true; // primary storage will be used by default
    /**
     * Set to true only by chooseStorageWithAvailableSpace once a storage with enough space is
     * found, and cleared only by unlockDownloadStorage. While false, primary storage wins whenever
     * it is mounted.
     */
    Boolean storageLocked = false;
    private final app.feature.PMarker storageInfoProvider;
    private final app.providers.FileFactory fileOperations;
    private final Context context;
    public boolean sdcardFallbackEnabled;
    /**
     * When true, resolvePublicFilesRoot uses getExternalStorageRoot (if secondary storage is
     * available) and isPublicFileStorageConnected checks the primary state. When false, the app
     * files dir and the secondary state are used.
     */
    boolean publicFilesOnExternalSdCard;
    /**
     * Last result of resolvePublicFilesRoot, ending with a slash. It may be null when no app files
     * dir is reported.
     */
    protected String publicFilesRoot;

    /**
     * Slash-terminated temp folder set by resetCachePaths or backupPublicFilesToExternalStorage;
     * null before either runs.
     */
    private String tempDirPath;
    /**
     * This field and the three below are null until initConfigPaths runs. deleteConfigFiles and
     * the config getters rely on them being set.
     */
    private String clientConfigPath;
    private String unversionedClientConfigPath;
    private String carrierConfigPath;
    private String sncConfigPath;

    private final Logger logger;
    private final StorageHandler storageHandler;
    private final DataConverter pathResolver;
    private final TrackedFileOutputFactory fileStreamFactory;
    private final network.NetworkStateMonitor settings;
    private final SncConfigProvider sncConfigProvider;
    private final javax.inject.Provider<permission.PermissionManager> permissionManager;
    private final AppInfoProvider appFolderProvider;


    public DataStorage(Logger logger, StorageHandler storageHandler, DataConverter pathResolver,
            app.feature.PMarker storageInfoProvider, app.providers.FileFactory fileOperations, TrackedFileOutputFactory fileStreamFactory, Context context,
            network.NetworkStateMonitor settings, SncConfigProvider sncConfigProvider, javax.inject.Provider<permission.PermissionManager> permissionManager,
            AppInfoProvider appFolderProvider) {

        this.logger = logger;
        this.storageHandler = storageHandler;
        this.pathResolver = pathResolver;
        this.storageInfoProvider = storageInfoProvider;
        this.fileOperations = fileOperations;
        this.fileStreamFactory = fileStreamFactory;
        this.context = context;
        this.settings = settings;
        this.sncConfigProvider = sncConfigProvider;
        this.permissionManager = permissionManager;
        this.appFolderProvider = appFolderProvider;
    }

    private String appendSlash(String s) {
        // Adds a slash only when missing: "a" becomes "a/", while "a/" stays unchanged.
        return s.endsWith("/") ? s : s + "/";
    }

    public String getDownloadFolder() {
        // Reads the "download" config object from sncConfigProvider on every call; nothing is
        // cached here.
        Download downloadConfig = sncConfigProvider.getConfigObject("download", Download.class);
        return downloadConfig.getDownloadFolder();
    }

    public String getPublicFilesRoot() {
        // Before re-resolving, if a root is already known, the flag is false and secondary storage
        // reports read-only, it tries to move public files to getExternalStorageRoot. The boolean
        // result is ignored. The root is then re-resolved on every call, so publicFilesRoot always
        // reflects the current flag and storage state.
        if (publicFilesRoot != null && !publicFilesOnExternalSdCard
                && Environment.MEDIA_MOUNTED_READ_ONLY
                .equals(storageHandler.getSecondaryStorageState(DetectionReason.READ_WRITE_ACCESS))) {
            backupPublicFilesToExternalStorage();
        }
        publicFilesRoot = resolvePublicFilesRoot();
        logger.v("util.DataStorage", "getPublicFilesRoot(): %s", publicFilesRoot);
        return publicFilesRoot;
    }

    /**
     * Re-reads where public files (downloads) are stored, after a file turned up outside the
     * read/write storage directory.
     */
    public void updateStorageLocation() {
        // Unlike getPublicFilesRoot, this skips the read-only secondary check and just re-resolves
        // from the current flag.
        publicFilesRoot = resolvePublicFilesRoot();
        logger.d("util.DataStorage", "updateStorageLocation(): %s", publicFilesRoot);
    }

    String resolvePublicFilesRoot() {
        // The external root is used only when both the secondary storage is available and the flag
        // is set; otherwise the app files dir is used. For example,
        // "/storage/emulated/0/Android/data/pkg/files" becomes ".../files/".
        if (storageHandler.isSecondaryStorageAvailable(DetectionReason.READ_WRITE_ACCESS)
                && publicFilesOnExternalSdCard) {
            return getExternalStorageRoot(DetectionReason.READ_WRITE_ACCESS);
        }
        File appFilesDir = storageHandler.getAppFilesDir(DetectionReason.READ_WRITE_ACCESS);
        return appFilesDir == null ? null : appFilesDir.getAbsolutePath() + "/";
    }

    public String getThumbnailsCacheDir() {
        // predefined cache dir
        final File file = context.getCacheDir();
        // Builds "<cache>/thumbnails/" under the app's private cache dir, for example
        // "/data/user/0/pkg/cache/thumbnails/". The folder is not created here.
        return file.getAbsolutePath().endsWith("/") ? (file.getAbsolutePath() + "thumbnails/")
                : (file.getAbsolutePath() + "/thumbnails/");
    }

    public String getUploadCacheDir() {
        // Context.getDir creates the private "uploadcache" folder if it is absent. The result is
        // made slash-terminated.
        final File file = context.getDir("uploadcache", Context.MODE_PRIVATE);
        return file.getAbsolutePath().endsWith("/") ? file.getAbsolutePath()
                : file.getAbsolutePath() + "/";
    }

    /**
     * Checks whether the storage used for downloads is mounted. Depending on the available memory
     * either the primary or a secondary storage may be used.
     */
    public boolean isDownloadsStorageConnected() {
        logger.d("util.DataStorage", "isDownloadsStorageConnected(): storageLocked = %s, externalStorage = %s",
                storageLocked, externalStorage);
        // Locked: honours the storage picked by chooseStorageWithAvailableSpace instead of the
        // priority order below.
        if (storageLocked) {
            if (externalStorage) {
                return Environment.MEDIA_MOUNTED
                .equals(storageHandler.getPrimaryStorageState(DetectionReason.READ_WRITE_ACCESS));
            }

            // Without a secondary storage state, the locked-to-secondary case falls back to the
            // primary state.
            if (storageHandler.getSecondaryStorageState(DetectionReason.READ_WRITE_ACCESS) != null) {
                return Environment.MEDIA_MOUNTED.equals(storageHandler.getSecondaryStorageState(
                        DetectionReason.READ_WRITE_ACCESS));
            }
            return Environment.MEDIA_MOUNTED
                    .equals(storageHandler.getPrimaryStorageState(DetectionReason.READ_WRITE_ACCESS));
        } else {
            // Unlocked storage, use priority to find connected memory space
            if ("mounted".equals(storageHandler.getPrimaryStorageState(DetectionReason.READ_WRITE_ACCESS))) {
                return true; // primary storage has priority
            }
            return storageHandler.getSecondaryStorageState(DetectionReason.READ_WRITE_ACCESS) != null
                    && Environment.MEDIA_MOUNTED.equals(storageHandler.getSecondaryStorageState(
                    DetectionReason.READ_WRITE_ACCESS));
        }
    }

    public Boolean isSdcardConnected(DetectionReason detectionReason) {
        logger.v("util.DataStorage", "> isSdcardConnected");
        // Checks only the primary storage state for the value "mounted", which equals
        // Environment.MEDIA_MOUNTED.
        Boolean returnValue = "mounted".equals(storageHandler.getPrimaryStorageState(detectionReason));

        logger.v("util.DataStorage", "< isSdcardConnected");
        return returnValue;
    }

    public Boolean isExternalStorageLocked() {
        logger.d("util.DataStorage", "storageLocked: %s, externalStorage: %s",
                storageLocked, externalStorage);

        // True only when storage is locked onto primary storage. Being unlocked, or locked to
        // secondary, gives false.
        if ((storageLocked && externalStorage)) {
            logger.d("util.DataStorage", "isExternalStorageLocked(): true");
            return true;
        } else {
            logger.d("util.DataStorage", "isExternalStorageLocked(): false");
            return false;
        }
    }

    public boolean isPublicFileStorageConnected(DetectionReason detectionReason) {
        boolean connected;
        // Checks the storage opposite to the one fallBackStorage would switch to: primary when the
        // flag is true, secondary when false.
        if (publicFilesOnExternalSdCard) {
            connected = Environment.MEDIA_MOUNTED.equals(storageHandler.getPrimaryStorageState(detectionReason));
        } else {
            connected = Environment.MEDIA_MOUNTED.equals(storageHandler.getSecondaryStorageState(detectionReason));
        }
        logger.v("util.DataStorage", "isPublicFileStorageConnected(): %b", connected);
        return connected;
    }

    public void resetCachePaths() {
        logger.d("util.DataStorage", "resetCachePaths start");
        // With type "ALL" this gives "<root>Cache/.temp", and a slash is then added. generatePath
        // has already created "<root>Cache" via createDirectories.
        tempDirPath = generatePath(".temp", "ALL", true);
        if (!tempDirPath.endsWith("/")) {
            tempDirPath += "/";
        }
        File fileTempDir = new File(tempDirPath);
        synchronized (fileTempDir) {
            // Deletes each direct child and then the folder itself. File.delete removes only files
            // and empty folders and returns false otherwise; those results are not checked. A
            // subfolder with content therefore stays, the temp folder stays too, and mkdirs below
            // then returns false.
            if (fileTempDir.exists()) {
                File[] files = fileTempDir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        try {
                            f.delete();
                            logger.d("util.DataStorage", "File deleted: %s", f.getName());
                        } catch (SecurityException se) {
                        }
                    }
                }
                fileTempDir.delete();
                logger.d("util.DataStorage", "File deleted: %s", fileTempDir.getName());
            }
            try {
                // mkdirs returns false both when creation fails and when the folder still exists;
                // either case is only logged.
                if (!fileTempDir.mkdirs()) {
                    logger.v("util.DataStorage", "Failed to create: %s", tempDirPath);
                } else {
                    logger.v("util.DataStorage", "created: %s", tempDirPath);
                }
            } catch (SecurityException se) {
            }
        }
        // Builds "<root>.Temp/". Because that path ends with a slash, createDirectories inside
        // generatePath already makes the folder. mkdir here only matters when that earlier
        // creation did not happen.
        File previewDir = new File(generatePath("", "_PREVIEW", false));
        if (!previewDir.exists()) {
            try {
                if (!previewDir.mkdir()) {
                    logger.v("util.DataStorage", "Failed to create: %s", tempDirPath);
                }
            } catch (SecurityException se) {
            }
        }
        // Called only for its side effect: generatePath creates the "<root>Cache" folder. The
        // returned path is discarded.
        getCacheListPath();
    }

    public void initConfigPaths(Context context) {
        // The three client and carrier paths use the given context, while sncconfig uses the
        // injected one. Both come from getConfigDir, the private "config" folder. None of these
        // paths reads publicFilesOnExternalSdCard.
        File configDir = getConfigDir(context);
        clientConfigPath = new File(configDir, "clientconfig")
                .getAbsolutePath();
        unversionedClientConfigPath =
                new File(configDir, "unversionedclientconfig")
                        .getAbsolutePath();
        carrierConfigPath = new File(configDir, "carrier")
                .getAbsolutePath();
        final File sncConfigDir = getConfigDir(this.context);
        sncConfigPath = new File(sncConfigDir, "sncconfig").getAbsolutePath();
    }

    public void setPublicFilesOnExternalSdCard(boolean publicFilesOnExternalSdCard) {
        logger.d("util.DataStorage", "setPublicFilesOnExternalSdCard(%b)", publicFilesOnExternalSdCard);
        this.publicFilesOnExternalSdCard = publicFilesOnExternalSdCard;
    }

    public void fallBackStorage(String fromClass, DetectionReason detectionReason) {
        logger.d("util.DataStorage", "storageFallBack start, publicFilesOnExternalSdCard: %b",
                publicFilesOnExternalSdCard);
        boolean fallBack = false;
        // Switching happens only when the other side is usable. With the flag true, secondary
        // storage must be available and mounted; with it false, primary storage must be mounted.
        if (publicFilesOnExternalSdCard) {
            if (storageHandler.isSecondaryStorageAvailable(detectionReason) && Environment.MEDIA_MOUNTED
                    .equals(storageHandler.getSecondaryStorageState(detectionReason))) {
                fallBack = true;
            }
        } else {
            if (Environment.MEDIA_MOUNTED.equals(storageHandler.getPrimaryStorageState(detectionReason))) {
                fallBack = true;
            }
        }
        if (fallBack) {
            // fallback to other storage
            setPublicFilesOnExternalSdCard(!publicFilesOnExternalSdCard);
            logger.d("util.DataStorage", "resetConfigAndCachePaths start");
            // re-init tempDir, previewDir, clientConfigPath
            resetCachePaths();
            logger.d("util.DataStorage", "resetConfigAndCachePaths"
                    + " mFileConfig before: %s mFileSncConfig before: %s", clientConfigPath, sncConfigPath);
            initConfigPaths(context);
            logger.d("util.DataStorage", "resetConfigAndCachePaths"
                    + " mFileConfig after: %s mFileSncConfig after: %s", clientConfigPath, sncConfigPath);
        } else {
            logger.d("util.DataStorage", "storageFallBack: Can not fallback."
                    + " The other storage is not available either.");
        }
        logger.d("util.DataStorage", "storageFallBack end, publicFilesOnExternalSdCard: %b",
                publicFilesOnExternalSdCard);
    }

    public void unlockDownloadStorage() {
        logger.d("util.DataStorage", "unlockDownloadStorage(): storageLocked = %s", storageLocked);
        // The only place storageLocked is cleared. A later chooseStorageWithAvailableSpace call
        // can set it again.
        storageLocked = false; // Unlock download storage permanently during the session
    }

    void addDeviceSpecificRootPath(ArrayList<String> paths, String path) {
        // Skips null or empty input, appends a slash and ignores exact duplicates.
        // "/storage/emulated/0" is added as "/storage/emulated/0/". The match is by string, so
        // "/sdcard/" and "/mnt/sdcard/" count as two entries.
        if (!TextUtils.isEmpty(path)) {
            if (!path.endsWith("/")) {
                path += "/";
            }
            if (!paths.contains(path)) {
                logger.d("util.DataStorage", " - addDeviceSpecificRootPathWithSlash: %s", path);
                paths.add(path);
            }
        }
    }

    /*
     * Switches the public files to external storage:
     * 1. Updates publicFilesRoot to point to external storage
     * 2. Updates tempDirPath to point to external storage
     *
     * Returns true if successful.
     */
    boolean backupPublicFilesToExternalStorage() {
        logger.d("util.DataStorage", "backupPublicFilesToExternalStorage()");
        // The phone vault dir is only checked for null and logged; nothing is copied from it.
        String phoneVaultDir = storageHandler.getPhoneVaultDir(DetectionReason.READ_WRITE_ACCESS);
        if (phoneVaultDir == null) {
            return false;
        }
        String externalVaultDir = getExternalStorageRoot(DetectionReason.READ_WRITE_ACCESS);
        if (externalVaultDir == null) {
            return false;
        }

        // externalVaultDir ends with "/", so createDirectories creates the folder itself. For
        // example, ".../Android/data/pkg/files/" creates ".../files".
        if (createDirectories(externalVaultDir)) {
            logger.d("util.DataStorage", "phoneVaultDir=%s, externalVaultDir=%s", phoneVaultDir, externalVaultDir);
            // The flag is set before resolving the root and the temp path so both use the new
            // side. resolvePublicFilesRoot still returns the external root only if secondary
            // storage is available.
            setPublicFilesOnExternalSdCard(true);
            publicFilesRoot = resolvePublicFilesRoot();
            // The local variable shadows the field until the assignment below. A null result
            // becomes "" and then "/". Unlike resetCachePaths, the old temp folder is not emptied.
            String tempDirPath = generatePath(".temp", "ALL", true);
            tempDirPath = (tempDirPath != null ? tempDirPath : "");

            if (!tempDirPath.endsWith("/"))
            tempDirPath = tempDirPath + "/";

            this.tempDirPath = tempDirPath;
            logger.d("util.DataStorage", "backupPublicFilesToExternalStorage: public files moved to externalVaultDir");
            return true;
        } else {
            logger.e("util.DataStorage", "backupPublicFilesToExternalStorage: failed to create directory %s",
                    externalVaultDir);
            return false;
        }
    }

    /**
     * This method will determine whether the primary storage is connected and tries to analyze whether there is
     * enough memory to continue the operation. In the situation that the primary storage is no longer used it will
     * lock the storage and use secondary storage, if any. Unless, it is invoked again it will be unlocked.
     *
     * @param detectionReason
     *            The call to the list of emulated and physical storages to analyze
     * @param margin
     *            The additional amount of memory to consider besides the required one
     * @return true if a storage with available space is found
     */
    public Boolean chooseStorageWithAvailableSpace(DetectionReason detectionReason, Long margin) {
        try {

            if (Environment.MEDIA_MOUNTED.equals(storageHandler.getPrimaryStorageState(detectionReason))) {
                StatFs stat = new StatFs(storageHandler.getPrimaryStoragePath(detectionReason));
                // Free bytes equal available blocks times block size and must be strictly above
                // margin. For example, 1000 blocks of 4096 bytes give 4,096,000; with a margin of
                // 4,096,000 the result is 0, so primary storage is rejected. A null margin fails
                // on unboxing and ends in the catch below.
                if (0L < stat.getAvailableBlocksLong() * stat.getBlockSizeLong()
                        - margin) {
                    externalStorage = true; // and we should now use Default Storage
                    storageLocked = true;
                    logger.w("util.DataStorage",
                            "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage true");
                    return true;
                }
            }

            // Reached only if primary storage is unmounted or too full. The lock is then set onto
            // secondary storage.
            if (Environment.MEDIA_MOUNTED
                    .equals(storageHandler.getSecondaryStorageState(detectionReason))) {
                StatFs stat = new StatFs(storageHandler.getSecondaryStoragePath(detectionReason));
                if (0L < stat.getAvailableBlocksLong() * stat.getBlockSizeLong()
                        - margin) {
                    // There is not enough memory. Disabling Default Storage and choosing secondary.
                    externalStorage = false;
                    storageLocked = true; // and we should now lock this storage
                    logger.w("util.DataStorage",
                            "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage false");
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as StatFs rejecting a path, is logged and yields false. The lock
            // fields are written only just before a true return, so they keep their previous
            // values here.
            logger.e("util.DataStorage", "chooseStorageWithAvailableSpace(): Exception when assessing memory", e);
        }
        return false;
    }

    public File cleanCacheDirectory(String PATH) {
        if (PATH == null) {
            return null;
        }
        // Deletes each direct child except a folder named exactly "temp". That folder's direct
        // children are deleted but the folder is kept. The File is returned even if the path does
        // not exist.
        File file = new File(PATH);
        logger.d("util.DataStorage", "cleanCacheDirectory(%s)", PATH);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    try {
                        // The comparison is case-sensitive, so "Temp" is treated like any other
                        // entry. File.delete fails silently on a non-empty folder.
                        if ("temp".equals(f.getName())) {
                            // only the content of the "temp" folder is removed, the folder itself stays
                            File[] tmpfiles = f.listFiles();
                            if (tmpfiles != null) {
                                for (File tmpfile : tmpfiles) {
                                    try {
                                        tmpfile.delete();
                                        logger.d("util.DataStorage",
                                                "\tcleaned tmp file %s%s", tmpfile.getPath(),
                                                tmpfile.getName());
                                    } catch (SecurityException se) {
                                    }
                                }
                            }
                        } else {
                            f.delete();
                            logger.d("util.DataStorage", "\tcleaned %s%s", f.getPath(), f.getName());
                        }
                    } catch (SecurityException se) {
                    }
                }
            }
        }
        return file;
    }

    public File cleanDirectory(String PATH, boolean includeFolder) {
        File file = new File(PATH);
        logger.d("util.DataStorage", "cleanDirectory(%s)", PATH);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    try {
                        f.delete();
                        logger.d("util.DataStorage", "\tcleared %s", f.getPath());
                    } catch (SecurityException se) {
                        // something went wrong while trying to delete a file,
                        // nothing else can be done
                    }
                }
            }
            // The folder can be removed only if every child was deleted, because File.delete fails
            // on a non-empty folder.
            if (includeFolder) {
                file.delete();
            }
        }
        return file;
    }

    public File cleanPreviewDirectory(boolean includeFolder) {
        // The upload cache and its folder are deleted regardless of includeFolder.
        // getUploadCacheDir recreates the folder through Context.getDir on its next call.
        String uploadCacheDir = getUploadCacheDir();
        if (!TextUtils.isEmpty(uploadCacheDir)) {
            cleanDirectory(uploadCacheDir, true);
        }
        // Resolves to "<root>.Temp/" via generatePath, which also recreates that folder just
        // before it is cleaned.
        String previewPath = generatePath("", "_PREVIEW", false);

        //generatePath can return null value in some cases, so we should check it.
        if (previewPath != null) {
            return cleanDirectory(previewPath, includeFolder);
        }
        return null;
    }

    public Boolean createDirectories(String fileToSave) {
        logger.v("util.DataStorage", "> createDirectories()");
        boolean bRet = false;
        if(fileToSave == null) {
            return false;
        }
        // Creates everything up to the last slash. "a/b/c.txt" creates "a/b", while a
        // slash-terminated path creates the folder itself. A path without a slash returns false.
        int lPosSlash = fileToSave.lastIndexOf('/');
        if (-1 != lPosSlash) {
            String dir = fileToSave.substring(0, lPosSlash);
            File file = new File(dir);

            bRet = file.mkdirs();
            if (!bRet) {
                logger.v("util.DataStorage", "createDirectories() - file with was not created"
                        + " - perhaps it already exists?");
                // When mkdirs fails, an existing entry still counts as success. An existing plain
                // file with that name also yields true.
                bRet = file.exists();
            }
        } else {
            logger.v("util.DataStorage", "createDirectories() - no symbol '/' in path: %s", fileToSave);
        }
        logger.v("util.DataStorage", "< createDirectories(): %b", bRet);
        return bRet;
    }

    public Boolean createNewFile(final String filePath, final Boolean flagDelete) {
        // The result is ignored. If the parent folder is missing, File.createNewFile throws
        // IOException, which is caught below and gives false.
        createDirectories(filePath);
        try {
            File file = new File(filePath);
            boolean ret = false;
            if (!file.exists()) {
                ret = file.createNewFile();
            } else { // fileExists()
                // An existing file is kept and counts as success unless flagDelete asks to
                // recreate it empty. A null flagDelete fails on unboxing and ends in the catch.
                if (!flagDelete) {
                    ret = true;
                } else {
                    file.delete();
                    ret = file.createNewFile();
                }
            }
            logger.d("util.DataStorage", "createNewFile(%s), succeed: %b", filePath, ret);
            return ret;
        } catch (Exception e) {
            logger.e("util.DataStorage", "createNewFile(%s) failed", e, filePath);
        }
        return false;
    }

    public void deleteConfigFiles() {
        // Each entry comes from initConfigPaths. A protected file is skipped and stays on disk.
        for (String s : new String[] {
                clientConfigPath, carrierConfigPath, unversionedClientConfigPath, sncConfigPath
        }) {
            File file = new File(s);
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (SecurityException se) {
                // ignore the exception, if the file is protected
                // the config won't be deleted
            }
        }
    }

    /**
     * Checks if certain filename string for specified content type exists on the device
     */
    public String fileExists(String filename, String content_type) {
        String filePath = generatePath(filename, content_type, false);
        if (filePath == null) {
            return null;
        }
        // The generated path is passed through pathResolver before checking. The returned value is
        // the translated path, or null.
        filePath = pathResolver.translate(filePath);
        logger.v("util.DataStorage", "fileExists(%s)", filePath);

        // Parent folders are created even though this method only checks for existence.
        createDirectories(filePath);
        boolean exists = false;
        try {
            File file = new File(filePath);
            exists = file.exists();
            logger.d("util.DataStorage", "\t%b", exists);
            if (exists) {
                return filePath;
            }
        } catch (Exception e) {
            // This should not happen that often, so it's better to keep it in the log.
            logger.d("util.DataStorage", "\tException caught while checking: %s", e.getMessage());
        }
        return null;
    }

    public String getExternalStorageRoot(DetectionReason detectionReason) {
        String primaryStoragePath = null;
        File primaryDir = storageHandler.getAppFilesDir(detectionReason);
        if (primaryDir != null) {
            primaryStoragePath = primaryDir.getAbsolutePath();
        }
        String secondaryStoragePath = null;
        File secondaryDir = storageHandler.getSecondaryStorageDir(detectionReason);
        if (secondaryDir != null) {
            secondaryStoragePath = secondaryDir.getAbsolutePath();
        }
        if (primaryStoragePath == null || secondaryStoragePath == null) {
            return null;
        }
        // Takes the part of the app files path that follows as many characters as the secondary
        // dir path has, then hangs it under the primary dir. For example, app files
        // "/storage/emulated/0/Android/data/pkg/files" with secondary "/storage/emulated/0" gives
        // "/Android/data/pkg/files". With primary "/storage/AB12" the result is
        // "/storage/AB12/Android/data/pkg/files/". A secondary path longer than the app files path
        // throws StringIndexOutOfBoundsException.
        String appFolderPath = primaryStoragePath.substring(secondaryStoragePath.length(), primaryStoragePath.length());
        if (storageHandler.getPrimaryStorageDir(detectionReason) != null) {
            return storageHandler.getPrimaryStorageDir(detectionReason).getAbsolutePath() + appFolderPath + "/";
        } else {
            return null;
        }
    }

    public File generateFile(String filename, String content_type) throws ModelException {
        // False means an existing file at the path is reused instead of being truncated.
        boolean deleteNewFile = false; // needed in new file creation method

        logger.v("util.DataStorage", "> generateFile(name=%s, content=%s)",filename,content_type);
        String filePath = generatePath(filename, content_type, false);

        if(filePath==null) {
            logger.v("util.DataStorage", "< generateFile(): null");
            return null;
        }

        // On the first failure it switches storage and rebuilds the path, then tries once more.
        if (!createNewFile(filePath, deleteNewFile)) {
            fallBackStorage("DataStorage:generateFile", DetectionReason.READ_WRITE_ACCESS);
            filePath = generatePath(filename, content_type, false);
            if(filePath==null) {
                return null;
            }
            if (!createNewFile(filePath, deleteNewFile)) {
                // The error key is chosen in a fixed order: missing all-files access first, then
                // missing storage permissions, and only then a full device.
                if (!permissionManager.get().hasAllFilesAccess()) {
                    throw new ModelException("no_all_files_access");
                }
                if (!permissionManager.get().checkSelfPermissions2(context,
                        permission.PermissionSets.Companion.getSTORAGE().storagePermissions())) {
                    throw new ModelException("err_no_permission_granted");
                }
                throw new ModelException("err_no_space_on_device");
            }
        }

        File file = new File(filePath);
        logger.v("util.DataStorage", "< generateFile(): path = %s", filePath);
        return file;
    }

    public File generateFileWithGivenSize(int size) {
        // True recreates "<root>Cache/tempupload" empty, so earlier content never adds to the
        // length.
        boolean deleteNewFile = true; // needed in new file creation method
        String path = generatePath("tempupload", "ALL",false);

        if(path==null) {
            return null;
        }

        if (!createNewFile(path, deleteNewFile)) {
            fallBackStorage("DataStorage:generateFileWithGivenSize:1", DetectionReason.READ_WRITE_ACCESS);
            path = generatePath("tempupload", "ALL",false);
            if(path==null || !createNewFile(path, deleteNewFile)) {
                return null;
            }
        }
        logger.v("util.DataStorage", "generateFileWithGivenSize proceed 1");
        File file = new File(path);
        FileOutputStream fos = null;
        FileChannel fc = null;
        try {
            logger.v("util.DataStorage", "generateFileWithGivenSize proceed 2");
            fos = fileStreamFactory.openForWrite(file);
            fc = fos.getChannel();
            // Writing one byte at position size - 1 extends the file to exactly size bytes without
            // writing the gap. For example, size 1024 writes at offset 1023 and the file length
            // becomes 1024. A size of 0 gives position -1, which FileChannel rejects with
            // IllegalArgumentException. The generic catch logs that, and the File is still
            // returned.
            fc.write(ByteBuffer.wrap(new byte[] {
                1
            }), size - 1);
        } catch (IOException e) {
            logger.d("util.DataStorage", "generateFileWithGivenSize first exception");
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // Cleared so the finally block does not close the first stream again after the retry.
            fos = null;
            fc = null;
            // Only an IOException triggers the storage switch and a single retry. The rebuilt path
            // skips createNewFile and depends on openForWrite to produce the file. Either way the
            // File is returned, so the result alone does not show whether the size was reached.
            fallBackStorage("DataStorage:generateFileWithGivenSize:2", DetectionReason.READ_WRITE_ACCESS);
            path = generatePath("tempupload", "ALL",false);
            file = new File(path);
            try {
                fos = fileStreamFactory.openForWrite(file);
                fc = fos.getChannel();
                fc.write(ByteBuffer.wrap(new byte[] {
                    1
                }), size - 1);
            } catch (Exception e1) {
                logger.e("util.DataStorage", "generateFileWithGivenSize second exception", e1);
            }
        } catch (Exception e) {
            logger.e("util.DataStorage", "generateFileWithGivenSize failed", e);
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    logger.e("util.DataStorage", "generateFileWithGivenSize failed on close", e);
                }
            }
            // close the stream quietly
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        logger.d("util.DataStorage", "generateFileWithGivenSize before return");
        return file;
    }

    public String generatePath(String fileName, String content_type, boolean mandatoryPath) {

        String path;
        logger.v("util.DataStorage", "> generatePath(name=%s, content=%s)", fileName, content_type);

        // Type "ALL" maps to "Cache/", and a type ending in "_PREVIEW" maps to ".Temp/". A type
        // ending in "_CACHE" goes to the private cache dir and returns at once. Any other type
        // maps to getDownloadsPath, "Download/<app>/". A null type other than "ALL" fails at
        // endsWith.
        if ("ALL".equals(content_type)) {
            path = "Cache/";
        } else if (content_type.endsWith("_PREVIEW")) {
            path = ".Temp/";
        } else if (content_type.endsWith("_CACHE")) {
            path = context.getCacheDir().getPath() + "/" + fileName;
            logger.d("util.DataStorage", "< generatePath(): %s", path);
            createDirectories(path);
            return path;
        } else {
            String typeFolder = getDownloadsPath();
            path = "" + typeFolder;
        }

        // Only the downloads branch can match getDownloadsPath here. For example, "report.pdf"
        // with download root "/storage/emulated/0" becomes
        // "/storage/emulated/0/Download/<app>/report.pdf". Otherwise the public files root is
        // used, for example "<publicRoot>Cache/report.pdf". Every call can therefore also refresh
        // publicFilesRoot.
        if (path.endsWith(getDownloadsPath()) && isDownloadsStorageConnected()) {
            path = getDownloadRoot() + "/" + getDownloadsPath();
        } else if (isPublicFileStorageConnected(DetectionReason.READ_WRITE_ACCESS)) {
            String publicFolderPath = getPublicFilesRoot();
            path = (publicFolderPath != null ? publicFolderPath : "") + path;
        } else if (!mandatoryPath) {
            logger.w("util.DataStorage", "< generatePath(): null");
            path = getPublicFilesRoot() + path;
        } else {
            path = getPublicFilesRoot() + path;
        }

        // An empty fileName leaves a slash-terminated folder path, so createDirectories then
        // creates that folder itself rather than only its parent.
        path = appendSlash(path) + fileName;
        createDirectories(path);
        logger.v("util.DataStorage", "< generatePath(): %s", path);
        return path;
    }

    public File getApplicationDcimFolder() {
        // Uses the shared public DCIM folder, not app-private storage. Returns null when the app
        // subfolder cannot be created.
        File dcimExternalStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File applicationDCIMDirectory = new File(dcimExternalStorageDirectory, appFolderProvider.getAppName());
        if(!applicationDCIMDirectory.exists()) {
            if (!applicationDCIMDirectory.mkdirs()) {
                logger.d("util.DataStorage", "getApplicationDCIMFolder() unable to create folder");
                return null;
            } else {
                logger.d("util.DataStorage", "getApplicationDCIMFolder() folder created");
            }
        } else {
            logger.d("util.DataStorage", "getApplicationDCIMFolder() folder exist");
        }
        return applicationDCIMDirectory;
    }

    File getConfigDir(Context context) {
        // Context.getDir creates the private folder if it is absent, so the result never depends
        // on external storage state.
        final File configDir = context.getDir("config", Context.MODE_PRIVATE);
        logger.d("util.DataStorage", "Config dir = %s", configDir.getAbsolutePath());
        return configDir;
    }

    /**
     * @return Path to DCIM folder on external storage where all pictures from Camera should be stored
     */
    public String getDcimPath() {
          // The result is relative, "DCIM/<app>/", not an absolute path.
          String path = appendSlash(Environment.DIRECTORY_DCIM) +
              appFolderProvider.getAppName();
        return appendSlash(path);
    }

    /**
     * Provides an array of paths that will be used during the cache clearing to detect possible
     * locations of files
     *
     * @return String[] of all possible locations of files
     */
    @SuppressLint("SdCardPath")
    public String[] getStorageRoots() {

        // Mandatory roots
        final boolean secondaryRootAvailable = storageHandler
                    .isSecondaryStorageAvailable(DetectionReason.READ_ONLY_ACCESS);
        // Holds one slot for primary storage, or two when secondary storage is available for
        // reading.
        final String[] mandatoryRoots = new String[secondaryRootAvailable ? 2 : 1];
        mandatoryRoots[0] = storageHandler.getPrimaryStoragePath(DetectionReason.READ_ONLY_ACCESS);

        logger.d("util.DataStorage", "getStorageRoots: - %s", mandatoryRoots[0]);

        if (secondaryRootAvailable) {
            mandatoryRoots[1] = storageHandler.getSecondaryStoragePath(DetectionReason.READ_ONLY_ACCESS);
            logger.d("util.DataStorage", "getStorageRoots: - %s", mandatoryRoots[1]);
        }

        // Additional roots
        ArrayList<String> roots = new ArrayList<>();

        // Check roots prefixes. All directories with such prefixes will be added
        for (String prefix : storageRootPrefixes) {
            File root = new File(prefix);
            if (root.exists() && root.isDirectory()) {
                File[] files = root.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isDirectory()) {
                            addDeviceSpecificRootPath(roots, f.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // Check default roots
        addDeviceSpecificRootPath(roots, "/sdcard/");
        addDeviceSpecificRootPath(roots, "/mnt/sdcard/");

        // Add mandatory roots
        for (String rootPath : mandatoryRoots) {
            // Each mandatory root is added together with its "/mnt" twin. "/mnt/sdcard" also
            // yields "/sdcard/", and "/storage/emulated/0" also yields "/mnt/storage/emulated/0/".
            addDeviceSpecificRootPath(roots, rootPath);

            if (TextUtils.isEmpty(rootPath))
                continue;
            if (rootPath.startsWith("/mnt/")) {
                addDeviceSpecificRootPath(roots, rootPath.substring("/mnt".length()));
            } else if (rootPath.startsWith("/")) {
                addDeviceSpecificRootPath(roots, "/mnt" + rootPath);
            } else {
                logger.d("util.DataStorage", "Storage root does not start with a slash!?!: %s",
                        rootPath);
            }
        }

        return !roots.isEmpty() ? roots.toArray(new String[roots.size()]) : null;
    }

    public String createDownloadsDir() {
        // Uses the shared public Downloads folder. The mkdirs result is ignored, so the returned
        // path may not exist.
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String downloadsDir = appendSlash(directory.getAbsolutePath()) +
                appFolderProvider.getAppName();

        File file = new File(downloadsDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return appendSlash(downloadsDir);
    }

    public String getDownloadsPath() {
        // The result is relative, "Download/<app>/", and is appended to a storage root by
        // generatePath.
        String path = appendSlash(Environment.DIRECTORY_DOWNLOADS) +
                appFolderProvider.getAppName();

        return appendSlash(path);
    }

    /**
     * The app's downloads folder below a storage root, e.g. "/Download/<app>/": where
     * generatePath puts downloads while the download storage is connected.
     */
    public String getPrimaryFolder() {
        return "/" + getDownloadsPath();
    }

    /**
     * The downloads folder below a storage root when generatePath falls back to the public files
     * root, e.g. "/Android/data/<package>/files/Download/<app>/".
     */
    public String getFallbackFolder() {
        return getAppFolderPath() + getDownloadsPath();
    }

    /**
     * The app's files folder on the extra (removable) storage, e.g.
     * "/storage/AB12/Android/data/<package>/files/", or null when there is no extra storage.
     */
    public String getExtraStoragePath(DetectionReason detectionReason) {
        File extraDir = storageHandler.getExtraStorageDir(detectionReason);
        // getAppFolderPath starts with a slash, so joining it to the absolute dir path needs no
        // extra separator.
        return extraDir == null ? null : extraDir.getAbsolutePath() + getAppFolderPath();
    }

    /**
     * The app files folder below the storage root it sits on, with a slash at both ends, e.g.
     * "/Android/data/<package>/files/".
     */
    private String getAppFolderPath() {
        File appFilesDir = storageHandler.getAppFilesDir(DetectionReason.READ_ONLY_ACCESS);
        File[] roots = {storageHandler.getPrimaryStorageDir(DetectionReason.READ_ONLY_ACCESS),
                storageHandler.getSecondaryStorageDir(DetectionReason.READ_ONLY_ACCESS)};
        if (appFilesDir != null) {
            String appFilesPath = appFilesDir.getAbsolutePath();
            for (File root : roots) {
                // Matching against the root plus a slash stops "/storage/emulated/0" from matching
                // "/storage/emulated/01/...". For example,
                // "/storage/emulated/0/Android/data/pkg/files" under that root yields
                // "/Android/data/pkg/files/".
                if (root != null && appFilesPath.startsWith(appendSlash(root.getAbsolutePath()))) {
                    return appendSlash(appFilesPath.substring(root.getAbsolutePath().length()));
                }
            }
        }
        // Used when the app files dir is unknown or lies under neither reported root.
        return "/Android/data/" + context.getPackageName() + "/files/";
    }

    /**
     * @return the root path of the connected external storage
     */
    public String getDownloadRoot() {
        logger.d("util.DataStorage", "getDownloadRootFile(): storageLocked= %s externalStorage = %s",
                storageLocked,
                externalStorage);
        File downloadRootFile;
        // Locked to secondary: the secondary dir is used if present, otherwise the primary dir.
        if (storageLocked && !externalStorage) {
            if (storageHandler.getSecondaryStorageDir(DetectionReason.READ_WRITE_ACCESS) != null) {
                downloadRootFile = storageHandler.getSecondaryStorageDir(DetectionReason.READ_WRITE_ACCESS);
            } else {
                downloadRootFile = storageHandler.getPrimaryStorageDir(DetectionReason.READ_WRITE_ACCESS);
            }
        } else {
            if (storageLocked) {
                storageHandler.getPrimaryStorageDir(DetectionReason.READ_WRITE_ACCESS);
            }
            // use priority to find connected memory space
            if (storageHandler.getPrimaryStorageState(DetectionReason.READ_WRITE_ACCESS).equals("mounted")) {
                // primary storage is connected
                downloadRootFile = storageHandler.getPrimaryStorageDir(DetectionReason.READ_WRITE_ACCESS);
            } else if (storageHandler.getSecondaryStorageDir(DetectionReason.READ_WRITE_ACCESS) != null) {
                // connected secondary storage
                downloadRootFile = storageHandler.getSecondaryStorageDir(DetectionReason.READ_WRITE_ACCESS);
            } else {
                downloadRootFile = storageHandler.getPrimaryStorageDir(DetectionReason.READ_WRITE_ACCESS);
            }
        }

        String downloadRootPath = null;
        // A null dir yields a null root, which callers get back unchanged.
        if (downloadRootFile != null) {
            downloadRootPath = downloadRootFile.getAbsolutePath();
        }
        logger.d("util.DataStorage", "getDownloadRoot(): %s", downloadRootPath);

        return downloadRootPath;
    }

    public String getSncConfigPath() {
        return sncConfigPath;
    }

    public String getFilesDirPath() {
        return context.getFilesDir().getPath();
    }

    public String getPreviewPath() {
        // Also creates the "<root>.Temp" folder as a side effect of generatePath.
        return generatePath("", "_PREVIEW", false);
    }

    public Boolean getPublicFilesOnExternalSdCard() {
        return publicFilesOnExternalSdCard;
    }

    public String getCacheListPath() {
        // Also creates the "<root>Cache" folder as a side effect of generatePath.
        return generatePath("cacheList", "ALL", false);
    }

    public String getTempPath() {
        // Null until resetCachePaths or backupPublicFilesToExternalStorage has run.
        return tempDirPath;
    }

    public String getCarrierConfigPath() {
        return carrierConfigPath;
    }

    public String getClientConfigPath() {
        return clientConfigPath;
    }
}
