package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.nio.channels.FileChannel;

import org.apache.http.entity.mime.content.ContentBody;

/**
 * Content Create Request, used to upload a chunk's binary content
 */
public class ContentCreateRequest extends ContentRequest {

	private String fileName;
	private ContentBody contentBody;

    /**
     * Constructor
     *
     * @param fileChannel file descriptor for a file
     * @param chunkOffset offset of a chunk's starting position to the file
     * @param chunkSize   the size of the chunk
     */
	public ContentCreateRequest(final FileChannel fileChannel, final long chunkOffset, final int chunkSize) {
		super();
		// The body is always a ChunkContentBody, which the cast in setFileName relies on.
		contentBody = new ChunkContentBody(fileChannel, chunkOffset, chunkSize);
	}

    /**
     * Method to set the name of the file being uploaded for this chunk
     * @param fileName The name of the file
     */
	public void setFileName(final String fileName){
		// The name is kept both here and on the body so that the multipart part carries it too.
		this.fileName = fileName;
		((ChunkContentBody) contentBody).setFileName(fileName);
	}

    public String getFileName() {
        return fileName;
    }
}
