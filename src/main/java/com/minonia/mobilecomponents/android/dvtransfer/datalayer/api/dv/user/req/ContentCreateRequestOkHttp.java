package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.nio.channels.FileChannel;

import okhttp3.RequestBody;

/**
 * Content Create Request, used to upload a chunk's binary content using okhttp
 */
public class ContentCreateRequestOkHttp extends ContentRequest {

    private String fileName;
    private StreamingRequestBody contentBody;
    private long fileSize;

    /**
     * Constructor
     *
     * @param fileChannel file descriptor for a file
     * @param chunkOffset offset of a chunk's starting position to the file
     * @param chunkSize   the size of the chunk
     */
    public ContentCreateRequestOkHttp(final FileChannel fileChannel, final long chunkOffset, final int chunkSize) {
        super();
        // The body reads the chunk from the channel only when it is written, not here.
        contentBody = new StreamingRequestBody(fileChannel, chunkOffset, chunkSize);
    }

    /**
     * Method to set the name of the file being uploaded for this chunk
     * @param fileName The name of the file
     */
    public void setFileName(final String fileName){
        this.fileName = fileName;
        // The name is mirrored onto the body so both report the same file name.
        contentBody.setFileName(fileName);
    }

    public long getChunkSize() {
        // The size comes from the body, which is the chunkSize given to the constructor.
        return contentBody.contentLength();
    }

    public RequestBody getContentBody() {
        return contentBody;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * This is the whole file's size and stays 0 until setFileSize is called. It is separate from
     * the chunk size.
     */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
