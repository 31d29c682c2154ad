/*
 * Logger that writes to Android logcat only after setLogToLogCat(true), since both flags start
 * false. Each level method formats its arguments and, if setIncludeLogSource is also on, prepends
 * the caller's file, line, class and method. It then prefixes the tag with prefixTag and the text
 * with the thread id, calls the matching android.util.Log method and returns its result, or 0 when
 * nothing is written. json and xml pretty-print their payload and send it through d, and largeLog
 * splits long output into chunks. checkToMaskTokenInLogs shortens values when a debug preference
 * is off.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.salt.util.Log;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import logging.RetrofitLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("AndroidUtilLog")
public class LogImpl implements Logger, Log, RetrofitLogger, Serializable {
    /**
     * Master switch. While false, no level method writes, and format arguments are never applied
     * to the message.
     */
    private boolean mLogToLogCat;
    /**
     * Has an effect only while mLogToLogCat is also true.
     */
    private boolean mIncludeLogSource;
    /**
     * Transient, so a deserialized instance has a null context.
     */
    private final transient Context context;
    private final String prefixTag;
    /**
     * Computed once so that getFullTag can skip formatting when there is no prefix.
     */
    private final boolean isPrefixTagEmpty;

    private final ThreadUtils threadUtils;

    public LogImpl(ThreadUtils threadUtils, Context context, String prefixTag) {
        this.threadUtils = threadUtils;
        this.context = context;
        this.prefixTag = prefixTag;
        this.isPrefixTagEmpty = TextUtils.isEmpty(prefixTag);
    }

    /**
     * Returns pText with the calling frame prepended as 'File.java:line:Class.method' and a tab.
     * The text is returned unchanged when either flag is off, pText is null, or no frame of this
     * class is found.
     */
    private String prependCallerInfo(String pText) {
        String lPrependedText = pText;
        if (mLogToLogCat && mIncludeLogSource) {
            if (pText != null) {
                StackTraceElement[] stackTrace = threadUtils.currentThread()
                        .getStackTrace();
                StackTraceElement loggerCallerElement = null;
                // getClass() gives the runtime class, so in a subclass only frames named after
                // that subclass count as logger frames.
                String className = LogImpl.this.getClass()
                        .getName();
                // Find the outermost frame of this logger; the frame after it is the caller.
                int indexOfLogger = stackTrace.length - 1;
                // The scan runs from the outermost frame inward, so the first match is the
                // outermost logger frame. Nested calls such as json, then largeLog, then d
                // therefore still resolve to the code that called json.
                while (indexOfLogger > 0
                        && !className.equals(stackTrace[indexOfLogger].getClassName())) {
                    indexOfLogger--;
                }
                // Index 0 counts as not found, which leaves caller null and the text unprefixed.
                if (indexOfLogger > 0) {
                    loggerCallerElement = stackTrace[indexOfLogger + 1];
                }
                String caller = null;
                if (loggerCallerElement != null) {
                    // Native frames have no file or line number, so their default string form is
                    // used instead.
                    if (loggerCallerElement.isNativeMethod()) {
                        caller = loggerCallerElement.toString();
                    } else {
                        caller = String.format("%s:%d:%s.%s", loggerCallerElement.getFileName(),
                                loggerCallerElement.getLineNumber(),
                                loggerCallerElement.getClassName(),
                                loggerCallerElement.getMethodName());
                    }
                }
                if (caller != null) {
                    lPrependedText = caller + "\t" + pText;
                }
            }
        }
        return lPrependedText;
    }

    /**
     * Reads 'in_debug_mode' from GeneralPref with a default of true, so data passes through
     * unmasked until that flag is stored as false. Otherwise a string longer than 10 characters
     * keeps only its first and last 5: 'abcdefghijkl' (12 characters) becomes 'abcde......hijkl'.
     * Null and shorter strings come back unchanged.
     */
    @Override
    public String checkToMaskTokenInLogs(String pLogData) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        boolean isDebugMode = preferences.getBoolean("in_debug_mode", true);
        if (isDebugMode) {
            return pLogData;
        } else {
            if (pLogData != null && pLogData.length() > 10) {
                String startVal = pLogData.substring(0, 5);
                String endVal = pLogData.substring(pLogData.length() - 5, pLogData.length());
                return startVal + "......" + endVal;
            } else {
                return pLogData;
            }
        }
    }

    /**
     * Returns Log.d's result, or 0 when logging is off or the text is null.
     */
    @Override
    public int d(String pTag, String pFormat, Object... pArgs) {
        int result = 0;
        // Formatting happens only when logging is on, so suppressed messages never pay for
        // String.format.
        String prependCallerInfo = prependCallerInfo(
                mLogToLogCat ? getFormattedString(pFormat, pArgs) : pFormat);

        if (mLogToLogCat && prependCallerInfo != null) {
            result = android.util.Log.d(getFullTag(pTag), getThreadId() + prependCallerInfo);
        }
        return result;
    }

    /**
     * Same flow as d, but pE is handed to logcat so that its stack trace follows the message.
     */
    @Override
    public int e(String pTag, String pFormat, Throwable pE, Object... pArgs) {
        String formattedString =
                mLogToLogCat ? getFormattedString(pFormat, pArgs) : pFormat;
        formattedString = prependCallerInfo(formattedString);
        if (mLogToLogCat && formattedString != null) {
            return android.util.Log.e(getFullTag(pTag), getThreadId() + formattedString, pE);
        }
        return 0;
    }

    /**
     * Return a formatted string. If no arguments, return the passed format string without formatting.
     */
    protected String getFormattedString(String format, Object... args) {
        String lFormattedString = format;
        // Skipping String.format when there are no arguments keeps a literal '%' from being
        // parsed. With this check, d(tag, "100%") logs '100%' instead of throwing.
        if (args.length > 0 && format != null) {
            lFormattedString = String.format(format, args);
        }
        return lFormattedString;
    }

    protected String getFullTag(String pTag) {
        // A prefix 'App/' with tag 'Sync' gives 'App/Sync'. An empty or null prefix returns the
        // tag unchanged.
        return isPrefixTagEmpty ? pTag : String.format("%s%s", prefixTag, pTag);
    }

    @Override
    public int i(String pTag, String pFormat, Object... pArgs) {
        String formatString = mLogToLogCat ? getFormattedString(pFormat, pArgs) : pFormat;
        formatString = prependCallerInfo(formatString);
        if (mLogToLogCat && formatString != null) {
            return android.util.Log.i(getFullTag(pTag), getThreadId() + formatString);
        }
        return 0;
    }

    /**
     * Pretty-prints with 4-space indentation and logs through largeLog at debug level, and always
     * returns 0. Only text starting with '{' or '[' is parsed; anything else, including JSON with
     * leading whitespace, produces no output.
     */
    @Override
    public int json(String tag, String json) {
        if (mLogToLogCat) {
            if (TextUtils.isEmpty(json)) {
                d(tag, "Empty/Null json content");
                return 0;
            }
            try {
                if (json.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(json);
                    String message = jsonObject.toString(4);
                    largeLog(tag, message);
                    return 0;
                }
                if (json.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(json);
                    String message = jsonArray.toString(4);
                    largeLog(tag, message);
                }
            } catch (JSONException e) {
                // The raw json goes in as a format argument rather than as the format, so any '%'
                // in it is not interpreted.
                e(tag, "ERROR in json(), json: %s", e, json);
            }
        }
        return 0;
    }

    /**
     * Splits content into 3999-character chunks, each logged by d, and only the first chunk
     * carries the tag. For example, 9000 characters give chunks of 3999, 3999 and 1002. Each chunk
     * adds one level of recursion.
     */
    public void largeLog(String tag, String content) {
        if (content.length() > 3999) {
            d(tag, content.substring(0, 3999));
            largeLog("", content.substring(3999));
        } else {
            d(tag, content);
        }
    }

    @Override
    public int v(String pTag, String pFormat, Throwable pE, Object... pArgs) {
        String formatString = mLogToLogCat ? getFormattedString(pFormat, pArgs) : pFormat;
        formatString = prependCallerInfo(formatString);
        if (mLogToLogCat && formatString != null) {
            return android.util.Log.v(getFullTag(pTag), getThreadId() + formatString, pE);
        }
        return 0;
    }

    @Override
    public int w(String pTag, String pFormat, Object... pArgs) {
        String formatString = mLogToLogCat ? getFormattedString(pFormat, pArgs) : pFormat;
        formatString = prependCallerInfo(formatString);
        if (mLogToLogCat && formatString != null) {
            return android.util.Log.w(getFullTag(pTag), getThreadId() + formatString);
        }
        return 0;
    }

    /**
     * Re-indents the XML with 2-space indentation through an identity Transformer and logs it with
     * one d call, without largeLog's chunking. Returns 0 in every case.
     */
    @Override
    public int xml(String tag, String xml) {
        if (mLogToLogCat) {
            if (TextUtils.isEmpty(xml)) {
                d(tag, "Empty/Null xml Content");
                return 0;
            }
            try {
                Source xmlInput = new StreamSource(new StringReader(xml));
                StreamResult xmlOutput = new StreamResult(new StringWriter());
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                try {
                    // Secure processing is requested where supported, and the catch lets factories
                    // without the feature still format.
                    transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                } catch (TransformerConfigurationException ignored) {
                    // secure processing is not supported by this implementation
                }
                Transformer transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
                transformer.transform(xmlInput, xmlOutput);

                // Breaks the line after the first '>', so the content after the first tag starts
                // on a new line.
                String formattedXML = xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
                d(tag, formattedXML);
            } catch (TransformerException e) {
                // The built message is used as a format with no arguments, so it is logged as is.
                // The cause's message is preferred over the wrapper's.
                e(tag, (e.getCause() != null ? e.getCause() : e).getMessage() + "\n" + xml);
            }
        }
        return 0;
    }

    @Override
    public int e(String pTag, String pFormat, Object... pArgs) {
        String formatString = mLogToLogCat ? getFormattedString(pFormat, pArgs) : pFormat;
        formatString = prependCallerInfo(formatString);
        if (mLogToLogCat && formatString != null) {
            return android.util.Log.e(getFullTag(pTag), getThreadId() + formatString);
        }
        return 0;
    }

    @Override
    public int v(String pTag, String pFormat, Object... pArgs) {
        String formatString = mLogToLogCat ? getFormattedString(pFormat, pArgs) : pFormat;
        formatString = prependCallerInfo(formatString);
        if (mLogToLogCat && formatString != null) {
            return android.util.Log.v(getFullTag(pTag), getThreadId() + formatString);
        }
        return 0;
    }

    /**
     * Logs only the thread id as the message, together with pE's stack trace, with no caller info
     * or formatting.
     */
    @Override
    public int w(String pTag, Throwable pE) {
        if (mLogToLogCat) {
            return android.util.Log.w(getFullTag(pTag), getThreadId(), pE);
        }
        return 0;
    }

    @Override
    public int w(String pTag, String pFormat, Throwable pE, Object... pArgs) {
        String formattedString = mLogToLogCat ? getFormattedString(pFormat, pArgs) : pFormat;
        formattedString = prependCallerInfo(formattedString);
        if (mLogToLogCat && formattedString != null) {
            return android.util.Log.w(getFullTag(pTag), getThreadId() + formattedString, pE);
        }
        return 0;
    }

    @Override
    public boolean getLogToLogCat() {
        return mLogToLogCat;
    }

    /**
     * Thread id 42 gives '[42]\t '. This string is prefixed to every message that is written.
     */
    String getThreadId() {
        return String.format("[%d]\t ", threadUtils.currentThread().getId());
    }

    @Override
    public void setIncludeLogSource(boolean pIncludeLogSource) {
        this.mIncludeLogSource = pIncludeLogSource;
    }

    @Override
    public void setLogToLogCat(boolean pLogToLogCat) {
        // Gates every level method, json and xml, and prependCallerInfo checks it as well.
        this.mLogToLogCat = pLogToLogCat;
    }
}
