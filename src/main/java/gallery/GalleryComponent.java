package gallery;

/**
 * Type of StoriesGridFragment's galleryComponent field; no member of it is used.
 */
public final class GalleryComponent {
}
