package app.net.async;

import com.koushikdutta.async.DataEmitter;

import future.Future2;

/**
 * Attaches callbacks to an emitter and returns a future for its result.
 */
public interface ResultFactory<T> {
    Future2<T> prepare(DataEmitter emitter);
}
