package analytics

/**
 * The DI module of the analytics services; factories receive it and only hold on to it.
 */
class AnalyticsModule
