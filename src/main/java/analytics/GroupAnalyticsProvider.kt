package analytics

/**
 * Hands out whatever serviceProvider yields, fetched again on every get() call.
 */
class GroupAnalyticsProvider(
    private val module: AnalyticsModule,
    private val serviceProvider: q50.a_2<CompositeAnalyticsService>
) : n50.d_2<CompositeAnalyticsService> {

    override fun get(): CompositeAnalyticsService = serviceProvider.get()
}
