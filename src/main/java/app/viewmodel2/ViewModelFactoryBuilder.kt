package app.viewmodel2

import androidx.lifecycle.f0_2
import androidx.lifecycle.i0_2
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
  private val initializers = mutableListOf<ViewModelInitializer<*>>()

  fun build(): i0_2.b_2 {
    // Copies the current list, so initializers added later do not affect a factory already built.
    return ViewModelFactory(*initializers.toTypedArray())
  }

  fun <T: f0_2> addInitializer(
    clazz: KClass<T>,
    initializer: Function1<Extras?, T>
  ) {
    // Stores the Java class, because the factory compares it against modelClass.
    initializers.add(ViewModelInitializer(clazz.java, initializer))
  }
}
