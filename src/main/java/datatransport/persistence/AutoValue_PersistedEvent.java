/*
 * Immutable value holding a stored event's id, its transport context and the event. The
 * constructor rejects null context or event, so equals, hashCode and toString can use both without
 * null checks.
 */
package datatransport.persistence;

import app.metrics.n_2;
import app.metrics.t_2;

final class AutoValue_PersistedEvent extends PersistedEvent {
    private final long id;
    private final t_2 transportContext;
    private final n_2 event;

    AutoValue_PersistedEvent(long id, t_2 transportContext, n_2 event) {
        this.id = id;
        // The context is checked before the event, so when both are null the exception names the
        // transport context.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        } else {
            this.transportContext = transportContext;
            if (event == null) {
                throw new NullPointerException("Null event");
            } else {
                this.event = event;
            }
        }
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final t_2 getTransportContext() {
        return this.transportContext;
    }

    @Override
    public final n_2 getEvent() {
        return this.event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof PersistedEvent) {
            PersistedEvent other = (PersistedEvent) o;
            return this.id == other.getId() && this.transportContext.equals(other.getTransportContext()) && this.event.equals(other.getEvent());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {

        // Folds the high 32 bits of the id into the low 32 bits. For example, id 5 gives 5 and id
        // -1 gives 0, because its two halves cancel.
        int idHash = (int) (id ^ id >>> 32);

        // Each step XORs in the next part and multiplies by 1000003. With id 5 the first step
        // gives (5 ^ 1000003) = 1000006, which is then multiplied.
        return ((idHash ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        // Output looks like "PersistedEvent{id=5, transportContext=..., event=...}", using each
        // part's own toString.
        StringBuilder s = android.support.v4.media.b_2.a("PersistedEvent{id=");

        s.append(this.id);
        s.append(", transportContext=");
        s.append(this.transportContext);
        s.append(", event=");
        s.append(this.event);
        return s.append("}").toString();
    }
}
