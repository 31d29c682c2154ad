// Stand-in (stubs/) for the Localytics SDK's internal flush contract, which the bundled SDK files call; the SDK is not served by any registry.
package com.localytics.androidx;

/**
 * Something that writes out what it has buffered when asked, such as the SDK's queued analytics
 * data; {@link FlushTask} runs it on a worker.
 */
interface Flusher {

    /** Writes out everything buffered so far. */
    void flush();
}
