package app.rcs.state;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.pairs.Attribute;
import app.pairs.Message;
import clock.TextComparator;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.AbstractMessageStore;
import com.minonia.mobilecomponents.android.minevan.MessageType;

import java.util.Objects;
import java.util.Set;

public final class RcsThreadManager {
    private final Context context;
    private final Logger logger;
    private final TextComparator threadConfig;

    public RcsThreadManager(Context context, Logger logger, TextComparator threadConfigProvider) {
        this.context = context;
        this.logger = logger;
        this.threadConfig = threadConfigProvider;
    }

    /**
     * Returns the im_type string of the first thread with this session id, or null when there is
     * none or the query fails. String.valueOf turns a null sessionId into the text "null" for the
     * selection.
     */
    public final String applyThreadType(Message message, String sessionId) {
        String sessionSelection = "session_id=?";
        String threadType = null;
        try {
            Cursor cursor = this.context.getContentResolver().query(Uri.parse("content://mms-sms/im-threads"), null, sessionSelection, new String[]{String.valueOf(sessionId)}, null);
            try {
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        threadType = cursor.getString(cursor.getColumnIndex("im_type"));
                        // Added through getAttributes, so for a MessageInfoWrapper the attribute
                        // lands in the wrapper's own list, not in the wrapped message.
                        message.getAttributes().add(new Attribute("threadType", threadType));
                        String alias = cursor.getString(cursor.getColumnIndex("alias"));
                        // A null threadConfig throws here. The outer catch logs it, and the method
                        // still returns the im_type already read.
                        Objects.requireNonNull(this.threadConfig);
                        // A null or empty alias adds no tA attribute.
                        if (!TextUtils.isEmpty(alias)) {
                            message.getAttributes().add(new Attribute("tA", alias));
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable error) {
                try {
                    cursor.close();
                } catch (Throwable error2) {
                    error.addSuppressed(error2);
                }
                throw error;
            }
        } catch (Exception e) {
            this.logger.e("f10.o", "getRcsThreadType error: " + e.toString());
        }
        return threadType;
    }

    /**
     * Returns the thread id and throws IllegalArgumentException when none can be found or created.
     * The recipients set may gain an empty string, which changes the caller's set.
     */
    public final Long getOrCreateThreadId2(String sessionId, Set<String> recipients, int type, Message messageInfo2, MessageType.Subtype subtype) {
        boolean shouldUpdateAlias;
        String sessionSelection = "session_id=?";
        String alias = null;
        long aliasDate = 0;
        // -1 means not found. It stays -1 when no row matches or the query fails, and the thread
        // is then created below.
        long existing = -1;
        try {
            Cursor cursor = this.context.getContentResolver().query(Uri.parse("content://mms-sms/im-threads"), null, sessionSelection, new String[]{String.valueOf(sessionId)}, null);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    existing = cursor.getLong(cursor.getColumnIndex("normal_thread_id"));
                    // The stored date column depends on the subtype. It is later compared with the
                    // message's matching timestamp attribute.
                    aliasDate = cursor.getLong(cursor.getColumnIndex(subtype.getDate().columnName));
                    alias = cursor.getString(cursor.getColumnIndex("alias"));
                } else {
                    aliasDate = 0;
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable error) {
                try {
                    cursor.close();
                } catch (Throwable error2) {
                    error.addSuppressed(error2);
                }
                throw error;
            }
        } catch (Exception e) {
            this.logger.e("f10.o", "sessionInsert(): im_thread query error:", e, new Object[0]);
        }
        // A found row whose normal_thread_id is 0 is treated like a missing one and goes down the
        // create path.
        if (existing <= 0) {
            if (!recipients.isEmpty() && (type == 3 || type == 2)) {
                // For types 2 and 3 with at least one recipient, an empty recipient is added.
                // Because recipients is a Set, repeat calls add it only once.
                recipients.add("");
            }
            this.logger.d("f10.o", "getOrCreateThreadId sessionId " + sessionId);
            // Example: session s1, type 2 and recipients {a} build
            // thread-by-sessionId?session_id=s1&subject=&type=2&createthread=true&force_createthread=false,
            // then one recipient parameter for a and one for the empty string, in set iteration
            // order.
            Uri.Builder sroBuilder = Uri.parse("content://mms-sms/thread-by-sessionId").buildUpon();
            if (sessionId != null) {
                sroBuilder.appendQueryParameter("session_id", sessionId);
            }
            sroBuilder.appendQueryParameter("subject", "");
            // A negative type leaves out the type parameter.
            if (type >= 0) {
                sroBuilder.appendQueryParameter("type", Integer.toString(type));
            }
            sroBuilder.appendQueryParameter("createthread", String.valueOf(true));
            sroBuilder.appendQueryParameter("force_createthread", "false");
            for (String recipient : recipients) {
                sroBuilder.appendQueryParameter("recipient", recipient);
            }
            Uri uri = sroBuilder.build();
            long newId = -1;
            try {
                Cursor cursor = this.context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
                try {
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            newId = cursor.getLong(0);
                        } else {
                            this.logger.e("f10.o", "getOrCreateThreadId returned no rows!");
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable error) {
                    try {
                        cursor.close();
                    } catch (Throwable error2) {
                        error.addSuppressed(error2);
                    }
                    throw error;
                }
            } catch (Exception e2) {
                this.logger.e("f10.o", "getOrCreateThreadId() : " + e2);
            }
            // newId stays -1 when the query throws, returns a null cursor or returns no rows. Each
            // of those cases ends in this exception.
            if (newId == -1) {
                throw new IllegalArgumentException("Unable to find or allocate a thread ID.");
            }
            existing = newId;
        }
        // An id of 0 returned by the create query skips the update below and is returned as is.
        if (existing > 0) {
            ContentValues values = new ContentValues();
            // Types 2 and 3 mark the thread opened with im_type 2 and conversation_type 3. Other
            // positive types store the type as im_type, and 0 or below adds nothing.
            if (type == 3 || type == 2) {
                values.put("opened", 1);
                values.put("im_type", 2);
                values.put("conversation_type", 3);
            } else if (type > 0) {
                values.put("im_type", Integer.valueOf(type));
            }
            String alias2 = readAlias(messageInfo2, "tA");
            Objects.requireNonNull(this.threadConfig);
            if (!TextUtils.isEmpty(alias2)) {
                String key = subtype.getDate().attributeName;
                String timestamp = readAlias(messageInfo2, key);
                Objects.requireNonNull(this.threadConfig);
                // The message timestamp is compared only when the thread already has an alias. For
                // example, a stored 1000 with a message value of "1500" updates, while "900" keeps
                // the old alias. A missing or non-numeric timestamp fails to parse, is logged and
                // still updates.
                if (!TextUtils.isEmpty(alias)) {
                    try {
                        shouldUpdateAlias = Long.parseLong(timestamp) > aliasDate;
                    } catch (Exception e3) {
                        this.logger.e("f10.o", "Exception parsing date while adding Alias: ", e3, new Object[0]);
                        shouldUpdateAlias = true;
                    }
                } else {
                    shouldUpdateAlias = true;
                }
                if (shouldUpdateAlias) {
                    values.put("alias", alias2);
                    values.put("date", timestamp);
                }
            }
            // Runs for every positive id, even when values ended up empty. existing is a long, so
            // it is appended straight into the selection.
            this.context.getContentResolver().update(Uri.parse("content://mms-sms/im-threads"), values, "normal_thread_id=" + existing, null);
        }
        return Long.valueOf(existing);
    }

    /**
     * Used for both the tA alias and the subtype's date attribute. Any exception from reading
     * attributes is logged and turned into null, which the callers treat as an absent alias.
     */
    protected final String readAlias(Message msgInfo, String name) {
        try {
            return AbstractMessageStore.getAttributeValue(name, msgInfo.getAttributes());
        } catch (Exception e) {
            this.logger.e("f10.o", "Exception reading the alias from Message: ", e, new Object[0]);
            return null;
        }
    }
}
