package o4;

/**
 * The sync framework's service that helps determine whether an account type is relevant and
 * supported. {@code SystemRegistration} registers {@link AccountSupportImpl} under this name, at
 * the highest ranking, in the framework's service locator.
 */
public interface AccountSupport {
}
