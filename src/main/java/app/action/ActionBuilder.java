package app.action;

import com.google.firebase.appindexing.Action;

import com.google.android.gms.common.internal.Preconditions;

/** A builder for actions identified by an action token. */
public final class ActionBuilder extends Action.Builder {

    private String actionToken;

    /** Sets the token identifying the action; it must not be null. */
    public final ActionBuilder setActionToken(String token) {
        this.actionToken = Preconditions.checkNotNull(token);
        return this;
    }

    /**
     * Builds the action.
     *
     * <p>{@link #setActionToken} and the action status are required; a NullPointerException is thrown
     * if either of them is missing.
     */
    @Override
    public final Action build() {
        // Both checks run before anything is stored, so a failed build leaves the builder's data
        // unchanged.
        Preconditions.checkNotNull(actionToken, "setActionToken is required before calling build().");
        Preconditions.checkNotNull(getActionStatus(), "setActionStatus is required before calling build().");


        put("actionToken", actionToken);


        // A default name is applied only when none was set explicitly.
        if (getName() == null) {
            setDefaultName();
        }

        if (getUrl() == null) {
            // Without a URL, fall back to the invocation URL for this action token
            String actionToken1 = String.valueOf(actionToken);
            // An empty token yields the bare prefix; token "abc" yields the prefix followed by
            // "abc".
            setUrl(actionToken1.length() != 0 ? "https://developers.google.com/actions?invocation=".concat(actionToken1) : new String("https://developers.google.com/actions?invocation="));
        }

        return super.build();
    }
}
