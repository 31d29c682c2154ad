package app.highlightconfig;

/**
 * A piece of highlight configuration. HighlightFactory keeps the flashback part and the folder
 * part; each configurable replaces the part matching its type.
 */
public interface HighlightConfigurable {
}
