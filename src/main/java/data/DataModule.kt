package data

/**
 * Dependency module of the data layer. It holds no state; the providers built with it only
 * require that it is present.
 */
class DataModule
