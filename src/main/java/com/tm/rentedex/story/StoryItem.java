/*
 * Models one story entry, built either from server JSON or restored from a Parcel, and read by
 * story screens through getters. The JSON constructor copies each key that is present and, for
 * most keys, not the text "null". The Parcel constructor and writeToParcel must handle fields in
 * the same order. getSliderMedia turns videoUrl and imageUrls into StoryMediaObject entries for
 * display. The static setDescriptionAttrs fills a GridLayout with label/value TextViews from a
 * JSON array string.
 */
package com.tm.rentedex.story;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.GridLayout;
import android.widget.TextView;

import com.tm.rentedex.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoryItem implements Parcelable {
    private String title;
    private String subTitle;
    private String description;
    private String attrs;
    private Long itemId;
    private Long id;
    private String type;
    private String videoUrl;
    private StoryAudio storyAudio;
    private String shareUrl;
    private ArrayList<String> imageUrls;
    private Long sortItem;
    private String imgUrl;
    private Long profileId;
    /**
     * Neither flag is read from JSON; they change only through the setters or a Parcel.
     */
    private boolean isLiked;
    private boolean isSaved;
    private String reviewCount = "";
    private String favCount = "";
    private String likeCount = "";
    private boolean reviewEnabled;
    private boolean enabled;
    private boolean featured;
    private String viewCount = "";



    public StoryItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable Long is preceded
     * by a presence byte, where 0 means null and no long follows. A new field must take the same
     * position in both methods, or every later read shifts.
     */
    protected StoryItem(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        title = in.readString();
        subTitle = in.readString();
        description = in.readString();
        attrs = in.readString();
        if (in.readByte() == 0) {
            itemId = null;
        } else {
            itemId = in.readLong();
        }
        type = in.readString();
        // Gives back null when writeToParcel wrote a null list.
        imageUrls = in.createStringArrayList();
        videoUrl = in.readString();
        shareUrl = in.readString();
        if (in.readByte() == 0) {
            sortItem = null;
        } else {
            sortItem = in.readLong();
        }
        imgUrl = in.readString();
        if (in.readByte() == 0) {
            profileId = null;
        } else {
            profileId = in.readLong();
        }
        isLiked = in.readByte() != 0;
        isSaved = in.readByte() != 0;
        reviewCount = in.readString();
        favCount = in.readString();
        likeCount = in.readString();
        reviewEnabled = in.readByte() != 0;
        enabled = in.readByte() != 0;
        featured = in.readByte() != 0;
        viewCount = in.readString();
        // Read last, with StoryAudio's class loader, matching the final write.
        storyAudio = in.readParcelable(StoryAudio.class.getClassLoader());
    }

    public static final Creator<StoryItem> CREATOR = new Creator<StoryItem>() {
        @Override
        public StoryItem createFromParcel(Parcel in) {
            return new StoryItem(in);
        }

        @Override
        public StoryItem[] newArray(int size) {
            return new StoryItem[size];
        }
    };

    /**
     * Any exception is caught and printed, so fields parsed before the failure keep their values
     * and the rest stay at their defaults. The "null" text checks exist because org.json's
     * getString turns a JSON null into the string "null".
     */
    public StoryItem(JSONObject jsonObject) {
        try (Realm realm = Realm.getDefaultInstance()) {
            if (jsonObject.has("id")) {
                this.id = jsonObject.getLong("id");
            }
            // A JSON null pId leaves profileId null instead of failing in getLong.
            if (jsonObject.has("pId") && !jsonObject.getString("pId").equalsIgnoreCase("null")) {
                this.profileId = jsonObject.getLong("pId");
            }
            if (jsonObject.has("reviewCount") && !jsonObject.getString("reviewCount").equalsIgnoreCase("null")) {
                this.reviewCount = jsonObject.getString("reviewCount");
            }
            if (jsonObject.has("favCount") && !jsonObject.getString("favCount").equalsIgnoreCase("null")) {
                this.favCount = jsonObject.getString("favCount");
            }
            if (jsonObject.has("likeCount") && !jsonObject.getString("likeCount").equalsIgnoreCase("null")) {
                this.likeCount = jsonObject.getString("likeCount");
            }
            if (jsonObject.has("viewCount") && !jsonObject.getString("viewCount").equalsIgnoreCase("null")) {
                this.viewCount = jsonObject.getString("viewCount");
            }
            if (jsonObject.has("reviewEnabled") && !jsonObject.getString("reviewEnabled").equalsIgnoreCase("null")) {
                this.reviewEnabled = jsonObject.getBoolean("reviewEnabled");
            }
            if (jsonObject.has("enabled") && !jsonObject.getString("enabled").equalsIgnoreCase("null")) {
                this.enabled = jsonObject.getBoolean("enabled");
            }
            if (jsonObject.has("featured") && !jsonObject.getString("featured").equalsIgnoreCase("null")) {
                this.featured = jsonObject.getBoolean("featured");
            }
            if (jsonObject.has("title") && !jsonObject.getString("title").equalsIgnoreCase("null")) {
                this.title = jsonObject.getString("title");
            }
            if (jsonObject.has("subTitle") && !jsonObject.getString("subTitle").equalsIgnoreCase("null")) {
                this.subTitle = jsonObject.getString("subTitle");
            }
            if (jsonObject.has("description") && !jsonObject.getString("description").equalsIgnoreCase("null")) {
                this.description = jsonObject.getString("description");
            }
            if (jsonObject.has("attrs") && !jsonObject.getString("attrs").equalsIgnoreCase("null")) {
                this.attrs = jsonObject.getString("attrs");
            }
            if (jsonObject.has("itemId")) {
                this.itemId = jsonObject.getLong("itemId");
            }
            if (jsonObject.has("type")) {
                this.type = jsonObject.getString("type");
            }
            if (jsonObject.has("videoUrl") && !jsonObject.getString("videoUrl").equalsIgnoreCase("null")) {
                this.videoUrl = jsonObject.getString("videoUrl");
            }
            // The JSON key shareSiteUrl is stored as shareUrl.
            if (jsonObject.has("shareSiteUrl") && !jsonObject.getString("shareSiteUrl").equalsIgnoreCase("null")) {
                this.shareUrl = jsonObject.getString("shareSiteUrl");
            }
            if (jsonObject.has("imgUrl") && !jsonObject.getString("imgUrl").equalsIgnoreCase("null")) {
                this.imgUrl = jsonObject.getString("imgUrl");
            }
            // imageUrls stays null when the key is missing. Otherwise every array element is added
            // as a string, in order.
            if (jsonObject.has("imageUrls")) {
                imageUrls = new ArrayList<>();
                JSONArray array = jsonObject.getJSONArray("imageUrls");
                for (int i = 0; i < array.length(); i++) {
                    imageUrls.add(array.getString(i));
                }
            }
            if (jsonObject.has("sortItem")) {
                sortItem = jsonObject.getLong("sortItem");
            }

            // The nested audio object is parsed by StoryAudio's own JSON constructor.
            if (jsonObject.has("audio")) {
                storyAudio = new StoryAudio(jsonObject.getJSONObject("audio"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getType() {
        return type;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Long getSortItem() {
        return sortItem;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getFavCount() {
        return favCount;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setFavCount(String favCount) {
        this.favCount = favCount;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public boolean isReviewEnabled() {
        return reviewEnabled;
    }

    public StoryAudio getStoryAudio() {
        return storyAudio;
    }

    public void setStoryAudio(StoryAudio storyAudio) {
        this.storyAudio = storyAudio;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFeatured() {
        return featured;
    }

    public String getViewCount() {
        return viewCount;
    }

    /**
     * Returns the same field as getDescription; getLocaleTitle and getLocaleSubTitle likewise
     * return title and subTitle.
     */
    public String getLocaleDescription() {
        return description;
    }

    /**
     * For each array entry, adds two white TextViews of up to two lines each: a bold label from
     * "opt", then a normal value from "val", so the grid gets label and value in that order. A
     * null string, or the text "null", changes nothing and leaves any existing views.
     */
    public static void setDescriptionAttrs(GridLayout linearLayout, String detailsAttribute) {
        try {
            if (detailsAttribute != null && !detailsAttribute.equalsIgnoreCase("null")) {
                if (linearLayout != null)
                    linearLayout.removeAllViews();

                JSONArray ja = Utils.getJsonArrayFromString(detailsAttribute);
                // An empty array returns right after clearing, leaving the grid empty.
                if (ja.length() == 0) return;
                // All labels share one width, sized from the longest "opt" text.
                int maxLength = 0;
                for (int j = 0; j < ja.length(); j++) {
                    JSONObject jsonObject = ja.getJSONObject(j);
                    if (jsonObject.getString("opt").length() > maxLength) {
                        maxLength = jsonObject.getString("opt").length();
                    }
                }
                // Allows 12 dp per character, capped at 120 and raised to at least 50 before
                // conversion to pixels. A longest label of 7 characters gives 84 dp, 3 characters
                // gives 36 and so 50 dp, and 15 characters gives 180 and so 120 dp.
                int width = maxLength * 12;
                final int max = 120;
                if (width > max) width = max;

                width = Utils.dpToPx(linearLayout.getContext(), Math.max(width, 50));

                for (int j = 0; j < ja.length(); j++) {
                    JSONObject jsonObject = ja.getJSONObject(j);
                    TextView textView = new TextView(linearLayout.getContext());
                    textView.setText(jsonObject.getString("opt"));
                    textView.setWidth(width);
                    textView.setMaxLines(2);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextColor(Color.WHITE);

                    TextView textView2 = new TextView(linearLayout.getContext());
                    textView2.setText(jsonObject.getString("val"));
                    textView2.setMaxLines(2);
                    textView2.setPadding(5, 0, 0, 0);
                    textView2.setTypeface(null, Typeface.NORMAL);
                    textView2.setTextColor(Color.WHITE);

                    linearLayout.addView(textView);
                    linearLayout.addView(textView2);
                }

            }
        } catch (Exception e) {
            // A failure partway, such as an entry without "opt" or "val", stops rendering and
            // leaves the views already added in place.
            e.printStackTrace();
        }
    }


    public String getLocaleTitle() {
        return title;
    }

    public String getLocaleSubTitle() {
        return subTitle;
    }

    /**
     * The video, if any, comes first, followed by the images in their stored order. A null
     * imageUrls adds no images.
     */
    public List<StoryMediaObject> getSliderMedia() {
        List<StoryMediaObject> storyMediaObjects = new ArrayList<>();

        if (this.videoUrl != null) {
            storyMediaObjects.add(new StoryMediaObject(StoryMediaObject.TYPE_VIDEO, videoUrl));
        }

        for (int i = 0; imageUrls != null && i < imageUrls.size(); i++) {
            storyMediaObjects.add(new StoryMediaObject(StoryMediaObject.TYPE_IMAGE, imageUrls.get(i)));
        }

        return storyMediaObjects;

    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Long getProfileId() {
        return profileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, using a presence byte before
     * each nullable Long and a single byte for each boolean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(description);
        dest.writeString(attrs);
        if (itemId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(itemId);
        }
        dest.writeString(type);
        // A null list is accepted here and read back as null.
        dest.writeStringList(imageUrls);
        dest.writeString(videoUrl);
        dest.writeString(shareUrl);
        if (sortItem == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sortItem);
        }
        dest.writeString(imgUrl);
        if (profileId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(profileId);
        }
        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeByte((byte) (isSaved ? 1 : 0));
        dest.writeString(reviewCount);
        dest.writeString(favCount);
        dest.writeString(likeCount);
        dest.writeByte((byte) (reviewEnabled ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeString(viewCount);
        // Written last, with the same flags, so that it is restored last.
        dest.writeParcelable(storyAudio, flags);
    }

}
