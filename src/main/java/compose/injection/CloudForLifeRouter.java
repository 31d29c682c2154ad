package compose.injection;

/**
 * Leads the user to the cloud storage plans ("cloud for life"): the plan screen, the plan
 * purchase, the storage upgrade and the registration for the offer. The screens call it from
 * their menus, notifications and prompts; the injection graph supplies the implementation.
 */
public interface CloudForLifeRouter {

    /** Prepares the router for the screen that holds it, before the first route. */
    void initialize();

    /** Opens the screen that fits the account's plan state. */
    void route();

    /** Opens the cloud-for-life offer. */
    void launchCloudForLife();

    /** The user asked to register for the offer. */
    void onRegistrationRequested();

    /** Opens the plan overview screen. */
    void openPlanScreen();

    /** Opens the plan purchase activity. */
    void openPlanActivity();

    /** Opens the storage upgrade. */
    void launchStorageUpgrade();

    /** The what's-new screen closed; the router may now show its offer. */
    void onWhatsNewClosed();
}
