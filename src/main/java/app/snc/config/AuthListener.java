package app.snc.config;

/**
 * Marker for the listener that the SNC configuration registers for authentication events; it is
 * only handed out by the injection graph, which reads none of its members.
 */
public interface AuthListener {
}
