/*
 * Holds one product listing parsed from a server JSON object and exposes it to Android data
 * binding as ready-to-show text. The constructor fills the fields from short JSON keys one at a
 * time, skipping keys that are absent or JSON null, so unset fields keep their declared defaults.
 * Getters then turn the raw values into UI strings. They choose Russian or non-Russian text from
 * the current Lingver language, format the price and id with custom separators, and print dates
 * with fixed month-name arrays. A static helper asks the default Realm store whether the product
 * was viewed and shows or hides a marker to match.
 */
package com.tm.rentedex.otherProduct;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import com.tm.rentedex.R;
import com.tm.rentedex.common.ProductOption;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.realmModels.ViewedProduct;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseObservable so that setLiked can notify bound views. Every other setter changes its
 * field without any notification.
 */
public class OtherProduct extends BaseObservable {


    /**
     * Read first in the constructor with getLong, so a missing or non-numeric id throws before
     * anything else is read, and the whole object, context included, keeps its defaults.
     */
    private Long id;
    private String cityName = "";
    private String cityNameRu = "";
    private String description = "";
    private String sellerPhoneNumber = "";
    private String title = "";
    private String ignoreReason = "";
    Bitmap thumbnail;
    /**
     * Three-state: null when the "te" key is missing or JSON null, so callers must handle null
     * rather than assume false.
     */
    private Boolean toMe = null;
    private Boolean vip = false;
    private Boolean invisible = false;
    private String publishedDate = "";
    private String dateCreated = "";
    private String elapsedTime = "";
    private String imgSmall = "";
    /**
     * Image URLs from "imgs". Entries that are JSON null or the text "null" are dropped, while the
     * nested lists in extraImgs and extraFullImgs keep every entry as read.
     */
    ArrayList<String> realImages = new ArrayList<>();
    /**
     * One inner list per element of the "extraImgs" JSON array, each element being itself an array
     * of strings.
     */
    private ArrayList<ArrayList<String>> extraImgs = new ArrayList<>();
    private ArrayList<String> fullImgs = new ArrayList<>();
    private ArrayList<ArrayList<String>> extraFullImgs = new ArrayList<>();
    /**
     * Null when "vc" is absent; getViewCount then reports "1".
     */
    private Long viewCount;
    private Long favCount;
    private String shareSiteUrl = "";
    /**
     * Either null or a value whose intValue is positive, because the constructor discards any
     * parsed price that fails that test.
     */
    private BigDecimal price;
    private boolean isLiked = false;
    private String parentCityName, parentCityNameRu;
    private String subCityName, subCityNameRu;
    private String categoryName, categoryNameRu;
    private String extraPhoneNumbers = "";
    /**
     * In the shown code it is used only to load the currency label string in
     * getPriceValueFormatted.
     */
    private Context context;
    private int reviewCount = 0;
    private boolean reviewEnabled = true;
    private String giperProductsUrl;
    private boolean newProduct = false;
    private Sender sender;
    private ArrayList<ProductOption> options;
    private String productHref;
    private Boolean top = false;
    private ArrayList<Attribute> attributeArrayList;
    /**
     * Taken from "cupdate" and 0 when that key is absent.
     */
    private long contactUpdate = 0;
    private boolean videoUpload = false, autoUp = false;
    private String pName, pNameRu;
    private String mainVideo;
    /**
     * contactStatVisibility becomes true only after both totals of a "contactStat" object have
     * been read.
     */
    private boolean videoExist, contactStatVisibility = false;
    private String totalCalls = "", totalSms = "";
    private String confirmationCode;
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTotalCalls() {
        return totalCalls;
    }

    public String getTotalSms() {
        return totalSms;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public boolean isContactStatVisibility() {
        return contactStatVisibility;
    }

    public long getContactUpdate() {
        return contactUpdate;
    }

    public boolean isVideoUpload() {
        return videoUpload;
    }

    public boolean isAutoUp() {
        return autoUp;
    }

    public boolean isVideoExist() {
        return videoExist;
    }

    public String getMainVideo() {
        return mainVideo;
    }

    public ArrayList<Attribute> getAttributeArrayList() {
        return attributeArrayList;
    }

    public void setAttributeArrayList(ArrayList<Attribute> attributeArrayList) {
        this.attributeArrayList = attributeArrayList;
    }

    public Boolean getTop() {
        return top;
    }

    public void setTop(Boolean top) {
        this.top = top;
    }

    /**
     * Returns "-" both for a missing count and for zero or a negative count, so the UI never shows
     * 0 favourites.
     */
    public String getFavCount() {
        if (favCount != null && favCount > 0) {
            return favCount.toString();
        } else {
            return "-";
        }

    }

    public String getProductHref() {
        return productHref;
    }

    public boolean isNewProduct() {
        return newProduct;
    }

    public void setNewProduct(boolean newProduct) {
        this.newProduct = newProduct;
    }

    public ArrayList<ProductOption> getOptions() {
        return options;
    }

    public Sender getSender() {
        return sender;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public boolean isReviewEnabled() {
        return reviewEnabled;
    }

    public void setReviewEnabled(boolean reviewEnabled) {
        this.reviewEnabled = reviewEnabled;
    }

    public String getGiperProductsUrl() {
        return giperProductsUrl;
    }

    public void setGiperProductsUrl(String giperProductsUrl) {
        this.giperProductsUrl = giperProductsUrl;
    }

    public ArrayList<String> getFullImgs() {
        return fullImgs;
    }

    public ArrayList<ArrayList<String>> getExtraFullImgs() {
        return extraFullImgs;
    }

    public String getExtraPhoneNumbers() {
        return extraPhoneNumbers;
    }

    public void setExtraPhoneNumbers(String extraPhoneNumbers) {
        this.extraPhoneNumbers = extraPhoneNumbers;
    }

    public ArrayList<String> getRealImages() {
        return this.realImages;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A missing count is shown as 1 rather than as a blank or zero.
     */
    public String getViewCount() {
        if (this.viewCount != null)
            return this.viewCount.toString();
        else
            return "1";
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Returns an empty string for a null price or one whose integer part is not positive;
     * otherwise the formatted number, a space and the string resource R.string.TMT.
     */
    public String getPriceValueFormatted() {
        if (getPrice() != null && getPrice().intValue() > 0) {
            // A plain DecimalFormat keeps the default locale's pattern, and only the separators
            // and grouping size are forced here. For example, 1234567.5 becomes 1.234.567,5.
            DecimalFormat f = new DecimalFormat();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();

            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            f.setDecimalFormatSymbols(symbols);
            f.setGroupingSize(3);
            return f.format(getPrice()) + " " + context.getString(R.string.TMT);
        } else {
            return "";
        }
    }

    /**
     * Splits the decimal digits of id into one-character strings, then inserts spaces at fixed
     * list positions chosen by the digit count. Each insert shifts later elements, so every later
     * index already counts the spaces added before it.
     */
    public String getFormattedId() {
        if (id != null) {
            String sid = String.valueOf(id);
            ArrayList<String> f = new ArrayList<>();
            char[] arr = sid.toCharArray();

            for (char c : arr) {
                f.add(String.valueOf(c));
            }
            if (f.size() == 9) {
                f.add(3, " ");
                f.add(7, " ");
            }
            // Ten digits: 1234567890 gets a space at index 4 giving 1234 567890, then at index 8
            // giving 1234 567 890.
            if (f.size() == 10) {
                f.add(4, " ");
                f.add(8, " ");
            } else if (f.size() == 11) {
                f.add(4, " ");
                f.add(9, " ");
            } else if (f.size() == 12) {
                f.add(4, " ");
                f.add(9, " ");
            } else if (f.size() == 13) {
                f.add(4, " ");
                f.add(8, " ");
                f.add(12, " ");
            } else if (f.size() == 14) {
                f.add(4, " ");
                f.add(9, " ");
                f.add(13, " ");
            } else {
                try {
                    DecimalFormat formatter = new DecimalFormat();
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols();

                    symbols.setGroupingSeparator(' ');
                    formatter.setDecimalFormatSymbols(symbols);
                    formatter.setGroupingSize(4);

                    return formatter.format(this.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Joins the character list, spaces included, back into one string.
            StringBuilder b = new StringBuilder();
            for (String s : f) {
                b.append(s);
            }
            return b.toString();
        } else {
            // A null id, as after a failed parse, shows as a spaced dash.
            return " - ";
        }
    }

    public String getCityName() {
        return this.cityName;
    }

    /**
     * Falls back to the non-Russian name only for null; an empty Russian name, which is the
     * default, is returned as it is.
     */
    public String getCityNameRu() {
        if (this.cityNameRu != null) {
            return this.cityNameRu;
        } else {
            return this.cityName;
        }
    }

    /**
     * Builds "parent / sub" in the current language. For example, parent A with sub B gives "A /
     * B", equal names in any letter case give just "A", a null parent with sub B gives "B", and
     * both null give an empty string.
     */
    public String getCityWithParent() {
        String parent = "";
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru")) {
            if (parentCityNameRu != null) {
                // equalsIgnoreCase(null) is false, so a null sub-city goes on to the null test and
                // the parent is shown alone.
                if (!parentCityNameRu.equalsIgnoreCase(subCityNameRu) && subCityNameRu != null)
                    parent = parentCityNameRu + " / " + subCityNameRu;
                else parent = parentCityNameRu;
            } else if (subCityNameRu != null) parent = subCityNameRu;
        } else {
            if (parentCityName != null) {
                if (!parentCityName.equalsIgnoreCase(subCityName) && subCityName != null)
                    parent = parentCityName + " / " + subCityName;
                else parent = parentCityName;
            } else if (subCityName != null) parent = subCityName;
        }
        return parent;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSellerPhoneNumber() {
        return sellerPhoneNumber;
    }

    public void setSellerPhoneNumber(String sellerPhoneNumber) {
        this.sellerPhoneNumber = sellerPhoneNumber;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIgnoreReason() {
        return this.ignoreReason;
    }

    public void setIgnoreReason(String ignoreReason) {
        this.ignoreReason = ignoreReason;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Boolean getToMe() {
        return this.toMe;
    }

    public Boolean getVip() {
        return vip;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }


    public Boolean getInvisible() {
        return this.invisible;
    }

    public void setInvisible(Boolean invisible) {
        this.invisible = invisible;
    }

    public String getPublishedDate() {
        return this.publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getImgSmall() {
        return this.imgSmall;
    }

    /**
     * Joins city and elapsed text, adding the comma separator only when the city part is already
     * non-empty.
     */
    public String getCityAndElapsedTime() {
        String val = "";

        if (this.cityName != null)
            val += this.cityName;
        if (this.elapsedTime != null) {
            if (val.length() > 0) {
                val += ", ";
            }
            val += this.elapsedTime;
        }

        return val;
    }


    /**
     * Uses the Russian city name unless it is null, then appends the Russian-style published date
     * only when that date parses to a non-empty string.
     */
    public String getCityAndPublishedDateRu() {
        String val = "";

        if (this.cityNameRu != null)
            val += this.cityNameRu;
        else
            val += this.cityName;
        if (!getPublishedDateParsedRu().equals("")) {
            if (val.length() > 0) {
                val += ", ";
            }
            val += getPublishedDateParsedRu();
        }

        return val;
    }

    /**
     * Same as the Russian variant but with the non-Russian city name and the month names from
     * getPublishedDateParsed.
     */
    public String getCityAndPublishedDate() {
        String val = "";

        if (this.cityName != null)
            val += this.cityName;
        if (!getPublishedDateParsed().equals("")) {
            if (val.length() > 0) {
                val += ", ";
            }
            val += getPublishedDateParsed();
        }

        return val;
    }

    public String getCityAndElapsedTimeRu() {
        String val = "";
        if (this.cityNameRu != null)
            val += this.cityNameRu;
        else
            val += this.cityName;
        // Each replaceAll pattern here holds no regex metacharacters, so it acts as a plain text
        // substitution of fixed words with Russian ones.
        if (this.elapsedTime != null) {
            // The replaced text is written back into the elapsedTime field. After this method
            // runs, the field keeps the Russian words and getCityAndElapsedTime returns them too.
            elapsedTime = elapsedTime.replaceAll("sag", "часа");
            elapsedTime = elapsedTime.replaceAll("gün", "дней");
            elapsedTime = elapsedTime.replaceAll("düýn", "вчера");
            elapsedTime = elapsedTime.replaceAll("şu wagt", "сейчас");
            elapsedTime = elapsedTime.replaceAll("öň", "назад");
            if (val.length() > 0) {
                val += ", ";
            }
            val += this.elapsedTime;
        }

        return val;
    }

    /**
     * Picks the Russian or non-Russian city-and-elapsed string from the language Lingver currently
     * reports.
     */
    public String getCityAndElapsedTimeDetails() {
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru")) {
            return getCityAndElapsedTimeRu();
        } else {
            return getCityAndElapsedTime();
        }
    }

    /**
     * Parses publishedDate as year-month-day and prints it again as a two-digit day, a full month
     * name and the year. The month names come from the array below rather than from the device
     * locale.
     */
    public String getPublishedDateParsed() {
        DateFormatSymbols s = new DateFormatSymbols(Locale.getDefault());

        String[] months = {
                "Ýanwar",
                "Fewral",
                "Mart",
                "Aprel",
                "Maý",
                "Iýun",
                "Iýul",
                "Awgust",
                "Sentýabr",
                "Oktýabr",
                "Noýabr",
                "Dekabr"
        };

        // The array order must follow the calendar, with index 0 as the first month, because MMMM
        // output looks names up by month index.
        s.setMonths(months);

        // parse(String) reads from the start of the text only, so anything after the
        // year-month-day part is accepted and ignored.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Stays null on a ParseException, for example for the empty default, and the method then
        // returns an empty string.
        Date dd = null;
        try {
            dd = formatter.parse(this.getPublishedDate());
        } catch (ParseException e) {

        }
        SimpleDateFormat output = new SimpleDateFormat("dd MMMM yyyy", s);
        if (dd != null && output.format(dd) != null) {
            return output.format(dd).toString();
        }
        return "";
    }

    /**
     * Same parsing as getPublishedDateParsed, differing only in the Russian month names used for
     * output.
     */
    public String getPublishedDateParsedRu() {
        DateFormatSymbols s = new DateFormatSymbols(Locale.getDefault());

        String[] months = {
                "Январь",
                "Февраль",
                "Март",
                "Апрель",
                "Май",
                "Июнь",
                "Июль",
                "Август",
                "Сентябрь",
                "Октябрь",
                "Ноябрь",
                "Декабрь"
        };

        s.setMonths(months);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date dd = null;
        try {
            dd = formatter.parse(this.getPublishedDate());
        } catch (ParseException e) {

        }
        SimpleDateFormat output = new SimpleDateFormat("dd MMMM yyyy", s);
        if (dd != null && output.format(dd) != null) {
            return output.format(dd).toString();
        }
        return "";
    }

    public String getDateCreated() {
        return dateCreated;
    }

    /**
     * Chooses the Russian or non-Russian creation date text from the current Lingver language.
     */
    public String getCreatedDateFormatted() {
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru")) {
            return getCreateDateParsedRu();
        } else {
            return getCreatedDateParsed();
        }
    }

    public String getCreatedDateParsed() {
        DateFormatSymbols s = new DateFormatSymbols(Locale.getDefault());

        String[] months = {
                "Ýanwar",
                "Fewral",
                "Mart",
                "Aprel",
                "Maý",
                "Iýun",
                "Iýul",
                "Awgust",
                "Sentýabr",
                "Oktýabr",
                "Noýabr",
                "Dekabr"
        };

        s.setMonths(months);

        // Parsing uses an English locale so that reading the numeric fields does not depend on the
        // device locale. A failure is printed and the method returns an empty string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date created = null;
        try {
            created = formatter.parse(this.getDateCreated());
            SimpleDateFormat output = new SimpleDateFormat("dd MMMM yyyy", s);
            if (created != null)
                return output.format(created);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public String getCreateDateParsedRu() {
        DateFormatSymbols s = new DateFormatSymbols(Locale.getDefault());

        String[] months = {
                "Январь",
                "Февраль",
                "Март",
                "Апрель",
                "Май",
                "Июнь",
                "Июль",
                "Август",
                "Сентябрь",
                "Октябрь",
                "Ноябрь",
                "Декабрь"
        };

        s.setMonths(months);
        // Mirrors getCreatedDateParsed with Russian month names; an unparseable or empty
        // dateCreated gives an empty string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date created = null;
        try {
            created = formatter.parse(this.getDateCreated());
            SimpleDateFormat output = new SimpleDateFormat("dd MMMM yyyy", s);
            if (created != null && output.format(created) != null)
                return output.format(created).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public String getShareSiteUrl() {
        return shareSiteUrl;
    }

    /**
     * Reads each optional key only when it is present and not JSON null, which getString renders
     * as the text "null". Any exception stops parsing at that point and is printed, and every
     * field after it keeps its default.
     */
    public OtherProduct(JSONObject product, Context context) {
        try {
            this.id = product.getLong("id");
            this.context = context;
            if (product.has("pn") && !product.getString("pn").equals("null"))
                this.sellerPhoneNumber = product.getString("pn");
            if (product.has("ig") && !product.getString("ig").equals("null"))
                this.ignoreReason = product.getString("ig");
            if (product.has("confirmationCode") && !product.getString("confirmationCode").equals("null"))
                this.confirmationCode = product.getString("confirmationCode");
            if (product.has("n") && !product.getString("n").equals("null"))
                this.title = product.getString("n");
            if (product.has("extraPhoneNumbers") && !product.getString("extraPhoneNumbers").equals("null"))
                this.extraPhoneNumbers = product.getString("extraPhoneNumbers");
            if (product.has("vc") && !product.getString("vc").equals("null"))
                this.viewCount = product.getLong("vc");
            if (product.has("favCount") && !product.getString("favCount").equals("null"))
                this.favCount = product.getLong("favCount");
            if (product.has("cn") && !product.getString("cn").equals("null"))
                this.cityName = product.getString("cn");
            if (product.has("cnru") && !product.getString("cnru").equals("null"))
                this.cityNameRu = product.getString("cnru");
            if (product.has("categoryName") && !product.getString("categoryName").equals("null"))
                this.categoryName = product.getString("categoryName");
            if (product.has("categoryNameRu") && !product.getString("categoryNameRu").equals("null"))
                this.categoryNameRu = product.getString("categoryNameRu");
            if (product.has("dsc") && !product.getString("dsc").equals("null"))
                this.description = product.getString("dsc");
            if (product.has("parentCityName") && !product.getString("parentCityName").equals("null"))
                this.parentCityName = product.getString("parentCityName");
            if (product.has("parentCityNameRu") && !product.getString("parentCityNameRu").equals("null"))
                this.parentCityNameRu = product.getString("parentCityNameRu");
            if (product.has("subCityName") && !product.getString("subCityName").equals("null"))
                this.subCityName = product.getString("subCityName");
            if (product.has("subCityNameRu") && !product.getString("subCityNameRu").equals("null"))
                this.subCityNameRu = product.getString("subCityNameRu");
            if (product.has("inv") && !product.getString("inv").equals("null"))
                this.invisible = product.getBoolean("inv");
            if (product.has("vip") && !product.getString("vip").equals("null"))
                this.vip = product.getBoolean("vip");
            if (product.has("te") && !product.getString("te").equals("null"))
                this.toMe = product.getBoolean("te");
            if (product.has("videoUpload") && !product.getString("videoUpload").equalsIgnoreCase("null"))
                this.videoUpload = product.getBoolean("videoUpload");
            if (product.has("autoUp") && !product.getString("autoUp").equalsIgnoreCase("null"))
                this.autoUp = product.getBoolean("autoUp");
            if (product.has("img") && !product.getString("img").equals("null"))
                this.imgSmall = product.getString("img");
            if (product.has("reviewCount") && !product.getString("reviewCount").equals("null"))
                this.reviewCount = product.getInt("reviewCount");
            if (product.has("reviewEnabled") && !product.getString("reviewEnabled").equals("null"))
                this.reviewEnabled = product.getBoolean("reviewEnabled");
            if (product.has("cupdate") && !product.getString("cupdate").equals("null"))
                this.contactUpdate = product.getLong("cupdate");
            // The image keys skip the null-text check on the key itself, so a JSON null there
            // makes getJSONArray throw and ends parsing.
            if (product.has("imgs")) {
                JSONArray realImages = product.getJSONArray("imgs");
                for (int i = 0; i < realImages.length(); i++) {
                    String item = realImages.getString(i);
                    if (item != null && !item.equalsIgnoreCase("null"))
                        this.realImages.add(item);
                }
            }
            if (product.has("extraImgs")) {
                JSONArray extraImgs = product.getJSONArray("extraImgs");
                for (int j = 0; j < extraImgs.length(); j++) {
                    ArrayList<String> item = new ArrayList<>();
                    JSONArray extra = extraImgs.getJSONArray(j);
                    for (int i = 0; i < extra.length(); i++) {
                        item.add(extra.getString(i));
                    }
                    this.extraImgs.add(item);
                }
            }
            if (product.has("fullImgs")) {
                JSONArray fullImages = product.getJSONArray("fullImgs");
                for (int i = 0; i < fullImages.length(); i++) {
                    String item = fullImages.getString(i);
                    if (item != null && !item.equalsIgnoreCase("null"))
                        this.fullImgs.add(item);
                }
            }
            if (product.has("extraFullImgs")) {
                JSONArray extraFullImgs = product.getJSONArray("extraFullImgs");
                for (int j = 0; j < extraFullImgs.length(); j++) {
                    ArrayList<String> item = new ArrayList<>();
                    JSONArray extra = extraFullImgs.getJSONArray(j);
                    for (int i = 0; i < extra.length(); i++) {
                        item.add(extra.getString(i));
                    }
                    this.extraFullImgs.add(item);
                }
            }
            if (product.has("isLiked") && !product.getString("isLiked").equals("null"))
                this.isLiked = product.getBoolean("isLiked");
            if (product.has("pd") && !product.getString("pd").equals("null"))
                this.publishedDate = product.getString("pd");
            if (product.has("dateCreated") && !product.getString("dateCreated").equals("null"))
                this.dateCreated = product.getString("dateCreated");

            // Parsing from the string form keeps the exact decimal digits. A non-numeric string
            // throws NumberFormatException, which the outer catch absorbs.
            if (product.has("price") && product.get("price") != null && !product.getString("price").equals("null")) {
                BigDecimal temp = new BigDecimal(product.getString("price"));
                if (temp.intValue() > 0)
                    this.price = temp;
            }

            if (product.has("et") && !product.getString("et").equals("null"))
                this.elapsedTime = product.getString("et");
            if (product.has("shareSiteUrl") && !product.getString("shareSiteUrl").equals("null"))
                this.shareSiteUrl = product.getString("shareSiteUrl");
            if (product.has("giperProductsUrl") && !product.getString("giperProductsUrl").equals("null"))
                this.giperProductsUrl = product.getString("giperProductsUrl");
            if (product.has("newProduct") && !product.getString("newProduct").equals("null"))
                this.newProduct = product.getBoolean("newProduct");
            // The nested sender object is handed whole to Sender, so any failure inside Sender's
            // parsing also ends this constructor's parsing.
            if (product.has("sender") && !product.getString("sender").equalsIgnoreCase("null"))
                this.sender = new Sender(product.getJSONObject("sender"));
            // options stays null when the key is absent or null, so callers of getOptions must
            // handle null as well as an empty list.
            if (product.has("options") && !product.getString("options").equalsIgnoreCase("null")) {
                JSONArray optsArray = product.getJSONArray("options");
                this.options = new ArrayList<>();
                for (int i = 0; i < optsArray.length(); i++) {
                    this.options.add(new ProductOption(optsArray.getJSONObject(i)));
                }
            }
            if (product.has("productHref") && !product.getString("productHref").equalsIgnoreCase("null"))
                this.productHref = product.getString("productHref");
            // A JSON null or non-boolean value here is read as false.
            if (product.has("top") && product.optBoolean("top"))
                this.top = true;

            // attributeArrayList stays null unless "attrs" holds an array; each element must be a
            // JSON object or parsing stops there.
            if (product.has("attrs") && !product.getString("attrs").equalsIgnoreCase("null")) {
                this.attributeArrayList = new ArrayList<>();
                JSONArray array = product.getJSONArray("attrs");
                for (int i = 0; i < array.length(); i++) {
                    this.attributeArrayList.add(new Attribute(array.getJSONObject(i)));
                }
            }
            // isNull is true both for a missing key and for JSON null, so pName and pNameRu are
            // set only from present, non-null values.
            if (!product.isNull("pName"))
                this.pName = product.getString("pName");
            if (!product.isNull("pNameRu"))
                this.pNameRu = product.getString("pNameRu");
            // There is no null check here, so a JSON null is stored as the text "null" rather than
            // skipped.
            if (product.has("mainVideo"))
                this.mainVideo = product.getString("mainVideo");
            // getBoolean throws on a JSON null or on text other than true or false, and that ends
            // parsing of every key after it.
            if (product.has("videoExist"))
                this.videoExist = product.getBoolean("videoExist");
            //contact stats
            if (product.has("contactStat")) {
                // Both totals must be present as values; if either is missing, getString throws
                // before contactStatVisibility is set.
                JSONObject stats = product.getJSONObject("contactStat");
                this.totalCalls = stats.getString("totalCalls");
                this.totalSms = stats.getString("totalSms");
                this.contactStatVisibility = true;
            }
            if (product.has("info") && !product.getString("info").equalsIgnoreCase("null")) {
                this.info = product.getString("info");
            }

        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * This is the only setter that notifies observers, so bound views refresh after a like toggle.
     */
    public void setLiked(boolean liked) {
        isLiked = liked;
        notifyPropertyChanged(0);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryNameRu() {
        return categoryNameRu;
    }

    public void setCategoryNameRu(String categoryNameRu) {
        this.categoryNameRu = categoryNameRu;
    }

    /**
     * May return null when the chosen language's category key was absent, since neither category
     * field has a default.
     */
    public String getCategoryNameTranslated() {
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru"))
            return categoryNameRu;
        else return categoryName;
    }

    public ArrayList<ArrayList<String>> getExtraImgs() {
        return extraImgs;
    }

    public void setExtraImgs(ArrayList<ArrayList<String>> extraImgs) {
        this.extraImgs = extraImgs;
    }

    /**
     * Returns pNameRu for Russian and pName otherwise; either may be null when its key was missing
     * or null.
     */
    public String getPNameLocale() {
        String name;
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru"))
            name = pNameRu;
        else name = pName;
        return name;
    }

    /**
     * For Russian it returns cityNameRu even when that is empty, with no fallback to cityName.
     */
    public String getCity() {
        String city=cityName;
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru"))
            city = cityNameRu;
        return city;
    }

    /**
     * Chooses the Russian or non-Russian published date text from the current Lingver language.
     */
    public String getPublishedDateFormatted() {
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru"))
            return getPublishedDateParsedRu();
        else return getPublishedDateParsed();
    }

    /**
     * Hides the marker first so the view starts hidden whatever its earlier state, then shows it
     * only when a matching ViewedProduct exists. The try-with-resources block closes the Realm
     * instance afterwards.
     */
    public static void setViewedDateOtherProduct(ImageView viewed, String productId) {
        viewed.setVisibility(View.GONE);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Matches records whose type is "OTHER" and whose productId equals the given string;
            // only existence matters, not the record's content.
            ViewedProduct viewedProduct = realm.where(ViewedProduct.class)
                .equalTo("type", "OTHER")
                .equalTo("productId", productId)
                .findFirst();
            if (viewedProduct == null) {
                viewed.setVisibility(View.GONE);
                Utils.log("view is null");
            } else {
                Utils.log("view is not null");
                viewed.setVisibility(View.VISIBLE);
            }
        }
    }

}
