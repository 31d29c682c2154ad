/*
 * Closeable contract for a session that exposes annotation-processor items, plugin items, paths, a
 * label, names and an id. Each item pairs a value with string attributes, and callers close the
 * session when done.
 */
package session.model;

import java.io.Closeable;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.openjdk.source.util.Plugin;

import processing.api.AnnotationProcessor;

public interface Session extends Closeable {
    public static interface SessionItem<T> {
        T getValue();
        public Map<String, String> getAttributes();
    }

    public List<SessionItem<AnnotationProcessor>> getMetadataEntries();

    public List<SessionItem<Plugin>> getEntries();

    public Collection<Path> getPaths();

    public String getLabel();

    public List<String> getNames();

    public String getId();
}
