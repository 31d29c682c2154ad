package app.glide.request;

import java.util.concurrent.Future;

import com.bumptech.glide.request.target.Target;

/**
 * A {@link java.util.concurrent.Future} that is also a {@link Target}.
 *
 */
public interface RequestFuture<R> extends Future<R>, Target<R> {}
