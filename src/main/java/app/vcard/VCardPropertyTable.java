/*
 * Holds the fixed table of property descriptors that VCardExporter passes to its base codec,
 * mapping each vCard property name plus type parameters to a numeric field id. Each row gives, in
 * constructor order, the name, field id, sub-field ids, type list and flags. Many rows share a
 * name and differ only in types and id. So the name together with its types, not the name alone,
 * tells one row from another, and each such row keeps its own field id.
 */
package app.vcard;

/**
 * Has only static members and the implicit constructor; instances carry no state of their own.
 */
public final class VCardPropertyTable {
    /**
     * No field id repeats anywhere in the table. For example, TEL with HOME is 29, HOME plus
     * X-REF2 is 45, and HOME plus PREF is 929. Structured properties list their parts in subIds: N
     * splits into 2 to 6, ORG into 19 and 20, and each typed ADR row into 70 to 76. So the three
     * typed addresses share part ids while keeping field ids 60, 61 and 62, and the bare ADR row
     * 63 has no parts. X-F1-PHONETICNAME reuses N's part ids 2, 3 and 4 under its own field id
     * 1000.
     */
    private static final PropertyDescriptor[] DESCRIPTORS = {
            new PropertyDescriptor("N", 1, new int[]{2, 3, 4, 5, 6}, new String[0], 0),

            new PropertyDescriptor("X-F1-PHONETICNAME", 1000, new int[]{2, 3, 4}, new String[0], 0),

            new PropertyDescriptor("NICKNAME", 11, new int[0], new String[0], 0),
            new PropertyDescriptor("ORG", 18, new int[]{19, 20}, new String[0], 0),
            new PropertyDescriptor("TITLE", 21, new int[0], new String[0], 0),

            new PropertyDescriptor("TEL", 43, new int[0], new String[0], 0),
            new PropertyDescriptor("TEL", 26, new int[0], new String[]{"FAX", "WORK"}, 32),
            new PropertyDescriptor("TEL", 926, new int[0], new String[]{"FAX", "WORK", "PREF"}, 0),
            new PropertyDescriptor("TEL", 28, new int[0], new String[]{"FAX", "HOME"}, 32),
            new PropertyDescriptor("TEL", 33, new int[0], new String[]{"FAX"}, 0),

            new PropertyDescriptor("TEL", 27, new int[0], new String[]{"WORK"}, 288),
            new PropertyDescriptor("TEL", 44, new int[0], new String[]{"WORK", "X-REF2"}, 0),
            new PropertyDescriptor("TEL", 927, new int[0], new String[]{"WORK", "PREF"}, 0),
            new PropertyDescriptor("TEL", 29, new int[0], new String[]{"HOME"}, 288),
            new PropertyDescriptor("TEL", 45, new int[0], new String[]{"HOME", "X-REF2"}, 0),
            new PropertyDescriptor("TEL", 929, new int[0], new String[]{"HOME", "PREF"}, 0),
            new PropertyDescriptor("TEL", 32, new int[0], new String[]{"VOICE"}, 32),
            new PropertyDescriptor("TEL", 932, new int[0], new String[]{"VOICE", "PREF"}, 0),

            new PropertyDescriptor("TEL", 30, new int[0], new String[]{"CELL"}, 32),
            new PropertyDescriptor("TEL", 34, new int[0], new String[]{"CELL", "HOME"}, 32),
            new PropertyDescriptor("TEL", 35, new int[0], new String[]{"CELL", "WORK"}, 32),
            new PropertyDescriptor("TEL", 935, new int[0], new String[]{"CELL", "WORK", "PREF"}, 0),

            new PropertyDescriptor("TEL", 37, new int[0], new String[]{"CAR"}, 32),
            new PropertyDescriptor("TEL", 36, new int[0], new String[]{"X-F1-SIM"}, 32),
            new PropertyDescriptor("TEL", 40, new int[0], new String[]{"X-F1-MAIN"}, 32),
            new PropertyDescriptor("TEL", 38, new int[0], new String[]{"X-F1-ASSISTANT"}, 32),
            new PropertyDescriptor("TEL", 39, new int[0], new String[]{"X-F1-RADIO"}, 32),
            new PropertyDescriptor("TEL", 31, new int[0], new String[]{"PAGER"}, 32),
            new PropertyDescriptor("TEL", 1100, new int[0], new String[]{"PAGER", "WORK"}, 32),
            new PropertyDescriptor("TEL", 41, new int[0], new String[]{"VIDEO"}, 32),
            new PropertyDescriptor("TEL", 42, new int[0], new String[]{"X-F1-VOIP"}, 32),
            new PropertyDescriptor("TEL", 46, new int[0], new String[]{"X-F1-CALLBACK"}, 32),
            new PropertyDescriptor("TEL", 47, new int[0], new String[]{"X-F1-COMPANY-MAIN"}, 32),
            new PropertyDescriptor("TEL", 48, new int[0], new String[]{"X-F1-ISDN"}, 32),
            new PropertyDescriptor("TEL", 49, new int[0], new String[]{"X-F1-MMS"}, 32),
            new PropertyDescriptor("TEL", 490, new int[0], new String[]{"X-F1-TELEX"}, 32),
            new PropertyDescriptor("TEL", 491, new int[0], new String[]{"X-F1-TTY-TDD"}, 32),
            new PropertyDescriptor("URL", 25, new int[0], new String[0], 0),
            new PropertyDescriptor("URL", 22, new int[0], new String[]{"WORK"}, 32),
            new PropertyDescriptor("URL", 23, new int[0], new String[]{"HOME"}, 32),
            new PropertyDescriptor("URL", 24, new int[0], new String[]{"X-F1-OTHER"}, 32),
            new PropertyDescriptor("EMAIL", 54, new int[0], new String[0], 0),
            new PropertyDescriptor("EMAIL", 52, new int[0], new String[]{"INTERNET", "WORK"}, 32),
            new PropertyDescriptor("EMAIL", 51, new int[0], new String[]{"INTERNET", "HOME"}, 32),
            new PropertyDescriptor("EMAIL", 50, new int[0], new String[]{"INTERNET", "X-F1-OTHER"}, 32),
            new PropertyDescriptor("EMAIL", 53, new int[0], new String[]{"INTERNET", "X-F1-MOBILE"}, 32),
            new PropertyDescriptor("ADR", 63, new int[0], new String[0], 0),
            new PropertyDescriptor("ADR", 60, new int[]{70, 71, 72, 73, 74, 75, 76}, new String[]{"WORK"}, 0),
            new PropertyDescriptor("ADR", 61, new int[]{70, 71, 72, 73, 74, 75, 76}, new String[]{"HOME"}, 0),
            new PropertyDescriptor("ADR", 62, new int[]{70, 71, 72, 73, 74, 75, 76}, new String[]{"X-F1-OTHER"}, 0),

            new PropertyDescriptor("NOTE", 8, new int[0], new String[0], 0),

            new PropertyDescriptor("BDAY", 7, new int[0], new String[0], 2),
            new PropertyDescriptor("X-F1-ANNIVERSARY", 12, new int[0], new String[0], 2),
            new PropertyDescriptor("X-CATEGORIES", 9, new int[0], new String[0], 1),
            new PropertyDescriptor("X-CLASS", 10, new int[0], new String[0], 0),
            new PropertyDescriptor("X-F1-ASSISTANT", 13, new int[0], new String[0], 0),
            new PropertyDescriptor("X-F1-DELETEDT", 203, new int[0], new String[0], 4),
            new PropertyDescriptor("X-F1-SPOUSE", 14, new int[0], new String[0], 0),
            new PropertyDescriptor("X-F1-CHILDREN", 15, new int[0], new String[0], 1),
            new PropertyDescriptor("LABEL", 17, new int[0], new String[]{"HOME"}, 0),
            new PropertyDescriptor("LABEL", 16, new int[0], new String[]{"WORK"}, 0),
            new PropertyDescriptor("LABEL", 917, new int[0], new String[]{"X-F1-OTHER"}, 0),
            new PropertyDescriptor("X-EMBARQ-PHONETIC-NAME", 116, new int[0], new String[0], 0),
            new PropertyDescriptor("X-EMBARQ-VOICE-ENROLLED-URL", 115, new int[0], new String[0], 0),
            new PropertyDescriptor("SOUND", 80, new int[0], new String[]{"VALUE=URL", "X-F1-CALL"}, 0),
            new PropertyDescriptor("SOUND", 81, new int[0], new String[]{"VALUE=URL", "X-F1-MESSAGE"}, 0),
            new PropertyDescriptor("SOUND", 82, new int[0], new String[]{"VALUE=URL", "X-F1-NOTE"}, 0),
            new PropertyDescriptor("PHOTO", 85, new int[0], new String[]{"VALUE=URL"}, 0),
            new PropertyDescriptor("X-F1-IDEN-PRIVATEID", 117, new int[0], new String[0], 0),
            new PropertyDescriptor("X-F1-IDEN-IPV4", 118, new int[0], new String[0], 0),
            new PropertyDescriptor("X-F1-CHAT", 88, new int[0], new String[0], 0),
            new PropertyDescriptor("X-F1-CHAT", 89, new int[0], new String[]{"AIM"}, 0),
            new PropertyDescriptor("X-F1-CHAT", 93, new int[0], new String[]{"GOOGLE"}, 0),
            new PropertyDescriptor("X-F1-CHAT", 90, new int[0], new String[]{"ICQ"}, 0),
            new PropertyDescriptor("X-F1-CHAT", 94, new int[0], new String[]{"JABBER"}, 0),
            new PropertyDescriptor("X-F1-CHAT", 92, new int[0], new String[]{"MSN"}, 0),
            new PropertyDescriptor("X-F1-CHAT", 96, new int[0], new String[]{"QQ"}, 0),
            new PropertyDescriptor("X-F1-CHAT", 95, new int[0], new String[]{"SKYPE"}, 0),
            new PropertyDescriptor("X-F1-CHAT", 91, new int[0], new String[]{"YAHOO"}, 0),
            new PropertyDescriptor("X-F1-CHAT", 97, new int[0], new String[]{"OTHER"}, 0),
            new PropertyDescriptor("X-F1-FAVORITE", 86, new int[0], new String[0], 2048),
            new PropertyDescriptor("X-F1-VOICEMAIL-REDIRECT", 87, new int[0], new String[0], 2048),
            new PropertyDescriptor("X-F1-BB-PIN", 125, new int[0], new String[0], 0),
            new PropertyDescriptor("X-F1-BB-USER", 120, new int[0], new String[]{"WORK"}, 0),
            new PropertyDescriptor("X-F1-BB-USER", 121, new int[0], new String[]{"WORK", "X-REF2"}, 0),
            new PropertyDescriptor("X-F1-BB-USER", 122, new int[0], new String[]{"WORK", "X-REF3"}, 0),
            new PropertyDescriptor("X-F1-BB-USER", 123, new int[0], new String[]{"WORK", "X-REF4"}, 0),
            new PropertyDescriptor("PHOTO", 500, new int[0], new String[0], 64),
            new PropertyDescriptor("PHOTO", 501, new int[0], new String[]{"JPEG"}, 64),
            new PropertyDescriptor("X-F1-GROUPS", 502, new int[0], new String[]{"MOBILE"}, 1)
    };

    /**
     * Returns the shared array, not a copy. Writing an element changes the descriptors seen by
     * every codec built from it, including each new VCardExporter. For TEL, URL, EMAIL, ADR and
     * X-F1-CHAT, the row with no types comes before the typed rows of the same name. The flag
     * values used here (0, 1, 2, 4, 32, 64, 288 and 2048) are passed through unchanged for
     * getFlags to report.
     */
    public static PropertyDescriptor[] getDescriptors() {
        return DESCRIPTORS;
    }
}
