/*
 * Uploads a local file to a remote repository in chunks, with pause, resume and cancel, and also
 * downloads file content over HTTP. uploadWithResume2 is the entry point and must run first
 * because it sets requestItem. It either links to content that already has a token, or hands off
 * to uploadWithResumeMultiThread. That method splits the file into chunks tracked in the shared
 * ChunkUploadState and feeds them to a bounded ChunkUploadExecutor, falling back to
 * uploadWithResumeSingleThread for small files or a single thread. Both paths collect content
 * tokens keyed by chunk number and turn them into FileRequestItemMetadata, which is returned as
 * ChunksUploaded in batch mode or sent to create the file nodes. pause2, resume2 and cancel3 set
 * flags on the same status from other threads, the upload loops poll those flags, and progress
 * flows back through the TransportCallback methods to the injected callback.
 */
package app.transfer.upload;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.ixvavio.model.network.IxvaVioConfiguration;
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequest;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperations;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.ChunkUploadState;

import app.cloud.items.CloudItem;
import download.DvRequestBuilder;
import app.feature.id.FeatureIdentifier;
import app.feature.id.FeatureMatcher;
import app.files2.MediaFileAccess;
import app.network.headers.HeaderBuilder;
import app.upload.UploadEvent;
import app.upload.UploadEvent.ChunksUploaded;
import app.upload.UploadEvent.FilesCreated;
import app.upload.chunk.ChunkState;
import app.upload.chunk.ChunkUploadExecutor;
import app.upload.chunk.ChunkUploadTask;
import app.upload.chunk.ChunkUploadThreadFactory;
import javax.inject.Provider;
import brabefen.DvtUserApi;
import remote.RemoteService;
import streams.CustomFileInputStreamFactory;
import transfer.TransferStats;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

@AutoFactory(allowSubclasses = true)
public class ResumableUploader implements RemoteService, TransportCallback {
	
	/**
	 * The log tag is the simple name of the RemoteService interface, not of this class, so every
	 * log line here is tagged RemoteService.
	 */
	public static final String TAG = RemoteService.class.getSimpleName();
	
	/**
	 * Used for cancel, pause, resume commands.
	 */
	protected ChunkUploadExecutor executor;
	
	/**
	 * Upload status that holds the information about the state
	 */
	ChunkUploadState uploadStatus;
	
	/**
	 * Built from the parent folder in uploadWithResume2; both upload paths read its file name, Uri
	 * and content type from it, so it must be set before either path runs.
	 */
	FileRequestItem requestItem;
	
	/**
	 * Passed unchanged into every FileRequestItemMetadata built by createMetadata.
	 */
	ItemRepositoryQuery repoQuery;
	
	/**
	 * Destination for createFilesForItem in uploadSingleRequest and the link path;
	 * uploadWithResumeMultiThread overwrites it with its own item argument.
	 */
	private CloudItem folderItem;
		
	/**
	 * Set only by uploadWithResumeSingleThread for the length of one run and cleared in its
	 * finally block; pause2, resume2 and cancel3 forward to it only while it is non-null.
	 */
	protected ContentManager contentManager;
	
	/**
	 * Content Manager Factory
	 */
	private final Provider<TransportFactory> contentManagerProvider;
	
	/**
	 * Consulted by isBatchFileCreateEnabled for the batchFileCreateEnabled feature.
	 */
	private FeatureMatcher featureToggles;
	
	/**
	 * Logger.
	 */
	protected final Logger logger;
	
	/**
	 * Handed to each ChunkUploadTask, and used to re-interrupt the current thread after an
	 * interrupted wait in shutdownExecutor2.
	 */
	private final ThreadUtils threads;
				
	/**
	 * Fallback for getContent when the query configuration supplies no IxvaVio provider of its
	 * own.
	 */
	private final Provider<IxvaVio> ixvaVioProvider;
	
	/**
	 * Asked for a fresh DvtUserApi on each use: building the file request, the batch toggle's
	 * total count, the last update time and tryTransfer.
	 */
	private final Provider<DvtUserApi> repositoryProvider;
	
	/**
	 * Overwritten from the ETag header of each non-304 getContent response and copied into the
	 * FileCacheInfo; it keeps the last value seen across calls.
	 */
	protected String etag = ""; 
	
	/**
	 * Like etag, but taken from the Last-Modified header.
	 */
	protected String lastModified = "";
	
	/**
	 * The callback to be invoked by the uploadWithResume methods.
	 */
	private final TransportCallback callback;
	
	/**
	 * Resolves file sizes, opens the stream for the single-thread upload and is handed to the
	 * chunk thread factory.
	 */
	private final MediaFileAccess fileAccessor;
	
	/**
	 * Options passed to MediaFileAccess.openStream when the single-thread path opens the file.
	 */
	private final CustomFileInputStreamFactory fileOptions;
	
	/**
	 * Builds the HttpRequestData whose URL and headers getContent uses.
	 */
	private final Provider<DvRequestBuilder> requestDataProvider;
	
	/**
	 * Produces the request headers for the getContent call.
	 */
	private final Provider<HeaderBuilder> headerProvider;
	
	/**
	 * Performs createFilesForItem, which turns the collected content tokens into file nodes.
	 */
	private final Provider<UploadOperations> uploadServiceProvider;
	
	/**
	 * Monitor on which the multi-thread loop waits up to 5 seconds between scheduling attempts;
	 * the same object is handed to every ChunkUploadTask.
	 */
	private final Object waitLock = new Object();
	
	/**
	 * Only callback is supplied by whoever calls the generated factory; every other argument is
	 * injected.
	 */
	public ResumableUploader(
			@Provided Logger logger, 
			@Provided Provider<TransportFactory> contentManagerProvider, 
			@Provided ThreadUtils threads,
			@Provided Provider<IxvaVio> ixvaVioProvider,
			TransportCallback callback, 
			@Provided Provider<DvtUserApi> repositoryProvider,
			@Provided MediaFileAccess fileAccessor,
			@Provided CustomFileInputStreamFactory fileOptions,
			@Provided Provider<DvRequestBuilder> requestDataProvider,
			@Provided Provider<HeaderBuilder> hederProvider,
			@Provided Provider<UploadOperations> uploadServiceProvider,
			@Provided FeatureMatcher featureToggles) {
		this.logger = logger;
		this.contentManagerProvider = contentManagerProvider;
		// Progress, transfer stats and chunk references are forwarded here; the forwarding methods
		// skip it when it is null.
		this.callback = callback;
		this.threads = threads;
		this.ixvaVioProvider = ixvaVioProvider;
		this.repositoryProvider = repositoryProvider;
		this.fileAccessor = fileAccessor;
		this.fileOptions = fileOptions;
		this.headerProvider = hederProvider;
		this.requestDataProvider = requestDataProvider;
		this.uploadServiceProvider = uploadServiceProvider;
		this.featureToggles = featureToggles;
	}
	
	/**
	 * Blocks for at most 5 seconds or until waitLock is notified; an interrupt is only logged, and
	 * the caller goes on with its loop.
	 */
	private void waitForResult() {
		synchronized (waitLock) {
			try {
				logger.debug(TAG, "waitForResultNotification: Waiting at most %d ms #mtcu", 5000);
				// wait releases waitLock while it waits, so chunk tasks holding the same object
				// can take it and notify; without a notify the wait ends after 5000 ms.
				waitLock.wait(5000L);
				logger.debug(TAG, "waitForResultNotification: Wait is over #mtcu");
			} catch (InterruptedException e) {
				logger.error(TAG, "waitForResultNotification: Interrupted #mtcu", e);
			}
		}
	}
	
	/**
	 * Used when resuming the same upload: any chunk whose state is neither 0 nor 3 goes back to 0
	 * so nextPendingChunk hands it out again. Retry counts are left alone, so a chunk already at
	 * its retry limit is marked 4 again on the next scan.
	 */
	private void resetUnfinishedChunks() {
		// Locks the chunk list, the same monitor that nextPendingChunk and hasPendingChunk hold,
		// so a reset never interleaves with a scan.
		synchronized (uploadStatus.pendingChunks) {
			for (int i = 0; i < uploadStatus.pendingChunks.size(); i++) {
				if (3 != getChunkState(i).state && getChunkState(i).state != 0) {
					logger.debug(TAG, "resetUnfinishedChunkStates: Resetting chunk #%d state #mtcu", i);
					getChunkState(i).state = 0;
				}
			}
		}
	}
	
	/**
	 * Called after each wait in the upload loop and once after it, so an error that a chunk stored
	 * in uploadStatus.error ends the upload on the caller's thread.
	 */
	private void throwFatalException() throws DvtException {
		// throw the last exception, if any
		if (uploadStatus.error != null) {
			Throwable throwable = uploadStatus.error;
			// The stored error is cleared before it is thrown or dropped, so each error is
			// reported at most once.
			uploadStatus.error = null;
			
			// While paused, the stored error is dropped
			if (!uploadStatus.completed) {
				logger.debug(TAG, "throwFatalExceptionIfNecessary: Throwning DvtException in response to %s, %s #mtcu",
						throwable.getClass().getSimpleName(), throwable.getMessage());
				if (throwable instanceof DvtException) {
					throw (DvtException) throwable;
				}
				// An error of any other type is wrapped with code err_io, and only its message is
				// kept.
				throw new DvtException("err_io", throwable.getMessage());		
			}
			logger.debug(TAG, "throwFatalExceptionIfNecessary: Paused, so NOT throwning an exception in response to %s, %s #mtcu",
					throwable.getClass().getSimpleName(), throwable.getMessage());
		}
	}
	
	/**
	 * Returns null when parentFolder is null or the request item has no file name. Otherwise it
	 * returns the event from a full upload or from linking to existing content.
	 */
	public final UploadEvent uploadWithResume2(
            ItemRepositoryQuery repositoryQuery, 
            final CloudItem parentFolder,
            final TransferStats transferStatus) 
                    throws DvtException {
	    logger.debug(TAG, "uploadWithResume()");
	    
	    UploadEvent result = null;
	    if (parentFolder == null) {
	        logger.debug(TAG, "uploadWithResume: folder item is null");
	        return result;
	    }
	    
	    //reset all cache info from the previous uploads
	    
	    setUploadStatus(transferStatus);
        // Clears the cancel flag (active, which cancel3 sets) and any error left over from an
        // earlier run.
        uploadStatus.active = false;
        uploadStatus.error = null;
        folderItem = parentFolder;
	    
	    // The request item is rebuilt from the parent folder on every call;
	    // uploadWithResumeMultiThread and the single-thread path read it without rebuilding it.
	    requestItem = repositoryProvider.get().buildFileRequest(parentFolder);
	    repoQuery = repositoryQuery;
	    
	    String token = parentFolder.getContentToken();
	    String checksum = parentFolder.getChecksum();
	    // True when the folder lacks a content token or a checksum. In that case the bytes must be
	    // uploaded; when both are present, the existing token is reused.
	    boolean isContentValid = TextUtils.isEmpty(token) || TextUtils.isEmpty(checksum);
	    
        if (requestItem == null || TextUtils.isEmpty(requestItem.getFileName())) {
            logger.debug(TAG, "uploadWithResume: File request or file name is empty or null");
            return result;
        }
        
	    // Example: empty token with a checksum present gives true and runs the chunked upload; a
	    // token and a checksum both present fall through to the link path below.
	    if (isContentValid) {
	        result = uploadWithResumeMultiThread(parentFolder, transferStatus);
            return result;
	    }
	    
        // create a linkToExisting
        logger.debug(TAG, "> linkToExistingFile");

        uploadStatus.active = false;
        uploadStatus.error = null;

        // Need an already uploaded file, so fake one
        SparseArray<String> contentTokens = new SparseArray<>();
        // The existing token becomes the only entry, at key 0, which is the first key
        // createMetadata reads.
        String contentToken = token;
        contentTokens.append(0, contentToken);  // contentToken is never empty here

        FileRequestItemMetadata metadata = createMetadata(contentTokens, requestItem, repoQuery);
        
        // In batch mode the metadata is returned for creation later instead of creating the file
        // node now; otherwise files are created at once and wrapped in FilesCreated.
        if (isBatchFileCreateEnabled()) {
            result = new ChunksUploaded(metadata);
        } else {
            List<FileNode> response = uploadServiceProvider.get().createFilesForItem(metadata, folderItem);
            result = new FilesCreated(response);
            logger.debug(TAG, "< linkToExistingFile");
        }
        return result;
	}
	
	/**
	 * requestItem must already be set, which uploadWithResume2 does. Returns null when cancelled
	 * or paused, and throws DvtException on a stored chunk error, a token count mismatch or a
	 * failed create.
	 */
	public final UploadEvent uploadWithResumeMultiThread(CloudItem item, TransferStats transferStatus) throws DvtException {
        UploadEvent result = null;
        
        setUploadStatus(transferStatus);
        folderItem = item;
        
        
        // With fewer than two threads and batch mode off, the sequential path runs instead; in
        // batch mode the chunked path runs even with one thread.
        if (2 > uploadStatus.getChunkCount() && !isBatchFileCreateEnabled()) {
            result = uploadWithResumeSingleThread(transferStatus);
            return result;
        }
        
        uploadStatus.active = false;
        uploadStatus.error = null;
        final String tempPath = requestItem.getFileName();
        final Uri tempUri = requestItem.getUri();
        final ContentType ct = requestItem.getContentType();
        // getFileSize throws err_filenotfound when the size cannot be read, before any executor
        // exists.
        final long fileSize = getFileSize(ct, tempPath, tempUri);
        
        // getBatchId() is used here as the size at or below which, with batch mode off, a file
        // goes to the sequential path; the same value is the lower bound for the chunk size below.
        if (fileSize <= uploadStatus.getBatchId() && !isBatchFileCreateEnabled()) {
            result = uploadWithResumeSingleThread(transferStatus);
            return result;
        }
        
        final Logger localLogger = logger;
        // Synchronized section which decides what to upload
        synchronized (uploadStatus.getContentTokens()) {
            // If upload status has been initialized for the same file size,
            // with pending chunks, content tokens and a non-zero chunk size,
            // then it is the same upload that was paused before
            if (uploadStatus.size != fileSize || null == uploadStatus.pendingChunks ||
                            0 == uploadStatus.getContentTokens().size() ||
                            0 == uploadStatus.currentChunk ) {
                // Otherwise the upload status holds no usable information
                // (for example, the file size has changed),
                // so the upload has to be started from scratch
                uploadStatus.size = fileSize;
                // The chunk size is the file split evenly over the threads, capped at
                // getChunkSize() and raised to at least getBatchId(). Example: 10,000,000 bytes, 4
                // threads, getChunkSize() 2,000,000, getBatchId() 500,000: proposed 2,500,000,
                // capped to 2,000,000, kept at 2,000,000, giving 5 chunks.
                long proposedChunkSize = (long) Math.ceil((double) fileSize / uploadStatus.getChunkCount());
                long chunkSizeLimited = Math.min(proposedChunkSize, uploadStatus.getChunkSize());
                // currentChunk holds the chunk size as an int; a value of 0 is one of the signals
                // above that the status has to be rebuilt.
                uploadStatus.currentChunk = (int) Math.max(chunkSizeLimited, uploadStatus.getBatchId());
                // Ceiling division puts any remainder in a shorter last chunk: 10,000,001 bytes
                // with 2,000,000-byte chunks gives 6 chunks.
                int numOfChunks = (int) Math.ceil((double) fileSize / uploadStatus.currentChunk);
                // Allocate a pending chunk for content token (chunk number)
                uploadStatus.getContentTokens().clear();
                // One ChunkState per chunk; the list index is the chunk number that
                // ChunkUploadTask receives.
                uploadStatus.pendingChunks = new ArrayList<>();
                while (uploadStatus.pendingChunks.size() < numOfChunks) {
                    uploadStatus.pendingChunks.add(new ChunkState());
                }
                localLogger.debug(TAG, "uploadWithResume: Starting new file upload: fileSize=%d, chunkSize=%d (min=%d, max=%d), numOfChunks=%d #mtcu", fileSize, uploadStatus.currentChunk, uploadStatus.getBatchId(), uploadStatus.getChunkSize(), numOfChunks);

            } else {
                // Reset any unfinished chunks to start them over
                resetUnfinishedChunks();
            }
        }
        
        localLogger.debug(TAG, "initExecutor: filePath=%s, fileSize=%d, chunkSize=%d, uploadThreadCount=%d #mtcu", tempPath, fileSize, uploadStatus.currentChunk, uploadStatus.getChunkCount());
        
        // Core size, maximum size and queue capacity all equal the thread count, and AbortPolicy
        // makes execute throw RejectedExecutionException once every thread is busy and the queue
        // is full; the loop below treats that as a signal to wait. The thread factory receives
        // this uploader, the file, its size and the chunk size.
        final ChunkUploadExecutor chunkExecutor = new ChunkUploadExecutor(
                uploadStatus.getChunkCount(),
                uploadStatus.getChunkCount(),
                new LinkedBlockingQueue<Runnable>(uploadStatus.getChunkCount()),
                new ChunkUploadThreadFactory(
                        localLogger,
                        contentManagerProvider.get(),
                        this,
                        tempPath,
                        tempUri,
                        fileSize,
                        uploadStatus.currentChunk,
                        fileAccessor),
                                new ThreadPoolExecutor.AbortPolicy()
        );
                
        // Stored in the field so that pause2 and cancel3 on another thread can reach the thread
        // factory or shut the pool down.
        executor = chunkExecutor;
        try {
            boolean chunkPending = false;
            int chunkIndex;

            // Main loop - feed the pending chunks into the executor one at a time
            while (0 <= (chunkIndex = nextPendingChunk()) || (chunkPending = hasPendingChunk())) {

                // A cancel (active) or pause (completed) stops scheduling; the check after the
                // loop then returns null.
                if (uploadStatus.active || uploadStatus.completed) {
                    break;
                }

                localLogger.debug(TAG, "uploadWithResume: chunkPending is " + chunkPending);

                if (0 <= chunkIndex) {
                    localLogger.debug(TAG, "uploadWithResume: feeding chunk #%d into the executor #mtcu", chunkIndex);
                    try {
                        // Each task gets its chunk index, the shared status and waitLock.
                        chunkExecutor.execute(new ChunkUploadTask(localLogger, threads, chunkIndex, waitLock, uploadStatus));
                    } catch (RejectedExecutionException ex) {
                        localLogger.debug(TAG, "uploadWithResume: feeding chunk #%d into the executor got rejected - waiting for a chunk to finish uploading #mtcu", chunkIndex);
                        
                        synchronized (uploadStatus.pendingChunks) {
                            // The rejected chunk goes back to state 0 so a later scan hands it out
                            // again; this path does not touch its retry count.
                            getChunkState(chunkIndex).state = 0;
                        }
                        
                        // Wait at most 5 seconds for a chunk to finish
                        waitForResult();
                    }
                } else {
                    // Every chunk is handed out but some are still running, so this pass only
                    // waits.
                    localLogger.debug(TAG, "uploadWithResume: No new chunk to be fed into the executor, but need to wait for pending chunks to finish #mtcu");
                    
                    // Wait at most 5 seconds for a chunk to finish
                    waitForResult();
                }
                
                localLogger.debug(TAG, "uploadWithResume: Continuing main loop #mtcu");
                // An error stored by a chunk since the last pass ends the upload here, unless the
                // upload is paused.
                throwFatalException();
                // A pause or cancel during the wait returns null; the finally block still shuts
                // the executor down.
                if (uploadStatus.active || uploadStatus.completed) {
                    localLogger.debug(TAG, "uploadWithResume: cancelled=%b, paused=%b => returning null",
                                    uploadStatus.active,
                                    uploadStatus.completed);
                    result = null;
                    return result;
                }
            }
            
            // Catches an error stored after the last pass of the loop.
            throwFatalException();
            
            if (uploadStatus.active || uploadStatus.completed) {
                localLogger.debug(TAG, "uploadWithResume: cancelled=%b, paused=%b => returning null",
                                uploadStatus.active,
                                uploadStatus.completed);
                result = null;
                return result;
            }
            localLogger.debug(TAG, "uploadWithResume: Chunk upload finished #mtcu");
            
            // Every chunk must have produced a token before files can be created; a mismatch fails
            // with err_clear_progress_db.
            int tokenCount = uploadStatus.getContentTokens().size();
            int numOfChunks = uploadStatus.pendingChunks.size();

            if (tokenCount != numOfChunks) {
                localLogger.error(TAG, "tokenCount=%d does not equal numOfChunks=%d", tokenCount, numOfChunks);
                
                throw new DvtException("err_clear_progress_db");
            } else {
                localLogger.debug(TAG, "Counts are OK: tokenCount=%d equals numOfChunks=%d #mtcu", tokenCount, numOfChunks);
            }
            try {
                // createMetadata reads the tokens by key from 0 upward, so they are listed in
                // chunk order.
                FileRequestItemMetadata metadata = createMetadata(uploadStatus.getContentTokens(), requestItem, repoQuery);
                
                if (isBatchFileCreateEnabled()) {
                    return new ChunksUploaded(metadata);
                }
                List<FileNode> nodes = uploadServiceProvider.get().createFilesForItem(metadata, item);
                result = new FilesCreated(nodes);
            } catch (Exception fnfe) {
                localLogger.error(TAG, "exception on finalize", fnfe);
                if(fnfe instanceof DvtException) {
                    String errorCode = ((DvtException) fnfe).getCode();
                    if ("err_cancel_queue".equals(errorCode) || "err_clear_progress_db"
                            .equals(errorCode)) {
                        throw (DvtException) fnfe;
                    }
                }
                throw (new DvtException("err_io", "Exception around createFinalize"));
            }
        } finally {
            // Runs on every exit, returns and exceptions included: it lets running tasks finish
            // for up to 5 seconds before forcing, and clears the executor field.
            shutdownExecutor2(true);
        }   
        
        return result;
	}
	
	/**
	 * Uploads the file part by part from the stream, continuing after the bytes already recorded
	 * in the status, then creates the file. A file no larger than refChunkSize skips the part loop
	 * and is sent whole inside the create request.
	 */
	protected final UploadEvent uploadWithResumeSingleThread(final TransferStats transferStatus) throws DvtException {
        long bytesUploadedBeforePause;
        int mPartNumber = 0;
        ContentCreateRequestOkHttp contentRequest;
        InputStream mBinaryReader = null;
        ChunkBody contentResponse;
        final Logger localLogger = logger;
        UploadEvent result = null;
        boolean isSubChunkFile = false;
        localLogger.debug(TAG, "uploadThreadCount=1, therefore using uploadWithResumeSingleThread");
        // Read from the status already attached to this uploader, before setUploadStatus attaches
        // transferStatus; on calls from uploadWithResumeMultiThread the two are already the same
        // object.
        bytesUploadedBeforePause = uploadStatus.bytesTransferred;
        setUploadStatus(transferStatus);
        uploadStatus.active = false;
        uploadStatus.error = null;
        localLogger.debug(TAG, "> uploadWithResume[0x%h](bytesUploadedBeforePause=%d)", this, bytesUploadedBeforePause);
        // A negative count cannot serve as a resume point, so the upload fails with
        // err_clear_progress_db.
        if (bytesUploadedBeforePause < 0) {
            localLogger.debug(TAG, "invalid bytesTransferred value throwing ERR_CLEAR_PROGRESS_DB");
            throw new DvtException("err_clear_progress_db");
        }
        // The next part number follows the finished parts: 5,000,000 bytes done with
        // 2,000,000-byte chunks gives part 2 by integer division. A getChunkSize() of 0 throws
        // ArithmeticException here.
        mPartNumber = (int)(bytesUploadedBeforePause / uploadStatus.getChunkSize() );
        localLogger.debug(TAG, "mPartNumber[3]: %d", mPartNumber);
        localLogger.debug(TAG, "\tsynchronized block");
        long fileSize = 0;
        try {
            // The size lookup and opening the stream both map any failure to err_filenotfound.
            fileSize = getFileSize(requestItem.getContentType(), requestItem.getFileName(), requestItem.getUri());
            mBinaryReader = fileAccessor
                    .openStream(requestItem.getUri(), requestItem.getFileName(), fileOptions);
        } catch (Exception fnfe) {
            localLogger.error(TAG, "< uploadWithResume(): DvtException.ERR_FILE_NOT_FOUND", fnfe);
            throw new DvtException("err_filenotfound", fnfe.getMessage());
        }

        // With one thread the threshold is the chunk size; with more it is getBatchId(), the bound
        // that sends small files here from uploadWithResumeMultiThread.
        int refChunkSize = 2 > uploadStatus.getChunkCount() ? uploadStatus.getChunkSize() : uploadStatus.getBatchId();

        // A file at or below the threshold is sent in a single create request by
        // uploadSingleRequest.
        isSubChunkFile = fileSize <= refChunkSize;
        try {
            if (!isSubChunkFile) {
                // Partial file upload
                int chunkLength = uploadStatus.getChunkSize();
                // The first part is shortened when fewer bytes remain: 5,000,000 bytes with
                // 4,000,000 done and chunk size 2,000,000 gives 1,000,000.
                long remainedBeforeStart = fileSize - bytesUploadedBeforePause;
                if (chunkLength > remainedBeforeStart) {
                    chunkLength = (int) remainedBeforeStart;
                }
                // Zero or less means nothing is left to send, so no content request is made and
                // only the create step follows.
                if (chunkLength > 0) {
                    long startFrom = 0;
                    synchronized(this) {
                        // Just one thread included, so creating content manager on the spot
                        if (contentManager != null) {
                            localLogger.error(TAG, "mContentManager = 0x%h", contentManager);
                        }
                        // A new content manager bound to the external callback is made for each
                        // run; an existing one is only logged and replaced.
                        contentManager = contentManagerProvider.get().create(callback);
                    }

                    uploadStatus.size = fileSize;
                    localLogger.debug(TAG, "mContentManager = 0x%h", contentManager);
                    // Position to the last uploaded file position
                    startFrom = mBinaryReader.skip(uploadStatus.bytesTransferred);
                    do {
                        // The stream must be a FileInputStream, because each request reads
                        // chunkLength bytes of its channel from startFrom.
                        contentRequest = new ContentCreateRequestOkHttp(((FileInputStream) mBinaryReader).getChannel(), startFrom, chunkLength);
                        contentRequest.setFileName(requestItem.getFileName());
                        synchronized (this) {
                            if (null != callback) {
                                callback.onTransferStats(uploadStatus);
                            }
                        }
                        // Blocks while the part uploads; pause2 and cancel3 reach this content
                        // manager from other threads.
                        contentResponse = contentManager.create(contentRequest);
                        // Checked after the request returns, so a cancel during the request
                        // returns null without recording the token.
                        if(uploadStatus.active) {
                            localLogger.debug(TAG, "< uploadWithResume(): null, cancelled");
                            result = null;
                            return result;
                        }
                        // A null response returns null without recording a token or adding
                        // progress.
                        if (null == contentResponse) {
                            localLogger.debug(TAG, "< uploadWithResume(): null, contentResponse == null");
                            result = null;
                            return result;
                        }
                        localLogger.debug(TAG, "\tcontentResponse not null, add token to the list");
                        String token = contentResponse.getContentToken();
                        localLogger.verbose(TAG, "Content token: %s", token);
                        ChunkRef chunkRef = new ChunkRef(mPartNumber, token, chunkLength);
                        // Keyed by part number, so on resume the new tokens follow the ones kept
                        // from earlier parts, in the order createMetadata reads them.
                        uploadStatus.getContentTokens().append(mPartNumber, token);
                        mPartNumber++;
                        localLogger.debug(TAG, "uploadWithResumeSingleThread -- mUploadStatus.mBytesTransferred: %d - length: %d",
                                            uploadStatus.bytesTransferred, chunkLength);
                        // This running total is what the next run skips and divides to find its
                        // part number.
                        uploadStatus.bytesTransferred += chunkLength;

                        callback.onTransferStats(uploadStatus);
                        localLogger.debug(TAG, "\tuploaded parts: %d", mPartNumber);
                        // Update start position
                        startFrom += chunkLength;
                        // Example with 5,000,000 bytes and 2,000,000-byte parts from 0: after two
                        // parts, remained is 1,000,000 and the last part shrinks to that; after
                        // the third part remained is 0 and the loop breaks.
                        long remained = fileSize - startFrom;
                        if(0 >= remained) {
                            localLogger.debug(TAG, "\tand break after last chunk");
                            // The reference is reported before breaking, so the last part reaches
                            // onChunkRef like the others.
                            callback.onChunkRef(chunkRef);
                            break;
                        }

                        if (remained < uploadStatus.getChunkSize()) {
                            // Last part
                            chunkLength = (int) remained;
                            localLogger.debug(TAG, "\tlast part: %d", chunkLength);
                        }
                        localLogger.debug(TAG, "\tprepare new part");
                        callback.onChunkRef(chunkRef);
                        // A pause takes effect only between parts; the tokens gathered so far stay
                        // in the status for the next run.
                        if(uploadStatus.completed) {
                            localLogger.debug(TAG, "< uploadWithResume(): null, paused");
                            result = null;
                            return result;
                        }
                    } while (chunkLength > 0 );
                }
            } else {
                // Nothing is uploaded here for a sub-chunk file; only the size and the stats are
                // published before the whole file goes out with the create request.
                uploadStatus.size = fileSize;
                synchronized (this) {
                    if (null != callback) {
                        callback.onTransferStats(uploadStatus);
                    }
                }
            }
            
            localLogger.debug(TAG, "All parts uploaded. Finalizing.");
            // For a chunked file this creates the file from the collected tokens; for a sub-chunk
            // file it also attaches the file content to the request.
            result = uploadSingleRequest((FileInputStream) mBinaryReader, fileSize, refChunkSize, isSubChunkFile);
            if (isSubChunkFile) {
                // trigger callback differently
                localLogger.debug(TAG, "uploadWithResumeSingleThread - isSubChunkFile -- mUploadStatus.mBytesTransferred: %d - length: %d",
                                    uploadStatus.bytesTransferred,   fileSize);
                // Progress for a sub-chunk file is counted only after the create request returns,
                // in one step for the whole size. onChunkRef receives null because no part
                // reference exists.
                uploadStatus.bytesTransferred +=  fileSize;
                callback.onProgress((int) fileSize);
                callback.onTransferStats(uploadStatus);
                callback.onChunkRef(null);  
            }
        } catch (IOException ex) {
            localLogger.error(TAG, "< uploadWithResume(): DvtException.ERR_IO", ex);
            throw new DvtException("err_io", ex.getMessage());
        } catch (OutOfMemoryError ex) {
            localLogger.error(TAG, "< uploadWithResume(): OutOfMemoryError", ex);
            System.gc();
            return null;
        } finally {
            // The stream is closed and the content manager dropped on every exit, so pause2 or
            // resume2 after the run only log a warning.
            StreamUtils.close(mBinaryReader);
            localLogger.debug(TAG, "mContentManager = 0x%h -> null", contentManager);
            contentManager = null;
        }
        localLogger.debug(TAG, "< uploadWithResume()");

        return result;
	}
	
	/**
	 * Sets the pause flag (uploadStatus.completed) and pauses the chunk threads and the sequential
	 * content manager. A second call while paused only logs, and without a status it does nothing;
	 * it holds the same lock as resume2, cancel3 and isPaused.
	 */
	public final void pause2() {
        synchronized (this) {
            logger.debug(TAG, "pause()...");
            if (uploadStatus != null) {
                if (uploadStatus.completed) {
                    logger.warn(TAG, "\tpaused == true");
                } else {
                    uploadStatus.completed = true;
                    if (executor != null) {
                        // The executor built in uploadWithResumeMultiThread uses a
                        // ChunkUploadThreadFactory, and this cast relies on that.
                        final ChunkUploadThreadFactory threadFactory = (ChunkUploadThreadFactory) executor.getThreadFactory();
                        if (threadFactory != null) {
                            threadFactory.pauseAll();
                        }
                    }
                    if (contentManager != null) {
                        contentManager.onPaused();
                    } else {
                        logger.warn(TAG, "\tmContentManager == null");
                    }
                }
            }
        }       
	}
	
    /**
     * Clears the pause flag and resumes the chunk threads and the content manager; calling it
     * while not paused only logs a warning.
     */
    public final void resume2() {
        synchronized (this) {
            logger.debug(TAG, "resume()...");
            if (uploadStatus != null) {
                if (uploadStatus.completed) {
                    uploadStatus.completed = false;
                    if (executor != null) {
                        final ChunkUploadThreadFactory threadFactory = (ChunkUploadThreadFactory) executor.getThreadFactory();
                        if (threadFactory != null) {
                            threadFactory.resumeAll();
                        }
                    }
                    if (contentManager != null) {
                        contentManager.onResumed();
                    } else {
                        logger.warn(TAG, "\tmContentManager == null");
                    }
                } else {
                    logger.warn(TAG, "\tpaused == false");
                }
            }
        }
    }

    /**
     * Sets the cancel flag (uploadStatus.active), stops the pool at once and cancels the content
     * manager; repeat calls only log.
     */
    public final void cancel3() {
        synchronized (this) {
            logger.debug(TAG, "cancel()...");
            if (uploadStatus != null) {
                if (uploadStatus.active) {
                    logger.warn(TAG, "\tmCancelled == true");
                } else {
                    uploadStatus.active = true;
                    // shutdownNow tries to interrupt running chunk tasks and drops the queued
                    // ones, and the executor field is cleared.
                    shutdownExecutor2(false);
                    if (contentManager != null) {
                        contentManager.cancel();
                    } else {
                        logger.warn(TAG, "\tmContentManager == null");
                    }
                }
            }
        }
        
    }
    
    
    /**
     * Copies the request's file details and the query into new metadata and lists the tokens by
     * key from 0 to size-1. SparseArray.get returns null for a missing key, so the tokens must be
     * keyed by consecutive numbers from 0: with keys 0, 1 and 3, the list would be token0, token1,
     * null.
     */
    protected final FileRequestItemMetadata createMetadata(
            final SparseArray<String> listOfToken,
            final FileRequestItem request, 
            final ItemRepositoryQuery query) {
        FileRequestItemMetadata metadata = new FileRequestItemMetadata();
        final int count = listOfToken.size();
        
        ArrayList<String> ctoken = new ArrayList<>(count);

        for (int index = 0; index < count; index++) {
            String tempToken = listOfToken.get(index);
            logger.debug(TAG, "dir=out, path=%s, content_token=%s", request.getFileName(), tempToken);
            ctoken.add(tempToken);
        }
        metadata.setContentTokens(ctoken);
        metadata.setParentPath(request.getParentPath());
        metadata.setFileName(request.getFileName());
        metadata.setRepoQuery(query);
        metadata.setLastModifiedDate(request.getLastModifiedDate());
        metadata.setContentType(request.getContentType());
        metadata.setUri(request.getUri());
        metadata.setSystemAttributes(request.getSystemAttributes());
        return metadata;
    }
	
    /**
     * Resolves the size of the file to upload.
     * 
     * @param cTypeInfo - content type of the file
     * @param path - file path
     * @param uri - Uri object
     * @throws DvtException - with code err_filenotfound when the size cannot be read
     */
    final long getFileSize(ContentType cTypeInfo, String path, Uri uri)
        throws DvtException {

        // Any exception from the lookup, not only a missing file, becomes err_filenotfound with
        // the path and Uri in the message.
        try {
            return fileAccessor.resolveFileSize(cTypeInfo, null, uri, path);
        } catch (Exception e) {
            logger.error(TAG, "getFileSize - Exception reading file size at the Uri, return ModelException with error FileNotFound");
            throw new DvtException("err_filenotfound", String.format("File not found: path = %s, Uri = %s", path, uri));
        }
    }


	/**
	 * The given status must be a ChunkUploadState; the cast and assignment happen only when a
	 * different object is passed.
	 */
	public final void setUploadStatus(TransferStats transferStatus) {
		if (uploadStatus != transferStatus) {
			uploadStatus  =  ((ChunkUploadState) transferStatus);
		}
	}

    /**
     * Marks the next waiting chunk as scheduled and returns its index, or -1 if there is none.
     * Chunks that ran out of retries are marked as failed.
     */
    public final int nextPendingChunk() {
        // Scans from chunk 0, so lower-numbered chunks are handed out first. Example: states [3,
        // 0, 0] with retry counts [0, 3, 1] mark chunk 1 as 4, then set chunk 2 to 1 and return 2.
        // Returns -1 when no chunk is in state 0 with retries left.
        synchronized (uploadStatus.pendingChunks) {
            for (int i = 0; i < uploadStatus.pendingChunks.size(); i++) {
                if (0 == getChunkState(i).state) {
                    if (3 > getChunkState(i).retryCount) {
                        getChunkState(i).state = 1;
                        return i;
                    }
                    getChunkState(i).state = 4;
                }
            }
            return -1;
        }
    }
    
    /**
     * Creates the file node under folderItem from the collected tokens. When isSubChunkFile is
     * true, the whole file from offset 0 for fileSize bytes is attached to the metadata as the
     * content request, so it goes out with the create call.
     */
    public final UploadEvent uploadSingleRequest(FileInputStream mBinaryReader, long fileSize, int refChunkSize, boolean isSubChunkFile) throws DvtException {
        ContentCreateRequest contentRequest;
        
        UploadEvent result;
        FileRequestItemMetadata metadata = createMetadata(uploadStatus.getContentTokens(), requestItem, repoQuery);
        if (isSubChunkFile) {
            logger.debug(
                    TAG,
                    "Doing single-request content upload and finalize for %s (size=%d <= refChunkSize=%d)",
                    requestItem.getFileName(), fileSize, refChunkSize);
            
            // The cast to int holds because the file is at most refChunkSize, which is itself an
            // int.
            contentRequest = new ContentCreateRequest(mBinaryReader.getChannel(), 0, (int)fileSize);
            contentRequest.setFileName(requestItem.getFileName());
            metadata.setContentCreateRequest(contentRequest);
        }
        List<FileNode> nodes = uploadServiceProvider.get().createFilesForItem(metadata, folderItem);
        result = new FilesCreated(nodes);
        
        return result;
    }
	
	/**
	 * Downloads a file's content and returns its stream with type and size, recording cache
	 * details in c. Returns null when the query names no branch or the server answers 304.
	 */
	@SuppressLint("DefaultLocale")
   	@Override
   	public final FileContentInfo getContent(
   			FileDetailQueryParameters fd, 
   			FileCacheInfo c,
   			long offset) throws DvtException {

   	    final int pathCount = fd.getListOfBranches() != null ? fd.getListOfBranches().size() : 0;
   		logger.debug(TAG, "> getContent(file=%s)", fd);
   		Response<ResponseBody> cResponse = null;
   		FileContentInfo cInfo = null;
   		ContentType cType = null;
   		if (fd.getListOfBranches() == null || pathCount <= 0) {
   			logger.debug(TAG, "< getContent(): ok");
   			return cInfo;
   		}

   		HttpRequestData  getContentRequest = requestDataProvider.get()
                 .createDownloadRequest(fd, c, offset);
   		final IxvaVioConfiguration configuration = fd.getIxvaVioConfiguration();
   		javax.inject.Provider<String> shareTokenProvider = null;
   		if(configuration !=null){
   		    shareTokenProvider = configuration.getTokenProvider();
   		}
   		// A share token is added only when the configuration supplies a token provider.
   		if(shareTokenProvider!=null){
   		    getContentRequest.setShareToken(shareTokenProvider.get());
   		}
   		HashMap<String, String> params = new HashMap<>();
   		// tw and th are passed in params only when both are positive; otherwise params stays
   		// empty.
   		if(fd.getTw()>0 && fd.getTh() > 0) {
   		    params.put("tw", String.valueOf(fd.getTw()));
   		    params.put("th", String.valueOf(fd.getTh()));
   		}
   		javax.inject.Provider<IxvaVio> ixvaVioProviderTmp = null;
   		if(configuration !=null){
            ixvaVioProviderTmp = configuration.getIxvaVioProvider();
        }
   		// A IxvaVio provider from the query configuration takes precedence over the injected one.
   		Call<ResponseBody> iResponse = (ixvaVioProviderTmp != null? ixvaVioProviderTmp:ixvaVioProvider).get()
   		        .getFileContent(
   		        getContentRequest.getUrl(),
   			    headerProvider.get().getRequestHeaders(getContentRequest), params);

   		try{

   		// A network failure becomes err_io, with the IOException kept as the cause.
   		cResponse = iResponse.execute();
   		}catch(IOException e){
   		    throw new DvtException("err_io",e.getMessage(), e);
   		}

   		final int responseCode = cResponse.code();
         // Only 200, 206 and 304 are accepted; any other status throws a DvtException carrying
         // that status code.
         if (HttpURLConnection.HTTP_OK != responseCode
                 && HttpURLConnection.HTTP_NOT_MODIFIED != responseCode
                 && HttpURLConnection.HTTP_PARTIAL != responseCode) {
             logger.debug(TAG, "DvtException will be thrown, becuase getResponseCode: %d", responseCode);
            throw new DvtException(responseCode, new StringBuilder().append("getContent for url ")
                    .append(getContentRequest.getUrl()).append("failed").toString());
        }
         
   		// A 304 response leaves c untouched and returns a null cInfo.
   		if(HttpURLConnection.HTTP_NOT_MODIFIED != responseCode) {
    		Headers headerList = cResponse.headers();
    		String key = "";
    		String fName = "";
    		String cLength = "";
    		long cSize = 0;
    		boolean isChunked = false;
    		// Header names compare without regard to case; when a header repeats, the last value
    		// wins.
    		for (int index = 0; index < headerList.size(); index++) {
    			final String headerKey = headerList.name(index);
    			final String value = headerList.value(index);
    			if ("etag".equalsIgnoreCase(headerKey)) {
    				etag = value;
    			} else if ("last-modified".equalsIgnoreCase(headerKey)) {
    				lastModified = value;
    			} else if (headerKey.equalsIgnoreCase("filename")) {
    				fName = value;
    			} else if (headerKey.equalsIgnoreCase("content-type")) {
    				key = value;
    			} else if (headerKey.equalsIgnoreCase("content-length")) {
    			    cLength = value;
    			    if (cLength != null) {
    			        // The total size includes the requested offset
    			        cSize = Long.valueOf(cLength) + offset;
    			    }
    			} else if (headerKey.equalsIgnoreCase("Transfer-Encoding") && value!=null ) {
    			    // Only the value chunked, in any letter case, sets the flag.
    			    isChunked = "chunked".equals(value.toLowerCase());
    			}
    		}
    		
            // The response stream goes to the caller inside FileContentInfo and stays open after
            // return. c receives the etag, last-modified value, first branch's path and total
            // size.
            if(cResponse.body() != null) {
                cType = new ContentType(key, cSize);
                cType.setChunked(isChunked);
                cInfo = new FileContentInfo(fName, cType);
                cInfo.setStream(cResponse.body().byteStream());

                c.setEtag(etag);
                c.setLastModified(lastModified);
                // The cached file name is the first branch's path, not the filename header.
                c.setFileName(fd.getListOfBranches().get(0).getFilePath());
                c.setFileSize(cSize);
            }else{
                throw new DvtException("err_generic");
            }
   		}
   		
   		logger.debug(TAG, "< getContent(): ok");
   		return cInfo;
   	}
    
    /**
     * A negative count is passed on as positive to callback.onProgress and leaves the stats alone;
     * a non-negative count is added to bytesTransferred and the stats are published. Example: -512
     * reports 512 as progress, 512 adds 512 bytes. The callback's lock puts calls from several
     * threads in turn.
     */
    @Override
    public final void onProgress(int count) {
        
        if (null != callback) {
            synchronized (callback) {
                if(count < 0) {
                    callback.onProgress(-count);
                } else {
                logger.debug(TAG, "onPartTransferred: mUploadStatus.mBytesTransferred: %d - partSizeBytes: %d", uploadStatus.bytesTransferred, count);   
                uploadStatus.bytesTransferred += count;
                callback.onTransferStats(uploadStatus);
            }
        }
    }
}

    /**
     * Forwards under the callback's lock, the same lock onProgress and onTransferStats hold.
     */
    @Override
    public final void onChunkRef(ChunkRef chunkRef) {
        if (null != callback) {
            synchronized (callback) {
                callback.onChunkRef(chunkRef);
            }   
        }
    }

    @Override
    public final void onTransferStats(TransferStats transferStatus) {
        if (null != callback) { 
            synchronized (callback) {
                callback.onTransferStats(transferStatus);
            }
        }
    }
    
	/**
	 * The index is the chunk number; an index past the end of the list throws
	 * IndexOutOfBoundsException.
	 */
	private ChunkState getChunkState(int i) {
		return uploadStatus.pendingChunks.get(i);
	}
    
    /**
     * True while some chunk is neither in state 3 or 4 nor at the retry limit, which includes
     * chunks still running in state 1. Example: states [3, 1] give true; [3, 0] with retry count 3
     * on chunk 1 give false.
     */
    public final boolean hasPendingChunk() {
        synchronized (uploadStatus.pendingChunks) {
            for (int i = 0; i < uploadStatus.pendingChunks.size(); i++) {
                if (!(3 == getChunkState(i).state
                        || 4 == getChunkState(i).state
                        || 3 <= getChunkState(i).retryCount
                        )) {
                    return true;
                }
            }
            return false;
        }
        
    }

    /**
     * Batch mode needs both the feature toggle and a positive total count from the repository. It
     * is evaluated again on every call, so the answer can change between checks within one upload.
     */
    protected final boolean isBatchFileCreateEnabled() {
        return  featureToggles.matches(new FeatureIdentifier("batchFileCreateEnabled"))
                    && repositoryProvider.get().getTotalCount() > 0;
    }
    
    /**
     * Reports the pause flag under the same lock pause2 and resume2 use; it is false before any
     * status is attached.
     */
    public final boolean isPaused() {
       synchronized (this) {
             return uploadStatus != null && uploadStatus.completed;
       }
    }
    
    @Override
	public final boolean isBeforeLastUpdate(long tzUpdateTime) {
		// True when tzUpdateTime is below the repository's last update time times 1024. Example:
		// last update 10 and tzUpdateTime 10,000 give 10,000 - 10,240 = -240, so true.
		return 0L > tzUpdateTime - repositoryProvider.get().getLastUpdateTime() * 1024L;
	}
	
    @Override
	public final Boolean tryTransfer(long countOfItems, boolean isTotalCountChanged, Long totalCount) throws DvtException {
		// Delegates straight to the repository API.
		return repositoryProvider.get().tryTransfer(countOfItems, isTotalCountChanged, totalCount);
	}
    
    /**
     * Shuts down the executor.
     */
    public final void shutdownExecutor2(boolean softShutdown) {
        // Soft mode stops accepting tasks, waits up to 5 seconds, then calls shutdownNow and waits
        // up to 5 seconds more. Hard mode calls shutdownNow only. Either way the field is cleared
        // in finally, so a second call does nothing.
        logger.debug(TAG, "shutdownExecutor(trySoftShutdownFirst=%b) #mtcu", softShutdown);
        if (executor != null) {
            try {
                if (softShutdown) {
                
                    executor.shutdown();                
                    try {
                        if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                            executor.shutdownNow();
                            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                                logger.debug(TAG, "shutdownExecutor(trySoftShutdownFirst=%b): Executor did not terminate #mtcu", true);                                
                            }
                        }
                    } catch (InterruptedException ie) {
                        executor.shutdownNow();
                        // Restores the interrupt flag that the interrupted wait cleared, so the
                        // caller can still see it.
                        threads.currentThread().interrupt();
                        }
                } else {
                    executor.shutdownNow();
                }
            } finally {
                executor = null;
            }
        }
    }
}
