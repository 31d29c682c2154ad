package app.contacts.sync;

import java.util.Enumeration;

/**
 * Walks the items of a PIM list. nextElement() throws InvalidNextElementException when the next
 * item exists but cannot be read, so the caller can skip it.
 */
public interface PimEnumeration extends Enumeration {
}
