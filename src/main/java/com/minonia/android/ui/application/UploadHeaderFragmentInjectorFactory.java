/*
 * Turns an UploadHeaderFragment instance into an UploadHeaderFragmentInjector bound to the
 * component.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import uploadheader.UploadHeaderFragment;

import java.util.Objects;

final class UploadHeaderFragmentInjectorFactory
  implements AndroidInjector.Factory
{
  private final ApplicationComponent component;
  
  UploadHeaderFragmentInjectorFactory(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    // Null passes the cast, but requireNonNull then throws NullPointerException; any other type
    // throws ClassCastException. The fragment itself is not handed to the injector.
    Objects.requireNonNull((UploadHeaderFragment)paramObject);
    return new UploadHeaderFragmentInjector(component);
  }
}
