/*
 * Static helpers for string building, tagging a protobuf property onto a descriptor, and listing
 * the main-dispatcher factories.
 */
package androidx.compose.ui.graphics;

import encoding.PropertyDescriptor;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class c0_2 {
    public static String a(String basePath, File file) {
        // File.toString supplies the path exactly as constructed, and no separator is inserted
        // after basePath.
        return basePath + file;
    }

    public static String b(StringBuilder sb, String s, char ch) {
        sb.append((Object) s);
        sb.append(ch);
        return sb.toString();
    }

    public static PropertyDescriptor d(int value, PropertyDescriptor.Builder builder) {
        // A fresh AtProtobuf is made on each call, so each descriptor gets its own tag value.
        com.google.firebase.encoders.proto.AtProtobuf encoder = new com.google.firebase.encoders.proto.AtProtobuf();
        encoder.tag(value);
        builder.addProperty(encoder.build());
        return builder.build();
    }

    public static Iterator c() {
        // Returns an iterator over one AndroidDispatcherFactory; any Throwable is rethrown as
        // ServiceConfigurationError with its message and cause kept.
        try {
            return Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
