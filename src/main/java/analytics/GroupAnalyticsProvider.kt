/*
 * Factory whose get returns the CompositeAnalyticsService supplied by the injected provider,
 * asking that provider again on each call.
 */
package analytics

class GroupAnalyticsProvider(
    private val module: AnalyticsModule,
    private val serviceProvider: javax.inject.Provider<CompositeAnalyticsService>
) : dagger.internal.Factory<CompositeAnalyticsService> {

    override fun get(): CompositeAnalyticsService = serviceProvider.get()
}
