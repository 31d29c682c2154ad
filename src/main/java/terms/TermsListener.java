package terms;

/**
 * Told what the user does on the terms and conditions screen: opening the terms of service link,
 * or closing the screen.
 */
public interface TermsListener {

    void onTermsClicked();

    void onTermsDismissed();
}
