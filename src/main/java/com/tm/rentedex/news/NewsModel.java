/*
 * Turns one news item from a JSON object into a model for the news list and the data-bound item
 * views. The constructor copies each key that is present and leaves the field defaults for keys
 * that are absent. It rewrites service URLs to an alternate host on devices without TLS 1.2. The
 * getters for title, category, open URL and elapsed time return the Russian value when the Lingver
 * language is "ru" and that value is non-null. The static binding adapter loads an image URL into
 * a view through Glide.
 */
package com.tm.rentedex.news;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsModel {
    private String id;
    private String title;
    private String title_ru;
    private String category;
    private String category_ru;
    private String openUrl;
    private String openUrlRu;
    private String mainImgUrl;
    private String date;
    /**
     * Starts as "" rather than null, so the getters give an empty string when the JSON has no such
     * key.
     */
    private String elapsedTime = "";
    private String elapsedTime_ru = "";
    private String viewCount = "";
    private String favCount = "";
    private boolean videoExist;
    private Bitmap thumbnail;
    /**
     * Only setHeader changes this; the JSON constructor never sets it.
     */
    private boolean isHeader = false;
    private boolean isLiked = false;
    private String shareSiteUrl = "";
    private String shareSiteUrlRu = "";
    private String mainVideo;
    private Context context;
    private ArrayList<String> realImages = new ArrayList<>();
    private ArrayList<String> fullImgs = new ArrayList<>();
    /**
     * Stays null unless the JSON has a "tags" key, so callers of getTags must allow for null.
     */
    private ArrayList<Tag> tags;

    /**
     * Leaves every field at its default; the setters are the only way to fill the instance.
     */
    public NewsModel() {

    }

    public NewsModel(JSONObject newsItem, Context context) {
        this.context = context;
        // One try block covers all keys, so an exception at any key stops parsing there: fields
        // read before it keep their values and later ones keep their defaults.
        try {
            if (newsItem.has("id")) {
                this.id = newsItem.getString("id");
            }
            if (newsItem.has("title")) {
                this.title = newsItem.getString("title");
            }
            if (newsItem.has("titleRu")) {
                this.title_ru = newsItem.getString("titleRu");
            }
            if (newsItem.has("categoryName")) {
                this.category = newsItem.getString("categoryName");
            }
            if (newsItem.has("categoryNameRu")) {
                this.category_ru = newsItem.getString("categoryNameRu");
            }

            // A value of the text "null" in any case is skipped, so openUrlRu stays null and
            // getOpenUrl falls back to openUrl for Russian users.
            if (newsItem.has("openUrlRu") && newsItem.getString("openUrlRu") != null && !newsItem.getString("openUrlRu").equalsIgnoreCase("null")) {
                String url = newsItem.getString("openUrlRu");
                // On devices without TLS 1.2 support, the service host in the URL is swapped for
                // the alternate host; openUrl and img get the same rewrite.
                if (!Utils.isTls1_2Supported() && url.contains("https://service.example")) {
                    url = url.replace("https://service.example", "https://tm1.service.example");
                }
                this.openUrlRu = url;
            }
            if (newsItem.has("openUrl")) {
                String url = newsItem.getString("openUrl");
                if (!Utils.isTls1_2Supported() && url.contains("https://service.example")) {
                    url = url.replace("https://service.example", "https://tm1.service.example");
                }
                this.openUrl = url;
            }
            if (newsItem.has("img")) {
                String url = newsItem.getString("img");
                if (!Utils.isTls1_2Supported() && url.contains("https://service.example")) {
                    url = url.replace("https://service.example", "https://tm1.service.example");
                }
                this.mainImgUrl = url;
            }
            if (newsItem.has("elapsedTime")) {
                this.elapsedTime = newsItem.getString("elapsedTime");
            }
            if (newsItem.has("elapsedTimeRu")) {
                this.elapsedTime_ru = newsItem.getString("elapsedTimeRu");
            }

            if (newsItem.has("viewCount")) {
                this.viewCount = newsItem.getString("viewCount");
            }
            if (newsItem.has("isLiked")) {
                this.isLiked = newsItem.getBoolean("isLiked");
            }
            if (newsItem.has("shareSiteUrl")) {
                // The text "null" keeps the "" default instead of being stored as a URL; favCount
                // and shareSiteUrlRu follow the same rule.
                if (!newsItem.getString("shareSiteUrl").equals("null")) {
                    this.shareSiteUrl = newsItem.getString("shareSiteUrl");
                }
            }

            if (newsItem.has("favCount")) {
                if (!newsItem.getString("favCount").equals("null")) {
                    this.favCount = newsItem.getString("favCount");
                }
            }

            if (newsItem.has("shareSiteUrlRu")) {
                if (!newsItem.getString("shareSiteUrlRu").equals("null")) {
                    this.shareSiteUrlRu = newsItem.getString("shareSiteUrlRu");
                }
            }
            if (newsItem.has("mainVideo")) {
                this.mainVideo = newsItem.getString("mainVideo");
            }
            if (newsItem.has("videoExist")) {
                this.videoExist = newsItem.getBoolean("videoExist");
            }

            if (newsItem.has("tags")) {
                tags = new ArrayList<>();
                JSONArray jsonArray = newsItem.getJSONArray("tags");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Tag tag = new Tag(object);
                    tags.add(tag);
                }
            }

            // The two lists are filled in step, so index i holds the thumbnail and the original of
            // the same image entry.
            if (newsItem.has("imgs")) {
                JSONArray imgs = newsItem.getJSONArray("imgs");
                for (int i = 0; i < imgs.length(); i++) {
                    JSONObject jsonObject = imgs.getJSONObject(i);
                    this.realImages.add(jsonObject.getString("thumbnail"));
                    this.fullImgs.add(jsonObject.getString("original"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFavCount() {
        // Maps missing or zero counts to a dash: null, "null", "  " and "0" all give "-", while
        // "12" is returned unchanged.
        if (favCount == null || favCount.equalsIgnoreCase("null") || favCount.trim().isEmpty() || favCount.equalsIgnoreCase("0")) {
            return "-";
        }
        return favCount;
    }

    public ArrayList<String> getRealImages() {
        return realImages;
    }

    public ArrayList<String> getFullImgs() {
        return fullImgs;
    }

    public boolean isVideoExist() {
        return videoExist;
    }

    public String getMainVideo() {
        return mainVideo;
    }

    public String getShareSiteUrl() {
        return shareSiteUrl;
    }

    public void setShareSiteUrl(String shareSiteUrl) {
        this.shareSiteUrl = shareSiteUrl;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getTitle() {
        // Chooses by the app language on each call, not at parse time, so a language switch takes
        // effect without re-parsing the item.
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
            if (title_ru != null)
                return title_ru;
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle_ru() {
        return title_ru;
    }

    public void setTitle_ru(String title_ru) {
        this.title_ru = title_ru;
    }

    public String getOpenUrl() {
        // Follows the same fallback as getTitle; openUrlRu is null when the JSON had no usable
        // value, and then Russian users get openUrl.
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
            if (openUrlRu != null)
                return openUrlRu;
        }
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getMainImgUrl() {
        return mainImgUrl;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public String getElapsedTime() {
        // elapsedTime_ru defaults to "" rather than null, so for "ru" a missing key yields "" and
        // never falls back to elapsedTime.
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
            if (elapsedTime_ru != null)
                return elapsedTime_ru;
        }
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCategory() {
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
            if (category_ru != null) {
                return category_ru;
            }
        }
        return category;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public String getShareSiteUrlRu() {
        return shareSiteUrlRu;
    }

    public void setShareSiteUrlRu(String shareSiteUrlRu) {
        this.shareSiteUrlRu = shareSiteUrlRu;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    @BindingAdapter({"setDynamicImg"})
    public static void setNewsImage(AppCompatImageView imgV, String url) {
        // A view that is null is ignored; a null url or the text "null" clears the image, so a
        // recycled view doesn't show the previous item's picture.
        if (imgV == null) return;
        if (url == null || url.equalsIgnoreCase("null")) {
            imgV.setImageDrawable(null);
        } else {
            // DiskCacheStrategy.DATA caches the downloaded source bytes. PREFER_RGB_565 decodes
            // without alpha at two bytes per pixel, which uses less memory for the center-cropped
            // images.
            GlideApp.with(imgV.getContext())
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerCrop()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(url)
                    .into(imgV);
        }
    }
}
