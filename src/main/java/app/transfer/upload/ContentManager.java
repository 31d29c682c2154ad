/*
 * Drives one upload's server-side content lookup and chunk creation through an UploadOperations
 * service, reporting to a TransportCallback that cancel() can detach. query() checks whether the
 * server already holds content matching the request's checksum, answering a challenge first when
 * one is returned. applyContent() copies the token, checksum and size into the response only when
 * they match. Pause, resume and cancel go to the same service instance, resolved once in the
 * constructor.
 */
package app.transfer.upload;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.Content;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeDetails;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperations;

import java.io.IOException;

import javax.inject.Provider;
import app.transfer.api.ContentManagerApi;

@AutoFactory(allowSubclasses = true, className = "ContentManagerFactory")
public final class ContentManager implements ContentManagerApi {
    private final UploadOperations uploadService;
    private final Logger logger;
    /**
     * Set in the constructor and cleared only by cancel(). create() passes whatever value is
     * current, so after cancel it passes null.
     */
    private TransportCallback callback;
    /**
     * Package-private. onPaused sets it and onResumed reads it, so a resume is sent to the service
     * only after a pause.
     */
    boolean paused;

    public ContentManager(@Provided Logger logger, TransportCallback callback,
            @Provided Provider<UploadOperations> uploadServiceProvider) {
        this.logger = logger;
        this.callback = callback;
        this.uploadService = uploadServiceProvider.get();
    }

    public final void cancel() {
        int i = 0;
        this.logger.d("ContentManagerImpl", "cancel[0x%h]", this);
        // Checking and clearing callback under the lock means only one of several racing cancel()
        // calls sees a non-null callback and calls uploadService.cancel(). Later calls do nothing.
        synchronized (this) {
            if (this.callback == null) {
                i = 1;
            }
            if (i == 0) {
                this.logger.d("ContentManagerImpl", "cancel: transportCallback set to null");
                this.callback = null;
                this.uploadService.cancel();
            }
        }
    }

    public final ChunkBody create(ContentCreateRequestOkHttp contentCreateRequestOkHttp) throws DvtException {
        this.logger.d("ContentManagerImpl", "> create() ---- process chunk");
        ChunkBody createContent = this.uploadService.createContent(contentCreateRequestOkHttp, this.callback);
        this.logger.d("ContentManagerImpl", "< create(): ok");
        return createContent;
    }

    /**
     * Returns true only when the details and their content exist, the token is non-null and
     * non-empty, and the content checksum is non-null and equal to the request's. Only then are
     * the checksum, token and size copied into the response. For example, request and content
     * checksums both "ab12" with token "t9" give true; a content checksum of "ab13" gives false
     * and leaves the response untouched.
     */
    final boolean applyContent(ContentRequest contentRequest, QueryChallengeDetails queryChallengeDetails,
            ContentQueryResponse contentQueryResponse) {
        if (queryChallengeDetails == null || queryChallengeDetails.getContent() == null) {
            return false;
        }
        Content content = queryChallengeDetails.getContent();
        String contentToken = content.getContentToken();
        String checksum = content.getChecksum();
        if (contentToken == null || checksum == null || contentToken.isEmpty()
                || !checksum.contentEquals(contentRequest.getChecksum())) {
            return false;
        }
        contentQueryResponse.setChecksum(checksum);
        contentQueryResponse.setContentToken(contentToken);
        contentQueryResponse.setSize(content.getSize());
        return true;
    }

    public final void onPaused() {
        this.logger.d("ContentManagerImpl", "onPaused[0x%h]", this);
        this.paused = true;
        this.uploadService.pause();
    }

    public final void onResumed() {
        this.logger.d("ContentManagerImpl", "onResumed[0x%h]", this);
        // A resume without a preceding onPaused is ignored.
        if (this.paused) {
            this.paused = false;
            this.uploadService.resume();
        }
    }

    public final ContentQueryResponse query(ContentRequest request) throws DvtException {
        boolean hasChallenge;
        this.logger.d("ContentManagerImpl", "query()");
        ContentQueryResponse contentQueryResponse = new ContentQueryResponse();
        // The request is rejected before any service call, so an empty checksum never reaches
        // queryChallenge.
        if (request.getChecksum() == null || request.getChecksum().isEmpty()) {
            this.logger.e("ContentManagerImpl", "request is null, or has null/zero-length checksum");
            throw new DvtException("err_illegalargument");
        }
        try {
            // lets the IOException below be caught although no callee declares it
            if (false) {
                throw (IOException) null;
            }
            QueryChallengeResponse queryChallengeResponse = this.uploadService.queryChallenge(request);
            if (queryChallengeResponse != null && queryChallengeResponse.getContentChallenge() != null) {
                hasChallenge = true;
            } else {
                hasChallenge = false;
            }
            boolean exists;
            if (hasChallenge) {
                exists = applyContent(request,
                        this.uploadService.queryChallengeDetails(request.getLocalPath(), request.getUri(),
                                queryChallengeResponse.getContentChallenge()),
                        contentQueryResponse);
                this.logger.d("ContentManagerImpl", "has challenge, responding to challenge, exists :%b", Boolean.valueOf(exists));
            } else {
                // Without a challenge, the response itself is read as the details. A null response
                // therefore yields false and Location NONE.
                exists = applyContent(request, queryChallengeResponse, contentQueryResponse);
                this.logger.d("ContentManagerImpl", "has content token, exists : %b", Boolean.valueOf(exists));
            }
            // Not found maps to NONE. Found after answering a challenge maps to SAL. Found
            // directly maps to ACCOUNT.
            contentQueryResponse.setLocation(!exists ? ContentQueryResponse.Location.NONE : hasChallenge
                    ? ContentQueryResponse.Location.SAL
                    : ContentQueryResponse.Location.ACCOUNT);
            return contentQueryResponse;
        } catch (IOException | NullPointerException e) {
            this.logger.e("ContentManagerImpl", "There was a problem exequiting the query: ", e, new Object[0]);
            throw new DvtException("err_io", e.getMessage(), e);
        }
    }
}
