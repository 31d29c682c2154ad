// Stand-in (stubs/) for firebase-appindexing, which no registry serves: the user action and its
// builder, with the members that app/action/ActionBuilder calls.
package com.google.firebase.appindexing;

import android.os.Bundle;

/**
 * A user action that the app reports to the assistant: its type, name, URL, status and the
 * further properties put on its builder.
 */
public interface Action {

    /** The action's properties, as the builder collected them. */
    Bundle getProperties();

    /** Collects the properties of one action; build() takes a copy of them. */
    class Builder {
        private final String type;
        private final Bundle properties = new Bundle();
        private String name;
        private String url;
        private String actionStatus;

        /** An assist action, the type that the assistant's action tokens belong to. */
        public Builder() {
            this("AssistAction");
        }

        public Builder(String type) {
            this.type = type;
        }

        /** Stores a further property; the last value put under a key wins. */
        public Builder put(String key, String value) {
            properties.putString(key, value);
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** A schema.org action status URL, e.g. http://schema.org/CompletedActionStatus. */
        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        /** The action's type stands in for a name that was not set. */
        public Builder setDefaultName() {
            return setName(type);
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getActionStatus() {
            return actionStatus;
        }

        /** The action as it stands now; later changes to the builder do not alter it. */
        public Action build() {
            final Bundle snapshot = new Bundle(properties);
            snapshot.putString("@type", type);
            snapshot.putString("name", name);
            snapshot.putString("url", url);
            snapshot.putString("actionStatus", actionStatus);
            return new Action() {
                @Override
                public Bundle getProperties() {
                    return snapshot;
                }

                @Override
                public String toString() {
                    return "Action" + snapshot;
                }
            };
        }
    }
}
