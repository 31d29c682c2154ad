/*
 * Holds the settings and progress of one synchronization run: name, MIME type, user, mode, version
 * limits, position counters and the list of sources to sync, plus completion, abort and pause
 * flags. Callers fill it through setters and addCommand and read it back through getters; the mark
 * methods only set flags to true and nothing here clears them. UserAgent builds a comma-separated
 * agent string from device information and a kind number.
 */
package com.torsavio.calnezo.sdk.core;

import com.torsavio.calnezo.sdk.configurator.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public final class SyncContext {

    /**
     * version and maxVersion both start at 1, while count, index and mode start at 0.
     */
    private int version = 1;
    /**
     * Raw list that getCommands hands out as a typed list; it is the same object addCommand
     * appends to.
     */
    private ArrayList commands;
    private UserAgent info;
    private String name;
    private String mimeType;
    private boolean completed;
    private boolean aborted;
    /**
     * Stays 0 until setModeTwoWay stores 2; no other mode value is set here.
     */
    private int mode;
    private String user;
    private boolean paused;
    private String type;
    private int index;
    private int count;
    private int maxVersion;
    private String uri;

    public SyncContext() {
        commands = new ArrayList();
        maxVersion = 1;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setModeTwoWay() {
        mode = 2;
    }

    public final void setUser(String user) {
        this.user = user;
    }

    public final void addCommand(SyncSourceInfo command) {
        commands.add(command);
    }

    public final void markCompleted() {
        completed = true;
    }

    public final void markAborted() {
        aborted = true;
    }

    public final int getVersion() {
        return version;
    }

    public final int getCount() {
        return count;
    }

    /**
     * Returns the live list rather than a copy, so changes by the caller are seen by this context.
     */
    public final List<SyncSourceInfo> getCommands() {
        return commands;
    }

    public final String getType() {
        return type;
    }

    public final int getMaxVersion() {
        return maxVersion;
    }

    public final int getIndex() {
        return index;
    }

    public final String getUri() {
        return uri;
    }

    public final UserAgent getInfo() {
        return info;
    }

    public final String getName() {
        return name;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final int getMode() {
        return mode;
    }

    public final String getUser() {
        return user;
    }

    public final boolean isCompleted() {
        return completed;
    }

    public final boolean isAborted() {
        return aborted;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setType(String string) {
        type = string;
    }

    public final void markPaused() {
        paused = true;
    }

    public final void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setUri(String string) {
        uri = string;
    }

    public final void setInfo(UserAgent info) {
        this.info = info;
    }

    /**
     * kind is protected and not final, so a subclass such as SyncSource can overwrite it after
     * construction.
     */
    public static class SyncSourceInfo {
        protected final String name;
        protected final String value;
        protected int kind;

        public SyncSourceInfo(int kind, String name, String value) {
            this.kind = kind;
            this.name = name;
            this.value = value;
        }

        public final String getName() {
            return name;
        }

    }

    public static final class UserAgent {
        /**
         * Boxed constants holding 1, 2 and 3, assigned in the static block below.
         */
        public static final Integer TYPE_ONE;
        public static final Integer TYPE_TWO;
        public static final Integer TYPE_THREE;

        static {
            TYPE_ONE = 1;
            TYPE_TWO = 2;
            TYPE_THREE = 3;
        }

        private final int kind;

        public UserAgent(int i) {
            kind = i;
        }

        /**
         * Joins model, software version and kind after a fixed prefix: model "X1", version "2.0"
         * and kind 3 give "SIRP,X1-2.0,3"; a null model or version is appended as "null".
         */
        public final String buildUserAgent(DeviceInfo deviceInfo) {
            StringBuilder stringBuilder = new StringBuilder("SIRP,");
            stringBuilder
                    .append(deviceInfo.getModel())
                    .append("-")
                    .append(deviceInfo.getSoftwareVersion())
                    .append(",")
                    .append(kind);
            return stringBuilder.toString();
        }
    }

}
