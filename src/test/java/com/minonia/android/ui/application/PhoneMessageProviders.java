/*
 * Fake stores for the phone's call log and messages, backed by in-memory SQLite tables, plus an
 * app-ops shadow that decides message writes by the SMS role. Each provider turns a content URI's
 * path into a table and a condition with its arguments. It puts that condition ahead of the
 * caller's selection and arguments and runs the query. Writes then notify observers. In Messages,
 * thread() maps recipients to canonical address ids and a thread row, and changed() recomputes
 * every thread's summary after each write. The package-private add methods skip the permission and
 * role checks, so tests can seed data as the phone would.
 */
package com.minonia.android.ui.application;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's call log and message stores for the start command (Robolectric's phone has neither): SQLite tables with
 * the system providers' columns, under their authorities. Reading takes the permission to read them; writing the
 * call log takes the permission to write it, and messages are written only by the default SMS app, as on a phone
 * (where another app's writes are dropped without a word).
 */
final class PhoneMessageProviders {
    /**
     * Only holds the nested providers and shadow; never instantiated.
     */
    private PhoneMessageProviders() {
    }

    /** The selection narrowed by a condition of the path (with its arguments before the caller's). */
    private static String and(String condition, String selection) {
        // A null path condition leaves the caller's selection as is, which may itself be null. An
        // empty or null selection yields the condition alone. Otherwise, for example, "_id=?" and
        // "read=0" give "(_id=?) AND (read=0)". The parentheses keep an OR in the caller's
        // selection from escaping the path's condition.
        if (condition == null) return selection;
        return selection == null || selection.isEmpty() ? condition : "(" + condition + ") AND (" + selection + ")";
    }

    /**
     * Path arguments go first because and() puts the path condition first, so the placeholders
     * line up. For example, ["5"] and {"0"} give ["5", "0"]. A null entry in selectionArgs makes
     * List.of throw NullPointerException.
     */
    private static String[] args(List<String> first, String[] selectionArgs) {
        List<String> args = new ArrayList<>(first);
        if (selectionArgs != null) args.addAll(List.of(selectionArgs));
        return args.toArray(new String[0]);
    }

    /** The call log under "call_log": calls[/id] and calls/filter/NUMBER, with the limit and offset parameters. */
    public static final class CallLog extends ContentProvider {
        /**
         * In-memory database, so the call log lasts only as long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens a memory-backed database with the default cursor factory.
            db = SQLiteDatabase.create(null);
            // Columns follow the system call log. The NOT NULL defaults fill any column an insert
            // omits, and AUTOINCREMENT keeps deleted ids from being reused.
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, presentation INTEGER NOT NULL DEFAULT 1,"
                    + " post_dial_digits TEXT NOT NULL DEFAULT '', via_number TEXT NOT NULL DEFAULT '', date INTEGER, duration INTEGER,"
                    + " data_usage INTEGER, type INTEGER, features INTEGER NOT NULL DEFAULT 0, subscription_component_name TEXT,"
                    + " subscription_id TEXT, phone_account_address TEXT, new INTEGER NOT NULL DEFAULT 1, name TEXT, numbertype INTEGER,"
                    + " numberlabel TEXT, countryiso TEXT, voicemail_uri TEXT, is_read INTEGER, geocoded_location TEXT, lookup_uri TEXT,"
                    + " matched_number TEXT, normalized_number TEXT, photo_id INTEGER NOT NULL DEFAULT 0, photo_uri TEXT,"
                    + " formatted_number TEXT, transcription TEXT, transcription_state INTEGER NOT NULL DEFAULT 0,"
                    + " last_modified INTEGER, add_for_all_users INTEGER NOT NULL DEFAULT 1, block_reason INTEGER NOT NULL DEFAULT 0,"
                    + " call_screening_app_name TEXT, call_screening_component_name TEXT, missed_reason INTEGER NOT NULL DEFAULT 0,"
                    + " priority INTEGER NOT NULL DEFAULT 0, subject TEXT, location TEXT, composer_photo_uri TEXT,"
                    + " is_call_log_phone_account_migration_pending INTEGER NOT NULL DEFAULT 0)");
            return true;
        }

        /**
         * Passes when either the calling process or this process holds the permission; otherwise
         * it throws instead of returning an empty result.
         */
        private void check(String permission) {
            if (getContext().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: the call log needs " + permission);
            }
        }

        /**
         * Maps a path to a condition and appends its argument. "calls" gives null (the whole
         * table), "calls/7" gives "_id=?" with "7", and "calls/filter/555" gives "number=?" with
         * "555", an exact string match. A two-segment "calls/filter" takes the id branch, where
         * parseId fails on "filter" with NumberFormatException.
         */
        private static String where(Uri uri, List<String> args) {
            List<String> s = uri.getPathSegments();
            if (s.isEmpty() || !s.get(0).equals("calls")) throw new IllegalArgumentException("unknown call log uri " + uri);
            if (s.size() > 2 && s.get(1).equals("filter")) {
                args.add(s.get(2));
                return "number=?";
            }
            if (s.size() > 1) {
                args.add(String.valueOf(ContentUris.parseId(uri)));
                return "_id=?";
            }
            return null;
        }

        /**
         * The permission is checked before the path is parsed, so an unreadable log fails with
         * SecurityException even for a bad URI.
         */
        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            check(Manifest.permission.READ_CALL_LOG);
            List<String> args = new ArrayList<>();
            String where = and(where(uri, args), selection);
            // SQLite's "offset,limit" form: limit=10&offset=20 becomes "20,10", skipping 20 rows
            // and returning 10. An offset without a limit is ignored.
            String limit = uri.getQueryParameter("limit");
            if (limit != null && uri.getQueryParameter("offset") != null) limit = uri.getQueryParameter("offset") + "," + limit;
            // With no sort order given, the newest calls come first.
            Cursor cursor = db.query("calls", projection, where, args(args, selectionArgs), null, null,
                    sortOrder != null ? sortOrder : "date DESC", limit);
            // Every query watches the base calls URI, the same one insert, update and delete
            // notify, whatever path was queried.
            cursor.setNotificationUri(getContext().getContentResolver(), android.provider.CallLog.Calls.CONTENT_URI);
            return cursor;
        }

        /**
         * Exactly two segments ("calls/7") count as one item; "calls" and "calls/filter/555" are
         * directory types. No permission or path check is made here.
         */
        @Override
        public String getType(Uri uri) {
            return uri.getPathSegments().size() == 2 ? android.provider.CallLog.Calls.CONTENT_ITEM_TYPE : android.provider.CallLog.Calls.CONTENT_TYPE;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // The URI's path is not parsed, so every insert lands in calls whatever path is given.
            check(Manifest.permission.WRITE_CALL_LOG);
            return add(values);
        }

        /** Adds a call as the phone's dialer logs it. */
        synchronized Uri add(ContentValues values) {
            // The copy keeps the caller's ContentValues free of the stamped last_modified. This
            // method skips the permission check and is meant for seeding calls.
            ContentValues row = new ContentValues(values);
            row.put("last_modified", System.currentTimeMillis());
            // insertOrThrow raises SQLException on failure instead of returning -1. The new row's
            // id is appended to the calls URI.
            Uri inserted = ContentUris.withAppendedId(android.provider.CallLog.Calls.CONTENT_URI, db.insertOrThrow("calls", null, row));
            getContext().getContentResolver().notifyChange(android.provider.CallLog.Calls.CONTENT_URI, null);
            return inserted;
        }

        @Override
        public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            check(Manifest.permission.WRITE_CALL_LOG);
            // The path's argument is collected first, so it precedes selectionArgs.
            List<String> args = new ArrayList<>();
            ContentValues row = new ContentValues(values);
            // Every updated row gets the current time as last_modified, even when values set it.
            row.put("last_modified", System.currentTimeMillis());
            int count = db.update("calls", row, and(where(uri, args), selection), args(args, selectionArgs));
            // Observers are told only when at least one row changed.
            if (count > 0) getContext().getContentResolver().notifyChange(android.provider.CallLog.Calls.CONTENT_URI, null);
            return count;
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
            check(Manifest.permission.WRITE_CALL_LOG);
            List<String> args = new ArrayList<>();
            // A bare "calls" path with a null selection deletes every call.
            int count = db.delete("calls", and(where(uri, args), selection), args(args, selectionArgs));
            if (count > 0) getContext().getContentResolver().notifyChange(android.provider.CallLog.Calls.CONTENT_URI, null);
            return count;
        }
    }

    /**
     * Text and multimedia messages under "sms", "mms" and "mms-sms": sms[/box][/id], sms/conversations[/thread],
     * mms[/box][/id], mms/ID/part, mms/ID/addr, mms/part/ID, and mms-sms/conversations (?simple=true: the threads),
     * mms-sms/threadID?recipient=... (the thread of those recipients, made when there is none) and
     * mms-sms/canonical-addresses. A message's thread comes from its address when it names none; each thread keeps
     * its date, count, snippet and read state from its messages.
     */
    public static final class Messages extends ContentProvider {
        /**
         * A box's index is the sms type value stored for it: inbox 1, sent 2, draft 3, outbox 4,
         * failed 5, queued 6. The empty first entry makes an empty path index 0, meaning no box,
         * and keeps the others at their numbers.
         */
        private static final List<String> SMS_BOXES = List.of("", "inbox", "sent", "draft", "outbox", "failed", "queued");
        /**
         * A box's index is the pdu msg_box value: inbox 1, sent 2, drafts 3, outbox 4. Index 0
         * again means no box.
         */
        private static final List<String> MMS_BOXES = List.of("", "inbox", "sent", "drafts", "outbox");
        /**
         * One in-memory database holds every table that target() names for the sms, mms and
         * mms-sms paths.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // sms.thread_id refers to threads._id, and the date is in milliseconds.
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT, person INTEGER,"
                    + " date INTEGER, date_sent INTEGER NOT NULL DEFAULT 0, protocol INTEGER, read INTEGER NOT NULL DEFAULT 0,"
                    + " status INTEGER NOT NULL DEFAULT -1, type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT,"
                    + " service_center TEXT, locked INTEGER NOT NULL DEFAULT 0, sub_id INTEGER NOT NULL DEFAULT -1,"
                    + " error_code INTEGER NOT NULL DEFAULT 0, creator TEXT, seen INTEGER NOT NULL DEFAULT 0)");
            // MMS messages. insert stamps the date in seconds here, unlike sms.
            db.execSQL("CREATE TABLE pdu (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, date INTEGER,"
                    + " date_sent INTEGER NOT NULL DEFAULT 0, msg_box INTEGER, read INTEGER NOT NULL DEFAULT 0, m_id TEXT, sub TEXT,"
                    + " sub_cs INTEGER, ct_t TEXT, ct_l TEXT, exp INTEGER, m_cls TEXT, m_type INTEGER, v INTEGER, m_size INTEGER,"
                    + " pri INTEGER, rr INTEGER, rpt_a INTEGER, resp_st INTEGER, st INTEGER, tr_id TEXT, retr_st INTEGER,"
                    + " retr_txt TEXT, retr_txt_cs INTEGER, read_status INTEGER, ct_cls INTEGER, resp_txt TEXT, d_tm INTEGER,"
                    + " d_rpt INTEGER, locked INTEGER NOT NULL DEFAULT 0, sub_id INTEGER NOT NULL DEFAULT -1,"
                    + " seen INTEGER NOT NULL DEFAULT 0, creator TEXT, text_only INTEGER NOT NULL DEFAULT 0)");
            // part.mid and addr.msg_id hold the _id of their pdu row.
            db.execSQL("CREATE TABLE part (_id INTEGER PRIMARY KEY AUTOINCREMENT, mid INTEGER, seq INTEGER NOT NULL DEFAULT 0,"
                    + " ct TEXT, name TEXT, chset INTEGER, cd TEXT, fn TEXT, cid TEXT, cl TEXT, ctt_s INTEGER, ctt_t TEXT,"
                    + " _data TEXT, text TEXT)");
            db.execSQL("CREATE TABLE addr (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, contact_id INTEGER, address TEXT,"
                    + " type INTEGER, charset INTEGER)");
            // One row per distinct address string. Their ids, joined by spaces, form
            // threads.recipient_ids.
            db.execSQL("CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT)");
            // A new thread counts as read with no messages until changed() fills in its summary.
            db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL DEFAULT 0,"
                    + " message_count INTEGER NOT NULL DEFAULT 0, recipient_ids TEXT, snippet TEXT, snippet_cs INTEGER NOT NULL DEFAULT 0,"
                    + " read INTEGER NOT NULL DEFAULT 1, archived INTEGER NOT NULL DEFAULT 0, type INTEGER NOT NULL DEFAULT 0,"
                    + " error INTEGER NOT NULL DEFAULT 0, has_attachment INTEGER NOT NULL DEFAULT 0)");
            return true;
        }

        /**
         * True only when a RoleManager exists and reports that this app holds the SMS role.
         */
        private boolean defaultSmsApp() {
            android.app.role.RoleManager roles = getContext().getSystemService(android.app.role.RoleManager.class);
            return roles != null && roles.isRoleHeld(android.app.role.RoleManager.ROLE_SMS);
        }

        /** A path's table and condition: [table, condition] with its arguments added to args. */
        private static String[] target(Uri uri, List<String> args) {
            // Examples: "sms/inbox/9" gives ["sms", "(_id=?) AND (type=1)"] with "9". "mms/5/part"
            // gives ["part", "mid=?"] with "5". "mms-sms/conversations" gives ["threads", null].
            // An empty path makes first "", so "sms" alone gives the whole sms table.
            String authority = uri.getAuthority();
            List<String> s = uri.getPathSegments();
            String first = s.isEmpty() ? "" : s.get(0);
            if (authority.equals("sms")) {
                if (first.equals("conversations")) {
                    // The thread segment is passed as text, not parsed as a number.
                    if (s.size() > 1) args.add(s.get(1));
                    return new String[]{"conversations", s.size() > 1 ? "thread_id=?" : null};
                }
                int box = SMS_BOXES.indexOf(first);
                String condition = box > 0 ? "type=" + box : null;
                // With a box, the id is the second segment; without one, the first segment itself
                // is taken as the id.
                String id = box > 0 ? (s.size() > 1 ? s.get(1) : null) : (s.isEmpty() ? null : first);
                if (id != null) {
                    // Long.parseLong rejects a non-numeric segment such as "sms/unknown" with
                    // NumberFormatException. It also turns "007" into "7".
                    args.add(String.valueOf(Long.parseLong(id)));
                    condition = and("_id=?", condition);
                }
                return new String[]{"sms", condition};
            }
            if (authority.equals("mms")) {
                if (first.equals("part")) {
                    if (s.size() > 1) args.add(s.get(1));
                    return new String[]{"part", s.size() > 1 ? "_id=?" : null};
                }
                int box = MMS_BOXES.indexOf(first);
                String condition = box > 0 ? "msg_box=" + box : null;
                String id = box > 0 ? (s.size() > 1 ? s.get(1) : null) : (s.isEmpty() ? null : first);
                // A segment after the message id names a member table. "part" is matched on mid,
                // and any other name, such as "addr", is used as the table and matched on msg_id.
                // The box condition is dropped in this case.
                if (id != null && s.size() > (box > 0 ? 2 : 1)) {
                    args.add(String.valueOf(Long.parseLong(id)));
                    String member = s.get(box > 0 ? 2 : 1);
                    return new String[]{member, member.equals("part") ? "mid=?" : "msg_id=?"};
                }
                if (id != null) {
                    args.add(String.valueOf(Long.parseLong(id)));
                    condition = and("_id=?", condition);
                }
                return new String[]{"pdu", condition};
            }
            // Any authority other than sms and mms is handled as mms-sms, where conversations are
            // the threads rows themselves.
            if (first.equals("conversations")) {
                if (s.size() > 1) args.add(s.get(1));
                return new String[]{"threads", s.size() > 1 ? "_id=?" : null};
            }
            if (first.equals("canonical-addresses") || first.equals("canonical-address")) {
                if (s.size() > 1) args.add(s.get(1));
                return new String[]{"canonical_addresses", s.size() > 1 ? "_id=?" : null};
            }
            // query answers this pseudo-table itself; the other operations refuse it.
            if (first.equals("threadID")) return new String[]{"threadID", null};
            throw new IllegalArgumentException("unknown message uri " + uri);
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: messages need " + Manifest.permission.READ_SMS);
            }
            List<String> args = new ArrayList<>();
            String[] t = target(uri, args);
            // Repeated recipient parameters give the thread's members, and their order matters
            // because thread() joins the ids in that order. This read can insert canonical
            // addresses and a thread. The one-row cursor gets no notification URI.
            if (t[0].equals("threadID")) {
                MatrixCursor thread = new MatrixCursor(new String[]{"_id"});
                thread.addRow(new Object[]{thread(uri.getQueryParameters("recipient"))});
                return thread;
            }
            Cursor cursor;
            // Only sms rows are summarised here, giving columns thread_id, msg_count, snippet and
            // date. The "thread_id=?" condition filters the grouped rows.
            if (t[0].equals("conversations")) {
                // A summary of each thread's text messages, as the system's store gives it.
                cursor = db.query("(SELECT thread_id, COUNT(*) AS msg_count, (SELECT body FROM sms s2 WHERE s2.thread_id=sms.thread_id"
                        + " ORDER BY date DESC LIMIT 1) AS snippet, MAX(date) AS date FROM sms GROUP BY thread_id)", projection,
                        and(t[1], selection), args(args, selectionArgs), null, null, sortOrder != null ? sortOrder : "date DESC");
            } else {
                // Only message and thread tables default to newest first. Parts, addresses and
                // canonical addresses come back in SQLite's own order.
                String order = sortOrder != null ? sortOrder : t[0].equals("sms") || t[0].equals("pdu") || t[0].equals("threads") ? "date DESC" : null;
                cursor = db.query(t[0], projection, and(t[1], selection), args(args, selectionArgs), null, null, order);
            }
            // changed() notifies each authority's root, which covers this URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            String[] t = target(uri, new ArrayList<>());
            // Traced: "sms/inbox/9" gives an item type; "sms/inbox" gives a directory type. Any
            // condition containing "_id=?", including "thread_id=?" and "msg_id=?", counts as an
            // item, while "mms/5/part" ("mid=?") is a directory type and "mms/part/3" gives null.
            return t[0].equals("part") && t[1] != null ? null : "vnd.android.cursor." + (t[1] != null && t[1].contains("_id=?") ? "item" : "dir")
                    + "/" + (uri.getAuthority().equals("sms") ? "sms" : uri.getAuthority().equals("mms") ? "mms" : "mms-sms");
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // Other apps get null rather than an exception, so their writes vanish silently.
            if (!defaultSmsApp()) return null; // only the default SMS app writes messages
            List<String> args = new ArrayList<>();
            String[] t = target(uri, args);
            ContentValues row = new ContentValues(values);
            if (t[0].equals("sms")) {
                // Inserting into "sms/sent" forces type 2, overriding values.
                int box = SMS_BOXES.indexOf(uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0));
                if (box > 0) row.put("type", box);
                if (!row.containsKey("date")) row.put("date", System.currentTimeMillis());
                // A missing or null thread_id is resolved from the single address, creating the
                // thread if needed. Without an address, the row keeps no thread.
                if (row.get("thread_id") == null && row.getAsString("address") != null) row.put("thread_id", thread(List.of(row.getAsString("address"))));
                // creator is always overwritten with this app's package.
                row.put("creator", getContext().getPackageName());
            } else if (t[0].equals("pdu")) {
                int box = MMS_BOXES.indexOf(uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0));
                if (box > 0) row.put("msg_box", box);
                // MMS dates are in seconds, and pdu rows get no thread from an address.
                if (!row.containsKey("date")) row.put("date", System.currentTimeMillis() / 1000);
                row.put("creator", getContext().getPackageName());
            } else if (t[0].equals("part") || t[0].equals("addr")) {
                // For "mms/5/part" or "mms/5/addr", the path's message id overrides any mid or
                // msg_id in values.
                if (!args.isEmpty()) row.put(t[0].equals("part") ? "mid" : "msg_id", Long.parseLong(args.get(0)));
            } else {
                // Threads, conversations, canonical addresses and threadID cannot be inserted
                // into.
                throw new UnsupportedOperationException("insert into " + uri);
            }
            long id = db.insertOrThrow(t[0], null, row);
            Uri inserted = t[0].equals("part") ? Uri.parse("content://mms/part/" + id) : t[0].equals("addr") ? uri.buildUpon().appendPath(String.valueOf(id)).build()
                    : ContentUris.withAppendedId(Uri.parse("content://" + uri.getAuthority()), id);
            changed();
            return inserted;
        }

        @Override
        public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Other apps get 0 and nothing changes.
            if (!defaultSmsApp()) return 0;
            List<String> args = new ArrayList<>();
            String[] t = target(uri, args);
            // Threads can still be updated through mms-sms/conversations. The counts, date,
            // snippet and read state are then recomputed by changed().
            if (t[0].equals("conversations") || t[0].equals("threadID")) throw new UnsupportedOperationException("update of " + uri);
            int count = db.update(t[0], values, and(t[1], selection), args(args, selectionArgs));
            if (count > 0) changed();
            return count;
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
            if (!defaultSmsApp()) return 0;
            List<String> args = new ArrayList<>();
            String[] t = target(uri, args);
            if (t[0].equals("threadID")) throw new UnsupportedOperationException("delete of " + uri);
            int count;
            if (t[0].equals("conversations") || t[0].equals("threads")) {
                // Deleting a conversation deletes its messages.
                String where = t[1] == null ? null : t[0].equals("threads") ? "thread_id=?" : t[1];
                count = db.delete("sms", and(where, selection), args(args, selectionArgs));
                // MMS rows go only when no selection was given, matched by the path's thread
                // alone. The thread row remains: changed() leaves it with count 0, no snippet,
                // read 1 and its old date.
                if (selection == null) count += db.delete("pdu", where, args.toArray(new String[0]));
            } else {
                count = db.delete(t[0], and(t[1], selection), args(args, selectionArgs));
            }
            if (count > 0) changed();
            return count;
        }

        /** The thread of the recipients, made when there is none (their canonical addresses, as the system keeps them). */
        private long thread(List<String> recipients) {
            // Each address is matched as an exact string, and a new canonical row is added when
            // none matches.
            List<String> ids = new ArrayList<>();
            for (String address : recipients) {
                long id;
                try (Cursor c = db.query("canonical_addresses", new String[]{"_id"}, "address=?",
                        new String[]{address}, null, null, null)) {
                    if (c.moveToFirst()) {
                        id = c.getLong(0);
                    } else {
                        ContentValues row = new ContentValues();
                        row.put("address", address);
                        id = db.insertOrThrow("canonical_addresses", null, row);
                    }
                }
                ids.add(String.valueOf(id));
            }
            // Addresses with ids 3 and 1 give "3 1", while the same pair in the other order gives
            // "1 3", a different thread.
            String recipientIds = String.join(" ", ids);
            // An existing thread is reused. Otherwise a new one is stamped with the current time
            // in milliseconds.
            try (Cursor c = db.query("threads", new String[]{"_id"}, "recipient_ids=?", new String[]{recipientIds}, null, null, null)) {
                if (c.moveToFirst()) return c.getLong(0);
            }
            ContentValues row = new ContentValues();
            row.put("recipient_ids", recipientIds);
            row.put("date", System.currentTimeMillis());
            return db.insertOrThrow("threads", null, row);
        }

        /** Each thread's date, count, snippet and read state follow its messages; the observers are told. */
        private void changed() {
            // Every thread is recomputed on each change. The count covers sms and pdu rows. The
            // date, snippet and read state follow sms rows only: the date is kept when a thread
            // has no sms, and read becomes 1 when no sms is unread.
            db.execSQL("UPDATE threads SET message_count=(SELECT COUNT(*) FROM sms WHERE thread_id=threads._id)"
                    + "+(SELECT COUNT(*) FROM pdu WHERE thread_id=threads._id),"
                    + " date=COALESCE((SELECT MAX(date) FROM sms WHERE thread_id=threads._id), date),"
                    + " snippet=(SELECT body FROM sms WHERE thread_id=threads._id ORDER BY date DESC LIMIT 1),"
                    + " read=(SELECT COUNT(*) FROM sms WHERE thread_id=threads._id AND read=0)=0");
            // Each authority's root is notified after every change, whichever table was written.
            for (String authority : new String[]{"sms", "mms", "mms-sms"}) {
                getContext().getContentResolver().notifyChange(Uri.parse("content://" + authority), null);
            }
        }

        /** Adds a message to the phone's store as the phone's messaging received or sent it (no role needed). */
        synchronized void add(String address, int type, long date, String body) {
            // No role or permission is checked here, so tests can seed messages.
            ContentValues row = new ContentValues();
            row.put("address", address);
            row.put("type", type);
            row.put("date", date);
            // Inbox messages get date_sent equal to date; other types get 0.
            row.put("date_sent", type == android.provider.Telephony.Sms.MESSAGE_TYPE_INBOX ? date : 0);
            // Seeded messages are read and seen, so they never leave a thread unread.
            row.put("read", 1);
            row.put("seen", 1);
            row.put("body", body);
            row.put("thread_id", thread(List.of(address)));
            // creator is a fixed package name, not this app's.
            row.put("creator", "com.android.messaging");
            db.insertOrThrow("sms", null, row);
            changed();
        }
    }

    /**
     * The phone's app ops for messages: writing messages (op 15, WRITE_SMS) is allowed to the default SMS app only, and
     * only the system may change an app's modes, as on a phone.
     */
    @org.robolectric.annotation.Implements(value = android.app.AppOpsManager.class)
    public static class ShadowMessageAppOps extends org.robolectric.shadows.ShadowAppOpsManager {
        /**
         * The op number for writing messages, compared against the op passed in.
         */
        private static final int OP_WRITE_SMS = 15;

        /**
         * Other ops fall back to the base shadow. For writing messages, the uid and package are
         * ignored and the test application's role decides. Without the SMS role, the result is
         * MODE_IGNORED, under which writes are dropped silently rather than refused with an error.
         */
        @org.robolectric.annotation.Implementation
        protected int checkOp(int op, int uid, String packageName) {
            if (op != OP_WRITE_SMS) return checkOpNoThrow(op, uid, packageName);
            android.app.role.RoleManager roles = androidx.test.core.app.ApplicationProvider.getApplicationContext()
                    .getSystemService(android.app.role.RoleManager.class);
            return roles != null && roles.isRoleHeld(android.app.role.RoleManager.ROLE_SMS)
                    ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_IGNORED;
        }

        /**
         * Always throws, so tests cannot grant themselves the write op; only holding the SMS role
         * allows it.
         */
        @Override
        @org.robolectric.annotation.Implementation
        public void setMode(int op, int uid, String packageName, int mode) {
            throw new SecurityException("uid " + uid + " does not have android.permission.MANAGE_APP_OPS_MODES");
        }
    }
}
