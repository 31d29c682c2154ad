/*
 * Collects class and initializer pairs in registration order and wraps them in a ViewModelFactory.
 * build copies them into a new array, so later addInitializer calls leave already built factories
 * unchanged.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
  private val initializers = mutableListOf<ViewModelInitializer<*>>()

  fun build(): ViewModelProvider.Factory {
    return ViewModelFactory(*initializers.toTypedArray())
  }

  fun <T: ViewModel> addInitializer(
    clazz: KClass<T>,
    initializer: Function1<Extras?, T>
  ) {
    initializers.add(ViewModelInitializer(clazz.java, initializer))
  }
}
