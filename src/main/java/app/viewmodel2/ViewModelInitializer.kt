package app.viewmodel2

import androidx.lifecycle.f0_2

/**
 * Ties a class to the function that builds it. The factory matches on exact class equality.
 */
class ViewModelInitializer<T: f0_2>(
  val clazz: Class<T>,
  val initializer: Function1<Extras?, T>
)
