package com.elsadex.libs.spa.models;

import com.elsadex.libs.spa.FFImage;

import java.io.Serializable;

/**
 * A request of the print SDK to the host app for the data of an image: its thumbnail (type 1), its full
 * resolution data (type 2) or a preview of it (type 3), with what the requester needs back to use the
 * answer. It is sent in intents, so it and its metadata are Serializable.
 *
 * @param <T> the kind of image
 */
public class ImageRequest<T extends FFImage> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final T image;
    private final int requestType;
    private final Serializable metadata;

    public ImageRequest(final T image, final int requestType, final Serializable metadata) {
        this.image = image;
        this.requestType = requestType;
        this.metadata = metadata;
    }

    /** The image whose data is requested. */
    public T getImage() {
        return image;
    }

    /** What is requested: 1 thumbnail, 2 full resolution data, 3 preview. */
    public int getRequestType() {
        return requestType;
    }

    /** The requester's data for the answer; may be null. */
    public Serializable getMetadata() {
        return metadata;
    }
}
