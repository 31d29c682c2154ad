/*
 * Assembles a ModelLibraryModule$2 from the module and four MessageTypeBinding values, creating a
 * new instance on each get() call. The four providers are resolved in order, first to fourth.
 * Their values go to the constructor in that same order, so swapping arguments here changes which
 * binding fills which slot.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import com.minonia.mobilecomponents.android.minevan.MessageTypeBinding;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MineVanModuleFactory implements Factory {
  private final AppModule module;

  private final Provider<MessageTypeBinding> firstProvider;

  private final Provider<MessageTypeBinding> secondProvider;

  private final Provider<MessageTypeBinding> thirdProvider;

  private final Provider<MessageTypeBinding> fourthProvider;

  public MineVanModuleFactory(AppModule module, Provider<MessageTypeBinding> firstProvider,
      Provider<MessageTypeBinding> secondProvider, Provider<MessageTypeBinding> thirdProvider,
      Provider<MessageTypeBinding> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public final Object get() {
    MessageTypeBinding first = firstProvider.get();
    MessageTypeBinding second = secondProvider.get();
    MessageTypeBinding third = thirdProvider.get();
    MessageTypeBinding fourth = fourthProvider.get();
    // The module is checked only after all four providers have been called, so they run even when
    // the module is null.
    Objects.requireNonNull(module);
    return new ModelLibraryModule$2(module, first, second, third, fourth);
  }
}
