/*
 * Holds the configuration for seven content categories, each read by Gson from its own JSON key
 * into a Dataclass that carries an enabled flag and a selected flag. Each getter creates and
 * stores a default Dataclass on first read when the key was absent, was null in the JSON, or was
 * cleared through a setter with null. Later reads then return that same instance, so callers never
 * need a null check.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Data classes which are configured
 */
public class DataClasses {
    @SerializedName("photos")
    private Dataclass photos;
    @SerializedName("videos")
    private Dataclass videos;
    @SerializedName("music")
    private Dataclass music;
    @SerializedName("documents")
    private Dataclass documents;
    @SerializedName("contacts")
    private Dataclass contacts;
    @SerializedName("messages")
    private Dataclass messages;
    @SerializedName("calls")
    private Dataclass calls;

    /**
     * The default is stored in the field rather than returned as a temporary object, so any change
     * a caller makes to the returned object persists in this configuration. The same applies to
     * every getter below.
     */
    public Dataclass getCalls() {
        if (calls == null) {
            calls = new Dataclass();
        }
        return calls;
    }

    public Dataclass getContacts() {
        if (contacts == null) {
            contacts = new Dataclass();
        }
        return contacts;
    }

    public Dataclass getDocuments() {
        if (documents == null) {
            documents = new Dataclass();
        }
        return documents;
    }

    public Dataclass getMessages() {
        if (messages == null) {
            messages = new Dataclass();
        }
        return messages;
    }

    public Dataclass getMusic() {
        if (music == null) {
            music = new Dataclass();
        }
        return music;
    }

    public Dataclass getPhotos() {
        if (photos == null) {
            photos = new Dataclass();
        }
        return photos;
    }

    public Dataclass getVideos() {
        if (videos == null) {
            videos = new Dataclass();
        }
        return videos;
    }


    @Override
    public String toString() {
        // Reads the fields directly instead of calling the getters, so absent categories print as
        // null and printing creates no defaults.
        final StringBuilder sb = new StringBuilder("DataClasses{");
        sb.append("photos=").append(photos);
        sb.append(", videos=").append(videos);
        sb.append(", music=").append(music);
        sb.append(", documents=").append(documents);
        sb.append(", contacts=").append(contacts);
        sb.append(", messages=").append(messages);
        sb.append(", calls=").append(calls);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Null is accepted here, and the next getCalls call replaces it with a fresh default.
     */
    public void setCalls(Dataclass calls) {
        this.calls = calls;
    }

    public void setContacts(Dataclass contacts) {
        this.contacts = contacts;
    }

    public void setDocuments(Dataclass documents) {
        this.documents = documents;
    }

    public void setMessages(Dataclass messages) {
        this.messages = messages;
    }

    public void setMusic(Dataclass music) {
        this.music = music;
    }

    public void setPhotos(Dataclass photos) {
        this.photos = photos;
    }

    public void setVideos(Dataclass videos) {
        this.videos = videos;
    }

}
