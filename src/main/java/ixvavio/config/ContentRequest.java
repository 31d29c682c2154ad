package ixvavio.config;

/**
 * A request for one piece of cloud content by its content token: a thumbnail of a given size
 * ({@code ThumbnailRequest}) or an alternate rendition such as audio or MPEG-4 video
 * ({@code AlternateRequest}). Link builders turn it into the content URL.
 */
public interface ContentRequest {
}
