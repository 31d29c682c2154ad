package app.json;

import android.util.Base64;
import android.util.JsonReader;

import e7.a0_2;

import java.io.IOException;

public final class ItemJsonAdapter implements ColumnDescriptor.ObjectParser {
	public static final ItemJsonAdapter INSTANCE = new ItemJsonAdapter();
	@Override
	public Object parse(final JsonReader reader) throws IOException {
		final a0_2.e_2.d_2.a_2.b_2.a_3.a_4 item2Builder = a0_2.e_2.d_2.a_2.b_2.a_3.a();
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "baseAddress":
					// baseAddress and size must fit in a long, or nextLong throws
					// NumberFormatException.
					item2Builder.b(reader.nextLong());
					break;
				case "name":
					item2Builder.c(reader.nextString());
					break;
				case "size":
					item2Builder.d(reader.nextLong());
					break;
				case "uuid":
					// The uuid arrives as Base64 without line wraps; malformed input makes decode
					// throw IllegalArgumentException.
					item2Builder.f(Base64.decode(reader.nextString(), Base64.NO_WRAP));
					break;
				default:
					// Unknown fields are skipped, so extra JSON keys do not break parsing.
					reader.skipValue();
			}
		}
		reader.endObject();
		return item2Builder.a();
	}
	private ItemJsonAdapter() {}
}
