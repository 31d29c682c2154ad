package ly.img.android.lannovo.backend.model;

/**
 * Calls the listeners of one event. {@link ly.img.android.lannovo.backend.model.state.manager.EventCallQueue}
 * calls the three *Events entry points; the generated $EventCall classes implement one of the
 * naming families below, and each default hands on to the next family, so the call reaches the
 * family the generated class implements.
 */
public interface EventCall {

    default void callSynchronyEvents(EventList eventList, boolean syncOnly) {
        callSynchrony(eventList, syncOnly);
    }

    default void callMainThreadEvents(EventList eventList, boolean syncOnly) {
        callMainThread(eventList, syncOnly);
    }

    default void callWorkerThreadEvents(EventList eventList, boolean syncOnly) {
        callWorkerThread(eventList, syncOnly);
    }

    default void callSynchrony(EventList eventList, boolean syncOnly) {
        dispatchSynchrony(eventList, syncOnly);
    }

    default void callMainThread(EventList eventList, boolean syncOnly) {
        dispatchMainThread(eventList, syncOnly);
    }

    default void callWorkerThread(EventList eventList, boolean syncOnly) {
        dispatchWorkerThread(eventList, syncOnly);
    }

    default void dispatchSynchrony(EventList eventList, boolean syncOnly) {
        callSynchronously(eventList, syncOnly);
    }

    default void dispatchMainThread(EventList eventList, boolean syncOnly) {
        dispatchMain(eventList, syncOnly);
    }

    default void dispatchWorkerThread(EventList eventList, boolean syncOnly) {
        dispatchWorker(eventList, syncOnly);
    }

    default void dispatchMain(EventList eventList, boolean syncOnly) {
        callOnMainThread(eventList, syncOnly);
    }

    default void dispatchWorker(EventList eventList, boolean syncOnly) {
        callOnWorker(eventList, syncOnly);
    }

    /**
     * Last of the sync chain: a generated class without a sync path has no sync listeners.
     */
    default void callSynchronously(EventList eventList, boolean syncOnly) {
    }

    /**
     * Last of the main-thread chain: a generated class without a main-thread path has no such listeners.
     */
    default void callOnMainThread(EventList eventList, boolean syncOnly) {
    }

    /**
     * Last of the worker chain: a generated class without a worker path has no such listeners.
     */
    default void callOnWorker(EventList eventList, boolean syncOnly) {
    }
}
