/*
 * Stand-in for android-image-picker (com.github.esafirm:android-image-picker), which no registry that
 * the build reaches serves. Only the members the app calls, written from those calls.
 */
package com.esafirm.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One picked image: its id, name and the path of a readable file. */
public class Image implements Parcelable {
    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    protected Image(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
    }

    public long getId() { return id; }
    public String getName() { return name; }
    public String getPath() { return path; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override public Image createFromParcel(Parcel source) { return new Image(source); }
        @Override public Image[] newArray(int size) { return new Image[size]; }
    };

    @Override public String toString() { return "Image{" + path + "}"; }
}
