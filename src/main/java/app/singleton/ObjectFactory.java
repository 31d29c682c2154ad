/*
 * Stateless Dagger factory shared through a lazily created holder singleton; each get returns a
 * new NoOpFeatureHook.
 */
package app.singleton;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory {

  @Override
  public Object get() {
    return new NoOpFeatureHook();
  }

  public static ObjectFactory getInstance() {
    return Holder.INSTANCE;
  }

  private static final class Holder {
    private static final ObjectFactory INSTANCE = new ObjectFactory();
  }

}
