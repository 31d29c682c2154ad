package com.torsavio.android.sync.glue.dao.mapping;

/**
 * Marker of the classes that map contact rows to sync fields. The mapping constants themselves are
 * on {@link AndroidDBMappingItem2}; no implementer reads a member of this type.
 */
public interface DBMappingFields {
}
