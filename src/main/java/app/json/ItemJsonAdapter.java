/*
 * Parses one JSON object into a Crashlytics binary-image record: it reads the base address, name,
 * size and uuid fields, skips all others, and returns the built result.
 */
package app.json;

import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;

public final class ItemJsonAdapter implements ColumnDescriptor.ObjectParser {
	public static final ItemJsonAdapter INSTANCE = new ItemJsonAdapter();
	@Override
	public Object parse(final JsonReader reader) throws IOException {
		final CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.Builder item2Builder = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder();
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "baseAddress":
					// Both the address and the size are read as longs, so values beyond the int
					// range survive.
					item2Builder.setBaseAddress(reader.nextLong());
					break;
				case "name":
					item2Builder.setName(reader.nextString());
					break;
				case "size":
					item2Builder.setSize(reader.nextLong());
					break;
				case "uuid":
					// The uuid is sent as Base64 text and is decoded to bytes before being handed
					// to the builder.
					item2Builder.setUuidFromUtf8Bytes(Base64.decode(reader.nextString(), Base64.NO_WRAP));
					break;
				default:
					reader.skipValue();
			}
		}
		reader.endObject();
		return item2Builder.build();
	}
	private ItemJsonAdapter() {}
}
