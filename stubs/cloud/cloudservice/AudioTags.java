// Test-side stand-in of the cloud service: the song tags (ID3v2 title, artist, album) that the service reads from a
// stored audio file into the file's system attributes.
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The service lists a song with the title, artist and album of its tags, as the system attributes {@code Title},
 * {@code Artist} and {@code Album} (the names the app's file listings read); a file without an ID3v2.3 or v2.4 tag,
 * or a frame it lacks, adds nothing, and an attribute the uploader gave is kept.
 */
final class AudioTags {

    private static final String[][] FRAMES = {{"TIT2", "Title"}, {"TPE1", "Artist"}, {"TALB", "Album"}};

    private AudioTags() {
    }

    /** The attributes given, with the tags' title, artist and album added where the content has them. */
    static JsonArray withTags(byte[] content, JsonArray attributes) {
        if (content.length < 10 || content[0] != 'I' || content[1] != 'D' || content[2] != '3' || content[3] < 3) {
            return attributes;
        }
        boolean syncsafeFrames = content[3] >= 4;
        int end = Math.min(content.length, 10 + syncsafe(content, 6));
        int at = 10;
        while (at + 10 <= end && content[at] != 0) {
            String id = new String(content, at, 4, StandardCharsets.ISO_8859_1);
            int size = syncsafeFrames ? syncsafe(content, at + 4) : int32(content, at + 4);
            if (size <= 0 || at + 10 + size > end) {
                break;
            }
            for (String[] frame : FRAMES) {
                if (frame[0].equals(id) && !has(attributes, frame[1])) {
                    String text = text(content, at + 10, size);
                    if (!text.isEmpty()) {
                        JsonObject a = new JsonObject();
                        a.addProperty("@name", frame[1]);
                        a.addProperty("$", text);
                        attributes.add(a);
                    }
                }
            }
            at += 10 + size;
        }
        return attributes;
    }

    /** A text frame: its encoding byte, then the text (ending at its first terminator). */
    private static String text(byte[] b, int start, int size) {
        Charset charset;
        switch (b[start]) {
            case 0: charset = StandardCharsets.ISO_8859_1; break;
            case 1: charset = StandardCharsets.UTF_16; break;
            case 2: charset = StandardCharsets.UTF_16BE; break;
            default: charset = StandardCharsets.UTF_8; break;
        }
        String text = new String(b, start + 1, size - 1, charset);
        int nul = text.indexOf('\0');
        return (nul >= 0 ? text.substring(0, nul) : text).trim();
    }

    private static boolean has(JsonArray attributes, String name) {
        for (JsonElement e : attributes) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("@name") && name.equalsIgnoreCase(a.get("@name").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static int syncsafe(byte[] b, int at) {
        return (b[at] & 0x7f) << 21 | (b[at + 1] & 0x7f) << 14 | (b[at + 2] & 0x7f) << 7 | (b[at + 3] & 0x7f);
    }

    private static int int32(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }
}
