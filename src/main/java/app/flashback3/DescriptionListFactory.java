package app.flashback3;

import n50.d_2;

/**
 * Singleton factory. Each get() returns a new, empty DescriptionList that is never shared.
 */
public final class DescriptionListFactory implements d_2 {

    public static DescriptionListFactory getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final DescriptionListFactory instance = new DescriptionListFactory();
    }

    @Override
    public final Object get() {
        return new DescriptionList();
    }
}
