package app.feature.settings;

/**
 * Marks the object that binds the settings features into a data view; the data view fragment
 * keeps it without calling it.
 */
public interface SettingsFeatureBinder {
}
