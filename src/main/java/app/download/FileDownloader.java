/*
 * Copies a content item's input stream into a local file chosen by DataStorage, and reports
 * progress through a shared TransferProgress object passed to a callback. The bytesDownloaded
 * counter survives between saveFile2 calls: a later call seeks to it and appends, and the counter
 * returns to 0 only after a complete download or reset. Pause, resume and cancel come from other
 * threads and meet the download loop on this object's monitor through wait and notify. A second
 * group of methods finds files that are already on disk, first by the literal path and then by
 * file name and item type through DataStorage.
 */
package app.download;

import android.net.Uri;
import android.os.Build;

import app.feature.VersionChecks;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.TransportStatsCallback;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;
import com.bridato.syncdrive.android.model.util.TrackedRandomAccessFile;
import com.bridato.syncdrive.android.model.util.TrackedRandomAccessFileFactory;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import remote.description.FileCache;
import transfer.TransferStats;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;
import java.util.Objects;

public class FileDownloader implements DownloadTransport {
    /**
     * Set by cancelDownload2 and checked both at the start of saveFile2 and after every read; only
     * reset clears it, so a cancelled instance returns null from every later saveFile2 until reset
     * is called.
     */
    protected volatile boolean cancelled;
    protected volatile boolean running;
    /**
     * This is the resume offset and the running total. saveFile2 seeks the output file to it, adds
     * each read to it, and leaves it at the partial size when the stream ends short.
     */
    public long bytesDownloaded;

    private volatile boolean paused;
    /**
     * Stored for callers only; the download loop never reads or writes it, apart from
     * pauseDownload2 zeroing it.
     */
    private int progress;
    private boolean previewLink;
    private final DataStorage fileManager;
    /**
     * Decided once per instance by comparing version strings as text, not as numbers. For example,
     * "10" sorts before "2.2.1" and gives true, while "4.4" gives false.
     */
    private final boolean allocateFileSpace;
    private static final String TAG = DownloadTransport.class.getSimpleName();
    private final Logger log;
    private final StorageHandler storageHandler;
    private final TrackedRandomAccessFileFactory randomAccessFactory;
    private final TrackedFileOutputFactory streamFactory;
    private final SncConfigManager storageSettings;
    /**
     * Left null by the constructor and filled in by the factories; the extension-based lookups
     * dereference it.
     */
    FileCache fileTypeResolver;

    /**
     * Replaced on each saveFile2 call and then mutated in place, so every callback gets the same
     * object.
     */
    protected TransferProgress transferProgress;

    public FileDownloader(VersionChecks versionChecks, Logger logger, DataStorage fileManager,
            StorageHandler storageHandler, TrackedFileOutputFactory streamFactory,
            TrackedRandomAccessFileFactory randomAccessFactory, SncConfigManager storageSettings) {
        // The version checks are only null-checked and are not kept.
        Objects.requireNonNull(versionChecks);
        allocateFileSpace =  Build.VERSION.RELEASE.compareTo("2.2.1") < 0 ;
        log = logger;
        this.fileManager = fileManager;
        this.storageHandler = storageHandler;
        this.streamFactory = streamFactory;
        this.randomAccessFactory = randomAccessFactory;
        this.storageSettings = storageSettings;
    }

    /**
     * Returns a Path that carries only the name when the file exists and the counter is non-zero
     * and equal to the item's size. It also reports full progress and clears the counter, so the
     * next download of another item starts at offset 0. For example, with a size of 5000 and a
     * counter of 5000, the callback sees 5000 of 5000. A zero-size item never matches here. The
     * method relies on transferProgress having been set, which saveFile2 does first.
     */
    private Path tryReuseFile(FileContentInfo item,
            TransportStatsCallback<Path> callback, File file) {
        if(file.exists()) {
            long available = item.getContentType().getSize();
            // the file has already been downloaded completely
            if(0 != bytesDownloaded && bytesDownloaded == available) {
                transferProgress.bytesTransferred =
                        transferProgress.totalBytes = available;
                callback.onResult(transferProgress);
                bytesDownloaded = 0;
                String fileName = file.getAbsolutePath();
                log.d(TAG, "< saveFile(): %s", fileName);
                return new Path(fileName);
            }
        }
        return null;
    }

    /**
     * Setting the flag and clearing paused both happen while holding the monitor, so a thread
     * woken in waitWhilePaused finds paused false, leaves its loop, and then sees the cancel. The
     * inner synchronized block re-enters the same monitor.
     */
    @Override
    public final void cancelDownload2() {
        synchronized(this) {
            log.d(TAG, "cancelDownload()");
            cancelled = true;
            synchronized(this) {
                notify();
            }
            paused = false;
        }
    }

    @Override
    public final synchronized void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Does not block the downloader immediately. The loop stops at its next waitWhilePaused, which
     * runs after the current read returns.
     */
    @Override
    public final void pauseDownload2() {
        log.d(TAG, "pauseDownload()");
        synchronized(this) {
            progress = 0;
        }
        synchronized(this) {
            paused = true;
        }
    }

    /**
     * Unsynchronized. It leaves progress and transferProgress untouched. It must be called before
     * reusing an instance after a cancel, or saveFile2 keeps returning null.
     */
    @Override
    public final void reset() {
        bytesDownloaded = 0;
        paused = cancelled = running = previewLink = false;
    }

    /**
     * Notifies only when paused. notify wakes a single waiter, whether that waiter is in
     * waitWhilePaused or in waitUntilNotified2.
     */
    @Override
    public final void resumeDownload2() {
        log.d(TAG, "resumeDownload()");
        synchronized(this) {
            if(paused) {
                notify();
                paused = false;
            }
        }
    }

    @Override
    public boolean isDownloaded(String filePath, Uri filePathUri, long size, String typeOfItem) {
        Path resolvedFile = locateFile(filePath,filePathUri,typeOfItem);
        if(resolvedFile == null) {
            return false;
        }
        return size == resolvedFile.getSize();
    }

    @Override
    public final void waitUntilNotified2() {
        try {
            log.d(TAG, "waitUntilNotified()...");
            synchronized(this) {
                wait();
            }
            log.d(TAG, "waitUntilNotified(): go");
        } catch(InterruptedException ex) {
            log.e(TAG, "waitUntilNotified(): InterruptedException", ex);
        }
    }

    @Override
    public final boolean hasFile(String path) {
        String typeOfItem =
                fileTypeResolver.getTypeOfItem(null, Path.retrieveExtension(path));
        return null != (
                null != typeOfItem ? resolveFile(path, null, typeOfItem, true)
                        : null
        );
    }

    @Override
    public final Path findFileByName(String fileName) {
        String typeOfItem =
                fileTypeResolver.getTypeOfItem(null, Path.retrieveExtension(fileName));
        return null != typeOfItem ? resolveFile(fileName, null, typeOfItem, true) : null;
    }

    @Override
    public Path resolveFile(String aPath, Uri aMediaUri, String typeOfItem, boolean isCaching) {
        Path resultPath = null;
        String resultFileName = aPath;
        if (null != aPath) {
            File fileItem = new File(aPath);
            if (fileItem.exists()) {
                resultPath = new Path(resultFileName,
                        Uri.fromFile(fileItem), fileItem.length(),
                        fileItem.lastModified());
            }
            else {
                String fileName = Path.retrieveFileNameFromPath(aPath);
                if (null != fileName) {
                    log.d(TAG, "fileExists: fileName=%s, typeOfItem=%s",
                            fileName, typeOfItem);
                    resultFileName = storageSettings
                            .ensureFileExtension(fileName, typeOfItem);
                    String existingFileName = fileManager.fileExists(resultFileName, typeOfItem);
                    if (null != existingFileName) {
                        fileItem = new File(existingFileName);
                        resultPath =
                                new Path(existingFileName,
                                        Uri.fromFile(fileItem),
                                        fileItem.length(),
                                        fileItem.lastModified());
                    }
                }
            }
        }
        return resultPath;
    }

    @Override
    public final Path findFile(String path) {
        String typeOfItem =
                fileTypeResolver.getTypeOfItem(null, Path.retrieveExtension(path));
        return null != typeOfItem ? resolveFile(path, null, typeOfItem, false) : null;
    }

    @Override
    public Path saveFile2(boolean preview, TransferStats payload,
            FileContentInfo item, String typeOfItem,
            TransportStatsCallback<Path> callback, File[] outFile,String filePath)
            throws ModelException, LocalFileException, FileNotFoundException {

        Path rv = null;
        TrackedRandomAccessFile netOutput = null;

        InputStream input = null;
        TrackedFileOutputStream clearFile = null;

        // Marks the run before the cancel check, so isPaused can report a pause even when this
        // call returns early.
        this.running = true;
        log.d(TAG, "> saveFile(), this=%s, ALLOCATE_FILE_SPACE = %b", this,
                allocateFileSpace);

        // Must come before tryReuseFile and publishProgress, which write into this object.
        setTransferProgress(payload);
        this.previewLink = item.isPreviewLink();

        if (this.cancelled) {
            log.d(TAG, "< saveFile(): null");
            return null;
        }

        File file =
                fileManager.generateFile(item.getFilename(),
                        typeOfItem);
        outFile[0] = file;
        if (null != file) {
            String canonicalPath = file.getAbsolutePath();
            // A preview whose generated path is not under the read-write storage directory
            // triggers a storage-location update. The file for this call has already been
            // generated, so this call still uses it.
            if (previewLink
                    && !canonicalPath
                    .contains(storageHandler
                            .getStorageDirectory(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
                            .getAbsolutePath())) {
                fileManager.updateStorageLocation();
            }
            rv = tryReuseFile(item, callback, file);
            if (null != rv) {
                return rv;
            }

            // Obtained before the try block but closed in its finally block.
            input = item.getStream();
            try {
                if (!file.exists()) {
                    log.d(TAG, "file does not exist, creatin a new one");
                    file.createNewFile();
                } else {
                    log.d(TAG, "file already exists");
                }
                long available = item.getContentType().getSize();
                log.d(TAG, "available = %d, getSum() = %d", available,
                        this.bytesDownloaded);
                // The buffer starts as all zeros, which is why the pre-allocation below must run
                // before any network data is read into it.
                byte[] buffer = new byte[32768];
                // allocate the file space up front by writing zeroes manually
                if (allocateFileSpace && previewLink
                        && 0 == bytesDownloaded) {
                    clearFile = streamFactory.openForWriteTruncated(file);
                    log.d(TAG, "filling the file with garbage");
                    long size = 0;
                    while (size < available) {
                        long remain = available - size;
                        if (32768 <= remain) {
                            clearFile.write(buffer);
                            size += 32768;
                        } else {
                            clearFile.write(buffer, 0, (int)remain);
                            size += remain;
                        }
                    }
                    // Set to null after closing so that the finally block does not close it again.
                    clearFile.close();
                    clearFile = null;
                }
                long sum = 0;
                netOutput = randomAccessFactory.open(file);

                // Resumes in place. For example, with 40000 bytes from an earlier call, writing
                // starts at file offset 40000.
                sum = bytesDownloaded;
                netOutput.seek(sum);
                log.d(TAG, "entering 'while' loop");
                while (true) {
                    // Progress is published before each read, so the callback sees the total as it
                    // stood before the read.
                    publishProgress(callback, sum, available);
                    int bytesRead;
                    try {
                        bytesRead = input.read(buffer);
                    } catch (IOException ex) {
                        log.e(TAG, "IOException in reading ", ex);
                        throw ex;
                    }
                    // The check sits between the read and the write. A paused download holds the
                    // bytes it just read and writes them after resuming, unless a cancel arrives,
                    // in which case they are dropped.
                    waitWhilePaused();
                    // On cancel, the partial file is deleted and file is set to null, so the
                    // method returns null. The counter is left unchanged.
                    if (this.cancelled) {
                        log.w(TAG, "cancelled");
                        netOutput.close();
                        file.delete();
                        outFile[0] = null;
                        netOutput = null;
                        file = null;
                        break;
                    } else if (0 == bytesRead) {
                        log.d(TAG, "bytesRead==0, continuing loop");
                        continue;
                    } else if (0 > bytesRead) {
                        log.d(TAG, "EOF(bytesRead==-1), breaking loop");
                        break;
                    }
                    netOutput.write(buffer, 0, bytesRead);
                    // Builds on the field and not the local variable, so the total stays
                    // cumulative across calls.
                    sum = bytesDownloaded + bytesRead;
                    setBytesDownloaded(sum);
                }
                log.d(TAG, "after 'while' loop");
                publishProgress(callback, sum, available);

                // Is null only after the cancel branch has already closed it.
                if (null != netOutput) {
                    netOutput.close();
                }
                log.d(TAG, "after 'while' loop: available = %d, sum = %d", available,
                        sum);
                // A short stream keeps the offset for the next attempt and still returns the
                // partial file. For example, with a size of 100000 and an end at 60000, the
                // counter stays at 60000. A complete download resets the counter to 0.
                if (available > bytesDownloaded) {
                    setBytesDownloaded(sum);
                    log.d(TAG, "part of file is missing, available: %d, sum: %d",
                            available, sum);
                } else {
                    setBytesDownloaded(0);
                    log.d(TAG, "sum 0 file downloaded successfully");
                }
            } catch (ConcurrentModificationException ex) {
                log.e(TAG, "ConcurrentModificationException: %s",
                        ex.getMessage());
                throw new LocalFileException("ERROR_002_LCL_FILE",
                        ex.getMessage());
            } catch (SecurityException ex) {
                log.e(TAG, "SecurityException: %s", ex.getMessage());
                throw new LocalFileException("ERROR_002_LCL_FILE",
                        ex.getMessage());
            } catch (SocketTimeoutException ex) {
                log.e(TAG, "SocketTimeoutException: %s", ex.getMessage());
                throw new LocalFileException("ERROR_002_LCL_FILE",
                        ex.getMessage());
            } catch (IOException ex) {
                log.e(TAG, "I/O Exception: %s", ex.getMessage());
                throw new LocalFileException("ERROR_002_LCL_FILE",
                        ex.getMessage());
            } finally {
                androidx.compose.animation.core.g_2.o(input);
                androidx.compose.animation.core.g_2.o(clearFile);
                log.d(TAG, "finally block, net stream closed");
                androidx.compose.animation.core.g_2.o(netOutput);
                log.d(TAG, "end of finally block");
            }

            // Reached with a file only when the download was not cancelled.
            if (null != file) {
                String fileName = file.getAbsolutePath();
                log.d(TAG, "< saveFile(): %s", fileName);
                return new Path(fileName, Uri.fromFile(file),
                        file.length(), file.lastModified());
            }
        }

        log.d(TAG, "< saveFile(): null");
        return null;
    }

    /**
     * The cast means that only TransferProgress instances are accepted; any other TransferStats
     * throws ClassCastException.
     */
    protected final void setTransferProgress(TransferStats payload) {
        if (this.transferProgress != payload) {
            this.transferProgress = (TransferProgress) payload;
        }
    }

    /**
     * Overwrites the shared object in place, so a callback that keeps the reference later sees
     * newer values.
     */
    protected final void publishProgress(
            TransportStatsCallback<Path> callback, long sum, long available) {
        transferProgress.bytesTransferred = sum;
        transferProgress.totalBytes = available;
        callback.onResult(transferProgress);
    }

    /**
     * Re-checks paused after each wakeup. An interrupt ends the wait at once even while still
     * paused, and the download then continues.
     */
    protected final void waitWhilePaused() {
        synchronized(this) {
            while(paused) {
                try {
                    wait();
                } catch(InterruptedException ex) {
                    return;
                }
            }
        }
    }

    @Override
    public final boolean isPaused() {
        return paused && running;
    }

    @Override
    public final synchronized int getProgress() {
        return progress;
    }

    @Override
    public final void release() {

    }

    @Override
    public final boolean isLowOnStorage(long bufferSize) {
        return bufferSize
                - (storageSettings.getUploadMaxFileSizeKb2() * 1024L) < 0;
    }

    @Override
    public final Boolean checkStorageAccess(long bufferSize) {
        return fileManager.chooseStorageWithAvailableSpace(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS,
                bufferSize);
    }

    @Override
    public final long getBytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    public Path locateFile(String path, Uri uri, String typeOfItem) {
        return resolveFile(path, uri, typeOfItem,true);
    }

    @Override
    public boolean isNotProgressive(ItemQueryDto query) {
        return !query.getIsProgressive();
    }

    /**
     * Writes the public field without synchronization; the download loop and tryReuseFile use it
     * as the resume offset.
     */
    public final void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    /**
     * A mutable holder whose package-private fields are written directly by FileDownloader and
     * read through the TransferStats getters.
     */
    public static final class TransferProgress implements TransferStats {
        long totalBytes, bytesTransferred;

        @Override
        public final long getTotalBytes() {
            return totalBytes;
        }


        @Override
        public final long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
