/*
 * Converts a list of FieldMapping descriptions into SyncData entries; flush may fail with
 * ContentCodecException.
 */
package com.torsavio.calnezo.sdk.datacodecs;

import com.torsavio.calnezo.sdk.core.SyncData;
import com.torsavio.calnezo.sdk.database.FieldMapping;

import java.util.List;

public interface ContentCodec {
	public abstract List<SyncData> convert(List<FieldMapping> fieldMappings);

	public abstract void flush() throws ContentCodecException;
}
