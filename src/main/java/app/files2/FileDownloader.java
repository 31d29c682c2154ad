/*
 * Downloads one content stream into a local file in resumable passes and answers size, storage and
 * lookup queries for the transfer layer. createPathForItem chooses the target file through
 * DataStorage and returns early when the file is already complete at the saved offset. Otherwise
 * it copies 32 KB chunks from the stream, starting at bytesDownloaded, and reports progress
 * through the attached TransferProgress. The shared state is bytesDownloaded and the paused,
 * cancelled and downloading flags. Other threads change these through reset(), resume(), cancel()
 * and pause() while the copy loop reads them.
 */
package app.files2;

import android.net.Uri;
import android.os.Build;

import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.download3.TransferProgress;
import app.feature.VersionChecks;
import download.FileTransferTask.TransferCallback;
import brabefen.DvtUserApi;
import fileio.FileSink;
import fileio.FileWriterFactory;
import fileio.RandomAccessFactory;
import fileio.SeekableFile;
import transfer.TransferStats;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;
import java.util.Objects;

/**
 * Copies a content stream into a local file and keeps bytesDownloaded as the offset to resume
 * from. A second call continues at that offset. Pausing and cancelling use this object's monitor:
 * wait() in the copy loop and in clear(), notifyAll() in cancel() and resume().
 */
public class FileDownloader implements DvTransferController {

	/**
	 * Logs are tagged with the interface's simple name, not this class's.
	 */
	private static final String TAG = DvTransferController.class.getSimpleName();

	/**
	 * Fixed at construction. When true, a preview-link download that starts at offset 0 writes out
	 * the whole content size before copying.
	 */
	private final boolean allocateFileSpace;

	private final Logger logger;
	/**
	 * Volatile so the copy loop, running on another thread, sees changes made by cancel(), reset()
	 * and resume() without taking the lock on every check.
	 */
	protected volatile boolean cancelled;
	private volatile boolean paused;
	protected volatile boolean downloading;

    private final DvtUserApi fileNameResolver;
    /**
     * Must be non-null before the copy loop or completeDownload runs, since both call it without a
     * check. attachListener sets it at the start of createPathForItem.
     */
    protected TransferProgress progressListener;
	private final DataStorage storageUtil;
	private final FileWriterFactory fileWriterFactory;
	/**
	 * Offset for the next copy: the loop seeks here and adds each chunk to it, and it drops back
	 * to 0 once a file is complete.
	 */
	public long bytesDownloaded;
	private int progress;
	private final RandomAccessFactory randomAccessFactory;
	/**
	 * Copied from the content info on each createPathForItem call. It gates both the storage
	 * unlock and pre-allocation.
	 */
	private boolean previewLink;
    private final StorageHandler storageHandler;

    public FileDownloader(VersionChecks versionChecks, Logger logger, DataStorage storageUtil, DvtUserApi fileNameResolver, FileWriterFactory fileWriterFactory,
						  RandomAccessFactory randomAccessFactory, StorageHandler storageHandler) {
        Objects.requireNonNull(versionChecks);
        // Only releases before 2.2 (API 8) pre-allocate. versionChecks is only null-checked and is
        // not kept.
        allocateFileSpace = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO;

		this.logger = logger;
		this.storageUtil = storageUtil;
        this.fileNameResolver = fileNameResolver;
        this.fileWriterFactory = fileWriterFactory;
        this.randomAccessFactory = randomAccessFactory;
        this.storageHandler = storageHandler;
	}
	
	/**
	 * Example: with content size 1000 and bytesDownloaded 1000, this reports 1000 of 1000 and
	 * returns the file's path. With bytesDownloaded 0 it returns null even for an existing file,
	 * so the caller copies from the start.
	 */
	private Path getExistingFile(FileContentInfo contentInfo, TransferCallback<Path> transferCallback, File fileToWrite) {
		if(fileToWrite.exists()) {
			final long available = contentInfo.getContentType().getSize();
			if (0 != bytesDownloaded && bytesDownloaded == available) {
				completeDownload(transferCallback, available);
				String filePath = fileToWrite.getAbsolutePath();
				logger.d(TAG, "< saveFile(): %s", filePath);
				return new Path(filePath);
			}
		}
		return null;
	}

	@Override
	public final void cancel() {
		// paused is cleared while this lock is still held. The threads woken by notifyAll() cannot
		// run until the lock is released, so they see paused == false and check cancelled.
		synchronized (this) {
			logger.d(TAG, "cancelDownload()");
			cancelled = true;
			synchronized (this) {
				notifyAll();
			}
			paused = false;
		}
	}

	@Override
	public final void stop() {
	}
	
	@Override
	public final synchronized void setState(final int progress) {
		this.progress = progress;
	}

	@Override
	public final void reset() {
		logger.d(TAG, "pauseDownload()");
		synchronized (this) {
			progress = 0;
		}
		synchronized (this) {
			paused = true;
		}
	}
	
	@Override
	public final void pause(){
		bytesDownloaded = 0;
		paused = false;
		cancelled = false;
        downloading = false;
        previewLink = false;
		progress = 0;
	}

	@Override
	public final void resume() {
		logger.d(TAG, "resumeDownload()");
		synchronized (this) {
			// notifyAll() wakes every waiter, and only while paused.
			if (paused) {
				notifyAll();
				paused = false;
			}
		}
	}

	@Override
	public boolean addItem(String shareId, Uri uri, long size, String ftype) {
		Path path = createPath(shareId, uri, ftype);
		if (path != null) {
			return size == path.getSize();
		}
		return false;
	}

	@Override
	public final void clear() {
		try {
			logger.d(TAG, "waitUntilNotified()...");
			// Blocks until another thread calls notifyAll() on this object, for example cancel() or
			// resume(). An interrupt ends the wait and is only logged.
			synchronized (this) {
				wait();
			}
			logger.d(TAG, "waitUntilNotified(): go");
		} catch (InterruptedException e) {
			logger.e(TAG, "waitUntilNotified(): InterruptedException");
		}
	}

	@Override
	public final boolean isActive() {
		return paused && downloading ;
	}

	@Override
	public final synchronized int getState() {
		return progress;
	}

	@Override
	public final boolean isReady(long size) {
		return 0 > (size - (fileNameResolver.getTotalBytes() * 1024L));
	}

	@Override
	public final Boolean checkItem(long size) {
		return storageUtil.chooseStorage(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS, size);
	}

	@Override
	public final long getTotalSize() {
		return bytesDownloaded;
	}

	@Override
	public boolean canQuery(ItemQueryDto folderDto) {
		return !folderDto.getIsProgressive();
	}

	@Override
	public Path createPath(String remoteFileRef, Uri resourceId, String ftype) {

		if (remoteFileRef != null) {
			// the given path exists
			final File file = new File(remoteFileRef);
			if (file.exists()) {
				return new Path(remoteFileRef, Uri.fromFile(file), file.length(), file.lastModified());
			} else {
				// the given path is not immediately available, check for file name
				final String fileName = Path.retrieveFileNameFromPath(remoteFileRef);
				if (fileName != null) { // found a valid file name
					logger.d(TAG, "fileExists: fileName=%s, typeOfItem=%s", fileName, ftype);
					final String filePath = fileNameResolver.joinPath(fileName, ftype);
					final String existingFile = storageUtil.findExistingFile(filePath, ftype);
					if (existingFile != null) { // if the file path exists
						// file exists somewhere, return the path
						final File existingFile1 = new File(existingFile);
						return new Path(existingFile, Uri.fromFile(existingFile1), existingFile1.length(), existingFile1.lastModified());
					}
				}
			}
		}

		return null;
	}

	@Override
	public Path createPathForItem(TransferStats listener, FileContentInfo contentInfo, String shareId,
								  TransferCallback transferCallback, File[] holder, String ftype) throws DvtException {
		// Set before anything else and never cleared here; only pause() clears it.
		downloading = true;
		logger.d(TAG, "> saveFile(), this=%s, ALLOCATE_FILE_SPACE = %b", this, allocateFileSpace);

		attachListener(listener);
		previewLink = contentInfo.isPreviewLink();
		// A cancel that arrived before this call stops it before any file is chosen. cancelled
		// stays true until pause() clears it, so every later call also returns null.
		if (cancelled) {
			logger.d(TAG, "< saveFile(): null");
			return null;
		}

		File fileToWrite = storageUtil.generateFile3(contentInfo.getFilename(), shareId);
		// holder lets the caller see the chosen file even if an exception is thrown later. It is
		// set back to null when a cancelled copy deletes the file.
		holder[0] = fileToWrite;

		if (fileToWrite != null) {
            String filePath = fileToWrite.getAbsolutePath();
			// A preview link whose file lies outside the read-write storage directory unlocks
			// download storage first. The test is a substring match on the absolute paths.
			if (previewLink && !filePath.contains(storageHandler.getStorageDir(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS).getAbsolutePath())) {
                storageUtil.unlockDownloadStorage2();
            }
			// A file already complete at the saved offset is returned here, before the content
			// stream is fetched.
			Path path = getExistingFile(contentInfo, transferCallback, fileToWrite);
			if(path != null) {
				return path;
			}
			final InputStream inputStream = contentInfo.getStream();
			FileSink output = null;
			SeekableFile out = null;
			try {
				if (!fileToWrite.exists()) {
					logger.d(TAG, "file does not exist, creating a new one");
					fileToWrite.createNewFile();
				} else {
					logger.d(TAG, "file already exists");
				}

				final long available = contentInfo.getContentType().getSize();
				logger.d(TAG, "available = %d, getSum() = %d", available, bytesDownloaded);
				// Fresh Java arrays are zero-filled, so the pre-allocation below writes zeros
				// before any data has been read into buff.
				byte[] buff = new byte[32768];
				if (allocateFileSpace && previewLink && 0 == bytesDownloaded) {
					// pre-allocate the file space
					output = fileWriterFactory.create(fileToWrite);
					logger.d(TAG, "filling the file with garbage");
					long filled = 0;
					// Example: available 70000 writes 32768 bytes twice (65536 filled), then the
					// remaining 4464 bytes, and stops at exactly 70000.
					while (filled < available) {
						long remaining = available - filled;
						if (buff.length <= remaining) {
							output.write(buff);
							filled += buff.length;
						} else {
							output.write(buff, 0, (int) remaining);
							filled += remaining;
							break;
						}
					}
					output.close();
				}

				out = randomAccessFactory.create(fileToWrite);
				long sum = bytesDownloaded;
				// Seeking to the saved offset is what resumes a partial file. At offset 0 the copy
				// starts at the beginning and overwrites any pre-allocated bytes.
				out.seek(sum);
				int numread;
				logger.d(TAG, "entering 'while' loop");
				while (true) {
					// Progress is reported before each read, so the final chunk of a pass shows up
					// only in the report after the loop.
					progressListener.setBytesTransferred(sum);
					progressListener.setTotalBytes(available);
					transferCallback.onTransferStats(progressListener);
					try {
						numread = inputStream.read(buff);
					} catch (IOException e) {
						logger.e(TAG, "IOException: %s", e, new Object[0]);
						throw e;
					}
					// The pause check comes after the read, so a chunk already read is still
					// written once the thread wakes, unless cancel() caused the wake-up.
					synchronized (this) {
						while (paused) {
							try {
								wait();
							} catch (InterruptedException e) {
								break;
							}
						}
					}
					// On cancel the partial file is deleted and fileToWrite is nulled, which makes
					// this call return null after the loop.
					if (cancelled) {
						logger.w(TAG, "cancelled");
						out.close();
						boolean deleteResult = fileToWrite.delete();
						logger.d(TAG, "cancelled downloading file, delete result %b", deleteResult);
						holder[0] = null;
						out = null;
						fileToWrite = null;
						break;
					}
					// A zero-byte read starts the loop again, which reports progress once more and
					// rechecks pause and cancel.
					if (0 == numread) {
						logger.d(TAG, "bytesRead==0, continuing loop");
						continue;
					}
					if (0 <= numread) {
						out.write(buff, 0, numread);
						// sum and bytesDownloaded move together, so after the loop both hold the
						// number of bytes written so far.
						sum = bytesDownloaded + numread;
						setBytesDownloaded(sum);
					} else {
						logger.d(TAG, "EOF(bytesRead==-1), breaking loop");
						break;
					}
				}
				logger.d(TAG, "after 'while' loop");
				progressListener.setBytesTransferred(sum);
				progressListener.setTotalBytes(available);
				transferCallback.onTransferStats(progressListener);
				if (out != null) {
					out.close();
				}
				logger.d(TAG, "after 'while' loop: available = %d, sum = %d", available, sum);
				// Example: if 600 bytes have been written when the stream ends and available is
				// 1000, the offset stays 600 for the next call. If all 1000 were written, it
				// resets to 0.
				if (available > bytesDownloaded) {
					setBytesDownloaded(sum);
					logger.d(TAG, "part of file is missing, available: %d, sum: %d", available,
							sum);
				} else {
					setBytesDownloaded(0);
					logger.d(TAG, "sum 0 file downloaded successfully");
				}
			} catch (ConcurrentModificationException e) {
				logger.e(TAG,
						"ConcurrentModificationException: %s",
						e.getMessage());
				throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
			} catch (SecurityException e) {
				logger.e(TAG, "SecurityException: %s",
						e.getMessage());
				throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
			} catch (SocketTimeoutException ex) {
				logger.e(TAG, "SocketTimeoutException: %s", ex.getMessage());
				throw new DvtException("ERROR_002_LCL_FILE", ex.getMessage());
			} catch (IOException e) {
				logger.e(TAG, "I/O Exception: %s", e.getMessage());
				throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
			} finally {
				// Closes the input stream and both file handles on every exit, including the
				// cancel and exception paths.
				StreamUtils.closeQuietly(inputStream);
				StreamUtils.closeQuietly(output);

				logger.d(TAG, "finally block, net stream closed");
				StreamUtils.closeQuietly(out);
				logger.d(TAG, "end of finally block");
			}

			if (fileToWrite != null) {
				String filePath1 = fileToWrite.getAbsolutePath();
				logger.d(TAG, "< saveFile(): %s", filePath1);
				// Reached only when the copy was not cancelled. The Path carries the file's
				// current length on disk.
				return new Path(filePath1, fileToWrite.length());
			}
		}
		logger.d(TAG, "< saveFile(): null");
		return null;
	}

	/**
	 * Uses the same lookup order as createPath, except that the extracted file name goes to
	 * joinPath without first being checked for null.
	 */
	public Path findFileByName(String remoteFileRef, Uri resourceId, String ftype, boolean shareCompleted) {
		if (remoteFileRef != null) {
			// the given path exists
			final File file = new File(remoteFileRef);
			if (file.exists()) {
				return new Path(remoteFileRef, Uri.fromFile(file), file.length(), file.lastModified());
			} else {
				// the given path is not immediately available, check for file name
				final String fileName = Path.retrieveFileNameFromPath(remoteFileRef);
				logger.d(TAG, "fileExists: fileName=%s, typeOfItem=%s", fileName, ftype);
				final String filePath = fileNameResolver.joinPath(fileName, ftype);
				final String existingFile = storageUtil.findExistingFile(filePath, ftype);
				if (existingFile != null) { // if the file path exists
					// file exists somewhere, return the path
					final File existingFile1 = new File(existingFile);
					return new Path(existingFile, Uri.fromFile(existingFile1), existingFile1.length(), existingFile1.lastModified());
				}
			}
		}
		return null;
	}
	
	public final void attachListener(TransferStats listener) {
		// The cast requires a TransferProgress; any other TransferStats implementation throws
		// ClassCastException here, before any file work starts.
		if (progressListener != listener) {
			progressListener = (TransferProgress) listener;
		}
	}
	
	/**
	 * Reports size as both transferred and total, then clears the offset so the next download
	 * starts at 0.
	 */
	protected final void completeDownload(TransferCallback<Path> transferCallback, long size) {
		progressListener.setBytesTransferred(size);
		progressListener.setTotalBytes(size);
		transferCallback.onTransferStats(progressListener);
		bytesDownloaded = 0;
	}
	
	/**
	 * Waits on the same monitor and condition as the copy loop. An interrupt stops the wait even
	 * while paused is still true.
	 */
	protected final void waitWhilePaused() {
		synchronized (this) {
			while (paused) {
				try {
					wait();
				} catch (InterruptedException e) {
					break;
				}
			}
		}
	}
	
	public final void setBytesDownloaded(long bytesDownloaded) {
		this.bytesDownloaded = bytesDownloaded;
	}
}
