/*
 * Plain holder for one note with six fields. The constructor fills them all at once, and getters
 * and setters then read or change one field at a time. Values are stored as given, without checks.
 */
package com.syvolin.xymgcamera.Bean;

/**
 * 笔记：一行 NOTE_BEAN（列顺序见 NoteBeanDao）。
 */
public class NoteBean {
    /**
     * Boxed so it can be null, unlike a primitive long. Every other field, time included, is a
     * string.
     */
    private Long id;
    private String noteID;
    private String noteText;
    private String type;
    private String imgPath;
    private String time;

    public NoteBean(Long id, String noteID, String noteText, String type, String imgPath, String time) {
        this.id = id;
        this.noteID = noteID;
        this.noteText = noteText;
        this.type = type;
        this.imgPath = imgPath;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteID() {
        return noteID;
    }

    public void setNoteID(String noteID) {
        this.noteID = noteID;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
