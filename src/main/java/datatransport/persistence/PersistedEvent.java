/*
 * Abstract value type for a stored event. Its concrete form is AutoValue_PersistedEvent.
 */
package datatransport.persistence;

import app.metrics.n_2;
import app.metrics.t_2;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PersistedEvent {
    public abstract long getId();

    public abstract t_2 getTransportContext();

    public abstract n_2 getEvent();
}
