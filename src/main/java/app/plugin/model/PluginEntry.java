package app.plugin.model;

/**
 * One plugin listed by a {@link app.plugin.PluginRegistry}.
 */
public interface PluginEntry {
}
