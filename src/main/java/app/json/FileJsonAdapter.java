/*
 * Builds a Crashlytics files-payload File from one JSON object, taking only its filename and its
 * contents.
 */
package app.json;

import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;

public final class FileJsonAdapter implements ColumnDescriptor.ObjectParser {
	public static final FileJsonAdapter INSTANCE = new FileJsonAdapter();
	@Override
	public Object parse(final JsonReader reader) throws IOException {
		final CrashlyticsReport.FilesPayload.File.Builder file2Builder = CrashlyticsReport.FilesPayload.File.builder();
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "contents":
					// Contents arrive as a Base64 string without line breaks, and decoding turns
					// it back into raw bytes.
					file2Builder.setContents(Base64.decode(reader.nextString(), Base64.NO_WRAP));
					break;
				case "filename":
					file2Builder.setFilename(reader.nextString());
					break;
				// Unknown names are skipped so that extra fields do not break parsing.
				default:
					reader.skipValue();
			}
		}
		reader.endObject();
		return file2Builder.build();
	}
	private FileJsonAdapter() {}
}
