package com.minonia.mobilecomponents.android.ixvavio.repo;

import java.io.Serializable;

/**
 * The fixed serialVersionUID keeps previously serialized links readable while the fields stay
 * compatible.
 */
public class Link implements Serializable {
    public static final String MIME_TYPE_JPG = "image/jpeg";

    private static final long serialVersionUID = -403894193267893079L;

    private String mContentType;

    private String mHeight;

    protected String mPath;

    protected String mRel;

    private int mIntHeight;

    private int mIntWidth;

    private String mWidth;

    /**
     * Leaves width and height null and their integer forms at 0.
     */
    public Link(String path, String rel, String contentType) {
        mPath = path;
        mRel = rel;
        setContentType(contentType);
    }

    public Link(String path, String rel, String contentType, String width) {
        this(path, rel, contentType, width, null);
    }

    /**
     * Instantiates a new Link.
     * 
     * @param path the path
     * @param rel the rel
     * @param contentType the content type
     * @param width the width
     * @param height the height
     */
    public Link(String path, String rel, String contentType, String width,
            String height) {
        mPath = path;
        mRel = rel;
        setContentType(contentType);
        mWidth = width;
        mHeight = height;
        // The integer forms stay 0 when the string is null, empty or not a plain integer, such as
        // "640px".
        if (!isEmpty(mWidth)) {
            try {
                mIntWidth = Integer.parseInt(mWidth);
            } catch (Exception e) {
            }
        }
        if (!isEmpty(mHeight)) {
            try {
                mIntHeight = Integer.parseInt(mHeight);
            } catch (Exception e) {
            }
        }

    }

    private boolean isEmpty(String source) {
        return (source == null || source.isEmpty());
    }

    /**
     * Gets the content type.
     * 
     * @return the contentType
     */
    public String getContentType() {
        return mContentType;
    }

    /**
     * Gets the height.
     * 
     * @return the height
     */
    public String getHeight() {
        return mHeight;
    }

    /**
     * Gets the int height.
     * 
     * @return the intHeight
     */
    public int getIntHeight() {
        return mIntHeight;
    }

    /**
     * Gets the int width.
     * 
     * @return the intWidth
     */
    public int getIntWidth() {
        return mIntWidth;
    }

    /**
     * Gets the path.
     * 
     * @return the path
     */
    public String getPath() {
        return mPath;
    }

    /**
     * Gets the rel.
     * 
     * @return the rel
     */
    public String getRel() {
        return mRel;
    }

    /**
     * Gets the width.
     * 
     * @return the width
     */
    public String getWidth() {
        return mWidth;
    }

    protected void setContentType(String contentType) {
        // Only the "image/jpg" spelling is rewritten, to MIME_TYPE_JPG ("image/jpeg"). Every other
        // value, including null, is kept as given.
        mContentType = "image/jpg".equals(contentType) ? MIME_TYPE_JPG
                : contentType;
    }

    @Override
    public String toString() {
        return String.format(
                "link: mContentType=%s, mPath=%s, mRel=%s, mWidth=%s, mHeight=%s", mContentType, mPath, mRel, mWidth, mHeight);
    }

}
