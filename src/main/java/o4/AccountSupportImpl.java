package o4;

/**
 * The {@link AccountSupport} service that {@code SystemRegistration} registers by class name; the
 * service locator creates it on first use with this no-argument constructor.
 */
public class AccountSupportImpl implements AccountSupport {

    public AccountSupportImpl() {
    }
}
