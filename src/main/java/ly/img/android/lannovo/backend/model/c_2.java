package ly.img.android.lannovo.backend.model;

/**
 * Event call in the short form: a walks the main-thread listeners, b the synchronous ones and c
 * the worker ones.
 */
public interface c_2 extends EventCall {

    void a(d_2 eventList, boolean syncOnly);

    void b(d_2 eventList, boolean syncOnly);

    void c(d_2 eventList, boolean syncOnly);

    @Override
    default void callMainThreadEvents(EventList eventList, boolean syncOnly) {
        a(eventList, syncOnly);
    }

    @Override
    default void callSynchronyEvents(EventList eventList, boolean syncOnly) {
        b(eventList, syncOnly);
    }

    @Override
    default void callWorkerThreadEvents(EventList eventList, boolean syncOnly) {
        c(eventList, syncOnly);
    }
}
