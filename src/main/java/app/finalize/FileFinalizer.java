/*
 * Sends a finalize request for one uploaded item and turns the server's answer into a list of
 * FileNode results, retrying within limits read from settings. finalizeWithRetry drives
 * attemptFinalize, which builds metadata from the pending state, calls executeFinalize, then
 * clears the metadata file and the pending state through cleanupResult. executeFinalize loops over
 * responses and passes each 4xx code to a handler that throws a DvtException with a code, asks for
 * another send, or lets the loop end. A 200 or 201 body is parsed directly, and a 202 body starts
 * job polling in awaitJob. A folder-full error calls incrementFolderCount before the next pass,
 * and uploadFolderName builds a folder suffix from the settings' retry count.
 */
package app.finalize;

import android.content.Context;
import android.text.TextUtils;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Job;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.model.MetadataResult;
import com.minonia.mobilecomponents.android.dvtransfer.util.ErrorBodyParser;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.XmlMetadataGenerator;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.pcloud.android.syncdrive.R;

import download.DvRequestBuilder;
import brabefen.DvtUserApi;
import javax.inject.Provider;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Finalizes one uploaded item against IxvaVio. It carries a one-shot pending state between
 * setPending and the next attempt, so an instance serves one item at a time.
 */
public final class FileFinalizer {

    private static final String TAG = "e";
    private static final String USER = "user/";
    private static final String JOB = "/job";

    private final Logger log;
    private final Context context;
    private final DvtUserApi settings;
    private final DvRequestBuilder requestBuilder;
    private final XmlMetadataGenerator metadataFetcher;
    private final ErrorBodyParser errorParser;
    private final ThreadUtils threadUtils;
    private final ServiceUnavailableHandler unavailableHandler;
    /**
     * Kept as a provider, so an IxvaVio instance is fetched for each request rather than once at
     * construction.
     */
    private final Provider<IxvaVio> ixvaVioProvider;
    /**
     * Passed unchanged to generateMetadata on every attempt.
     */
    private final boolean strict;

    /**
     * One-shot state fed into metadata generation: setPending fills it, and cleanupResult resets
     * it after the next attempt, so it applies to exactly one attempt.
     */
    private boolean pending;
    private String pendingKey;
    private String pendingId;

    public FileFinalizer(final Logger logger,
                  final Context context,
                  final DvtUserApi settings,
                  final DvRequestBuilder requestBuilder,
                  final XmlMetadataGenerator metadataFetcher,
                  final ErrorBodyParser errorBodyParser,
                  final ThreadUtils threadUtils,
                  final ServiceUnavailableHandler unavailableHandler,
                  final Provider<IxvaVio> ixvaVioProvider,
                  final boolean strict) {
        log = logger;
        this.context = context;
        this.settings = settings;
        this.requestBuilder = requestBuilder;
        this.metadataFetcher = metadataFetcher;
        this.errorParser = errorBodyParser;
        this.threadUtils = threadUtils;
        this.unavailableHandler = unavailableHandler;
        this.ixvaVioProvider = ixvaVioProvider;
        this.strict = strict;
    }

    /**
     * exceptionTag carries the upload folder name from finalizeWithRetry. The upload URL is built
     * from the item's repository name and the user uid, and the request body from the generated
     * metadata.
     */
    private List<FileNode> attemptFinalize(final FileRequestItemMetadata item, final String exceptionTag) throws DvtException {
        final MetadataResult metadata = metadataFetcher.generateMetadata(item, exceptionTag, pending, pendingKey, pendingId, strict);
        try {
            return this.executeFinalize(item.getRepoQuery().getName(), item.getRepoQuery().getType(),
                    requestBuilder.getUploadUrl(item.getRepoQuery().getName(), settings.getUserUid()),
                    requestBuilder.createUploadRequest(item, metadata), requestBuilder.getHeaders(false));
        } finally {
            // Runs whether executeFinalize returns or throws, so the metadata file is removed and
            // the pending state cleared after every attempt; a second pass in finalizeWithRetry
            // therefore sees pending as false.
            cleanupResult(metadata);
        }
    }

    /**
     * Only err_folder_full leads to another pass; every other DvtException propagates at once.
     * With a limit of 3 and three folder-full errors, three attempts run and then err_cancel_queue
     * is thrown. With a limit of 0 or less, no attempt is made.
     */
    public List<FileNode> finalizeWithRetry(final FileRequestItemMetadata item) throws DvtException {
        for (int i = 0; i < settings.getCurrentOffset(); ++i) {
            try {
                List<FileNode> fileNodes = attemptFinalize(item, uploadFolderName());
                /* fall back to the request's checksum when the response has none */
                if (!fileNodes.isEmpty() && TextUtils.isEmpty(fileNodes.get(0).getChecksum())) {
                    // Only the first node is patched, and only when the list is not empty.
                    fileNodes.get(0).setChecksum(item.getChecksum());
                }
                return fileNodes;
            } catch (final DvtException e) {
                /* If there is no space in this folder, then retry to create the folder.*/
                if ("err_folder_full".equals(e.getCode())) {
                    incrementFolderCount();
                } else {
                    throw e;
                }
            }
        }
        // Reached only when every pass ended with err_folder_full, or when no pass ran.
        log.e(TAG, "< createFinalize(): 413, 2310: Hit max number of device folder " +
                "creates => Cancel queue");
        throw new DvtException("err_cancel_queue", "createFinalize Hit max number of device folder creates => Cancel queue");
    }

    /**
     * Each pass that leaves i unchanged sends the same url, body and headers again. These are a
     * 400, a 409 that will be retried, and a 404 whose handler returns true. Setting i to attempts
     * ends the loop after the current response.
     */
    public List<FileNode> executeFinalize(final String repositoryName,
                                          final String repositoryType,
                                          final String url,
                                          final RequestBody requestBody,
                                          final Map<String, String> headers) throws DvtException {
        log.d(TAG, "> createFinalize()");
        List<FileNode> fileNodes = null;

        // For example, an error count of 2 gives 3 sends, with i running 0 to 2; i is passed to
        // the handlers as the retry index.
        final int attempts = settings.getErrorCount() + 1;
        Response response = null;
        for (int i = 0; i < attempts; ++i) {
            try {
                // Any exception while executing the call becomes err_conn and ends all attempts
                // immediately.
                response = this.ixvaVioProvider.get().createFinalize(url, requestBody, headers).execute();
            } catch (final Exception e) {
                log.e(TAG, "ERR_CONN", e);
                throw new DvtException("err_conn");
            }
            log.d(TAG, "response = %s", response != null ? response.code()
                    : "null");

            if (response == null) {
                log.e(TAG, "< createFinalize(): response == null");
                throw new DvtException("err_conn");
            }
            final int statusCode = response.code();
            // Rewritten on every response from whether the handler treats this status as a server
            // error code.
            settings.setWifiOnly(unavailableHandler.isServerErrorCode(statusCode));

            switch (statusCode) {
                case 409:
                    // shouldRetryConflict has already slept when it returns true; otherwise the
                    // loop ends with fileNodes null, which leads to err_generic below.
                    if (!shouldRetryConflict(errorParser.getErrorCodeFromResponse(response), i)) {
                        i = attempts; // break for
                    }
                    break;
                case 410:
                    // Only code 2002 throws; any other 410 code ends the loop and ends as
                    // err_generic.
                    handle410Error(errorParser.getErrorCodeFromResponse(response));
                    i = attempts; // break for
                    break;
                case 403:
                    handle403Error(errorParser.getErrorCodeFromResponse(response));
                    i = attempts;
                    break;
                case 413:
                    handle413Error(errorParser.getErrorCodeFromResponse(response));
                    i = attempts;
                    break;
                case 404:
                    // A true result means the repository query was stored or the code was not
                    // special, and the request is sent again; false ends the loop.
                    if (!handle404Error(repositoryName, repositoryType, errorParser.getErrorCodeFromResponse(response), i)) {
                        i = attempts;
                    }
                    break;
                case 400:
                    // A 400 never ends the loop by itself: codes the handler does not throw for
                    // are sent again until the attempts run out.
                    handle400Error(errorParser.getErrorCodeFromResponse(response), i);
                    break;
                default:
                    // The unavailable handler gets the first look at the raw response. If it
                    // handles it, or there is no body, fileNodes stays null. Statuses other than
                    // 200, 201 and 202 also end with null.
                    if (!unavailableHandler.handleOkHttpResponse(context, response.raw()) && response.body() != null) {
                        if (201 == statusCode || 200 == statusCode) {
                            try {
                                final Files files = errorParser.parseBody((ResponseBody) response.body(), Files.class);
                                if (files != null) {
                                    fileNodes = files.getFileList();
                                }
                            } catch (final IOException e) {
                                log.e(TAG, "< createFinalize(): IOException[2]", e);
                                throw new DvtException("err_io", e.getMessage());
                            }
                        } else if (202 == statusCode) {
                            try {
                                final List<FileNode> jobNodes = awaitJob(errorParser.parseBody((ResponseBody) response.body(), Job.class));
                                if (jobNodes != null) {
                                    // A null result from awaitJob, such as a cancelled job or an
                                    // unparsable body, falls through with fileNodes still null.
                                    return jobNodes;
                                }
                            } catch (final IOException e) {
                                log.e(TAG, "< createFinalize(): IOException[2]", e);
                                throw new DvtException("err_io", e.getMessage());
                            }
                        }
                    }
                    // The default branch always ends the loop, whether or not nodes were parsed.
                    i = attempts; // break for
            }
        }
        log.d(TAG, "< createFinalize(): %s", fileNodes != null ? "ok"
                : "failed");

        // Every path that ends without parsed nodes becomes err_generic, including exhausted
        // retries and 4xx codes whose handler returned quietly.
        if (fileNodes == null) {
            throw new DvtException("err_generic", "fileNode==null");
        }
        return fileNodes;
    }

    /**
     * The delete result is only logged, so a file that cannot be removed does not fail the
     * attempt. An empty file name skips deletion, but the pending state is still reset.
     */
    public void cleanupResult(MetadataResult metadata) {
        if (!TextUtils.isEmpty(metadata.getFileName())) {
            boolean result = new File(metadata.getFileName()).delete();
            log.d(TAG, "createFinalize, removed: %b, file: %s", result, metadata.getFileName());
        }
        pending = false;
        pendingKey = null;
        pendingId = null;
    }

    /**
     * For example, a retry count of 2 formats the suffix resource with 2, while 0 or a negative
     * count gives an empty name.
     */
    public String uploadFolderName() {
        final int retryCount = settings.getRetryCount();
        if (retryCount > 0) {
            return context.getString(R.string.dvt_upload_folder_suffix_format, retryCount);
        } else {
            return "";
        }
    }

    /**
     * Code 1069 throws on the first try. Codes 2216 and 2206 throw only once cnt reaches
     * pendingCount - 1. With a pending count of 2, cnt 0 gives 1 <= 0, so the method returns and
     * the request is resent; cnt 1 gives 1 <= 1 and it throws. A null or other code returns
     * normally.
     */
    public void handle400Error(final String dvErrorCode, final int cnt) throws DvtException {
        if (dvErrorCode != null) {
            // 1069 Either the client specified wrong request-parameters or an internal-error occurred
            if ("1069".equalsIgnoreCase(dvErrorCode)) {
                log.e(TAG, " 400 - 1069 Either the client specified wrong request-parameters or an internal-error occurred ");
                throw new DvtException("err_clear_progress_db");
            } else if ("2216".equalsIgnoreCase(dvErrorCode) &&
                    settings.getPendingCount() - 1 <= cnt) {
                // 2216 = File stream sent was invalid
                log.e(TAG, " 400 - 2216 File stream sent was invalid, clearing db after 1 retry attempt");
                throw new DvtException("err_clear_progress_db");
            } else if ("2206".equalsIgnoreCase(dvErrorCode) &&
                    settings.getPendingCount() - 1 <= cnt) {
                // 2206 Covers a range of errors arising from an invalid body when calling
                log.e(TAG, " 400 - 2206 Covers a range of errors arising from an invalid body " +
                        "when calling, clearing db after 1 retry attempt");
                throw new DvtException("err_clear_progress_db");
            }
        }
    }

    /**
     * Only 1078 throws; any other code returns, and executeFinalize then ends its loop.
     */
    public void handle403Error(final String dvErrorCode) throws DvtException {
        if ("1078".equalsIgnoreCase(dvErrorCode)) {
            log.e(TAG, " 403 - 1078 Invalid resulting key specified for the file");
            throw new DvtException("err_clear_progress_db");
        }
    }

    /**
     * For 2100, the method returns false once cnt reaches pendingCount - 1. Before that, it stores
     * a repository query with the given name and type in settings and returns true so the request
     * is sent again. 2113 throws. Any other code, null included, returns true.
     */
    public boolean handle404Error(final String repoName, final String repoType, final String dvErrorCode, final int cnt) throws DvtException {
        if (dvErrorCode != null) {
            if ("2100".equalsIgnoreCase(dvErrorCode)) {
                if (settings.getPendingCount() - 1 <= cnt) {
                    return false;
                }

                log.e(TAG, "repo not found: %s", repoName);

                final ItemRepositoryQuery itemQuery = new ItemRepositoryQuery();
                itemQuery.setName(repoName);
                itemQuery.setType(repoType);

                settings.setRepositoryQuery(itemQuery);

                log.e(TAG, "repo created: %s, retrying operation", repoName);
            } else if ("2113".equalsIgnoreCase(dvErrorCode)) {
                log.e(TAG, " 404 - 2113 chunk / content tokens not found  ");
                throw new DvtException("err_clear_progress_db");
            }
        }
        return true;
    }

    /**
     * Only 2301 is retried, while errorCount is below the settings' error count; since
     * executeFinalize runs errorCount + 1 sends, the last send never retries. The backoff grows
     * linearly: an active count of 500 at errorCount 1 sleeps 500 * 2 = 1000 ms. An interrupted
     * sleep is logged and still returns true.
     */
    public boolean shouldRetryConflict(final String dvErrorCode, final int errorCount) {
        final int requestTimeout = settings.getActiveCount();
        final int prolongedRetryLimit = settings.getErrorCount();

        if ("2301".equalsIgnoreCase(dvErrorCode)) {
            if (prolongedRetryLimit > errorCount) {
                int duration = requestTimeout * (errorCount + 1);
                log.e(TAG, "409 - 2301 before retrying for attempt %d of %d " +
                        "--> sleep for %d millis", errorCount + 1, prolongedRetryLimit, duration);
                try {
                    threadUtils.sleep(duration);
                } catch (InterruptedException e) {
                    log.e(TAG, "Sleep was interrupted on 409/2301 error.", e);
                }
                log.i(TAG, "409 - 2301 retrying for attempt %d", (errorCount + 1));
                return true;
            } else {
                log.e(TAG, "409 - 2301 retry attempts over");
            }
        }

        return false;
    }

    public void handle410Error(final String dvErrorCode) throws DvtException {
        if ("2002".equalsIgnoreCase(dvErrorCode)) { // 2002 Content was deleted for some of the keys
            log.e(TAG, " 410 - 2002 Content was deleted for some of the keys");
            throw new DvtException("err_clear_progress_db");
        }
    }

    /**
     * With a code present, the method always throws: 2310 gives err_folder_full, which
     * finalizeWithRetry catches; 2300 gives a quota error; any other code gives err_io. A null
     * code only logs, and executeFinalize then ends with err_generic.
     */
    public void handle413Error(final String dvErrorCode) throws DvtException {
        if (dvErrorCode != null) {
            // Folder full
            if ("2310".equalsIgnoreCase(dvErrorCode)) {
                log.e(TAG, "< createFinalize(): 413, 2310: Folder full");
                throw new DvtException("err_folder_full",
                        "createFinalize got HTTP Status 413 with DV Error Code 2310. Folder is full!");
            } else if ("2300".equalsIgnoreCase(dvErrorCode)) {
                // Quota full
                log.e(TAG, "createFinalize(): Got 413, 2300: Quota Full");
                throw new DvtException("err_user_quota_exceeded",
                        "createFinalize got HTTP Status 413 with DV Error Code 2300. Quota exceeded!");
            } else {
                log.e(TAG, "createFinalize(): Got 413, but 2310 is not found. Not cancelling the queue.");
                throw new DvtException("err_io", "Got 413 in createFinalize, skipping this item");
            }
        } else {
            // Log a message if response does not contain an entity
            log.d(TAG, "413: resEntity == null !!!");
        }
    }

    /**
     * Execute raw http response code.
     *
     * @param statusCode HTTP status code
     * @param body Response body for error analysis
     * @param cnt Number of errors
     * @return if false, breaks a loop
     * @throws DvtException DVException
     */
    public boolean handleHttpError(final String repoName, final String repoType, final int statusCode, final ResponseBody body, int cnt) throws DvtException {
        // Reads codes from a raw body instead of a Response. A 404 whose handler returns false
        // becomes err_clear_progress_db, and a 409 not retried becomes err_generic. A 410, 403 or
        // 413 that does not throw returns false, as does any unlisted status.
        switch (statusCode) {
            case 400:
                handle400Error(errorParser.getErrorCodeFromBody(body), cnt);
                return true;
            case 410:
                handle410Error(errorParser.getErrorCodeFromBody(body));
                break;
            case 403:
                handle403Error(errorParser.getErrorCodeFromBody(body));
                break;
            case 413:
                handle413Error(errorParser.getErrorCodeFromBody(body));
                break;
            case 404:
                if (!handle404Error(repoName, repoType, errorParser.getErrorCodeFromBody(body), cnt)) {
                    throw new DvtException("err_clear_progress_db");
                }
                return true;
            case 409:
                if (!shouldRetryConflict(errorParser.getErrorCodeFromBody(body), cnt)) {
                    throw new DvtException("err_generic", "HTTP_CONFLICT");
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Reads the retry count fresh from settings and writes that value plus one as the batch size.
     */
    public void incrementFolderCount() {
        settings.setBatchSize(settings.getRetryCount() + 1);
    }

    /**
     * Must be called before the attempt it is meant for, because cleanupResult clears these values
     * when that attempt ends.
     */
    public void setPending(boolean pending, String pendingKey, String pendingId) {
        this.pending = pending;
        this.pendingKey = pendingKey;
        this.pendingId = pendingId;
    }

    /**
     * Polls the job at the base URL + "user/" + uid + "/job", up to the remaining count of times,
     * sleeping the last-modified-time value in ms while the job is scheduled or running. Success
     * yields the job's file nodes. Error and unknown statuses throw, and cancelled stops polling
     * and returns null. A null initial job returns null without polling.
     */
    public List<FileNode> awaitJob(final Job initialJob) throws DvtException {
        final Job createJob = initialJob;
        String jobId = null;
        String jobStatus = null;
        if (createJob == null) {
            log.e(TAG, "RemoteFileManagerImpl, createFinalize()'s parser.parse() returned NULL!!!");
            return null;
        }

        List<FileNode> nodes = null;

        jobId = createJob.getUid();
        // Stops early once nodes are set; a success status whose file nodes are null keeps
        // polling.
        for (int i = 0; i < settings.getRemainingCount() && nodes == null; i++) {
            Job jobDetails = null;
            Response<Job> response = null;
            final String userId = settings.getUserUid();
            try {
                response = ixvaVioProvider.get()
                        .getJobDetails(new StringBuilder(settings.getBaseUrl())
                                        .append(USER)
                                        .append(userId)
                                        .append(JOB).toString(),
                                requestBuilder.getHybridHeaders(false),
                                jobId)
                        .execute();
            } catch (final Exception e) {
                throw new DvtException("err_io", e.getMessage());
            }

            if (response != null) {
                int sc = response.code();
                switch (sc) {
                    case 200:
                        jobDetails = response.body();
                        break;
                    default:
                        // Any status other than 200 is thrown as a DvtException carrying that
                        // status code.
                        throw new DvtException(sc);
                }
            }
            // The job id is replaced by the uid returned, so later polls use the server's value.
            jobId = jobDetails.getUid();
            jobStatus = jobDetails.getStatus();
            log.v(TAG, "Job(%s) Status: %s", jobId, jobStatus);

            if ("scheduled".equals(jobStatus) ||
                    "running".equals(jobStatus)) {
                // need to stay in loop, just sleep
                try {
                    threadUtils.sleep(settings.getLastModifiedTime());
                } catch (final InterruptedException e) {
                    log.e(TAG, "sleep between file create job status polling has been interrupted", e);
                }
            } else if ("success".equals(jobStatus)) {
                nodes = jobDetails.getFileNodes();
            } else if ("error".equals(jobStatus)) {
                // throw exception
                throw new DvtException("File create job failed");
            } else if (!"cancelled".equals(jobStatus)) {
                // unknown status -> exception
                throw new DvtException("err_generic", "unknown error job status: " + jobStatus);
            } else {
                // cancelled: stop polling
                break;
            }
        }

        //if file create job has not been successful
        if (nodes == null && !"cancelled".equals(jobStatus)) {
            // For example, a remaining count of 5 with the job still running after 5 polls gives
            // err_io naming 5 retries and status running. A count of 0 runs no poll and reports
            // status null.
            throw new DvtException("err_io", String.format(Locale.ENGLISH,
                    "file create job did not succeed after %d retries, status=%s",
                    settings.getRemainingCount(), jobStatus));
        }
        return nodes;
    }
}
