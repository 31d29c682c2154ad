package runner;

import event.Event2;

/**
 * Service that performs one server request for a sync event. The request type selects the call;
 * the result code goes into the event's sub event, and the parsed response is returned (null when
 * the request failed).
 */
public interface EventRunner {

    Object execute(Event2 event, int requestType);

    /** Same as {@link #execute(Event2, int)}. */
    default Object run(Event2 event, int requestType) {
        return execute(event, requestType);
    }

    /** Same as {@link #execute(Event2, int)}. */
    default Object runTask(Event2 event, int requestType) {
        return execute(event, requestType);
    }
}
