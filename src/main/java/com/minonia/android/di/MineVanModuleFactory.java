package com.minonia.android.di;

import com.minonia.mobilecomponents.android.minevan.MessageTypeBinding;
import java.util.Objects;
import n50.d_2;
import q50.a_2;

/**
 * Combines four MessageTypeBinding instances into a new ModelLibraryModule$2 on each get().
 */
public final class MineVanModuleFactory implements d_2 {
  private final AppModule module;

  private final a_2<MessageTypeBinding> firstProvider;

  private final a_2<MessageTypeBinding> secondProvider;

  private final a_2<MessageTypeBinding> thirdProvider;

  private final a_2<MessageTypeBinding> fourthProvider;

  public MineVanModuleFactory(AppModule module, a_2<MessageTypeBinding> firstProvider,
      a_2<MessageTypeBinding> secondProvider, a_2<MessageTypeBinding> thirdProvider,
      a_2<MessageTypeBinding> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    // The four providers are called in this fixed order before the module check. Their results go
    // to the constructor in the same order.
    MessageTypeBinding first = firstProvider.get();
    MessageTypeBinding second = secondProvider.get();
    MessageTypeBinding third = thirdProvider.get();
    MessageTypeBinding fourth = fourthProvider.get();
    Objects.requireNonNull(module);
    return new ModelLibraryModule$2(module, first, second, third, fourth);
  }
}
