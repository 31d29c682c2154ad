package app.transfer.api;

/**
 * The uploader a chunk upload thread works with. Its users cast it to the concrete
 * {@code app.transfer.upload.ContentManager}, so it declares no members.
 */
public interface ContentManagerApi {
}
