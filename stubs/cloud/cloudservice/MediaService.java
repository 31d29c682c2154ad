// Test-side stand-in of the cloud service: the media addresses (thumbnails and renditions) of stored files.
package cloudservice;

import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Answers the media links that the app's link builder makes under the configuration's {@code absMediaUrl}
 * ({@code <dv>/}): {@code thumbnail/<contentToken>?tw=W&th=H} a picture of the stored file (of a video: its first frame) scaled to fit W x H
 * (its aspect kept; the cropped preview's {@code subx1...suby2} cut first), and {@code alternate/<contentToken>[/<recipe>]}
 * the file itself (audio and video renditions are the stored bytes). Only files of the calling user (its token, or a
 * player's address's {@code NWB}) are served.
 */
final class MediaService {

    static final Pattern MEDIA = Pattern.compile("^/dv/(thumbnail|alternate)/([^/?]+)(?:/([^/?]+))?$");

    private final CloudStore store;

    MediaService(CloudStore store) {
        this.store = store;
    }

    static boolean matches(String path) {
        return MEDIA.matcher(path).matches();
    }

    MockResponse answer(okhttp3.mockwebserver.RecordedRequest request, String path, String user) throws IOException {
        Matcher m = MEDIA.matcher(path);
        if (!m.matches() || !"GET".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "media: GET a thumbnail or an alternate");
        }
        String token = CloudDispatcher.decode(m.group(2));
        JsonObject node = store.findByContentToken(user, token);
        byte[] bytes = node == null ? null : store.content(node.get("contentToken").getAsString());
        if (bytes == null) {
            return CloudDispatcher.error(404, "err_not_found", "no file of content token " + m.group(2));
        }
        if ("alternate".equals(m.group(1))) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", CloudDispatcher.mimeType(node))
                    .setBody(new Buffer().write(bytes));
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null && CloudDispatcher.mimeType(node).startsWith("video/")) {
                // A video's picture is its first frame (jcodec decodes MP4).
                image = org.jcodec.api.awt.AWTFrameGrab.getFrame(
                        new org.jcodec.common.io.ByteBufferSeekableByteChannel(java.nio.ByteBuffer.wrap(bytes), bytes.length), 0);
            }
        } catch (IOException | org.jcodec.api.JCodecException | RuntimeException e) {
            image = null;
        }
        if (image == null) {
            return CloudDispatcher.error(415, "err_media", "no picture in " + node.get("name").getAsString());
        }
        okhttp3.HttpUrl url = request.getRequestUrl();
        int x1 = intParameter(url, "subx1", 0), x2 = intParameter(url, "subx2", image.getWidth());
        int y1 = intParameter(url, "suby1", 0), y2 = intParameter(url, "suby2", image.getHeight());
        if (x2 > x1 && y2 > y1 && (x2 - x1 < image.getWidth() || y2 - y1 < image.getHeight())) {
            image = image.getSubimage(Math.max(0, x1), Math.max(0, y1), Math.min(image.getWidth(), x2) - Math.max(0, x1),
                    Math.min(image.getHeight(), y2) - Math.max(0, y1));
        }
        int width = intParameter(url, "tw", image.getWidth()), height = intParameter(url, "th", image.getHeight());
        double scale = Math.min(1.0, Math.min(width / (double) image.getWidth(), height / (double) image.getHeight()));
        int w = Math.max(1, (int) Math.round(image.getWidth() * scale)), h = Math.max(1, (int) Math.round(image.getHeight() * scale));
        BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, "jpg", out);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/jpeg")
                .setBody(new Buffer().write(out.toByteArray()));
    }

    private static int intParameter(okhttp3.HttpUrl url, String name, int absent) {
        String v = url.queryParameter(name);
        return v == null || !v.matches("\\d+") || Integer.parseInt(v) == 0 ? absent : Integer.parseInt(v);
    }
}
