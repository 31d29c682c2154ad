/*
 * Finds an image's orientation or type by asking a list of ImageHeaderParser instances in turn and
 * keeping the first real answer, where -1 or UNKNOWN means no answer. The stream methods b and e
 * mark one stream and reset it after each parser, so every parser reads from the same starting
 * point. The descriptor methods a and d hand a per-parser callback to the shared loops c and f
 * instead. That callback opens a fresh buffered stream over the descriptor for each parser. An
 * empty parser list yields -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class a_2 {

    /**
     * Callback that c runs on each parser to pull an orientation out of one data source; -1 means
     * that parser found none.
     */
    private interface c_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Type counterpart of c_2, consumed by f, where UNKNOWN means no result.
     */
    private interface d_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public static int b(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        int orientation = -1;
        // A null stream gives -1 without asking any parser.
        if (inputStream == null) {
            return -1;
        }
        // Parsers read forward and the stream is rewound between them, so it must support mark and
        // reset; a stream that does not is wrapped in a buffered stream backed by the array pool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Read limit of 5242880 bytes (5 MiB); a parser that reads further than this may make the
        // later reset fail.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            int extract;
            // The finally block resets even when the parser throws, so the stream is back at the
            // marked start for the next parser or the caller; the exception still propagates.
            try {
                extract = imageHeaderParser.getOrientation(inputStream, arrayPool);
            } finally {
                inputStream.reset();
            }
            // The first parser returning anything other than -1 wins and later parsers are not
            // asked, e.g. results -1 then v return v.
            if (extract != -1) {
                orientation = extract;
                break;
            }
        }
        return orientation;
    }

    /**
     * Shared loop for the descriptor path: each parser goes to the callback in list order, and the
     * first non -1 result is returned, else -1.
     */
    private static int c(List<ImageHeaderParser> list, c_2 orientationExtractor) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int extract = orientationExtractor.a(list.get(i));
            if (extract != -1) {
                return extract;
            }
        }
        return -1;
    }

    /**
     * Same mark, ask and reset loop as b, but for the image type; a null stream or no parser with
     * a known type gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                type = imageHeaderParser.getType(inputStream);
            } finally {
                inputStream.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }

    /**
     * Type version of c: the first result from the callback that is not UNKNOWN is returned.
     */
    private static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, d_2 typeExtractor) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType extract = typeExtractor.a(list.get(i));
            if (extract != ImageHeaderParser.ImageType.UNKNOWN) {
                return extract;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Orientation from a file descriptor rewinder: instead of mark and reset, each parser gets its
     * own stream over the descriptor returned by rewindAndGet.
     */
    public static int a(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder fetcher, final ArrayPool arrayPool) throws IOException {
        return c(list, new c_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                int orientation;
                try {
                    // The buffered stream borrows its buffer from the array pool, and the parser
                    // receives the same pool for its own reads.
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(fetcher.rewindAndGet().getFileDescriptor()), arrayPool);
                    orientation = imageHeaderParser.getOrientation(recyclableBufferedInputStream, arrayPool);
                } catch (Throwable th) {
                    if (recyclableBufferedInputStream != null) {
                        try {
                            recyclableBufferedInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    fetcher.rewindAndGet();
                    throw th;
                }
                // Success path: close the stream, ignoring a close failure so it cannot replace
                // the result, then rewind the descriptor again before returning, ready for the
                // next parser or caller.
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException ignored) {
                }
                fetcher.rewindAndGet();
                return orientation;
            }
        });
    }

    /**
     * Type version of a, using the same open, parse, close and rewind steps per parser, driven by
     * f.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder fetcher, final ArrayPool arrayPool) throws IOException {
        return f(list, new d_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedInputStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(fetcher.rewindAndGet().getFileDescriptor()), arrayPool);
                    type = imageHeaderParser.getType(recyclableBufferedInputStream);
                } catch (Throwable th) {
                    if (recyclableBufferedInputStream != null) {
                        try {
                            recyclableBufferedInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    fetcher.rewindAndGet();
                    throw th;
                }
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException ignored) {
                }
                fetcher.rewindAndGet();
                return type;
            }
        });
    }
}
