/*
 * Adapts Glide's GIF decoding to InputStream sources. handles accepts a stream only when animation
 * is not disabled and the header parsers identify a GIF. decode buffers the whole stream into a
 * byte array and hands it, wrapped in a ByteBuffer, to the injected ByteBuffer decoder.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  private final List<ImageHeaderParser> parsers;
  private final ResourceDecoder<ByteBuffer, GifDrawable> decoder;
  private final ArrayPool arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> decoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.decoder = decoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public final Resource<GifDrawable> decode(InputStream data, int width, int height, Options options) throws IOException {
    InputStream source = data;

    // Reads the whole stream into memory in 16,384-byte chunks; the output buffer grows as needed
    // beyond its 16 KB starting size.
    ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
    byte[] bytes = null;

    try {
      byte[] buffer = new byte[16384];
      int bytesRead;
      while ((bytesRead = source.read(buffer)) != -1) {
        output.write(buffer, 0, bytesRead);
      }

      output.flush();
      bytes = output.toByteArray();
    } catch (IOException ex) {
      if(Log.isLoggable("StreamGifDecoder", 5)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", ex);
      }
    }
    if(bytes != null) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      return decoder.decode(buffer, width, height, options);
    }
    return null;
  }

  @Override
  public final boolean handles(InputStream data, Options options) throws IOException {
    InputStream source = data;

    // Disabled animation rejects the stream before any header bytes are read; otherwise the
    // parsers inspect the header, using the array pool for their buffers.
    return  !options.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(
            this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
  }
}
