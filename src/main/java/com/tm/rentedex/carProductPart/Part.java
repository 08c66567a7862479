/*
 * Holds one part listing built from a server JSON object and turns its raw fields into display
 * text for data-binding layouts. The constructor copies each known key into a field and keeps
 * preset defaults for keys that are absent or hold JSON null, so most string getters return text
 * rather than null and the image lists start empty. Display getters ask Lingver for the current
 * language on every call and pick the Russian or the default text. Prices, ids and dates are
 * formatted with DecimalFormat and SimpleDateFormat using fixed separators and fixed month-name
 * arrays. Two static binding adapters style a status TextView and show a viewed marker from the
 * Realm database, and setLiked notifies bound views through BaseObservable.
 */
package com.tm.rentedex.carProductPart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.tm.rentedex.R;
import com.tm.rentedex.common.ProductOption;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.realmModels.ViewedProduct;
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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Part extends BaseObservable {
    private Long id;
    private String partCategory;
    private String partCategoryRu;
    private String partType;
    private String partTypeRu;
    private Long viewCount;
    private Long favCount;
    private String cityName = "";
    /**
     * cityName and cityNameRu start as "", so the Ru getters that fall back on cityName do so only
     * after a setter has stored null.
     */
    private String cityNameRu = "";
    private String parentCityName;
    private String parentCityNameRu;
    private String subCityName;
    private String subCityNameRu;
    private String name = "";
    private String description = "";
    private String sellerPhoneNumber = "";
    private String sellerLineId = "";
    private String brandName;
    private String modelName;
    /**
     * Null means the listing has no price: the constructor stores null for a zero price, and both
     * price formatters then return an empty string.
     */
    private BigDecimal price;
    private Boolean isSold;
    private Long likeCount;
    private Boolean toMe;
    private String ignoreReason = "";
    private Boolean vip;
    private Boolean invisible;
    //Dates of ads
    private String publishedDate;
    private String dateCreated;
    /**
     * Filled from the server and later rewritten in place by getCityAndElapsedTimeRu, which
     * changes what getCityAndElapsedTime returns afterwards.
     */
    private String elapsedTime;
    /**
     * Never filled from JSON; only setThumbnail assigns it.
     */
    Bitmap thumbnail;
    private String imgSmall;
    private String shareUrl;
    private String shareSiteUrl;
    private boolean isLiked;
    /**
     * URLs from the "imgs" array, kept in the server's order.
     */
    ArrayList<String> realImages;
    /**
     * One inner list per element of the "extraImgs" array, each holding that element's URLs in
     * order.
     */
    ArrayList<ArrayList<String>> extraImgs;
    List<String> smallImages;
    private ArrayList<String> fullImgs;
    private ArrayList<ArrayList<String>> extraFullImgs;
    private int reviewCount = 0;
    private boolean reviewEnabled = true;
    private boolean newProduct = false;
    /**
     * Used only by getPriceValueFormatted to look up the currency string resource.
     */
    private Context context;
    private ArrayList<ProductOption> options;
    private Sender sender;
    private String extraPhoneNumbers;
    private boolean videoUpload;
    private boolean autoUp;
    /**
     * True only when the JSON carried a "contactStat" object, which also supplies totalCalls and
     * totalSms.
     */
    private boolean contactStatVisibility;
    private String totalCalls;
    private String totalSms;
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

    public boolean isContactStatVisibility() {
        return contactStatVisibility;
    }

    public boolean isVideoExist() {
        return videoExist;
    }

    public String getMainVideo() {
        return mainVideo;
    }

    private boolean videoExist;
    private String mainVideo;

    public String getConfirmationCode() {
        return confirmationCode;
    }

    private String confirmationCode;
    private String productHref;
    private String pName;
    private String pNameRu;

    /**
     * Picks by the Lingver language on each call with no fallback between the two names, so the
     * result is null when the chosen key was missing or null in the JSON.
     */
    public String getPNameLocale() {
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
            return pNameRu;

        } else {
            return pName;
        }
    }

    private Boolean top = false;
    /**
     * Value of the "cupdate" key; stays 0 when that key is absent or null.
     */
    private long contactUpdate = 0;


    /**
     * Every field gets its default before any key is read, so fields stay usable when a key is
     * missing or when parsing stops part way.
     */
    public Part(JSONObject jsonObject, Context context) {
        //Start with default values
        this.isSold = false;
        this.toMe = false;
        this.vip = false;
        this.invisible = false;
        this.publishedDate = "";
        this.dateCreated = "";
        this.elapsedTime = "";
        this.imgSmall = "";
        this.realImages = new ArrayList<>();
        this.smallImages = new ArrayList<>();
        this.extraPhoneNumbers = "";
        this.shareUrl = "";
        this.shareSiteUrl = "";
        this.isLiked = false;
        this.extraImgs = new ArrayList<>();
        this.fullImgs = new ArrayList<>();
        this.extraFullImgs = new ArrayList<>();
        this.reviewCount = 0;
        this.reviewEnabled = true;
        this.newProduct = false;
        this.top = false;
        this.contactUpdate = 0;
        this.videoUpload = false;
        this.autoUp = false;
        this.contactStatVisibility = false;
        this.totalCalls = "";
        this.totalSms = "";
        // All keys are read inside one try block: the first value of the wrong type throws, the
        // catch only prints the trace, and every key after it in this order keeps its default.
        // Moving a read earlier or later changes which fields survive a bad value.
        try {
            // getLong throws when "id" is missing or not numeric, and then no later field, context
            // included, is filled.
            this.id = jsonObject.getLong("id");
            this.context = context;
            // getString turns a JSON null into the text "null", so this pattern skips both absent
            // keys and null values; a real string "null" is skipped as well.
            if (jsonObject.has("partCategory") && !jsonObject.getString("partCategory").equals("null")) {
                this.partCategory = jsonObject.getString("partCategory");
            }
            if (jsonObject.has("partCategoryRu") && !jsonObject.getString("partCategoryRu").equals("null")) {
                this.partCategoryRu = jsonObject.getString("partCategoryRu");
            }
            if (jsonObject.has("partType") && !jsonObject.getString("partType").equals("null")) {
                this.partType = jsonObject.getString("partType");
            }
            if (jsonObject.has("partTypeRu") && !jsonObject.getString("partTypeRu").equals("null")) {
                this.partTypeRu = jsonObject.getString("partTypeRu");
            }
            if (jsonObject.has("ignoreReason") && !jsonObject.getString("ignoreReason").equals("null")) {
                this.ignoreReason = jsonObject.getString("ignoreReason");
            }
            if (jsonObject.has("confirmationCode") && !jsonObject.getString("confirmationCode").equals("null")) {
                this.confirmationCode = jsonObject.getString("confirmationCode");
            }
            // getString coerces the number to text only for the null check; getLong then reads the
            // number, and a non-numeric string throws and ends parsing.
            if (jsonObject.has("likeCount") && !jsonObject.getString("likeCount").equals("null")) {
                this.likeCount = jsonObject.getLong("likeCount");
            }
            if (jsonObject.has("viewCount") && !jsonObject.getString("viewCount").equals("null")) {
                this.viewCount = jsonObject.getLong("viewCount");
            }
            if (jsonObject.has("favCount") && !jsonObject.getString("favCount").equals("null")) {
                this.favCount = jsonObject.getLong("favCount");
            }
            if (jsonObject.has("dateCreated") && !jsonObject.getString("dateCreated").equals("null")) {
                this.dateCreated = jsonObject.getString("dateCreated");
            }
            //Cities
            if (jsonObject.has("cityName") && !jsonObject.getString("cityName").equals("null")) {
                this.cityName = jsonObject.getString("cityName");
            }
            if (jsonObject.has("cityNameRu") && !jsonObject.getString("cityNameRu").equals("null")) {
                this.cityNameRu = jsonObject.getString("cityNameRu");
            }
            if (jsonObject.has("parentCityName") && !jsonObject.getString("parentCityName").equals("null")) {
                this.parentCityName = jsonObject.getString("parentCityName");
            }
            if (jsonObject.has("parentCityNameRu") && !jsonObject.getString("parentCityNameRu").equals("null")) {
                this.parentCityNameRu = jsonObject.getString("parentCityNameRu");
            }
            if (jsonObject.has("subCityName") && !jsonObject.getString("subCityName").equals("null")) {
                this.subCityName = jsonObject.getString("subCityName");
            }
            if (jsonObject.has("subCityNameRu") && !jsonObject.getString("subCityNameRu").equals("null")) {
                this.subCityNameRu = jsonObject.getString("subCityNameRu");
            }
            //Description
            if (jsonObject.has("description") && !jsonObject.getString("description").equals("null")) {
                this.description = jsonObject.getString("description");
            }
            if (jsonObject.has("name") && !jsonObject.getString("name").equals("null")) {
                this.name = jsonObject.getString("name");
            }
            //SellerLine ID
            if (jsonObject.has("sellerLineId") && !jsonObject.getString("sellerLineId").equals("null")) {
                this.sellerLineId = jsonObject.getString("sellerLineId");
            }
            //SellerNumber
            if (jsonObject.has("sellerPhoneNumber") && !jsonObject.getString("sellerPhoneNumber").equals("null")) {
                this.sellerPhoneNumber = jsonObject.getString("sellerPhoneNumber");
            }
            //Extra phone numbers
            if (jsonObject.has("extraPhoneNumbers") && !jsonObject.getString("extraPhoneNumbers").equals("null")) {
                this.extraPhoneNumbers = jsonObject.getString("extraPhoneNumbers");
            }
            //Car Brand+Model
            if (jsonObject.has("brandName") && !jsonObject.getString("brandName").equals("null")) {
                this.brandName = jsonObject.getString("brandName");
            }
            if (jsonObject.has("modelName") && !jsonObject.getString("modelName").equals("null")) {
                this.modelName = jsonObject.getString("modelName");
            }
            //Price, zero means no price
            if (jsonObject.has("price") && !jsonObject.getString("price").equals("null")) {
                // The BigDecimal is built from the string, so decimals stay exact; intValue drops
                // the fraction before the zero test, so 0 and 0.5 both become null and count as no
                // price, while 1.5 is kept.
                this.price = new BigDecimal(jsonObject.getString("price"));
                if (this.price.intValue() == 0)
                    this.price = null;
            }
            // The JSON key is "cupdate", not the field name.
            if (jsonObject.has("cupdate") && !jsonObject.getString("cupdate").equals("null")) {
                this.contactUpdate = jsonObject.getLong("cupdate");
            }
            if (jsonObject.has("isSold") && !jsonObject.getString("isSold").equals("null")) {
                this.isSold = jsonObject.getBoolean("isSold");
            }
            if (jsonObject.has("toMe") && !jsonObject.getString("toMe").equals("null")) {
                this.toMe = jsonObject.getBoolean("toMe");
            }
            // equalsIgnoreCase also skips "NULL" or "Null" for these keys, unlike the equals
            // checks above.
            if (jsonObject.has("videoUpload") && !jsonObject.getString("videoUpload").equalsIgnoreCase("null")) {
                this.videoUpload = jsonObject.getBoolean("videoUpload");
            }
            if (jsonObject.has("autoUp") && !jsonObject.getString("autoUp").equalsIgnoreCase("null")) {
                this.autoUp = jsonObject.getBoolean("autoUp");
            }
            //Images
            if (jsonObject.has("imgSmall") && !jsonObject.getString("imgSmall").equals("null")) {
                this.imgSmall = jsonObject.getString("imgSmall");
            }
            // Array keys are checked only with has, so the value must be an array; each element is
            // read with getString and appended in order.
            if (jsonObject.has("imgs")) {
                JSONArray jsonArray = jsonObject.getJSONArray("imgs");
                //Get Real images
                for (int j = 0; j < jsonArray.length(); j++) {
                    String realimageUrl = jsonArray.getString(j);
                    realImages.add(realimageUrl);
                }
            }
            // The outer index groups images; for each group a fresh list is filled from the inner
            // array, so groups never share a list.
            if (jsonObject.has("extraImgs")) {
                JSONArray jsonArrayExtraFull = jsonObject.getJSONArray("extraImgs");
                for (int i = 0; i < jsonArrayExtraFull.length(); i++) {
                    ArrayList<String> extraImgList = new ArrayList<>();
                    JSONArray innerJsonArray1 = jsonArrayExtraFull.getJSONArray(i);
                    for (int j = 0; j < innerJsonArray1.length(); j++) {
                        extraImgList.add(innerJsonArray1.getString(j));
                    }
                    extraImgs.add(extraImgList);
                }
            }
            if (jsonObject.has("fullImgs")) {
                JSONArray jsonArrayFull = jsonObject.getJSONArray("fullImgs");
                //Get full images
                for (int j = 0; j < jsonArrayFull.length(); j++) {
                    final String fullimageUrl = jsonArrayFull.getString(j);
                    fullImgs.add(fullimageUrl);
                }
            }
            // Same nested copy as extraImgs, but into extraFullImgs.
            if (jsonObject.has("extraFullImgs")) {
                JSONArray jsonArrayExtraFull = jsonObject.getJSONArray("extraFullImgs");
                for (int i = 0; i < jsonArrayExtraFull.length(); i++) {
                    ArrayList<String> extraFulList = new ArrayList<>();
                    JSONArray innerJsonArray1 = jsonArrayExtraFull.getJSONArray(i);
                    for (int j = 0; j < innerJsonArray1.length(); j++) {
                        extraFulList.add(innerJsonArray1.getString(j));
                    }
                    extraFullImgs.add(extraFulList);
                }
            }
            if (jsonObject.has("vip") && !jsonObject.getString("vip").equals("null")) {
                this.vip = jsonObject.getBoolean("vip");
            }
            if (jsonObject.has("invisible") && !jsonObject.getString("invisible").equals("null")) {
                this.invisible = jsonObject.getBoolean("invisible");
            }
            if (jsonObject.has("publishedDate") && !jsonObject.getString("publishedDate").equals("null")) {
                this.publishedDate = jsonObject.getString("publishedDate");
            }
            if (jsonObject.has("elapsedTime") && !jsonObject.getString("elapsedTime").equals("null")) {
                this.elapsedTime = jsonObject.getString("elapsedTime");
            }
            if (jsonObject.has("shareUrl") && !jsonObject.getString("shareUrl").equals("null")) {
                this.shareUrl = jsonObject.getString("shareUrl");
            }
            if (jsonObject.has("shareSiteUrl") && !jsonObject.getString("shareSiteUrl").equals("null")) {
                this.shareSiteUrl = jsonObject.getString("shareSiteUrl");
            }
            if (jsonObject.has("isLiked") && !jsonObject.getString("isLiked").equals("null")) {
                this.isLiked = jsonObject.getBoolean("isLiked");
            }
            if (jsonObject.has("reviewCount") && !jsonObject.getString("reviewCount").equals("null")) {
                this.reviewCount = jsonObject.getInt("reviewCount");
            }
            if (jsonObject.has("reviewEnabled") && !jsonObject.getString("reviewEnabled").equals("null")) {
                this.reviewEnabled = jsonObject.getBoolean("reviewEnabled");
            }
            // Sender and ProductOption build themselves from their own JSON objects.
            if (jsonObject.has("sender") && !jsonObject.getString("sender").equalsIgnoreCase("null")) {
                this.sender = new Sender(jsonObject.getJSONObject("sender"));
            }
            if (jsonObject.has("options") && !jsonObject.getString("options").equalsIgnoreCase("null")) {
                JSONArray jsonArrayProductOptions = jsonObject.getJSONArray("options");
                // options stays null when the key is absent; when present it becomes a new list
                // with one ProductOption per array element, in order.
                options = new ArrayList<>();
                for (int i = 0; i < jsonArrayProductOptions.length(); i++) {
                    options.add(new ProductOption(jsonArrayProductOptions.getJSONObject(i)));
                }
            }
            if (jsonObject.has("newProduct") && !jsonObject.getString("newProduct").equals("null")) {
                this.newProduct = jsonObject.getBoolean("newProduct");
            }
            if (jsonObject.has("productHref") && !jsonObject.getString("productHref").equalsIgnoreCase("null")) {
                this.productHref = jsonObject.getString("productHref");
            }
            // isNull is true for both a missing key and a JSON null, so one check covers both
            // cases that the has-and-"null" pattern handles elsewhere.
            if (!jsonObject.isNull("pName")) {
                this.pName = jsonObject.getString("pName");
            }
            if (!jsonObject.isNull("pNameRu")) {
                this.pNameRu = jsonObject.getString("pNameRu");
            }
            // optBoolean yields false for values that are not booleans, so only a true value sets
            // top; this line never changes top from true to false.
            if (jsonObject.has("top") && jsonObject.optBoolean("top")) {
                top = true;
            }
            // mainVideo is read without a null check, so a JSON null is stored as the text "null".
            if (jsonObject.has("mainVideo")) {
                mainVideo = jsonObject.getString("mainVideo");
            }
            if (jsonObject.has("videoExist")) {
                videoExist = jsonObject.getBoolean("videoExist");
            }


            // The nested counts are read with getString, so numbers arrive as text;
            // contactStatVisibility is set only after both counts were read.
            if (jsonObject.has("contactStat")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("contactStat");
                totalCalls = jsonObject1.getString("totalCalls");
                totalSms = jsonObject1.getString("totalSms");
                contactStatVisibility = true;
            }
            if (jsonObject.has("info") && !jsonObject.getString("info").equalsIgnoreCase("null")) {
               info = jsonObject.getString("info");
            }
        } catch (Exception ex) {
            // Errors are only logged; the caller still gets the object with whatever was parsed
            // before the failure.
            ex.printStackTrace();
        }
    }

    public Boolean getTop() {
        return top;
    }

    public void setTop(Boolean top) {
        this.top = top;
    }

    public long getContactUpdate() {
        return this.contactUpdate;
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

    public String getExtraPhoneNumbers() {
        return extraPhoneNumbers;
    }

    public String getName() {
        return name;
    }

    /**
     * Language "ru" selects the Russian city and the rewritten elapsed text; any other language
     * uses the default-language names.
     */
    public String getCityDetails() {
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru")) {
            return getCityAndElapsedTimeRu();
        } else {
            return getCityAndElapsedTime();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getToMe() {
        return toMe;
    }

    public void setToMe(Boolean toMe) {
        this.toMe = toMe;
    }

    public ArrayList<String> getRealImages() {
        return realImages;
    }

    public List<String> getSmallmages() {
        return smallImages;
    }

    public void setImgSmall(String smallImages) {
        this.imgSmall = smallImages;
    }

    public String getImgSmall() {
        return imgSmall;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public ArrayList<String> getFullImgs() {
        return fullImgs;
    }

    public ArrayList<ArrayList<String>> getExtraFullImgs() {
        return extraFullImgs;
    }

    public Boolean getVip() {
        return vip;
    }

    public Boolean getInvisible() {
        return invisible;
    }

    /**
     * A missing count shows as "1" rather than as an empty value.
     */
    public String getViewCount() {
        if (viewCount != null) {
            return this.viewCount.toString();
        }
        return "1";
    }

    /**
     * Null or non-positive counts show a dash: 0 gives "-", 5 gives "5".
     */
    public String getFavCount() {
        if (favCount != null && favCount > 0) {
            return this.favCount.toString();
        }
        return "-";
    }

    /**
     * Splits the id into one-character strings and inserts spaces at fixed indexes chosen by digit
     * count; each insert shifts later characters right by one, which the second and third indexes
     * already take into account.
     */
    public String getFormattedId() {
        if (id == null)
            return " - ";
        String idString = String.valueOf(this.id);
        ArrayList<String> valuesList = new ArrayList<>();
        char[] charArray = idString.toCharArray();
        for (char value : charArray) {
            valuesList.add(String.valueOf(value));
        }
        if (valuesList.size() == 9) {
            valuesList.add(3, " ");
            valuesList.add(7, " ");
        }
        // With 10 digits, 1234567890 gets a space at index 4, giving 1234 567890, then at index 8,
        // giving 1234 567 890.
        if (valuesList.size() == 10) {
            valuesList.add(4, " ");
            valuesList.add(8, " ");
        } else if (valuesList.size() == 11) {
            valuesList.add(4, " ");
            valuesList.add(9, " ");
        } else if (valuesList.size() == 12) {
            valuesList.add(4, " ");
            valuesList.add(9, " ");
        } else if (valuesList.size() == 13) {
            valuesList.add(4, " ");
            valuesList.add(8, " ");
            valuesList.add(12, " ");
        } else if (valuesList.size() == 14) {
            valuesList.add(4, " ");
            valuesList.add(9, " ");
            valuesList.add(13, " ");
        } else {
            // Other lengths go through DecimalFormat with a space as grouping separator and groups
            // of four counted from the right, so 12345678 becomes 1234 5678 and 123 stays 123.
            try {
                DecimalFormat myFormatter = new DecimalFormat();
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setGroupingSeparator(' ');
                myFormatter.setDecimalFormatSymbols(symbols);
                myFormatter.setGroupingSize(4);
                return myFormatter.format(id);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Reached only when formatting throws; the plain digits are returned.
            return idString;
        }
        // Joins the characters and inserted spaces back into one string.
        StringBuilder builder = new StringBuilder();
        for (String s : valuesList) {
            builder.append(s);
        }
        return builder.toString();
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

    public ArrayList<ArrayList<String>> getExtraImgs() {
        return extraImgs;
    }

    public void setExtraImgs(ArrayList<ArrayList<String>> extraImgs) {
        this.extraImgs = extraImgs;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    public String getPartCategory() {
        return partCategory;
    }

    public void setPartCategory(String partCategory) {
        this.partCategory = partCategory;
    }

    public String getPartCategoryRu() {
        // partCategoryRu has no default, so a missing Ru key falls back to the default-language
        // category.
        return partCategoryRu != null ? partCategoryRu : partCategory;

    }

    public void setPartCategoryRu(String partCategoryRu) {
        this.partCategoryRu = partCategoryRu;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getPartTypeRu() {
        // Same fallback as getPartCategoryRu: a missing Russian type shows the default-language
        // type.
        return partTypeRu != null ? partTypeRu : partType;

    }

    public void setPartTypeRu(String partTypeRu) {
        this.partTypeRu = partTypeRu;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNameRu() {
        // Because cityNameRu starts as "", this fallback only applies after setCityNameRu(null).
        return cityNameRu != null ? cityNameRu : cityName;

    }

    /**
     * Unlike getCityNameRu this has no fallback, so a listing without a Russian city name shows ""
     * in Russian.
     */
    public String getCity() {
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru")) {
            return cityNameRu;
        } else {
            return cityName;
        }
    }

    /**
     * Shows "parent / sub", or only the parent when the two names match ignoring case or the sub
     * name is null. If the parent name is null, the exception is caught and "" is returned.
     */
    public String getCityWithParent() {
        String lang = Lingver.getInstance().getLanguage();
        try {
            if (lang.equalsIgnoreCase("ru")) {
                if (!parentCityNameRu.equalsIgnoreCase(subCityNameRu) && subCityNameRu != null) {
                    return parentCityNameRu + " / " + subCityNameRu;
                } else {
                    return parentCityNameRu;
                }
            } else {
                if (!parentCityName.equalsIgnoreCase(subCityName) && subCityName != null) {
                    return parentCityName + " / " + subCityName;
                } else {
                    return parentCityName;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public void setCityNameRu(String cityNameRu) {
        this.cityNameRu = cityNameRu;
    }

    /**
     * Null parts are skipped, and the comma is added only when a city is already in the text; city
     * A with elapsed text B gives "A, B".
     */
    public String getCityAndElapsedTime() {
        String cityWithElapsedTime = "";
        if (cityName != null) {
            cityWithElapsedTime += cityName;
        }
        if (elapsedTime != null) {
            if (cityWithElapsedTime.length() > 0) {
                cityWithElapsedTime += ", ";
            }
            cityWithElapsedTime += elapsedTime;
        }
        return cityWithElapsedTime;
    }

    /**
     * Uses the Russian city, or cityName when it is null, then appends the Russian-month date
     * unless parsing gave ""; the date is parsed twice, once for the check and once to append.
     */
    public String getCityAndPublishedDateRu() {
        String cityWithElapsedTime = "";
        if (cityNameRu != null) {
            cityWithElapsedTime += cityNameRu;
        } else {
            cityWithElapsedTime += cityName;
        }
        if (!getPublishedDateParsedRu().equals("")) {
            if (cityWithElapsedTime.length() > 0) {
                cityWithElapsedTime += ", ";
            }
            cityWithElapsedTime += getPublishedDateParsedRu();
        }
        return cityWithElapsedTime;
    }

    /**
     * Same as the Russian variant but with cityName and default month names; a null city leaves
     * only the date.
     */
    public String getCityAndPublishedDate() {
        String cityWithElapsedTime = "";
        if (cityName != null) {
            cityWithElapsedTime += cityName;
        }
        if (!getPublishedDateParsed().equals("")) {
            if (cityWithElapsedTime.length() > 0) {
                cityWithElapsedTime += ", ";
            }
            cityWithElapsedTime += getPublishedDateParsed();
        }
        return cityWithElapsedTime;
    }

    /**
     * Chooses the Russian month names for "ru" and the default array otherwise; both return ""
     * when publishedDate does not parse.
     */
    public String getPublishedDateFormatted() {
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru")) {
            return getPublishedDateParsedRu();
        } else {
            return getPublishedDateParsed();
        }
    }

    public String getDateCreated() {
        return dateCreated;
    }

    /**
     * Chooses between the two dateCreated formatters by the current Lingver language.
     */
    public String getCreatedDateFormatted() {
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru")) {
            return getCreateDateParsedRu();
        } else {
            return getCreatedDateParsed();
        }
    }

    /**
     * Parses dateCreated as yyyy-MM-dd with an English-locale parser and prints day, full month
     * name and year; the month number indexes the array below, so month 03 prints its third entry.
     */
    public String getCreatedDateParsed() {
        final Locale locale = Locale.getDefault();
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        // setMonths replaces the locale's full month names used by the MMMM pattern, so the array
        // must hold twelve names in calendar order.
        symbols.setMonths(new String[]{"Ýanwar", "Fewral", "Mart", "Aprel", "Maý", "Iýun", "Iýul", "Awgust", "Sentýabr", "Oktýabr", "Noýabr", "Dekabr"});
        SimpleDateFormat sdfVal = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date dateValue = null;
        try {
            dateValue = sdfVal.parse(this.getDateCreated());
            SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy", symbols);
            if (dateValue != null) {
                String po = format.format(dateValue);
                if (po != null) {
                    return po.toString();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that does not parse, including the "" default, yields "".
        return "";
    }

    /**
     * Identical to getCreatedDateParsed except for the Russian month array.
     */
    public String getCreateDateParsedRu() {
        final Locale locale = Locale.getDefault();
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        symbols.setMonths(new String[]{"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"});
        SimpleDateFormat sdfVal = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date dateValue = null;
        try {
            dateValue = sdfVal.parse(this.getDateCreated());
            SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy", symbols);
            if (dateValue != null) {
                String po = format.format(dateValue);
                if (po != null) {
                    return po.toString();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds city plus elapsed text for Russian. Each replaceAll swaps one fixed word or phrase
     * for its Russian counterpart, and the result is written back into elapsedTime, so later calls
     * to getCityAndElapsedTime return the replaced text too. Calling this twice gives the same
     * text, because the replaced words no longer occur.
     */
    public String getCityAndElapsedTimeRu() {
        String cityWithElapsedTime = "";
        if (cityNameRu != null) {
            cityWithElapsedTime += cityNameRu;
        } else {
            cityWithElapsedTime += cityName;
        }
        if (this.elapsedTime != null) {
            String tempElapsedTime = this.elapsedTime;
            // replaceAll treats its first argument as a regular expression; these patterns contain
            // no special characters, so each matches literally wherever it occurs.
            elapsedTime = tempElapsedTime.replaceAll("sag", "часа");
            elapsedTime = elapsedTime.replaceAll("gün", "дней");
            elapsedTime = elapsedTime.replaceAll("düýn", "вчера");
            elapsedTime = elapsedTime.replaceAll("şu wagt", "сейчас");
            elapsedTime = elapsedTime.replaceAll("öň", "назад");

            if (cityWithElapsedTime.length() > 0) {
                cityWithElapsedTime += ", ";
            }
            cityWithElapsedTime += elapsedTime;
        }
        return cityWithElapsedTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Texts shorter than two characters, including the "" default, show " - ".
     */
    public String getSellerPhoneNumber() {
        if (sellerPhoneNumber.length() > 1)
            return this.sellerPhoneNumber;
        return " - ";
    }

    public void setSellerPhoneNumber(String sellerPhoneNumber) {
        this.sellerPhoneNumber = sellerPhoneNumber;
    }

    /**
     * Same rule as getSellerPhoneNumber: fewer than two characters shows " - ".
     */
    public String getSellerLineId() {
        if (sellerLineId.length() > 1) {
            return this.sellerLineId;
        }
        return " - ";
    }

    public void setSellerLineId(String sellerLineId) {
        this.sellerLineId = sellerLineId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Boolean getSold() {
        return isSold;
    }

    public void setSold(Boolean sold) {
        isSold = sold;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Formats with '.' between groups of three and ',' before decimals, so 1234567 becomes
     * "1.234.567"; returns "" when there is no price.
     */
    public String getPriceValue() {
        if (this.getPrice() != null) {
            DecimalFormat app_formatter = new DecimalFormat();
            DecimalFormatSymbols app_symbols = new DecimalFormatSymbols();
            app_symbols.setDecimalSeparator(',');
            app_symbols.setGroupingSeparator('.');
            app_formatter.setDecimalFormatSymbols(app_symbols);
            app_formatter.setGroupingSize(3);
            return app_formatter.format(this.getPrice());
        }
        return "";
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Unlike the created-date methods, the parser here uses the default locale; the "" default
     * fails to parse, leaves date null and returns "".
     */
    public String getPublishedDateParsed() {
        final Locale locale = Locale.getDefault();
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        // Same twelve-name override as in getCreatedDateParsed, applied to publishedDate.
        symbols.setMonths(new String[]{"Ýanwar", "Fewral", "Mart", "Aprel", "Maý", "Iýun", "Iýul", "Awgust", "Sentýabr", "Oktýabr", "Noýabr", "Dekabr"});
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(this.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy", symbols);
        if (date != null) {
            String po = format.format(date);
            if (po != null) {
                return po.toString();
            }
        }
        return "";
    }

    /**
     * Identical to getPublishedDateParsed except for the Russian month array.
     */
    public String getPublishedDateParsedRu() {
        final Locale locale = Locale.getDefault();
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        symbols.setMonths(new String[]{"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"});
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(this.getPublishedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy", symbols);
        if (date != null) {
            String po = format.format(date);
            if (po != null) {
                return po.toString();
            }
        }
        return "";

    }

    public String getIgnoreReason() {
        return ignoreReason;
    }

    public void setIgnoreReason(String ignoreReason) {
        this.ignoreReason = ignoreReason;
    }

    public void setRealImages(ArrayList<String> realImages) {
        this.realImages = realImages;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareSiteUrl() {
        return shareSiteUrl;
    }

    /**
     * A null brand becomes a space, so brand X with no model gives "X " and no brand with model Y
     * gives "  Y".
     */
    public String getProductDetails() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.brandName == null ? " " : this.brandName).append(" ")
                .append(this.modelName == null ? "" : this.modelName);
        return builder.toString();

    }

    /**
     * Same number formatting as getPriceValue, followed by a space and the currency string from
     * the stored context.
     */
    public String getPriceValueFormatted() {
        if (this.getPrice() != null) {
            DecimalFormat app_formatter = new DecimalFormat();
            DecimalFormatSymbols app_symbols = new DecimalFormatSymbols();
            app_symbols.setDecimalSeparator(',');
            app_symbols.setGroupingSeparator('.');
            app_formatter.setDecimalFormatSymbols(app_symbols);
            app_formatter.setGroupingSize(3);
            return app_formatter.format(this.getPrice()) + " " + context.getString(R.string.TMT);
        }
        return "";
    }

    /**
     * Chooses between the Russian and default category with the same Lingver check as the other
     * locale getters.
     */
    public String getPartCategoryDetails() {
        String lang = Lingver.getInstance().getLanguage();
        if (lang.equalsIgnoreCase("ru")) {
            return getPartCategoryRu();
        } else {
            return getPartCategory();
        }

    }

    /**
     * Binding adapter for the setCarStatus attribute: SUCCESS, WAITING and ARCHIVE, compared
     * ignoring case, each get their own text and a fixed color. Null or one-character values leave
     * the view unchanged.
     */
    @BindingAdapter("setCarStatus")
    public static void setCarStatus(TextView view, String status) {
        if (status != null && status.length() > 1) {
            if (status.equalsIgnoreCase("SUCCESS")) {
                view.setText(view.getContext().getString(R.string.add_car_success));
                view.setTextColor(Color.parseColor("#0e7602"));
            } else if (status.equalsIgnoreCase("WAITING")) {
                view.setText(view.getContext().getString(R.string.add_car_waiting));
                view.setTextColor(Color.parseColor("#234763"));
            } else if (status.equalsIgnoreCase("ARCHIVE")) {
                view.setText(view.getContext().getString(R.string.archive_status));
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.grey_40));
            } else if (!status.equalsIgnoreCase("SUCCESS") && !status.equalsIgnoreCase("WAITING")) {
                view.setText(view.getContext().getString(R.string.add_car_rejected));
                view.setTextColor(Color.parseColor("#d11305"));
            }
        }
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean mLiked) {
        isLiked = mLiked;
        // Field id 0 is BR._all in data binding, so bound views re-read every property of this
        // object, not only the like state.
        notifyPropertyChanged(0);
    }

    public boolean isVideoUpload() {
        return videoUpload;
    }

    public boolean isAutoUp() {
        return autoUp;
    }

    /**
     * Binding adapter for the setViewDatePart attribute: hides the image, then shows it only if
     * Realm holds a ViewedProduct of type PART with this productId; try-with-resources closes the
     * Realm instance opened here.
     */
    @BindingAdapter({"setViewDatePart"})
    public static void setViewedDatePart(ImageView imageView, String productId) {
        imageView.setVisibility(View.GONE);
        try (Realm realm = Realm.getDefaultInstance()) {
            // findFirst returns null when no record matches, and productId is compared as a
            // string.
            if (realm.where(ViewedProduct.class).equalTo("type", "PART").equalTo("productId", productId).findFirst() == null) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

}
