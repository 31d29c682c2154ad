/*
 * Plain holder pairing a type and format string with a content payload.
 */
package wbxml;

public final class ContentInfo {

    public String type;

    public String format;

    public ContentSource payload;

}
