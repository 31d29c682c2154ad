/*
 * Pairs a view model class with the function that creates it from Extras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
class ViewModelInitializer<T: ViewModel>(
  val clazz: Class<T>,
  val initializer: Function1<Extras?, T>
)
