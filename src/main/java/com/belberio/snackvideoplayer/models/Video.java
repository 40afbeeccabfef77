/*
 * Plain data holder for one video entry, filled through setters. Only some fields have getters, so
 * the date, resolution, size text and MIME type can be set but not read back through this class.
 */
package com.belberio.snackvideoplayer.models;

/**
 * One video of the media store, as the lists show it: the date, duration and size are kept in
 * their display forms next to the raw size in bytes.
 */
public class Video {
    /**
     * Row id of the entry, settable and readable as a long.
     */
    private long id;
    private String displayName;
    private String title;
    private String dateAdded;
    /**
     * Kept as text for display, not as a number of milliseconds.
     */
    private String duration;
    private String resolution;
    /**
     * Raw byte count, separate from the display text in sizeText; getSize returns it.
     */
    private long size;
    private String sizeText;
    private String path;
    private String mimeType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
