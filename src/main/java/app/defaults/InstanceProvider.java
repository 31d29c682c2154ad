package app.defaults;

import n50.d_2;

public final class InstanceProvider implements d_2 {

    @Override
    public Object get() {
        return new EmptyCallback();
    }

    public static InstanceProvider getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder class: the shared instance is created when getInstance() first runs.
     */
    private static final class InstanceHolder {
        private static final InstanceProvider instance = new InstanceProvider();
    }
}
