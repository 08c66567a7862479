/*
 * A trim is built either from a JSON object or from a parcel. The parcel constructor and
 * writeToParcel must handle the same fields in the same order, and the check state travels with
 * the row.
 */
package com.tm.rentedex.carProductFilter;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A trim row of the older car search's trim picker, read from the server's "modelTrims" array and
 * handed to SelectModelTrimActivity as a parcelable list. Missing or null fields read as 0 or "".
 */
public class CarModelTrim implements Parcelable {

    private final long id;
    private final long parentId;
    private final String name;
    private final String slug;
    private final int docCount;
    private boolean selected;

    public CarModelTrim(JSONObject json) {
        this.id = json.optLong("id", 0L);
        // The null checks matter for the strings: Android's optString turns a JSON null into the
        // text "null", so without them a null name would show as that word.
        this.parentId = json.isNull("parentId") ? 0L : json.optLong("parentId", 0L);
        this.name = json.isNull("name") ? "" : json.optString("name", "");
        this.slug = json.isNull("slug") ? "" : json.optString("slug", "");
        // A trim read from JSON always starts unchecked; only a parcel carries a check state.
        this.docCount = json.optInt("docCount", 0);
    }

    protected CarModelTrim(Parcel in) {
        id = in.readLong();
        parentId = in.readLong();
        // Reading must follow writeToParcel's order: id, parentId, name, slug, docCount, then the
        // check flag as a byte.
        name = in.readString();
        slug = in.readString();
        docCount = in.readInt();
        // Any non-zero byte reads as checked; writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    /** What the search sends for a picked trim. */
    public String getSlug() {
        return slug;
    }

    /** How many listings have this trim. */
    public int getDocCount() {
        return docCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(parentId);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeInt(docCount);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, since the row carries no file descriptors.
        return 0;
    }

    public static final Creator<CarModelTrim> CREATOR = new Creator<CarModelTrim>() {
        @Override
        public CarModelTrim createFromParcel(Parcel in) {
            return new CarModelTrim(in);
        }

        @Override
        public CarModelTrim[] newArray(int size) {
            // Parcel uses this to create arrays of trims of the given size.
            return new CarModelTrim[size];
        }
    };
}
