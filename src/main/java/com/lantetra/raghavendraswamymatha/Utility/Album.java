package com.lantetra.raghavendraswamymatha.Utility;

/**
 * One photo album: its id, name and the URL it opens. Every value is a string.
 */
public class Album {

    private String id;
    private String photoName;
    private String photoUrl;

    public Album(String id, String photoName, String photoUrl) {
        this.id = id;
        this.photoName = photoName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
