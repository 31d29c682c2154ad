package event;

import java.util.Hashtable;
import java.util.Map;

/**
 * An event of the sync framework: a topic and a table of properties, posted to the event
 * handlers registered for its topic. A handler answers by setting a sub event (the response),
 * whose properties carry the result values and whose status tells success (0), cancel or failure
 * (3).
 * <p>
 * The two trailing constructor values travel with the event and are copied by handlers into the
 * events they raise on its behalf: the first is the requester's listener (a progress or retry
 * listener, a callback), the second the requester's source object (for example the provider of
 * the network API). The callers read each of these fields under several names; every name of one
 * field reads and writes the same store.
 */
public class Event2 {

    private String topic;
    /** The context the event was raised in; callers pass null when there is none. */
    private final Object context;
    /** Null until a table is passed or a property is set. */
    private Hashtable<String, Object> properties;
    private int status;
    private Object listener;
    private Object source;
    private Event2 subEvent;

    /** An event without topic or properties, filled in by the setters (used for responses). */
    public Event2() {
        this(null, null, null, 0, null, null);
    }

    public Event2(String topic, Object context, Map<String, Object> properties, Object listener, Object source) {
        this(topic, context, properties, 0, listener, source);
    }

    public Event2(String topic, Object context, Map<String, Object> properties, int status, Object listener,
                  Object source) {
        this.topic = topic;
        this.context = context;
        this.properties = toTable(properties);
        this.status = status;
        this.listener = listener;
        this.source = source;
    }

    /** The table itself when one is passed, so that values put in by the sender are seen here. */
    @SuppressWarnings("unchecked")
    private static Hashtable<String, Object> toTable(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        if (map instanceof Hashtable) {
            return (Hashtable<String, Object>) map;
        }
        Hashtable<String, Object> table = new Hashtable<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                table.put(entry.getKey(), entry.getValue());
            }
        }
        return table;
    }

    // ---- topic

    public String getTopic() {
        return topic;
    }

    public String getName() {
        return getTopic();
    }

    public String getAction() {
        return getTopic();
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    // ---- properties (for a response: its result values)

    /** The property table, or null when the event was made without one and nothing was set. */
    public Hashtable<String, Object> getProperties() {
        return properties;
    }

    public Hashtable<String, Object> getParameters() {
        return getProperties();
    }

    public Hashtable<String, Object> getParams() {
        return getProperties();
    }

    public Hashtable<String, Object> getData() {
        return getProperties();
    }

    public Hashtable<String, Object> getExtras() {
        return getProperties();
    }

    public Hashtable<String, Object> getResults() {
        return getProperties();
    }

    /** Replaces the whole table. */
    public void setParams(Map<String, Object> properties) {
        this.properties = toTable(properties);
    }

    public void setResultParameters(Map<String, Object> parameters) {
        setParams(parameters);
    }

    /** The value under the key, or null when the event has no such property. */
    public Object getProperty(String key) {
        Hashtable<String, Object> table = properties;
        return table == null || key == null ? null : table.get(key);
    }

    public Object getParameter(String key) {
        return getProperty(key);
    }

    public Object getParam(String key) {
        return getProperty(key);
    }

    public Object getAttribute(String key) {
        return getProperty(key);
    }

    /** Stores the value under the key, creating the table on first use; a null value removes the key. */
    public synchronized void setProperty(String key, Object value) {
        if (properties == null) {
            properties = new Hashtable<>();
        }
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    public void setParam(String key, Object value) {
        setProperty(key, value);
    }

    public void putProperty(String key, Object value) {
        setProperty(key, value);
    }

    public void put(String key, Object value) {
        setProperty(key, value);
    }

    // ---- status

    /** 0 for success, 3 for failure; other values are set by the handlers (for example cancel). */
    public int getStatus() {
        return status;
    }

    public int getResultCode() {
        return getStatus();
    }

    public int getErrorCode() {
        return getStatus();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setState(int status) {
        setStatus(status);
    }

    public void setType(int status) {
        setStatus(status);
    }

    // ---- the requester's listener

    public Object getListener() {
        return listener;
    }

    public Object getCallback() {
        return getListener();
    }

    public Object getOrigin() {
        return getListener();
    }

    public Object getCorrelationId() {
        return getListener();
    }

    public Object getTarget() {
        return getListener();
    }

    public Object getSessionId() {
        return getListener();
    }

    public Object getCallerId() {
        return getListener();
    }

    // ---- the requester's source object

    public Object getSource() {
        return source;
    }

    public Object getOwnerId() {
        return getSource();
    }

    public Object getMeta() {
        return getSource();
    }

    public Object getTimestamp() {
        return getSource();
    }

    public Object getClientId() {
        return getSource();
    }

    public Object getRequestId() {
        return getSource();
    }

    // ---- the response (sub event)

    /** The response a handler set, or null while no handler has answered. */
    public Event2 getSubEvent() {
        return subEvent;
    }

    public Event2 getResponse() {
        return getSubEvent();
    }

    public Event2 getResult() {
        return getSubEvent();
    }

    public Event2 getNested() {
        return getSubEvent();
    }

    public void setSubEvent(Event2 subEvent) {
        this.subEvent = subEvent;
    }

    public void setResponse(Event2 response) {
        setSubEvent(response);
    }

    public void setResult(Event2 result) {
        setSubEvent(result);
    }

    public void setNested(Event2 nested) {
        setSubEvent(nested);
    }

    public void publishResponse(Event2 response) {
        setSubEvent(response);
    }

    /**
     * Answers with the given result values: they become the properties of the response, which is
     * created (with this event's topic, listener and source) when no handler answered yet.
     */
    public void sendResponse(Map<String, Object> data) {
        Event2 response = subEvent;
        if (response == null) {
            subEvent = new Event2(topic, context, data, 0, listener, source);
        } else {
            response.setParams(data);
        }
    }

    @Override
    public String toString() {
        return "Event2[" + topic + ", status " + status + ", " + properties + "]";
    }
}
