package features;

/**
 * Dependency module of the feature layer (stories, flashbacks and the feature flags). It holds no state;
 * the providers built with it only require that it is present.
 */
public final class FeaturesModule {
}
