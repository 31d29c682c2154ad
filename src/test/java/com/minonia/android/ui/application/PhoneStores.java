/*
 * Sets up a simulated phone's content stores for a test run and seeds them from system properties.
 * install registers four content providers with Robolectric under the platform authorities. It
 * then reads each start option as a comma-separated list and hands every entry, split at '@', to
 * the matching add method, which writes through a provider or the content resolver. The static
 * fields hold the registered providers so later code and the media scanner shadow can reach them.
 * placed records the files seeded here, so that listWritten, called at the end, reports only files
 * the app itself produced.
 */
package com.minonia.android.ui.application;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's own stores for the start command: the media store, contacts (the tests' {@link
 * cloudservice.PhoneContactsProvider}), the call log and messages, registered under the system's authorities and filled
 * from the start options:
 * <ul>
 * <li>start.media=FILE[@DATE][@FOLDER],...: files copied to the phone's storage (into FOLDER, by default the camera's
 * DCIM/Camera, Music for audio, Download for others), taken at DATE (2024-05-01 or 2024-05-01T09:30; by default the
 * file's own time), as the media scanner finds them;</li>
 * <li>start.contacts=FILE.vcf,...: the vCards' contacts, as the phone's own (not synced) contacts;</li>
 * <li>start.calls=NUMBER[@incoming|outgoing|missed|rejected|blocked|voicemail][@SECONDS][@DATE],...: calls;</li>
 * <li>start.sms=NUMBER[@inbox|sent|draft|outbox|failed|queued][@DATE]@TEXT,...: text messages (a text holds no comma).</li>
 * </ul>
 * The phone's media scanner adds a file that the app asks it to scan to the media store. At the end, the files that
 * the app wrote to the phone's storage are listed.
 */
final class PhoneStores {
    /**
     * Set by install and null before it, which the scanner shadow checks so that a scan before
     * install adds nothing.
     */
    static PhoneMediaProvider media;
    static PhoneMessageProviders.Messages messages;
    static PhoneMessageProviders.CallLog calls;
    /**
     * Absolute paths of the files addMedia copied in; listWritten leaves these out.
     */
    private static final Set<String> placed = new HashSet<>();
    /**
     * The index of each name is the platform's CallLog type constant (incoming 1 through blocked
     * 6), so indexOf gives the value to store; the empty first entry only fills index 0.
     */
    private static final List<String> CALL_TYPES = List.of("", "incoming", "outgoing", "missed", "voicemail", "rejected", "blocked");
    /**
     * As with CALL_TYPES, each index is the matching Telephony.Sms message type, inbox 1 through
     * queued 6.
     */
    private static final List<String> SMS_BOXES = List.of("", "inbox", "sent", "draft", "outbox", "failed", "queued");

    private PhoneStores() {
    }

    /** Registers the stores (empty, as on a new phone) and fills them from the start options. */
    static void install() throws IOException {
        // The providers are registered before any entry is added, because the add methods write
        // through them or through the resolver that finds them by authority.
        media = (PhoneMediaProvider) register(PhoneMediaProvider.class, android.provider.MediaStore.AUTHORITY);
        register(cloudservice.PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        calls = (PhoneMessageProviders.CallLog) register(PhoneMessageProviders.CallLog.class, android.provider.CallLog.AUTHORITY);
        // A provider's authority field can hold several authorities separated by ';', so one
        // messages provider answers for sms, mms and mms-sms.
        messages = (PhoneMessageProviders.Messages) register(PhoneMessageProviders.Messages.class, "sms;mms;mms-sms");
        // Media goes first, then contacts, calls and messages; each entry is split at '@' into its
        // fields.
        for (String entry : entries("start.media")) addMedia(entry.split("@"));
        for (String entry : entries("start.contacts")) addContacts(new File(entry));
        for (String entry : entries("start.calls")) addCall(entry.split("@"));
        for (String entry : entries("start.sms")) addMessage(entry.split("@"));
    }

    /**
     * Creates the provider with an info carrying only the authority, which Robolectric uses to
     * register it with the content resolver; the instance is returned for the callers that keep
     * it.
     */
    private static android.content.ContentProvider register(Class<? extends android.content.ContentProvider> type, String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        return Robolectric.buildContentProvider(type).create(info).get();
    }

    /**
     * An unset option reads as "", which splits to one empty entry that is dropped, as are blank
     * entries between commas; the rest are trimmed, so " a.jpg, ,b.jpg" gives [a.jpg, b.jpg].
     */
    private static List<String> entries(String option) {
        List<String> entries = new ArrayList<>();
        for (String entry : System.getProperty(option, "").split(",")) if (!entry.trim().isEmpty()) entries.add(entry.trim());
        return entries;
    }

    /** A date of the options, in the phone's time zone, in milliseconds; -1 if the text is none. */
    private static long date(String text) {
        try {
            // A 'T' selects date-time parsing, otherwise the date is taken at midnight;
            // "2024-05-01T09:30" and "2024-05-01" both become epoch milliseconds in the default
            // zone.
            return (text.contains("T") ? LocalDateTime.parse(text) : LocalDate.parse(text).atStartOfDay())
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (java.time.format.DateTimeParseException e) {
            return -1;
        }
    }

    private static void addMedia(String[] parts) throws IOException {
        File source = new File(parts[0]);
        long taken = -1;
        String folder = null;
        // Each field after the file name is tried as a date first, and any field that does not
        // parse is taken as the folder, so with several the last one wins. For example,
        // "a.jpg@2024-05-01@Pictures" gives a taken time of midnight on 1 May and the folder
        // Pictures.
        for (int i = 1; i < parts.length; i++) {
            if (date(parts[i]) >= 0) taken = date(parts[i]);
            else folder = parts[i];
        }
        // With no folder given, the folder follows from the MIME type that the provider derives
        // from the file name.
        if (folder == null) folder = PhoneMediaProvider.defaultFolder(PhoneMediaProvider.mimeType(source.getName()));
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), source.getName());
        // Creates the folder chain under the storage root; the copy would fail on a missing
        // parent.
        file.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a repeated entry, or a file already there, be overwritten instead
        // of failing.
        Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Without a date, the source's modification time is used, and it is stamped on the copy
        // too, so the file and its store entry agree.
        if (taken < 0) taken = source.lastModified();
        file.setLastModified(taken);
        placed.add(file.getAbsolutePath());
        // The third argument is null here, where the scanner shadow passes the app's package name.
        Uri uri = media.add(file, taken, null);
        System.out.println("phone: " + uri + " " + folder + "/" + file.getName());
    }

    private static void addCall(String[] parts) {
        ContentValues call = new ContentValues();
        // Defaults are an incoming call of zero seconds at the current time, each replaced by any
        // field that follows.
        call.put("number", parts[0]);
        call.put("type", android.provider.CallLog.Calls.INCOMING_TYPE);
        call.put("duration", 0);
        call.put("date", System.currentTimeMillis());
        for (int i = 1; i < parts.length; i++) {
            // Fields are matched as a type name, then as an all-digit duration in seconds, then as
            // a date; anything else stops the start with an exception. For example,
            // "555@missed@30@2024-05-01" stores type 3, a duration of 30 and midnight on 1 May.
            if (CALL_TYPES.contains(parts[i].toLowerCase(Locale.ROOT))) call.put("type", CALL_TYPES.indexOf(parts[i].toLowerCase(Locale.ROOT)));
            else if (parts[i].matches("\\d+")) call.put("duration", Long.parseLong(parts[i]));
            else if (date(parts[i]) >= 0) call.put("date", date(parts[i]));
            else throw new IllegalArgumentException("start.calls: not a call type, duration or date: " + parts[i]);
        }
        // The call is stored as already seen and read.
        call.put("new", 0);
        call.put("is_read", 1);
        System.out.println("phone: " + calls.add(call) + " " + call);
    }

    private static void addMessage(String[] parts) {
        int box = android.provider.Telephony.Sms.MESSAGE_TYPE_INBOX;
        long date = System.currentTimeMillis();
        int i = 1;
        // Leading fields are read as box names or dates until the first that is neither. That
        // field and all after it form the text, so a text whose first word is a box name or a date
        // is consumed as one.
        for (; i < parts.length; i++) {
            if (SMS_BOXES.contains(parts[i].toLowerCase(Locale.ROOT))) box = SMS_BOXES.indexOf(parts[i].toLowerCase(Locale.ROOT));
            else if (date(parts[i]) >= 0) date = date(parts[i]);
            else break;
        }
        // The remaining fields are joined back with '@', restoring any '@' inside the text:
        // "555@sent@see@you" stores box 2 and the text "see@you". With no field left, the text is
        // empty.
        String text = String.join("@", java.util.Arrays.asList(parts).subList(Math.min(i, parts.length), parts.length));
        messages.add(parts[0], box, date, text);
        // box is a valid index here, since it is either the inbox default or an index found in
        // SMS_BOXES.
        System.out.println("phone: message " + SMS_BOXES.get(box) + " " + parts[0] + ": " + text);
    }

    /** The vCards' contacts (2.1, 3.0 and 4.0: names, numbers, addresses, e-mail, organisation, notes, dates, sites). */
    private static void addContacts(File vcf) throws IOException {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        // Folded lines go on with a space or tab; quoted-printable ones end in '='.
        String text = new String(Files.readAllBytes(vcf.toPath()), StandardCharsets.UTF_8).replaceAll("=\r?\n", "")
                .replaceAll("\r?\n[ \t]", "");
        // Holds the id of the contact being read; it is null outside a BEGIN..END block, so
        // properties outside one are skipped.
        Long raw = null;
        for (String line : text.split("\r?\n")) {
            // Lines without a colon carry no property and are skipped; the value may itself
            // contain colons, since only the first one splits.
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String[] head = line.substring(0, colon).split(";");
            // A group prefix such as "item1." is removed so grouped properties match by name;
            // params keeps the whole head, name included, upper-cased, for the type checks below.
            String name = head[0].replaceFirst("^item\\d+\\.", "").toUpperCase(Locale.ROOT);
            String params = String.join(";", head).toUpperCase(Locale.ROOT);
            String value = line.substring(colon + 1);
            // Decoding happens before the value is split into components.
            if (params.contains("QUOTED-PRINTABLE")) value = quotedPrintable(value);
            if (name.equals("BEGIN")) {
                ContentValues contact = new ContentValues();
                contact.putNull("account_name"); // the phone's own contacts, in no account
                // Each BEGIN inserts a new raw contact with no account and keeps its id for the
                // data rows that follow.
                raw = android.content.ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, contact));
                continue;
            }
            if (raw == null || name.equals("END") || name.equals("VERSION")) {
                if (name.equals("END")) raw = null;
                continue;
            }
            // The limit -1 keeps trailing empty components, so positions stay fixed; part returns
            // "" for any missing one.
            String[] v = value.split(";", -1);
            ContentValues data = new ContentValues();
            switch (name) {
                case "FN":
                    ContentValues named = new ContentValues();
                    named.put("display_name", unescape(value));
                    // FN is written to the raw contact row itself instead of a data row, so it
                    // skips the insert below.
                    resolver.update(ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendPath(String.valueOf(raw)).build(), named, null, null);
                    continue;
                case "N":
                    // vCard N is family;given;middle;prefix;suffix, stored as family name, given
                    // name, middle name, prefix and suffix. data1 takes the display form, which is
                    // prefix, given, middle, family and suffix with empty parts left out, so
                    // "Doe;Jane;;Dr.;" gives "Dr. Jane Doe".
                    data.put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    data.put("data3", unescape(part(v, 0)));
                    data.put("data2", unescape(part(v, 1)));
                    data.put("data5", unescape(part(v, 2)));
                    data.put("data4", unescape(part(v, 3)));
                    data.put("data6", unescape(part(v, 4)));
                    data.put("data1", String.join(" ", nonEmpty(part(v, 3), part(v, 1), part(v, 2), part(v, 0), part(v, 4))));
                    break;
                case "TEL":
                    data.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    // A vCard 4.0 value such as "tel:+123" is stored as "+123".
                    data.put("data1", value.replaceFirst("^tel:", ""));
                    // The first match sets the type: CELL gives mobile (2), WORK 3, HOME 1, and
                    // anything else other (7), so "TYPE=WORK,CELL" gives mobile.
                    data.put("data2", params.contains("CELL") ? 2 : params.contains("WORK") ? 3 : params.contains("HOME") ? 1 : 7);
                    break;
                case "EMAIL":
                    data.put("mimetype", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                    data.put("data1", value);
                    // HOME gives 1 and WORK 2, with HOME checked first; anything else is other
                    // (3).
                    data.put("data2", params.contains("HOME") ? 1 : params.contains("WORK") ? 2 : 3);
                    break;
                case "ADR":
                    // ADR components pobox;extended;street;city;region;postcode;country map to PO
                    // box, street (extended and street joined by a space), city, region, postcode
                    // and country. The formatted address joins street through country with ", "
                    // and leaves out the PO box and extended part.
                    data.put("mimetype", ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
                    data.put("data5", unescape(part(v, 0)));
                    data.put("data4", unescape(String.join(" ", nonEmpty(part(v, 1), part(v, 2)))));
                    data.put("data7", unescape(part(v, 3)));
                    data.put("data8", unescape(part(v, 4)));
                    data.put("data9", unescape(part(v, 5)));
                    data.put("data10", unescape(part(v, 6)));
                    data.put("data1", unescape(String.join(", ", nonEmpty(part(v, 2), part(v, 3), part(v, 4), part(v, 5), part(v, 6)))));
                    // WORK is checked before HOME here, unlike for e-mail; anything else is other
                    // (3).
                    data.put("data2", params.contains("WORK") ? 2 : params.contains("HOME") ? 1 : 3);
                    break;
                case "ORG":
                    // ORG's first component is the company and the second the department.
                    data.put("mimetype", ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                    data.put("data1", unescape(part(v, 0)));
                    data.put("data5", unescape(part(v, 1)));
                    break;
                case "TITLE":
                    // TITLE gets an organization row of its own that holds only the title.
                    data.put("mimetype", ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                    data.put("data4", unescape(value));
                    break;
                case "NOTE":
                    data.put("mimetype", ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
                    data.put("data1", unescape(value));
                    break;
                case "BDAY":
                    // The birthday is stored as written, without parsing.
                    data.put("mimetype", ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
                    data.put("data1", value);
                    data.put("data2", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
                    break;
                case "URL":
                    data.put("mimetype", ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                    data.put("data1", value);
                    break;
                case "NICKNAME":
                    data.put("mimetype", ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
                    data.put("data1", unescape(value));
                    break;
                default:
                    // Unlisted properties, such as PHOTO, are skipped without a row.
                    continue;
            }
            // Links the row to the contact opened by the last BEGIN.
            data.put("raw_contact_id", raw);
            resolver.insert(ContactsContract.Data.CONTENT_URI, data);
        }
        // Lists the display names of every contact not marked deleted, including those from
        // earlier files.
        try (android.database.Cursor c = resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"display_name"},
                "deleted=0", null, null)) {
            List<String> names = new ArrayList<>();
            while (c.moveToNext()) names.add(c.getString(0));
            System.out.println("phone: contacts " + names);
        }
    }

    /**
     * Gives "" for a component beyond the end, so short values such as "N:Doe" still fill every
     * column.
     */
    private static String part(String[] values, int i) {
        return i < values.length ? values[i] : "";
    }

    /**
     * Drops empty strings and keeps the given order.
     */
    private static List<String> nonEmpty(String... parts) {
        List<String> kept = new ArrayList<>();
        for (String part : parts) if (!part.isEmpty()) kept.add(part);
        return kept;
    }

    /**
     * Undoes the vCard text escapes for newline (both letter cases), comma, semicolon and
     * backslash.
     */
    private static String unescape(String value) {
        return value.replace("\\n", "\n").replace("\\N", "\n").replace("\\,", ",").replace("\\;", ";").replace("\\\\", "\\");
    }

    /**
     * Each "=XX" becomes the byte 0xXX and other characters are copied as bytes; the bytes are
     * then read as UTF-8, so "=C3=A9" gives "é". An '=' within the last two characters is copied
     * as it stands.
     */
    private static String quotedPrintable(String value) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) == '=' && i + 2 < value.length()) {
                bytes.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                bytes.write(value.charAt(i));
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The files on the phone's storage that the app wrote (those the start options placed are left out). */
    static void listWritten() {
        List<File> files = new ArrayList<>();
        List<File> todo = new ArrayList<>(List.of(Environment.getExternalStorageDirectory()));
        File appFiles = ApplicationProvider.getApplicationContext().getExternalFilesDir(null);
        // The app's own files directory is searched as well when it lies outside the storage root;
        // under the root it would be walked twice.
        if (appFiles != null && !appFiles.getAbsolutePath().startsWith(todo.get(0).getAbsolutePath())) todo.add(appFiles);
        while (!todo.isEmpty()) {
            File f = todo.remove(todo.size() - 1);
            File[] inside = f.listFiles();
            // listFiles returns null for anything that is not a readable directory, which is how
            // plain files are told apart.
            if (inside != null) todo.addAll(List.of(inside));
            else if (f.isFile() && !placed.contains(f.getAbsolutePath())) files.add(f);
        }
        // Sorts in natural File order, by path, so the listing does not depend on the walk order.
        files.sort(null);
        System.out.println("== files the app wrote to the phone's storage (" + Environment.getExternalStorageDirectory() + "): "
                + (files.isEmpty() ? "none" : files.size()));
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Paths are shown relative to the storage root.
        for (File f : files) System.out.println("   " + f.getAbsolutePath().replace(root, "") + " (" + f.length() + " bytes)");
    }

    /**
     * The phone's media scanner: a file the app asks it to scan goes into the media store (or is brought up to date
     * there), and the app's listener hears its uri.
     */
    @Implements(android.media.MediaScannerConnection.class)
    public static class ShadowMediaScanner {
        /**
         * Each path is reported to the listener, with a null uri when the file does not exist or
         * install has not run; mimeTypes are not read.
         */
        @Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                android.media.MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                File file = new File(path);
                Uri uri = null;
                if (media != null && file.isFile()) {
                    ContentResolver resolver = context.getContentResolver();
                    try (android.database.Cursor c = resolver.query(android.provider.MediaStore.Files.getContentUri("external"),
                            new String[]{"_id", "media_type"}, "_data=?", new String[]{file.getAbsolutePath()}, null)) {
                        // A file already in the store, matched by its absolute path, gets an
                        // update with no values and keeps its row id. Only a new file is added,
                        // with its modification time and the app's package name.
                        if (c != null && c.moveToFirst()) {
                            uri = android.content.ContentUris.withAppendedId(android.provider.MediaStore.Files.getContentUri("external"), c.getLong(0));
                            resolver.update(uri, new ContentValues(), null, null);
                        }
                    }
                    if (uri == null) uri = media.add(file, file.lastModified(), context.getPackageName());
                }
                System.out.println("-> media scanner: " + path + " -> " + uri);
                if (callback != null) callback.onScanCompleted(path, uri);
            }
        }
    }
}
