package app.model2;

/**
 * A child of a section group: the views of an album header that show the group's images (the
 * header images view is one); the group fills it with its content.
 */
public interface SectionItem {
}
