/*
 * ViewModelProvider.Factory that builds a view model by running the initializers registered for
 * exactly the requested class. create ignores the library extras and passes Extras.Empty to a.
 * That method keeps the result of the last matching initializer and throws
 * IllegalArgumentException when none match.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
class ViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

  private val initializers: Array<out ViewModelInitializer<*>>

  init {
    this.initializers = initializers
  }

  // The library's CreationExtras carry keys of its own type, which this package's Extras cannot read.
  override fun <T: ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
    a(modelClass, Extras.Empty)

  fun <T: ViewModel> a(modelClass: Class<T>, extras: Extras): T {
    var viewModel: T? = null
    // Matching uses exact Class equality, so a subclass request skips a superclass initializer,
    // and with duplicates every one runs.
    initializers.filter { it.clazz == modelClass }.forEach {
      val withExtras = it.initializer(extras)
      @Suppress("UNCHECKED_CAST")
      viewModel = withExtras as? T
    }
    return viewModel ?: throw IllegalArgumentException(
      "No initializer set for given class ${modelClass.name}"
    )
  }
}
