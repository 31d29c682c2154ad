/*
 * Device-side helper for contact sync. A process-wide instance holds the device key, read at
 * construction, and an id, read lazily from Settings.Secure. Static methods convert birthdays
 * between epoch milliseconds, device strings and an eight-digit database form. A birthday without
 * a year is carried as year 1604: parseBirthday sets it, hasPlaceholderYear detects it for
 * formatBirthday, and toDatabaseFormat and fromDatabaseFormat map it to and from a leading 0-
 * year. Motorola devices below API 19 keep birthdays as millisecond strings and take a separate
 * path, and populateVCardFields registers the vCard names and type attributes for each contact
 * field id.
 */
package device.contacts;

import bitfield.PimList;

import app.contacts.sync.ContactList;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.media.b_2;

import androidx.appcompat.widget.r_2;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.pim.BFields;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.device.DeviceInfo;

public final class DeviceContactsHelper {
    /**
     * Component order for the ADR field, handed to setComponents in populateVCardFields.
     */
    private static final String[] addressFields = {"POBOX", "EXTENDED", "STREET", "CITY", "STATE", "POSTAL", "COUNTRY"};
    /**
     * Set on the first needsFrenchDateWorkaround call, so the package lookup runs once per
     * process; its result stays in htcLauncherDetected.
     */
    private static boolean birthdayCheckDone;
    private static final String[] nameFields = {"LASTNAME", "FIRSTNAME", "MIDDLENAME", "PREFIX", "SUFFIX"};
    private static final String[] organizationFields = {"NAME"};
    /**
     * Null until getDeviceId fills it from Settings.Secure.
     */
    protected String deviceId;
    private static boolean htcLauncherDetected = false;
    private String deviceKey = null;
    protected Logger log = null;

    /** The process-wide instance that init() and getInstance() hand out. */
    private static DeviceContactsHelper instance;

    /**
     * Creates the process-wide instance on the first call; later calls keep the existing one.
     */
    public static synchronized void init(Logger logger) {
        // A later init() keeps the first instance, so the logger passed to it is ignored.
        if (instance == null) {
            instance = new DeviceContactsHelper(logger);
        }
    }

    /**
     * The process-wide instance, created with this logger when init() has not run yet.
     */
    public static synchronized DeviceContactsHelper getInstance(Logger logger) {
        // Both methods lock the class, so concurrent first calls still create a single instance.
        init(logger);
        return instance;
    }

    public DeviceContactsHelper(Logger logger) {
        this.deviceId = null;
        this.log = logger;
        // The device key is read only once, here; getDeviceKey returns this cached value for the
        // life of the instance.
        String deviceKey = DeviceInfo.getDeviceKey();
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        this.log.d("NabCoreServices", "DeviceTools - getDeviceKey - devicekey = " + deviceKey);
        this.deviceKey = deviceKey;
        this.log.d("NabCoreServices", b_2.a("AndroidDevice - DeviceKey = ").append(this.deviceKey).toString());
    }

    /**
     * Turns a stored birthday string into epoch milliseconds in the default time zone and returns
     * 0 when nothing parses. On Motorola below API 19 the string is first read as epoch
     * milliseconds. A decoded year of 0 is replaced by the placeholder 1604, and any other value
     * is returned as is. A non-numeric string is logged and falls through to the date patterns.
     */
    public static long parseBirthday(final Logger logger, final String birthday) {
        Calendar cal = Calendar.getInstance();
        // contains is case-sensitive, so only a lower-case motorola in the manufacturer string
        // selects this path.
        if (DeviceInfo.getManufacturer().contains("motorola") && Build.VERSION.SDK_INT < 19) {
            try {
                long ticks = Long.parseLong(birthday);
                Calendar bdayCal = Calendar.getInstance();
                bdayCal.setTimeInMillis(ticks);
                if (bdayCal.get(Calendar.YEAR) == 0) {
                    cal.setTimeInMillis(Long.parseLong(birthday));
                    cal.set(Calendar.YEAR, 1604);
                    return cal.getTimeInMillis();
                }
                return ticks;
            } catch (NumberFormatException e) {
                CoreConfig.SyncProductName syncProductName = CoreConfig.a;
                logger.e("NabCoreServices", "AndroidDevice - birthdayFromDeviceFormat", e, new Object[0]);
            }
        }
        // yyyy-MM-dd is tried first, so 1990-05-17 gives midnight of that day. When that parse
        // throws, the string is retried as --MM-dd; --05-17 then becomes 17 May with the year
        // forced to 1604.
        try {
            SimpleDateFormat formatterWithYear = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat formatterNoYear = new SimpleDateFormat("--MM-dd", Locale.getDefault());
            try {
                return formatterWithYear.parse(birthday).getTime();
            } catch (ParseException e2) {
                logger.w("AndroidDevice - ", "No year in " + birthday);
                cal.setTimeInMillis(formatterNoYear.parse(birthday).getTime());
                cal.set(Calendar.YEAR, 1604);
                return cal.getTimeInMillis();
            }
        } catch (ParseException e3) {
            CoreConfig.SyncProductName syncProductName = CoreConfig.a;
            logger.e("NabCoreServices", "AndroidDevice - error parsing birthday");
            return 0L;
        }
    }

    /**
     * Inverse of parseBirthday. On Motorola below API 19, except model mb886, the milliseconds are
     * returned as a decimal string, and a placeholder year is first set to 0. Elsewhere a
     * placeholder year gives --MM-dd and any other year gives yyyy-MM-dd. For example, 17 May 1604
     * gives --05-17 and 17 May 1990 gives 1990-05-17.
     */
    public static String formatBirthday(Logger log, long birthday) {
        if (DeviceInfo.getManufacturer().contains("motorola") && Build.VERSION.SDK_INT < 19 && !"mb886".equalsIgnoreCase(DeviceInfo.getModel())) {
            if (hasPlaceholderYear(log, birthday)) {
                Calendar asCal = Calendar.getInstance();
                asCal.setTimeInMillis(birthday);
                asCal.set(Calendar.YEAR, 0);
                return Long.toString(asCal.getTimeInMillis());
            }
            return Long.toString(birthday);
        } else if (hasPlaceholderYear(log, birthday)) {
            Calendar asCal2 = Calendar.getInstance();
            asCal2.setTimeInMillis(birthday);
            asCal2.set(Calendar.YEAR, 0);
            long birthday2 = asCal2.getTimeInMillis();
            SimpleDateFormat formatterFullDate2 = new SimpleDateFormat("--MM-dd", Locale.getDefault());
            return formatterFullDate2.format(new Date(birthday2));
        } else {
            SimpleDateFormat formatterFullDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return formatterFullDate.format(new Date(birthday));
        }
    }

    /**
     * Builds the eight-digit database form: a leading 0- year becomes 1604, then every hyphen is
     * removed. For example, 0-05-17 gives 1604-05-17 and then 16040517, while 1990-05-17 gives
     * 19900517. A null argument throws NullPointerException.
     */
    public static String toDatabaseFormat(String birthday) {
        String birthday2 = birthday;
        if (birthday2.startsWith("0-")) {
            // substring(1) keeps the hyphen after the 0, so only the year is swapped and month and
            // day stay in place.
            birthday2 = "1604" + birthday2.substring(1);
        }
        return birthday2.replace("-", "");
    }

    public static String fromDatabaseFormat(String birthday) {
        // Any string that is not exactly eight characters long, such as an already hyphenated
        // date, comes back unchanged.
        if (birthday.length() != 8) {
            return birthday;
        }
        // The placeholder year maps back to 0-, so 16040517 gives 0-05-17 and round-trips through
        // toDatabaseFormat, while 19900517 gives 1990-05-17. A real birth year of 1604 is treated
        // the same way.
        if (birthday.startsWith(String.valueOf(1604))) {
            return b_2.a("0-").append(birthday.substring(4, 6)).append("-").append(birthday.substring(6)).toString();
        }
        return birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6);
    }

    /**
     * True when the millisecond value falls in year 1604 in the default time zone, the same zone
     * parseBirthday used when it set that year.
     */
    private static boolean hasPlaceholderYear(Logger log, long timeInMs) {
        Calendar bdayCal = Calendar.getInstance();
        bdayCal.setTimeInMillis(timeInMs);
        int birthYear = bdayCal.get(Calendar.YEAR);
        if (birthYear == 1604) {
            CoreConfig.SyncProductName syncProductName = CoreConfig.a;
            log.d("NabCoreServices", r_2.a("SYNC - birth year : ", birthYear));
            return true;
        }
        return false;
    }

    /**
     * Returns true when the HTC launcher package is installed or the manufacturer contains sony or
     * semc. On any other device, including the samsung, nexus one and motorola branches, it
     * returns false only when the default locale equals Locale.FRANCE (fr_FR) or Locale.FRENCH
     * (fr). For example, a samsung device in fr_CA gets true, since fr_CA equals neither.
     */
    public static boolean needsFrenchDateWorkaround(Context context) {
        String manufacturer = DeviceInfo.getManufacturer();
        String model = DeviceInfo.getModel();
        if (!birthdayCheckDone) {
            birthdayCheckDone = true;
            PackageManager pm = context.getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // and that exception is how absence is detected.
                pm.getPackageInfo("com.htc.launcher", 0);
                htcLauncherDetected = true;
            } catch (PackageManager.NameNotFoundException e) {
                htcLauncherDetected = false;
            }
        }
        if (htcLauncherDetected) {
            return true;
        }
        // contains is case-sensitive, so a mixed-case manufacturer or model matches only through
        // the exact equalsIgnoreCase test.
        if (manufacturer.equalsIgnoreCase("samsung") || manufacturer.contains("samsung")) {
            return (Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH)) ? false : true;
        } else if (model.equalsIgnoreCase("nexus one") || model.contains("nexus one")) {
            return (Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH)) ? false : true;
        } else if (manufacturer.contains("sony")) {
            return true;
        } else {
            if (manufacturer.contains("semc")) {
                return true;
            }
            if (manufacturer.contains("motorola")) {
                return (Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH)) ? false : true;
            }
            return (Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH)) ? false : true;
        }
    }

    /**
     * Reads ANDROID_ID on the first call and again whenever the cached value is null or empty, so
     * a null result is retried on the next call; otherwise the cached id is returned.
     */
    public final String getDeviceId(Context context) {
        String str = this.deviceId;
        if (str == null || str.length() == 0) {
            this.deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        this.log.d("NabCoreServices", "SYNC - getDeviceId deviceId = %s", this.deviceId);
        return this.deviceId;
    }

    public final String getDeviceKey() {
        return this.deviceKey;
    }

    /** The Android release the device runs, as reported in the device information. */
    public final String getSoftwareVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Registers contact field ids with their vCard property names, components and type attributes
     * in vCard. A null device counts as supporting field 106, while a non-null one is cast to
     * ContactList and so must be one. When 106 is supported it becomes N with name components and
     * 105 becomes FN; otherwise 105 alone is written as N.
     */
    public final void populateVCardFields(PimList device, BFields vCard) {
        if (device == null || ((ContactList) device).isFieldSupported(106)) {
            vCard.addField(106, "N");
            vCard.setComponents(106, nameFields);
            vCard.addField(105, "FN");
        } else {
            vCard.addField(105, "N");
        }
        // Everything from here on is registered the same way for every device.
        vCard.addField(107, "X-NICKNAME");
        vCard.addField(122, "X-PHONETIC-FIRST-NAME");
        vCard.addField(123, "X-PHONETIC-LAST-NAME");
        vCard.addField(124, "X-PHONETIC-MIDDLE-NAME");
        vCard.addField(101, "BDAY");
        vCard.addField(118, "X-ANNIVERSARY");
        vCard.addField(116, "TITLE");
        vCard.addField(1315, "X-FAVORITE");
        vCard.addField(109, "ORG");
        vCard.setComponents(109, organizationFields);
        // Each addAttributes call gives a field an int value and a comma-separated list of type
        // labels. setPreferred is called for ADR, TEL, EMAIL, URL and IMPP only.
        vCard.addField(100, "ADR");
        vCard.setComponents(100, addressFields);
        vCard.addAttributes(100, 8, "HOME");
        vCard.addAttributes(100, 512, "WORK");
        vCard.addAttributes(100, 32, "X-OTHER");
        vCard.setPreferred(100, true);
        // Several TEL values are sums of values used alone: 12 is 8 + 4 and 516 is 512 + 4, where
        // 8 carries HOME and 512 carries WORK.
        vCard.addField(114, "TEL");
        vCard.addAttributes(114, 8, "HOME,VOICE");
        vCard.addAttributes(114, 12, "HOME,FAX");
        vCard.addAttributes(114, 512, "WORK,VOICE");
        vCard.addAttributes(114, 516, "WORK,FAX");
        vCard.addAttributes(114, 528, "WORK,CELL");
        vCard.addAttributes(114, 576, "WORK,PAGER");
        vCard.addAttributes(114, 4608, "WORK,X-MAIN");
        vCard.addAttributes(114, 32, "X-OTHER,VOICE");
        vCard.addAttributes(114, 36, "X-OTHER,FAX");
        vCard.addAttributes(114, 131072, "X-CUSTOM");
        vCard.addAttributes(114, 1, "X-UNTYPED,X-ASSISTANT");
        vCard.addAttributes(114, 2, "X-UNTYPED,CAR");
        vCard.addAttributes(114, 16, "X-IPHONE");
        vCard.addAttributes(114, 16, "X-UNTYPED,CELL");
        vCard.addAttributes(114, 64, "X-UNTYPED,PAGER");
        vCard.addAttributes(114, 1024, "X-UNTYPED,ISDN");
        vCard.addAttributes(114, 2048, "X-UNTYPED,X-CALLBACK");
        vCard.addAttributes(114, 4096, "X-MAIN");
        vCard.addAttributes(114, 8192, "X-UNTYPED,X-RADIO");
        vCard.addAttributes(114, 16384, "X-UNTYPED,X-TELEX");
        vCard.addAttributes(114, 32768, "X-UNTYPED,X-TTYTDD");
        vCard.addAttributes(114, 65536, "X-UNTYPED,X-MMS");
        vCard.setPreferred(114, true);
        vCard.addField(103, "EMAIL");
        vCard.addAttributes(103, 8, "HOME");
        vCard.addAttributes(103, 512, "WORK");
        vCard.addAttributes(103, 32, "X-OTHER");
        vCard.addAttributes(103, 16, "X-UNTYPED,CELL");
        vCard.addAttributes(103, 131072, "X-CUSTOM");
        vCard.setPreferred(103, true);
        vCard.addField(117, "URL");
        vCard.addAttributes(117, 8, "HOME");
        vCard.addAttributes(117, 512, "WORK");
        vCard.addAttributes(117, 32, "X-OTHER");
        vCard.addAttributes(117, 1, "HOMEPAGE");
        vCard.setPreferred(117, true);
        vCard.addField(108, "NOTE");
        vCard.addField(110, "PHOTO");
        vCard.addAttributes(110, 1, "JPEG");
        vCard.addAttributes(110, 2, "PNG");
        // Each IMPP value adds a per-service bit to the low value of its type: HOME uses 8, WORK
        // 512, X-OTHER 32 and X-UNTYPED 262144. For example, 1048584 is 1048576 + 8 and 1049088 is
        // 1048576 + 512.
        vCard.addField(1100, "IMPP");
        vCard.addAttributes(1100, 1048584, "HOME,AIM");
        vCard.addAttributes(1100, 8388616, "HOME,MSN");
        vCard.addAttributes(1100, 67108872, "HOME,YAHOO");
        vCard.addAttributes(1100, 1073741832, "HOME,SKYPE");
        vCard.addAttributes(1100, 536870920, "HOME,QQ");
        vCard.addAttributes(1100, 268435464, "HOME,GTALK");
        vCard.addAttributes(1100, 2097160, "HOME,ICQ");
        vCard.addAttributes(1100, 4194312, "HOME,JABBER");
        // This literal is negative because the service bit is the int's top bit: -2147483640 is
        // 0x80000008, that bit plus 8.
        vCard.addAttributes(1100, -2147483640, "HOME,NETMEETING");
        vCard.addAttributes(1100, 1049088, "WORK,AIM");
        vCard.addAttributes(1100, 8389120, "WORK,MSN");
        vCard.addAttributes(1100, 67109376, "WORK,YAHOO");
        vCard.addAttributes(1100, 1073742336, "WORK,SKYPE");
        vCard.addAttributes(1100, 536871424, "WORK,QQ");
        vCard.addAttributes(1100, 268435968, "WORK,GTALK");
        vCard.addAttributes(1100, 2097664, "WORK,ICQ");
        vCard.addAttributes(1100, 4194816, "WORK,JABBER");
        vCard.addAttributes(1100, -2147483136, "WORK,NETMEETING");
        vCard.addAttributes(1100, 1048608, "X-OTHER,AIM");
        vCard.addAttributes(1100, 8388640, "X-OTHER,MSN");
        vCard.addAttributes(1100, 67108896, "X-OTHER,YAHOO");
        vCard.addAttributes(1100, 1073741856, "X-OTHER,SKYPE");
        vCard.addAttributes(1100, 536870944, "X-OTHER,QQ");
        vCard.addAttributes(1100, 268435488, "X-OTHER,GTALK");
        vCard.addAttributes(1100, 2097184, "X-OTHER,ICQ");
        vCard.addAttributes(1100, 4194336, "X-OTHER,JABBER");
        vCard.addAttributes(1100, -2147483616, "X-OTHER,NETMEETING");
        vCard.addAttributes(1100, 1310720, "X-UNTYPED,AIM");
        vCard.addAttributes(1100, 8650752, "X-UNTYPED,MSN");
        vCard.addAttributes(1100, 67371008, "X-UNTYPED,YAHOO");
        vCard.addAttributes(1100, 1074003968, "X-UNTYPED,SKYPE");
        vCard.addAttributes(1100, 537133056, "X-UNTYPED,QQ");
        vCard.addAttributes(1100, 268697600, "X-UNTYPED,GTALK");
        vCard.addAttributes(1100, 2359296, "X-UNTYPED,ICQ");
        vCard.addAttributes(1100, 4456448, "X-UNTYPED,JABBER");
        vCard.addAttributes(1100, -2147221504, "X-UNTYPED,NETMEETING");
        vCard.addAttributes(1100, 131072, "X-CUSTOM");
        vCard.setPreferred(1100, true);
        // X-LABEL and X-SYNCACCOUNT-ID are registered without type attributes.
        vCard.addField(1400, "X-LABEL");
        vCard.addField(1410, "X-SYNCACCOUNT-ID");
        // X-RELATED and X-DATE list type labels but, unlike ADR, TEL, EMAIL, URL and IMPP, get no
        // setPreferred call.
        vCard.addField(125, "X-RELATED");
        vCard.addAttributes(125, 1, "ASSISTANT");
        vCard.addAttributes(125, 2, "BROTHER");
        vCard.addAttributes(125, 4, "CHILD");
        vCard.addAttributes(125, 8, "DOMESTIC_PARTNER");
        vCard.addAttributes(125, 16, "FATHER");
        vCard.addAttributes(125, 32768, "FRIEND");
        vCard.addAttributes(125, 64, "MANAGER");
        vCard.addAttributes(125, 65536, "MOTHER");
        vCard.addAttributes(125, 512, "PARENT");
        vCard.addAttributes(125, 1024, "PARTNER");
        vCard.addAttributes(125, 2048, "REFERRED_BY");
        vCard.addAttributes(125, 4096, "RELATIVE");
        vCard.addAttributes(125, 8192, "SISTER");
        vCard.addAttributes(125, 16384, "SPOUSE");
        vCard.addAttributes(125, 131072, "CUSTOM");
        vCard.addField(126, "X-DATE");
        vCard.addAttributes(126, 32, "OTHER");
        vCard.addAttributes(126, 131072, "CUSTOM");
    }
}
