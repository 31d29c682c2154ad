/*
 * Read-modify-write helpers over ParamsStore: each mutator loads the full Params, changes one
 * entry and saves everything back.
 */
package app.feedback3;

import com.minonia.android.features.appfeedback.param.Params;

public final class FeedbackParamsHelper {
    private final ParamsStore store;

    public FeedbackParamsHelper(ParamsStore paramsStore) {
        this.store = paramsStore;
    }

    public void incrementParam(String param, int increment) {
        Params params = this.store.loadParams();
        // The stored value must parse as an int, or parseInt throws NumberFormatException; for
        // example, a stored 4 with increment 2 saves 6.
        params.set(param, Integer.parseInt(params.get(param)) + increment);
        this.store.saveParams(params);
    }

    public void resetCounters() {
        Params p = this.store.loadParams();
        p.set("total[ALL]", 0);
        this.store.saveParams(p);
    }

    public void setParam(String param, String value) {
        Params params = this.store.loadParams();
        params.set(param, value);
        this.store.saveParams(params);
    }

    public Params getParams() {
        return this.store.loadParams();
    }
}
