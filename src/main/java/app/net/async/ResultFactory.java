/*
 * Turns a data emitter's stream into a future result of type T.
 */
package app.net.async;

import com.koushikdutta.async.DataEmitter;

import com.koushikdutta.async.future.Future;

public interface ResultFactory<T> {
    Future<T> prepare(DataEmitter emitter);
}
