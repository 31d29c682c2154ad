package enrollment;

/**
 * The tagging enrollment state of the user as the enrollment service returns it (JSON): whether
 * the user may enroll in face and label tagging, whether they are enrolled, when they withdrew,
 * and whether label detection is on.
 */
public class EnrollmentResponse {

    private boolean eligible;
    private boolean enrolled;
    private String enrollmentTime;
    private String withdrawalTime;
    private boolean labelDetectionEnabled;

    public boolean isEligible() {
        return eligible;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    /** The time of the enrollment, in milliseconds as text, or null/empty when none. */
    public String getEnrollmentTime() {
        return enrollmentTime;
    }

    /** The time of the last withdrawal, in milliseconds as text, or null/empty when none. */
    public String getWithdrawalTime() {
        return withdrawalTime;
    }

    public boolean isLabelDetectionEnabled() {
        return labelDetectionEnabled;
    }
}
