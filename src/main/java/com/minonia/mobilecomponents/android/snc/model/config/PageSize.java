/*
 * Holds page and batch sizes for screens and operations, read from JSON through Gson annotations.
 * Each field starts with a default, and a key missing from the payload keeps that default, because
 * Gson runs the implicit no-arg constructor and the field initializers before filling fields.
 * Callers read values through getters. Setters and withSmsDelete overwrite values on the same
 * instance, so every holder of the reference sees the change. There are no range checks, so zero
 * or negative sizes pass through unchanged.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class PageSize {
    /**
     * Shared default for the five file-list sizes and playlistPageSize below. myMusic uses its own
     * literal 50, so changing this constant leaves myMusic at 50.
     */
    public static final int DEFAULT_PAGE_SIZE = 50;

    /**
     * These three fields carry no SerializedName, so their JSON key comes from the field name
     * under whatever naming policy the Gson instance uses. They have getters but no setters, so
     * after construction only deserialization or reflection changes them.
     */
    private int rcsDelete = 100;
    private int rcsImport = 20;
    private int messagesDB = 100;

    @SerializedName(value = "messageList")
    private int messageList = 40;

    @SerializedName(value = "callDelete")
    private int callDelete = 100;

    @SerializedName(value = "callImport")
    private int callImport = 20;

    @SerializedName(value = "smsDelete")
    private int smsDelete = 100;

    @SerializedName(value = "smsImport")
    private int smsImport = 20;

    @SerializedName(value = "mmsDelete")
    private int mmsDelete = 100;

    /**
     * Defaults to 5, below the 20 used by the call, SMS and RCS import sizes. Each import size is
     * a separate field, so tuning one leaves the others as they are.
     */
    @SerializedName(value = "mmsImport")
    private int mmsImport = 5;

    @SerializedName(value = "myMusic")
    private int myMusic = 50;

    @SerializedName(value = "browseAllFiles")
    private int browseAllFiles = DEFAULT_PAGE_SIZE;

    @SerializedName(value = "myDocuments")
    private int myDocuments = DEFAULT_PAGE_SIZE;

    @SerializedName(value = "recentlyUploaded")
    private int recentlyUploaded = DEFAULT_PAGE_SIZE;

    @SerializedName(value = "myVideos")
    private int myVideos = DEFAULT_PAGE_SIZE;

    @SerializedName(value = "myPictures")
    private int myPictures = DEFAULT_PAGE_SIZE;

    @SerializedName(value = "playlistPageSize")
    private int playlistPageSize = DEFAULT_PAGE_SIZE;

    @Override
    public String toString() {
        // Lists every field plus the constant by hand; a field added to the class appears in log
        // output only if it is also added here.
        return "PageSize [myPictures = " + myPictures + ", myVideos = " + myVideos + ", recentlyUploaded = " + recentlyUploaded + ", myDocuments = " + myDocuments + ", browseAllFiles = " + browseAllFiles + ", myMusic = "
                + myMusic + ", mmsImport = " + mmsImport + ", mmsDelete = " + mmsDelete + ", messageList = " + messageList + ", callDelete = " + callDelete
                + ", callImport = " + callImport + ", smsDelete = " + smsDelete + ", smsImport = " + smsImport
                + ", rcsDelete = " + rcsDelete + ", rcsImport = " + rcsImport + ", messagesDB = " + messagesDB + ", DEFAULT_PAGE_SIZE = " + DEFAULT_PAGE_SIZE + "]";
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public int getBrowseAllFiles() {
        return browseAllFiles;
    }

    public int getCallDelete() {
        return callDelete;
    }

    public int getCallImport() {
        return callImport;
    }

    public int getMessageList() {
        return messageList;
    }

    public int getMessagesDB() {
        return messagesDB;
    }

    public int getMmsDelete() {
        return mmsDelete;
    }

    public int getMmsImport() {
        return mmsImport;
    }

    public int getMyDocuments() {
        return myDocuments;
    }

    public int getMyMusic() {
        return myMusic;
    }

    public int getMyPictures() {
        return myPictures;
    }

    public int getMyVideos() {
        return myVideos;
    }

    public int getPlaylistPageSize() {
        return playlistPageSize;
    }

    public int getRcsDelete() {
        return rcsDelete;
    }

    public int getRcsImport() {
        return rcsImport;
    }

    public int getRecentlyUploaded() {
        return recentlyUploaded;
    }

    public int getSmsDelete() {
        return smsDelete;
    }

    public int getSmsImport() {
        return smsImport;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // SETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setBrowseAllFiles(final int browseAllFiles) {
        this.browseAllFiles = browseAllFiles;
    }

    public void setCallDelete(final int callDelete) {
        this.callDelete = callDelete;
    }

    public void setCallImport(final int callImport) {
        this.callImport = callImport;
    }

    public void setMessageList(final int messageList) {
        this.messageList = messageList;
    }

    public void setMmsDelete(final int mmsDelete) {
        this.mmsDelete = mmsDelete;
    }

    public void setMmsImport(final int mmsImport) {
        this.mmsImport = mmsImport;
    }

    public void setMyDocuments(final int myDocuments) {
        this.myDocuments = myDocuments;
    }

    public void setMyMusic(final int myMusic) {
        this.myMusic = myMusic;
    }

    public void setMyPictures(final int myPictures) {
        this.myPictures = myPictures;
    }

    public void setMyVideos(final int myVideos) {
        this.myVideos = myVideos;
    }

    public void setPlaylistPageSize(final int playlistPageSize) {
        this.playlistPageSize = playlistPageSize;
    }

    public void setRecentlyUploaded(final int recentlyUploaded) {
        this.recentlyUploaded = recentlyUploaded;
    }

    public void setSmsDelete(final int smsDelete) {
        this.smsDelete = smsDelete;
    }

    public void setSmsImport(final int smsImport) {
        this.smsImport = smsImport;
    }

    /**
     * Fluent form of setSmsDelete. It writes the same field and returns this instance, not a copy,
     * so new PageSize().withSmsDelete(200) mutates and yields one object whose getSmsDelete()
     * returns 200.
     */
    public PageSize withSmsDelete(final int smsDelete) {
        this.smsDelete = smsDelete;
        return this;
    }
}
