package endpoints;

/**
 * The data end point of the gallery stories (flashbacks). Its users cast it to the data end point
 * they page through, so it declares no members.
 */
public interface GalleryStoriesEndPoint {
}
