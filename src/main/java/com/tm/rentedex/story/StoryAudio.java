/*
 * Holds one audio track's metadata, built from a server JSON object and passed around as a
 * Parcelable. The JSON constructor fills only the keys that are present. writeToParcel and the
 * Parcel constructor handle the same fields in the same order. startSec and endSec are the only
 * fields that can change after creation.
 */
package com.tm.rentedex.story;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class StoryAudio implements Parcelable {
    /**
     * Boxed so that a missing songId stays null instead of becoming 0.
     */
    private Long songId;
    private String name;
    private String artistNames;
    private String img;
    private String streamUrl;
    private String duration;
    private String bitRate;
    private String fileSize;
    private String shareUrl;
    /**
     * Both default to 0 when the JSON omits them, and the setters let callers change them later.
     */
    private int startSec = 0;
    private int endSec = 0;

    protected StoryAudio(Parcel in) {
        // A leading byte flags songId: 0 means null, and 1 means a long follows. This and every
        // later read must mirror the order in writeToParcel, or each field after it is read from
        // the wrong place.
        if (in.readByte() == 0) {
            songId = null;
        } else {
            songId = in.readLong();
        }
        name = in.readString();
        artistNames = in.readString();
        img = in.readString();
        streamUrl = in.readString();
        duration = in.readString();
        bitRate = in.readString();
        fileSize = in.readString();
        shareUrl = in.readString();
        startSec = in.readInt();
        endSec = in.readInt();
    }

    public static final Creator<StoryAudio> CREATOR = new Creator<StoryAudio>() {
        @Override
        public StoryAudio createFromParcel(Parcel in) {
            return new StoryAudio(in);
        }

        @Override
        public StoryAudio[] newArray(int size) {
            return new StoryAudio[size];
        }
    };

    public StoryAudio(JSONObject object) {
        // Each key is optional, and an absent one leaves its field null or 0. All reads share one
        // try, so a value of the wrong type, such as a non-numeric songId, is logged and every
        // field after it stays unset.
        try {
            if (object.has("songId"))
                songId = object.getLong("songId");

            if (object.has("name"))
                name = object.getString("name");

            if (object.has("artistNames"))
                artistNames = object.getString("artistNames");

            if (object.has("img"))
                img = object.getString("img");

            if (object.has("streamUrl"))
                streamUrl = object.getString("streamUrl");

            if (object.has("duration"))
                duration = object.getString("duration");

            if (object.has("fileSize"))
                fileSize = object.getString("fileSize");

            if (object.has("bitRate"))
                bitRate = object.getString("bitRate");

            if (object.has("shareUrl"))
                shareUrl = object.getString("shareUrl");

            if (object.has("startSec"))
                startSec = object.getInt("startSec");

            if (object.has("endSec"))
                endSec = object.getInt("endSec");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Long getSongId() {
        return songId;
    }

    public String getName() {
        return name;
    }

    public String getArtistNames() {
        return artistNames;
    }

    public String getImg() {
        return img;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getBitRate() {
        return bitRate;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStartSec() {
        return startSec;
    }

    public int getEndSec() {
        return endSec;
    }

    public void setStartSec(int startSec) {
        this.startSec = startSec;
    }

    public void setEndSec(int endSec) {
        this.endSec = endSec;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte is written before songId because a Parcel cannot hold a null long.
        if (songId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(songId);
        }
        dest.writeString(name);
        dest.writeString(artistNames);
        dest.writeString(img);
        dest.writeString(streamUrl);
        dest.writeString(duration);
        dest.writeString(bitRate);
        dest.writeString(fileSize);
        dest.writeString(shareUrl);
        dest.writeInt(startSec);
        dest.writeInt(endSec);
    }
}
