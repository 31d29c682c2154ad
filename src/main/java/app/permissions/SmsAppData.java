package app.permissions;

/**
 * An installed app that may become the default SMS app: its label, its package, and the
 * components a default SMS app must provide (SMS and MMS receivers, respond-via-message service,
 * send-to activity). A component that was not found stays null.
 */
final class SmsAppData {

    final String applicationName;
    final String packageName;
    String smsReceiverClass;
    String mmsReceiverClass;
    String respondViaMessageClass;
    String sendToClass;

    SmsAppData(String applicationName, String packageName) {
        this.applicationName = applicationName;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "SmsAppData{applicationName=" + applicationName
                + ", packageName=" + packageName
                + ", smsReceiverClass=" + smsReceiverClass
                + ", mmsReceiverClass=" + mmsReceiverClass
                + ", respondViaMessageClass=" + respondViaMessageClass
                + ", sendToClass=" + sendToClass + "}";
    }
}
