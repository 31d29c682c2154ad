package app.callback6;

import com.koushikdutta.async.o;
import com.koushikdutta.async.p_2;

public interface StreamCallback {
    /**
     * Default handler that calls s() on the sink for every event and ignores the emitter.
     */
    public static class EndStreamCallback implements StreamCallback {
        public void onData(p_2 emitter, o sink) {
            sink.s();
        }
    }

    void onData(p_2 emitter, o sink);
}
