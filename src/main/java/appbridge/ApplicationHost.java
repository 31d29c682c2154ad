package appbridge;

/**
 * The running application, as registered with the application registry.
 */
public interface ApplicationHost {
}
