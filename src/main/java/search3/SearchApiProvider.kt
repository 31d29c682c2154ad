/*
 * Dagger factory that returns whatever the injected provider yields. The module is only
 * null-checked, and this check runs after the instance has already been created.
 */
package search3

import app.di.dependency.EnhancedSearchImpl
import dagger.internal.Factory
import app.di.module.SearchModule
import javax.inject.Provider
import java.util.Objects

class SearchApiProvider(
  private val module: SearchModule,
  private val searchApiProvider: Provider<EnhancedSearchImpl>
): Factory<EnhancedSearchImpl> {

  override fun get(): EnhancedSearchImpl {
    val searchApi = searchApiProvider.get()
    Objects.requireNonNull(module)
    return searchApi
  }
}
