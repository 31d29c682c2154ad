package app.glide.request;

import java.util.concurrent.Future;

import target.Target2;

/**
 * A {@link java.util.concurrent.Future} that is also a {@link Target2}.
 *
 */
public interface RequestFuture<R> extends Future<R>, Target2<R> {}
