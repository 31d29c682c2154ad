package network;

/**
 * Marks a NetworkStateMonitor that must not stand in as the fallback for backup errors: code that
 * falls back to an injected monitor skips one that is an ErrorListener and reports nothing.
 */
public interface ErrorListener {
}
