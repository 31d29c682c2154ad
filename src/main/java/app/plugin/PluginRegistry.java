/*
 * Interface exposing plugin entries, a plugin class and a copy of the registry.
 */
package app.plugin;

import app.plugin.model.PluginEntry;

public interface PluginRegistry {

    public PluginEntry[] getPlugins();

    Class<?> getPluginClass();

    PluginRegistry copy();
}
