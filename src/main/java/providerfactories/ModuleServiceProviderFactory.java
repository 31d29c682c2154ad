/*
 * Dagger factory whose get() fetches a FloatingPanelPresenter from its Provider on each call,
 * checks that the module and the presenter are non-null, and returns the presenter as an Object. A
 * null presenter throws NullPointerException with Dagger's @Provides message.
 */
package providerfactories;

import androidx.compose.animation.core.e_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.print.campaign.FloatingPanelPresenter;

public final class ModuleServiceProviderFactory implements Factory {
  private final e_2 module;

  private final Provider<FloatingPanelPresenter> provider;

  public ModuleServiceProviderFactory(e_2 module,
      Provider<FloatingPanelPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Object get() {
    e_2 instance = module;
    FloatingPanelPresenter service = provider.get();
    Objects.requireNonNull(instance);
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
