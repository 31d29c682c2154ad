package wbxml;

/**
 * Placeholder
 */
public final class Placeholder {
}
