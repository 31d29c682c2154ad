package app.snc;

/**
 * The SNC request header builder that SncRepositoryFactory hands to SncNetworkManager. SNC
 * requests get their headers from the network build service (SncNetworkConfig), so this holds no
 * state of its own; SingletonProvider makes a new one for each request.
 */
public final class ColumnDescriptor {
}
