/*
 * Builds and manages file paths for app data across phone storage, secondary storage and
 * app-private directories. generatePath3 is the central path builder. It picks a base directory
 * from the resource extension and from the storageLocked, externalStorage and publicFilesOnSdCard
 * flags, appends the relative path, and creates parent directories. generateFile3,
 * findExistingFile, clearCaches, getCacheListDir and storageFallBack all route through it.
 * chooseStorage pins download paths to one storage until unlockDownloadStorage2 clears the lock.
 * storageFallBack toggles publicFilesOnSdCard and rebuilds the temp, preview, cache-list and
 * config paths, so the order of these calls decides which root later paths use.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import app.feature.PMarker;
import app.layout2.TextUtil;
import app.providers.FileFactory;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import brabefen.DvtUserApi;

import java.io.File;

public final class DataStorage
{
    private final PMarker storageInfo;
    private final Logger logger;
    private final ClockProvider pathResolver;
    private final FileFactory fileSystem;
    private final Context context;
    private DvtUserApi appInfo;
    private final StorageHandler storageHandler;

    /**
     * Temp directory path ending in '/'; rewritten by getPublicFilesRoot3 when public files move
     * to the external vault, and by storageFallBack.
     */
    private String tempRoot;
    /**
     * Selects the public files root: resolvePublicFilesRoot, generatePath3 and storageFallBack
     * branch on it, and it is changed through setPublicFilesOnExternalSdCard3.
     */
    @SuppressWarnings({"PMD.MoveFieldAssignmentToConstructor", "PMD.ImmutableField"})
    boolean publicFilesOnSdCard;

    /**
     * Meaningful only while storageLocked is true: chooseStorage sets true when it picked the
     * phone storage and false when it picked secondary storage.
     */
    private Boolean externalStorage = true;
    /**
     * Set only by chooseStorage and cleared only by unlockDownloadStorage2; while false,
     * generatePath3 accepts whichever storage is mounted.
     */
    private Boolean storageLocked = false;

    /**
     * Both config paths are assigned only in storageFallBack and stay null until a fallback
     * succeeds.
     */
    private String sncConfigFilePath;
    private String configFilePath;

    /**
     * Cached result of resolvePublicFilesRoot, recomputed on every getPublicFilesRoot3 call; a
     * non-null value is one precondition for moving public files to the external vault.
     */
    private String publicFilesRoot;

    public DataStorage(
            Logger logger,
            ClockProvider pathResolver,
            PMarker storageInfo,
            FileFactory fileSystem,
            Context context,
            DvtUserApi appInfo,
            StorageHandler storageHandler
    )
    {
        this.logger = logger;
        this.pathResolver = pathResolver;
        this.fileSystem = fileSystem;
        this.context = context;
        this.storageInfo = storageInfo;
        this.appInfo = appInfo;
        this.storageHandler = storageHandler;
    }

    /*
     * Locks the download storage to the first storage (phone storage first, then secondary storage) that is mounted
     * and has strictly more than the given number of bytes available.
     * Returns false if neither storage qualifies or the check failed.
     */
    public final Boolean chooseStorage(final HandsetStorageHandler.DetectionReason detectionReason, final Long remainingSpaceLeftOnStorage)
    {
        try
        {
            // The do/while(false) lets a qualifying storage break out to the final return true,
            // while failing both checks reaches return false.
            do
            {
                // First we check the phone storage: it must be mounted and have strictly more than the given
                // number of bytes available
                if("mounted".equals(storageHandler.getPhoneStorageState(detectionReason)))
                {
                    final StatFs deviceMemory = new StatFs(storageHandler.getPhoneStoragePath(detectionReason));

                    // Available bytes are blocks times block size and must exceed the request
                    // strictly: 1000 free blocks of 4096 bytes (4,096,000) against a request of
                    // 4,096,000 gives 0, so this storage is skipped.
                    if((deviceMemory.getAvailableBlocksLong() * deviceMemory.getBlockSizeLong()) -
                            remainingSpaceLeftOnStorage > 0L)
                    {
                        // externalStorage true records that the phone storage was the one locked.
                        externalStorage = true;
                        storageLocked = true;
                        logger.w("util.DataStorage", "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage true");
                        break;
                    }
                }

                // Now we move to the secondary storage to check if it is available and has enough space
                if("mounted".equals(storageHandler.getSecondaryStorageState(detectionReason)))
                {
                    final StatFs deviceMemory = new StatFs(storageHandler.getSecondaryStoragePath(detectionReason));

                    if((deviceMemory.getAvailableBlocksLong() * deviceMemory.getBlockSizeLong()) -
                            remainingSpaceLeftOnStorage > 0L)
                    {
                        externalStorage = false;
                        storageLocked = true;
                        logger.w("util.DataStorage", "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage false");
                        break;
                    }
                }
                return false;
            }
            while(false);
        }
        catch(Exception e)
        {
            // Any exception, such as unboxing a null requested size, yields false and leaves the
            // lock flags unchanged.
            logger.e("util.DataStorage", "chooseStorageWithAvailableSpace(): Exception when assessing memory", e);
            return false;
        }
        return true;
    }

    /**
     * Deletes only the direct children of the directory, and the directory itself when asked.
     * File.delete fails on non-empty subdirectories, so nested content survives. The File is
     * returned whether or not it existed.
     */
    public final File cleanDirectory3(final String pathToDirectory, final boolean deleteDirectory)
    {
        final File directory = new File(pathToDirectory);
        logger.d("util.DataStorage", "cleanDirectory(%s)", pathToDirectory);
        if(directory.exists())
        {
            // listFiles returns null when the path is not a directory or cannot be read, so
            // nothing is deleted then.
            final File[] fileArray = directory.listFiles();
            if(fileArray != null)
            {
                for(final File file : fileArray)
                {
                    try
                    {
                        file.delete();
                        logger.d("util.DataStorage", "\tcleared %s", file.getPath());
                    }
                    catch(SecurityException e)
                    {
                        // proceed ...
                    }
                }
            }
            if(deleteDirectory == true)
            {
                // Succeeds only if every child was removed above; the delete result is not
                // checked.
                directory.delete();
            }
        }
        return directory;
    }

    public final File clearCaches(final boolean excludeTempFiles)
    {
        // The upload cache directory is emptied and removed on every call; only the preview
        // directory's removal depends on the flag.
        final String uploadCacheDir = getUploadCacheDir();
        if(!TextUtils.isEmpty(uploadCacheDir))
        {
            cleanDirectory3(uploadCacheDir, true);
        }
        // An empty relative path with "_PREVIEW" resolves to the ".Temp/" preview directory.
        final String downloadDir = generatePath3("", "_PREVIEW", false);
        if(downloadDir != null)
        {
            return cleanDirectory3(downloadDir, excludeTempFiles);
        }
        return null;
    }

    public final Boolean createDirectories3(final String path)
    {
        logger.v("util.DataStorage", "> createDirectories()");
        if(path == null)
        {
            return Boolean.FALSE;
        }

        boolean result = false;
        // Everything after the last '/' is treated as a file name, so only the parent chain is
        // created. "/a/b/c.txt" creates "/a/b", "/a/b/" creates "/a/b", and "c.txt" creates
        // nothing and returns false.
        final int lastElementOfFileNameIndex = path.lastIndexOf('/');
        if(-1 != lastElementOfFileNameIndex)
        {
            final String pathWithoutFileName = path.substring(0, lastElementOfFileNameIndex);
            final File parentFilePath = new File(pathWithoutFileName);
            result = parentFilePath.mkdirs();
            if(!result)
            {
                logger.v("util.DataStorage", "createDirectories() - file with was not created - perhaps it already exists?");
                // mkdirs returns false when the directory already exists, so an existing directory
                // still counts as success; "/x" yields an empty parent and returns false.
                result = parentFilePath.exists();
            }
        }
        else
        {
            logger.v("util.DataStorage", "createDirectories() - no symbol '/' in path: %s", path);
        }
        logger.v("util.DataStorage", "< createDirectories(): %b", result);
        return result;
    }

    public final Boolean createNewFile3(final String path)
    {
        // The result is ignored; a missing parent shows up as an IOException from createNewFile,
        // which returns FALSE.
        createDirectories3(path);
        try
        {
            Boolean operationSucceeded;
            final File file = new File(path);
            // An existing file counts as success, so the call can be repeated on the same path.
            if(file.exists())
            {
                operationSucceeded = true;
            }
            else
            {
                operationSucceeded = file.createNewFile();
            }
            logger.d("util.DataStorage", "createNewFile(%s), succeed: %b", path, operationSucceeded);
            return operationSucceeded;
        }
        catch(Exception e)
        {
            logger.e("util.DataStorage", "createNewFile failed: %s", e);
            return Boolean.FALSE;
        }
    }

    public final String findExistingFile(final String fileName, final String type)
    {
        String fileFound = null;
        final String fileNamePath = generatePath3(fileName, type, false);
        if(fileNamePath == null)
        {
            return null;
        }
        // The existence check and the returned value both use the path as returned by
        // pathResolver, not the generated one.
        final String realPath = pathResolver.resolvePath(fileNamePath);
        logger.v("util.DataStorage", "fileExists(%s)", realPath);
        // Even a lookup creates the parent directories of the path it checks.
        createDirectories3(realPath);
        try
        {
            final File file = new File(realPath);
            final boolean found = file.exists();
            logger.d("util.DataStorage", "\t%b", found);
            if(found == true)
            {
                fileFound = realPath;
            }
        }
        catch(Exception e)
        {
            logger.d("util.DataStorage", "\tException caught while checking: %s", e.getMessage());
            fileFound = null;
        }
        return fileFound;
    }

    public final String getExternalVaultDir(final HandsetStorageHandler.DetectionReason detectionReason)
    {
        final File phoneVaultFolder = storageHandler.getPhoneStorage(detectionReason);

        final File externalStorage = storageHandler.getSecondaryStorage(detectionReason);

        final String phoneVaultPath = (phoneVaultFolder == null) ? null : phoneVaultFolder.getAbsolutePath();
        final String externalVaultPath = (externalStorage == null) ? null : externalStorage.getAbsolutePath();

        String vaultFolderName = null;
        if(phoneVaultPath != null && externalVaultPath != null)
        {
            // The phone path must start with the secondary path: its remainder is re-rooted under
            // the read-write storage. Phone "/s/0/Android/data/p" with secondary "/s/0" gives
            // "/Android/data/p", and read-write root "/m" yields "/m/Android/data/p/". A phone
            // path shorter than the secondary path makes substring throw.
            vaultFolderName = phoneVaultPath.substring(externalVaultPath.length(), phoneVaultPath.length());
            if (storageHandler.getReadWriteStorage(detectionReason) != null)
            {
                vaultFolderName = storageHandler.getReadWriteStorage(detectionReason).getAbsolutePath() + vaultFolderName + "/";
            }
            else
            {
                // Without a read-write storage there is no vault directory, and callers see null.
                vaultFolderName = null;
            }
        }

        return vaultFolderName;
    }

    public final File generateFile3(String path, String iExtension) throws DvtException
    {
        logger.v("util.DataStorage", "> generateFile(name=%s, content=%s)", path, iExtension);
        File r = null;

        // The extension chooses the directory family, as described in generatePath3.
        String tmpPath = generatePath3(path, iExtension, false);
        if(tmpPath == null)
        {
            logger.v("util.DataStorage", "< generateFile(): null");
            return null;
        }

        // Generate the file.
        if(!createNewFile3(tmpPath))
        {
            // Something went wrong. Try to fall back to the other storage
            storageFallBack(DetectionReason.READ_WRITE_ACCESS);

            // storageFallBack toggles publicFilesOnSdCard only when the other storage is
            // available, so the regenerated path points at the other public root. Otherwise the
            // same path is retried.
            tmpPath = generatePath3(path, iExtension, false);
            if(tmpPath == null)
            {
                return null;
            }
            else if(!createNewFile3(tmpPath))
            {
                // A second creation failure is reported as a missing-space error carrying that
                // message key.
                throw new DvtException("err_no_space_on_device");
            }
        }

        r = new File(tmpPath);
        logger.v("util.DataStorage", "< generateFile(): path = %s", tmpPath);

        return r;
    }

    public final String generatePath3(String IpathRelative, String iResourceExtension, boolean preferSdCard)
    {
        String r;

        logger.v("util.DataStorage", "> generatePath(name=%s, content=%s)", IpathRelative, iResourceExtension);

        // The extension selects the sub-path: "ALL" gives "Cache/", a "_PREVIEW" suffix gives
        // ".Temp/", a "_CACHE" suffix uses the app cache directory, and anything else uses the app
        // directory name. A null extension fails on endsWith.
        boolean isAnyFileExtension = "ALL".equals(iResourceExtension);
        String subPath = "";
        if(isAnyFileExtension)
        {
            subPath = "Cache/";
        }
        else if(iResourceExtension.endsWith("_PREVIEW"))
        {
            subPath = ".Temp/";
        }
        else if(iResourceExtension.endsWith("_CACHE"))
        {
            // "_CACHE" paths sit under context.getCacheDir() and return early, skipping the
            // storage selection and the trailing-slash handling below.
            r = android.support.v4.media.a_2.b(context.getCacheDir().getPath()
                    , "/"
                    , IpathRelative);
            logger.d("util.DataStorage", "< generatePath(): %s", r);
            createDirectories3(r);
            return r;
        }
        else
        {
            // This branch makes subPath end with getAppDirName(), which is what the
            // download-storage check below tests for.
            subPath = android.support.v4.media.b_2.a(subPath).append(getAppDirName()).toString();
        }

        // We want to toggle between our primary and our extended storage
        boolean downloadStorageConnected = false;
        if(subPath.endsWith(getAppDirName()))
        {
            logger.d("util.DataStorage", "isDownloadStorageconnected(): storageLocked = %s, externalStorage = %s",
                    storageLocked, externalStorage);
            final DetectionReason detectionReason = DetectionReason.READ_WRITE_ACCESS;
            // Locked to the phone, the phone must be mounted. Locked to secondary, the secondary
            // state is used when known, otherwise the phone's. Unlocked, either mounted storage is
            // enough. Phone states are compared with equals on the returned value, so they must
            // not be null.
            if(storageLocked)
            {
                if(externalStorage)
                {
                    downloadStorageConnected = storageHandler.getPhoneStorageState(detectionReason).equals("mounted");
                }
                else if(storageHandler.getSecondaryStorageState(detectionReason) != null)
                {
                    downloadStorageConnected = "mounted".equals(storageHandler.getSecondaryStorageState(detectionReason));
                }
                else
                {
                    downloadStorageConnected = storageHandler.getPhoneStorageState(detectionReason).equals("mounted");
                }
            }
            else
            {
                downloadStorageConnected = storageHandler.getPhoneStorageState(detectionReason).equals("mounted")
                        || (storageHandler.getSecondaryStorageState(detectionReason) != null
                        && storageHandler.getSecondaryStorageState(detectionReason).equals("mounted"));
            }
        }

        if(downloadStorageConnected)
        {
            StringBuilder builder = new StringBuilder();
            logger.d("util.DataStorage", "getDownloadRootFile(): storageLocked= %s externalStorage = %s",
                    storageLocked, externalStorage);
            final DetectionReason detectionReason = DetectionReason.READ_WRITE_ACCESS;
            File fileHandler;
            // Locked to secondary, the root is the secondary storage, or the read-write storage
            // when that is null. Otherwise the read-write storage is used when the phone is
            // mounted, then secondary, then read-write.
            if(storageLocked && !externalStorage)
            {
                fileHandler = (storageHandler.getSecondaryStorage(detectionReason) != null) ?
                        storageHandler.getSecondaryStorage(detectionReason) :
                        storageHandler.getReadWriteStorage(detectionReason);
            }
            else
            {
                if(storageLocked)
                {
                    storageHandler.getReadWriteStorage(detectionReason);
                }
                if(storageHandler.getPhoneStorageState(detectionReason).equals("mounted"))
                {
                    fileHandler = storageHandler.getReadWriteStorage(detectionReason);
                }
                else if(storageHandler.getSecondaryStorage(detectionReason) != null)
                {
                    fileHandler = storageHandler.getSecondaryStorage(detectionReason);
                }
                else
                {
                    fileHandler = storageHandler.getReadWriteStorage(detectionReason);
                }
            }
            // A null root is appended by StringBuilder as the text "null".
            final String downloadRoot = (fileHandler == null) ? null : fileHandler.getAbsolutePath();
            logger.d("util.DataStorage", "getDownloadRoot(): %s", downloadRoot);
            // With root "/r" and app directory "App", r becomes "/r/App", and after the slash and
            // relative path "x.bin", "/r/App/x.bin".
            r = builder.append(downloadRoot).append("/").append(getAppDirName()).toString();
        }
        else
        {
            // Target for public files.
            boolean publicFileStorageConnected =
                    (publicFilesOnSdCard == true) ?
                    ("mounted".equals(storageHandler.getPhoneStorageState(DetectionReason.READ_WRITE_ACCESS))) :
                    ("mounted".equals(storageHandler.getSecondaryStorageState(DetectionReason.READ_WRITE_ACCESS)));

            // With publicFilesOnSdCard true the phone state is checked; with false the secondary
            // state is checked.
            logger.v("util.DataStorage", "isPublicFileStorageConnected(): %b", publicFileStorageConnected);
            if(publicFileStorageConnected == true)
            {
                final String publicRoot = getPublicFilesRoot3();
                // A null public root is replaced by "", leaving only subPath, which is a relative
                // path.
                r = TextUtil.concat(new StringBuilder(), publicRoot != null ? publicRoot : "", subPath);
            }
            else
            {
                // Here getPublicFilesRoot3() is joined with +, so a null root becomes the text
                // "null" in front of subPath.
                if(preferSdCard == true)
                {
                    r = getPublicFilesRoot3() + subPath;
                }
                else
                {
                    logger.w("util.DataStorage", "< generatePath(): null");
                    r = getPublicFilesRoot3() + subPath;
                }
            }
        }

        // Guarantees exactly one separator before the relative part: "/p/Cache" becomes
        // "/p/Cache/".
        if(!r.endsWith("/"))
        {
            r = androidx.appcompat.view.g_2.a(r, "/");
        }

        r = r + IpathRelative;

        // When the relative path is empty, r ends in '/', so createDirectories3 creates that
        // directory itself; "/p/.Temp/" creates "/p/.Temp".
        createDirectories3(r);

        logger.v("util.DataStorage", "< generatePath(): %s", r);
        return r;
    }

    final File getConfigDir(Context iContext)
    {
        // Context.getDir creates the private "config" directory if it does not exist yet.
        File r = iContext.getDir("config", Context.MODE_PRIVATE);

        logger.d("util.DataStorage", "Config dir = %s", r.getAbsolutePath());

        return r;
    }

    public final String getPublicFilesRoot3()
    {
        // Secondary storage is mounted read-only
        if((publicFilesRoot != null) && (publicFilesOnSdCard == false)
                && ("mounted_ro".equals(storageHandler.getSecondaryStorageState(DetectionReason.READ_WRITE_ACCESS))))
        {
            logger.d("util.DataStorage", "backupPublicFilesToExternalStorage()");

            final String phoneVaultDir = storageHandler.getPhoneStorageDir(DetectionReason.READ_WRITE_ACCESS);
            if(phoneVaultDir != null)
            {
                final String externalVaultDir = getExternalVaultDir(DetectionReason.READ_WRITE_ACCESS);
                if(externalVaultDir != null)
                {
                    if(createDirectories3(externalVaultDir))
                    {
                        logger.d("util.DataStorage", "phoneVaultDir=%s, externalVaultDir=%s", phoneVaultDir, externalVaultDir);

                        // The flag must change before generatePath3 runs below, which calls back
                        // into this method. With the flag true, the move condition is false on
                        // re-entry, so it does not recurse again.
                        setPublicFilesOnExternalSdCard3(true);
                        publicFilesRoot = resolvePublicFilesRoot();

                        String tempRootPath = generatePath3(".temp", "ALL", true);
                        if(tempRootPath == null)
                        {
                            tempRootPath = "";
                        }
                        // tempRoot always ends in '/'; a null temp path becomes "/".
                        tempRoot = !tempRootPath.endsWith("/") ?
                                androidx.appcompat.view.g_2.a(tempRootPath, "/") : tempRootPath;

                        logger.d("util.DataStorage", "backupPublicFilesToExternalStorage: public files moved to externalVaultDir");
                    }
                    else
                    {
                        logger.e("util.DataStorage", "backupPublicFilesToExternalStorage: failed to create directory %s", externalVaultDir);
                    }
                }
            }
        }
        // Recomputed on every call, so the value set inside the move block is replaced by the same
        // resolution.
        publicFilesRoot = resolvePublicFilesRoot();
        logger.v("util.DataStorage", "getPublicFilesRoot(): %s", publicFilesRoot);
        return publicFilesRoot;
    }

    @SuppressWarnings("PMD.ConfusingTernary")
    final String resolvePublicFilesRoot()
    {
        String publicFilesRoot = null;
        final HandsetStorageHandler.DetectionReason detectionReason = DetectionReason.READ_WRITE_ACCESS;
        // The external vault is used only when secondary storage is read-only and public files are
        // set to the SD card. Otherwise the phone storage path plus '/' is used, or null when
        // there is none.
        if((storageHandler.isReadOnlySecondaryStorage(detectionReason) == true) && (publicFilesOnSdCard == true))
        {
            publicFilesRoot = getExternalVaultDir(detectionReason);
        }
        else
        {
            File phoneVaultFolder = storageHandler.getPhoneStorage(detectionReason);
            publicFilesRoot = (phoneVaultFolder == null) ? null : phoneVaultFolder.getAbsolutePath() + "/";
        }
        return publicFilesRoot;
    }

    public final String getUploadCacheDir()
    {
        // getDir creates the private "uploadcache" directory if needed; the returned path always
        // ends in '/'.
        final File sDir = context.getDir("uploadcache", Context.MODE_PRIVATE);
        if(sDir.getAbsolutePath().endsWith("/"))
        {
            return sDir.getAbsolutePath();
        }
        else
        {
            return sDir.getAbsolutePath() + "/";
        }
    }

    public final Boolean isSdcardConnected(final DetectionReason detectionReason)
    {
        logger.v("util.DataStorage", "> isSdcardConnected");
        // The result reflects only the phone storage state, compared against "mounted".
        boolean r = "mounted".equals(storageHandler.getPhoneStorageState(detectionReason));
        logger.v("util.DataStorage", "< isSdcardConnected");
        return r;
    }

    public final void setPublicFilesOnExternalSdCard3(boolean aOnExternalSdCard)
    {
        logger.d("util.DataStorage", "setPublicFilesOnExternalSdCard(%b)", aOnExternalSdCard);
        publicFilesOnSdCard = aOnExternalSdCard;
    }

    /*
     * Moves the public files to the other storage when that storage is available and then resets the temp,
     * preview, cache list and config paths.
     */
    public final void storageFallBack(final DetectionReason detectionReason)
    {
        logger.d("util.DataStorage", "storageFallBack start, publicFilesOnExternalSdCard: %b", publicFilesOnSdCard);
        boolean hasFallBackTarget;
        // Check whether the storage to fall back to is available
        if(publicFilesOnSdCard == true)
        {
            hasFallBackTarget = storageHandler.isReadOnlySecondaryStorage(detectionReason)
                    && "mounted".equals(storageHandler.getSecondaryStorageState(detectionReason));
        }
        else
        {
            hasFallBackTarget = "mounted".equals(storageHandler.getPhoneStorageState(detectionReason));
        }

        if(hasFallBackTarget == true)
        {
            // Toggle the storage used for the public files
            setPublicFilesOnExternalSdCard3(!publicFilesOnSdCard);

            logger.d("util.DataStorage", "resetConfigAndCachePaths start");
            logger.d("util.DataStorage", "resetCachePaths start");

            // Reset the temp Path
            tempRoot = generatePath3(".temp", "ALL", true);
            if(!tempRoot.endsWith("/"))
            {
                tempRoot = TextUtil.concat(new StringBuilder(), tempRoot, "/");
            }

            // clean temp directory
            final File tempDir = new File(tempRoot);
            synchronized(tempDir)
            {
                // The temp directory is emptied one level deep, removed and recreated, so it
                // starts empty on the new storage.
                if(tempDir.exists())
                {
                    final File[] file = tempDir.listFiles();
                    if(file != null)
                    {
                        for(File f : file)
                        {
                            try
                            {
                                f.delete();
                                logger.d("util.DataStorage", "File deleted: %s", f.getName());
                            }
                            catch(SecurityException e)
                            {
                                // proceed clean caches dirs ...
                            }
                        }
                    }
                    tempDir.delete();
                    logger.d("util.DataStorage", "File deleted: %s", tempDir.getName());
                }
                try
                {
                    if(!tempDir.mkdirs())
                    {
                        logger.v("util.DataStorage", "Failed to create: %s", tempRoot);
                    }
                    else
                    {
                        logger.v("util.DataStorage", "created: %s", tempRoot);
                    }
                }
                catch(final SecurityException e)
                {
                    // do nothing
                }
            }

            // generatePath3 already creates the preview directory, so mkdir here is a second
            // attempt that changes nothing if it exists.
            final File previewDir = new File(generatePath3("", "_PREVIEW", false));
            if(!previewDir.exists())
            {
                try
                {
                    if(!previewDir.mkdir())
                    {
                        logger.v("util.DataStorage", "Failed to create: %s", tempRoot);
                    }
                }
                catch(final SecurityException e)
                {
                    // do nothing
                }
            }

            // Reset the path to the cache list file
            getCacheListDir();

            // Config
            logger.d("util.DataStorage", "resetConfigAndCachePaths mFileConfig before: %s mFileSncConfig before: %s"
                            , configFilePath, sncConfigFilePath);

            // Config paths sit in the app-private config directory and do not depend on the
            // storage flags.
            final File configDir = getConfigDir(context);
            configFilePath = new File(configDir, "clientconfig").getAbsolutePath();
            new File(configDir, "unversionedclientconfig").getAbsolutePath();
            new File(configDir, "carrier").getAbsolutePath();
            sncConfigFilePath = new File(getConfigDir(context), "sncconfig").getAbsolutePath();

            logger.d("util.DataStorage", "resetConfigAndCachePaths mFileConfig after: %s mFileSncConfig after: %s"
                            , configFilePath, sncConfigFilePath);
        }
        else
        {
            logger.d("util.DataStorage", "storageFallBack: Can not fallback. The other storage is not available either.");
        }
        logger.d("util.DataStorage", "storageFallBack end, publicFilesOnExternalSdCard: %b", publicFilesOnSdCard);
    }

    public final void unlockDownloadStorage2()
    {
        logger.d("util.DataStorage", "unlockDownloadStorage(): storageLocked = %s", storageLocked);
        // Afterwards generatePath3 accepts either mounted storage and ignores externalStorage
        // until chooseStorage locks again.
        storageLocked = false;
    }

    public final String getCacheListDir()
    {
        // Usually resolves to "<public root>Cache/cacheList"; its parent directory is created as a
        // side effect.
        return generatePath3("cacheList", "ALL", false);
    }

    final String getAppDirName()
    {
        // The same value names the download folder and the sub-path generatePath3 tests for
        // download storage.
        return appInfo.getRootPath();
    }
}
