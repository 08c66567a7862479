/*
 * Turns one car listing JSON object into a data-binding model whose getters return display-ready
 * text. The constructor copies each known key into a field, reading a short key before its long
 * form so the long one wins, and keeps defaults where a key is absent or null; one exception stops
 * parsing at that key. Getters pick Russian or the other language by Lingver's language code,
 * format dates, prices and ids, and read the stored Context for resources and a cached body type
 * file. Static binding adapters style TextViews and ImageViews, and one queries Realm for a viewed
 * record.
 */
package com.tm.rentedex.carProduct;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tm.rentedex.R;
import com.tm.rentedex.common.ProductOption;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.realmModels.ViewedProduct;
import com.tm.rentedex.utils.GlideApp;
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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseObservable so setLiked can notify bound layouts; no other setter in this class
 * raises a change notification.
 */
public class CarProduct extends BaseObservable {

    /**
     * String fields start as "" so most getters can call string methods on them directly; the
     * constructor replaces a default only when the key is present and not null. confirmationCode
     * has no initializer and stays null unless the JSON supplies it.
     */
    private String cityName = "", cityNameRu = "", description = "", sellerPhoneNumber = "", sellerLineId = "",
        vin = "", brandName = "", modelName = "", ignoreReason = "", generationId = "", vinCheckUrl = "",
        driveType = "", carTrim = "", extraPhoneNumbers = "", colorTm = "", colorRu = "", bodyType = "", transmissionType = "",
        confirmationCode;
    /**
     * The constructor never fills this; it holds whatever setThumbnail last stored.
     */
    Bitmap thumbnail;

    /**
     * Boxed flags that default to false; the constructor overwrites them from "sd" and "vic".
     */
    private Boolean isSold = false, isVinCheck = false;
    /**
     * Primitive flags, so getSwap and getIsCredit box them and never return null.
     */
    private boolean isSwap = false, isCredit = false;
    private Boolean toMe = false, invisible = false;
    private boolean vip = false;
    /**
     * Expected to begin with a yyyy-MM-dd date; the parse getters read only that leading part, and
     * the "" default makes them return "".
     */
    private String publishedDate = "";
    /**
     * Same format rule as publishedDate; read by getCreatedDateParsed and getCreateDateParsedRu.
     */
    private String dateCreated = "";
    /**
     * Filled from "et" or "elapsedTime"; getCityAndElapsedTimeRu rewrites it in place, so after
     * that call every reader sees the Russian words.
     */
    private String elapsedTime = "";
    /**
     * Filled from "img", then from "imgSmall" if present; getImgSmall returns it only while a
     * Context is set.
     */
    private String imgSmall = "";
    /**
     * Filled from the "imgs" array in order; getRealImages returns this same list object, so a
     * caller's changes show here.
     */
    private ArrayList<String> realImages = new ArrayList<>();
    private List<String> smallImages = new ArrayList<>();
    /**
     * One inner list per element of the "extraImgs" array, keeping both outer and inner order.
     */
    private ArrayList<ArrayList<String>> extraImgs = new ArrayList<>();
    /**
     * Filled from "fullImgs", one string per element, and returned by reference like realImages.
     */
    private ArrayList<String> fullImgs = new ArrayList<>();
    /**
     * Same nested layout as extraImgs, filled from "extraFullImgs".
     */
    private ArrayList<ArrayList<String>> extraFullImgs = new ArrayList<>();
    /**
     * Stored by the constructor and needed by getBodyType, which casts it to AppCompatActivity, by
     * getPriceValueFormatted and by getDriveTypeCustom; getImgSmall returns "" while it is null.
     */
    Context context;
    /**
     * Parallel lookup tables filled by the constructor: index i of codes maps to types[i] and
     * typesRu[i], so "AUTOMATIC" at index 1 gives "Awtomatiki" or "Автоматическая". All three
     * arrays must keep the same order.
     */
    final String[] types = new String[3];
    final String[] typesRu = new String[3];
    final String[] codes = new String[3];

    /**
     * Boxed so an absent key leaves null; getViewCount and getFavCount turn null into placeholder
     * text, and getFormattedId gives " - " for a null id.
     */
    private Long id, likeCount, viewCount, favCount;

    /**
     * Built from the JSON value's string form, so a value such as 1.6 keeps its exact decimal
     * digits and toString prints it back unchanged.
     */
    private BigDecimal price, year, engine, mileage;

    private String shareUrl = "";
    private String shareSiteUrl = "";
    private boolean isLiked = false;
    private int reviewCount = 0;
    private boolean reviewEnabled = true;
    private Sender sender;
    /**
     * Stays null unless the JSON has a non-null "options" array.
     */
    private ArrayList<ProductOption> options;
    /**
     * Becomes true only when "top" is present and reads as boolean true; otherwise stays false.
     */
    private Boolean top = false;
    /**
     * Filled from "cupdate"; 0 means the key was absent or null.
     */
    private long contactUpdate = 0;
    private boolean videoUpload = false, autoUp = false;
    /**
     * All three stay null when their keys are absent; pName and pNameRu also stay null for a JSON
     * null.
     */
    private String pName, pNameRu, mainVideo;
    private boolean videoExist;
    /**
     * The four city names start as "" and keep it when the JSON lacks them; grabbedGroupName has
     * no initializer and stays null. getCityWithParent uses the parent and sub-city names of the
     * active language set.
     */
    private String parentCityName = "", parentCityNameRu = "", subCityName = "", subCityNameRu = "", grabbedGroupName;
    /**
     * The parsed "tags" array is kept as is and returned by reference; null when absent.
     */
    private JSONArray carTags;
    /**
     * The price-data fields are written only when "priceData" exists; the constructor decides
     * which sub-keys fill each one.
     */
    private String priceDataText = "";
    private boolean priceDataVisible = false;
    private String priceDiffLabel = "", priceDiffDirection = "";
    /**
     * Text of the "contactStat" counts; contactStatVisibility becomes true only after both are
     * read.
     */
    private String totalCalls = "", totalSms = "";
    private boolean contactStatVisibility = false;
    /**
     * Filled from "info" unless null, and settable afterwards.
     */
    private String info;

    public String getColorTm() {
        return colorTm;
    }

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

    public String getPriceDiffLabel() {
        return priceDiffLabel;
    }

    public String getPriceDiffDirection() {
        return priceDiffDirection;
    }

    public boolean isPriceDataVisible() {
        return priceDataVisible;
    }

    public String getPriceDataText() {
        return priceDataText;
    }

    public JSONArray getCarTags() {
        return carTags;
    }

    public long getContactUpdate() {
        return contactUpdate;
    }

    public boolean isVideoExist() {
        return videoExist;
    }

    public String getMainVideo() {
        return mainVideo;
    }

    public Boolean getTop() {
        return top;
    }

    public void setTop(Boolean top) {
        this.top = top;
    }

    public ArrayList<ProductOption> getOptions() {
        return options;
    }

    public Sender getSender() {
        return sender;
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

    /**
     * Falls back to cityName only when cityNameRu is null, which only setCityNameRu(null) can
     * cause; a listing without a Russian name keeps the "" default and returns "".
     */
    public String getCityNameRu() {
        if(cityNameRu != null){
            return cityNameRu;
        }else{
            return this.cityName;
        }
    }

    public String getCarTrim() {
        return carTrim;
    }

    public void setCityNameRu(String cityNameRu) {
        this.cityNameRu = cityNameRu;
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

    public Boolean getToMe() {
        return toMe;
    }

    public void setToMe(Boolean toMe) {
        this.toMe = toMe;
    }

    /**
     * Translates the stored body type code into a localized name from the cached body_types.json
     * list. A null or literal "null" code gives " - ", a missing cache file or an empty list gives
     * the raw code, and a code found nowhere or a parse failure gives " - ".
     */
    public String getBodyType() {
        if (bodyType == null || bodyType.equalsIgnoreCase("null")){
            return " - ";
        }
        String fileName = "body_types.json";
        // The Context must be an AppCompatActivity here; the cast runs before the try block, so
        // another Context type throws ClassCastException to the caller.
        String bodyTypes = Utils.loadCacheText((AppCompatActivity) context, fileName);
        if (bodyTypes == null){
            return this.bodyType;
        }
        try {
            JSONArray bodyTypesJson = Utils.getJsonArrayFromString(bodyTypes);
            if (bodyTypesJson.length() == 0){
                return this.bodyType;
            }
            // The whole list is built before any matching, so a non-object entry throws and ends
            // in " - " even if an earlier entry would have matched.
            ArrayList<CarBodyType> carBodyTypes = new ArrayList<>();
            for (int i = 0; i < bodyTypesJson.length(); i++){
                carBodyTypes.add(new CarBodyType(bodyTypesJson.getJSONObject(i)));
            }
            // Matching ignores case; each parent is compared before its children, and the first
            // match in list order wins, so code "suv" matches an entry whose code is "SUV".
            for (CarBodyType carBodyType : carBodyTypes){
                if (carBodyType.getCode().equalsIgnoreCase(this.bodyType)){
                    return carBodyType.getLocaleName();
                }
                if (carBodyType.getChildren() != null){
                    for (CarBodyType child : carBodyType.getChildren()){
                        if (child.getCode().equalsIgnoreCase(bodyType)){
                            return child.getLocaleName();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return " - ";
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public Boolean getInvisible() {
        return invisible;
    }

    public String getGenerationId() {
        return generationId;
    }

    public void setGenerationId(String generationId) {
        this.generationId = generationId;
    }

    /**
     * Linear case-insensitive search of codes; "automatic" matches index 1 and returns types[1].
     * The "" default and any unknown code return " - ".
     */
    public String getTransmissionType() {
        for(int i = 0; i < this.codes.length; i++){
            if (this.transmissionType.equalsIgnoreCase(this.codes[i])){
                return this.types[i];
            }
        }
        return " - ";
    }

    /**
     * Same search as getTransmissionType, but the answer comes from typesRu.
     */
    public String getTransmissionTypeRu() {
        for(int i = 0; i < this.codes.length; i++){
            if (this.transmissionType.equalsIgnoreCase(this.codes[i])){
                return this.typesRu[i];
            }
        }
        return " - ";
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }

    /**
     * Plain BigDecimal text with no grouping, so 150000 stays "150000".
     */
    public String getMileage() {
        if (mileage != null)
            return this.mileage.toString();
        else
            return " - ";
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    public ArrayList<String> getRealImages() {
        return realImages;
    }

    public List<String> getSmallmages() {
        return smallImages;
    }

    public void setImgSmall(String imgSmall) {
        this.imgSmall = imgSmall;
    }

    public String getImgSmall() {
        // Needs a non-null Context and more than one non-blank character; a one-character or
        // whitespace-only value gives "".
        if(this.imgSmall != null && context != null && this.imgSmall.trim().length() > 1){
            return this.imgSmall;
        }else {
            return "";
        }
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public String getViewCount() {
        // An unknown view count is shown as "1" rather than a placeholder.
        if (viewCount != null){
            return this.viewCount.toString();
        }else {
            return "1";
        }
    }

    public String getFavCount() {
        // Zero, negative and unknown counts all show "-".
        if (favCount != null && favCount > 0){
            return this.favCount.toString();
        }else {
            return "-";
        }
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Adds ", " only when the city part is non-empty. Both parts default to "", so city "X" with
     * elapsedTime "" gives "X, ", and an empty city gives just the elapsed time.
     */
    public String getCityAndElapsedTime(){
        String outputCityAndElapsedTime = "";
        if(cityName != null){
            outputCityAndElapsedTime = outputCityAndElapsedTime + this.cityName;
        }
        if(elapsedTime != null){
            if(outputCityAndElapsedTime.length() > 0){
                outputCityAndElapsedTime += ", ";
            }
            outputCityAndElapsedTime = outputCityAndElapsedTime + this.elapsedTime;
        }
        return outputCityAndElapsedTime;
    }

    /**
     * Uses the Russian city, falling back to cityName when cityNameRu is null, then the
     * Russian-month published date; the separator is added only when that date parsed, so an
     * unparsable date yields the city alone.
     */
    public String getCityAndPublishedDateRu(){
        String outputCityAndPublishedDate = "";
        if(cityNameRu != null){
            outputCityAndPublishedDate = outputCityAndPublishedDate + this.cityNameRu;
        }else {
            outputCityAndPublishedDate = outputCityAndPublishedDate + this.cityName;
        }

        // getPublishedDateParsedRu runs twice here, parsing the date again for the append.
        if(this.getPublishedDateParsedRu().equals("") == false){
            if(outputCityAndPublishedDate.length() > 0){
                outputCityAndPublishedDate = outputCityAndPublishedDate + ", ";
            }
            outputCityAndPublishedDate = outputCityAndPublishedDate + this.getPublishedDateParsedRu();
        }
        return outputCityAndPublishedDate;
    }

    /**
     * Same steps as the Ru form with the other month names; a null cityName is skipped rather than
     * printed.
     */
    public String getCityAndPublishedDate(){
        String outputCityAndPublishedDate = "";
        if(cityName != null){
            outputCityAndPublishedDate = outputCityAndPublishedDate + this.cityName;
        }

        if(this.getPublishedDateParsed().equals("") == false){
            if(outputCityAndPublishedDate.length() > 0){
                outputCityAndPublishedDate = outputCityAndPublishedDate + ", ";
            }
            outputCityAndPublishedDate = outputCityAndPublishedDate + this.getPublishedDateParsed();
        }
        return outputCityAndPublishedDate;
    }

    /**
     * Unlike getCityAndElapsedTime, this rewrites the stored elapsedTime, so the change persists
     * for later calls of either getter. Repeat calls change nothing more, because the Russian
     * words no longer match.
     */
    public String getCityAndElapsedTimeRu(){
        String outputCityAndElapsedTime = "";
        if(cityNameRu != null){
            outputCityAndElapsedTime = outputCityAndElapsedTime + this.cityNameRu;
        }else {
            outputCityAndElapsedTime = outputCityAndElapsedTime + this.cityName;
        }
        if(this.elapsedTime != null){
            // get localised elapsed time
            this.elapsedTime = this.elapsedTime.replaceAll("sag", "часа");
            this.elapsedTime = this.elapsedTime.replaceAll("gün", "дней");
            this.elapsedTime = this.elapsedTime.replaceAll("düýn", "вчера");
            this.elapsedTime = this.elapsedTime.replaceAll("şu wagt", "сейчас");
            this.elapsedTime = this.elapsedTime.replaceAll("öň", "назад");

            if(outputCityAndElapsedTime.length() > 0){
                outputCityAndElapsedTime += ", ";
            }
            outputCityAndElapsedTime = outputCityAndElapsedTime + this.elapsedTime;
        }
        return outputCityAndElapsedTime;
    }

    /**
     * Picks the Russian form only for language code "ru", in any case; every other language uses
     * getCityAndElapsedTime.
     */
    public String getCityAndElapsedTimeDetails() {
        String cityAndElapsedTimeDetails = "";
        if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
            cityAndElapsedTimeDetails = getCityAndElapsedTimeRu();
        }else{
            cityAndElapsedTimeDetails = getCityAndElapsedTime();
        }
        return cityAndElapsedTimeDetails;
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

    public String getSellerPhoneNumber() {
        // A null number or one of one character or fewer shows " - ".
        if (this.sellerPhoneNumber != null && this.sellerPhoneNumber.length() > 1){
            return this.sellerPhoneNumber;
        }else {
            return " - ";
        }
    }

    public void setSellerPhoneNumber(String sellerPhoneNumber) {
        this.sellerPhoneNumber = sellerPhoneNumber;
    }

    public String getSellerLineId() {
        // Same length rule as the phone number but with no null check, so it needs the "" default
        // and setSellerLineId never given null.
        if (this.sellerLineId.length() > 1){
            return this.sellerLineId;
        }else {
            return " - ";
        }
    }

    public void setSellerLineId(String sellerLineId) {
        this.sellerLineId = sellerLineId;
    }

    public String getPNameLocale() {
        // Returns null when the listing had no name for the chosen language.
        if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
            return this.pNameRu;
        }else{
            return this.pName;
        }
    }

    public String getVin() {
        // A blank or whitespace-only VIN shows " - "; any other value is returned untrimmed.
        if(this.vin.trim().length() == 0){
            return " - ";
        }else{
            return this.vin;
        }
    }

    public void setVin(String vin) {
        this.vin = vin;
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

    public String getGrabbedGroupName() {
        return grabbedGroupName;
    }

    public void setGrabbedGroupName(String grabbedGroupName) {
        this.grabbedGroupName = grabbedGroupName;
    }

    public Boolean getSold() {
        return isSold;
    }

    public void setSold(Boolean isSold) {
        this.isSold = isSold;
    }

    public Boolean getSwap() {
        return isSwap;
    }

    public void setSwap(Boolean swap) {
        isSwap = swap;
    }

    public boolean isVideoUpload() {
        return videoUpload;
    }

    public boolean isAutoUp() {
        return autoUp;
    }

    public Boolean getIsCredit() {
        return isCredit;
    }

    public String getEngine() {
        if(this.engine != null){
            return this.engine.toString();
        }else{
            return " - ";
        }
    }

    public void setEngine(BigDecimal engine) {
        this.engine = engine;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPriceValue() {
        // Uses '.' for thousands and ',' for decimals in groups of three, overriding the device
        // locale's separators, so 125000 becomes "125.000". A null price gives "".
        if(getPrice() != null){
            DecimalFormat formatter = new DecimalFormat();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            formatter.setDecimalFormatSymbols(symbols);
            formatter.setGroupingSize(3);
            return formatter.format(getPrice());
        }else{
            return "";
        }
    }

    public String getPriceValueFormatted() {
        // Same number format as getPriceValue plus a space and the R.string.TMT text; with a
        // non-null price the stored Context must be non-null.
        if(getPrice() != null){
            DecimalFormat formatter = new DecimalFormat();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            formatter.setDecimalFormatSymbols(symbols);
            formatter.setGroupingSize(3);
            return formatter.format(getPrice())+" "+context.getString(R.string.TMT);
        }else{
            return "";
        }
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getYear() {
        // A missing year gives "-" without the surrounding spaces the other placeholders use.
        if(this.year != null){
            return this.year.toString();
        }else{
            return "-";
        }
    }

    public void setYear(BigDecimal year) {
        this.year = year;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getCreatedDateFormatted() {
        // Chooses the Russian month names only for language code "ru".
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
            return getCreateDateParsedRu();
        }else{
            return getCreatedDateParsed();
        }
    }

    public String getPublishedDateFormatted() {
        String publishedDateFormatted = "";
        if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
            publishedDateFormatted = getPublishedDateParsedRu();
        }else{
            publishedDateFormatted = getPublishedDateParsed();
        }
        return publishedDateFormatted;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getDriveTypeCustom() {
        // Maps the four codes to entries 0 to 3 of R.array.drive_types_filter, so that array must
        // keep the order RWD, FWD, WD4, AWD. The switch is case-sensitive: "rwd" or any other code
        // returns " - ", as does a blank value. A non-blank value needs the stored Context.
        String customDriveType = " - ";
        if(driveType != null && driveType.trim().length() != 0){
            Utils.log("driveType is not null: "+this.driveType);
            Resources res = context.getResources();
            String[] driveTypes = res.getStringArray(R.array.drive_types_filter);
            switch (this.driveType){
                case "RWD":
                    customDriveType = driveTypes[0];
                    break;
                case "FWD":
                    customDriveType = driveTypes[1];
                    break;
                case "WD4":
                    customDriveType = driveTypes[2];
                    break;
                case "AWD":
                    customDriveType = driveTypes[3];
                    break;
            }
        }else{
            Utils.log("driveType is null");
        }
        return customDriveType;
    }

    /**
     * Parses the leading yyyy-MM-dd part with English rules and prints it as "dd MMMM yyyy" with
     * the twelve month names below in place of the locale's; an empty or unparsable value prints a
     * stack trace and returns "".
     */
    public String getPublishedDateParsed() {

        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

        String[] months = {
                "Ýanwar", "Fewral", "Mart", "Aprel", "Maý",
                "Iýun", "Iýul", "Awgust", "Sentýabr",
                "Oktýabr", "Noýabr", "Dekabr"
        };

        // Starting from the default locale's symbols keeps its other symbols, while setMonths
        // replaces only the full month names that MMMM prints.
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        symbols.setMonths(months);

        String pattern2 = "dd MMMM yyyy";
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(pattern2, symbols);

        String pDate = "";
        try {
            Date date = simpleDateFormat.parse(this.getPublishedDate());
            if(date != null){
                pDate = simpleDateFormat2.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            pDate = "";
        }
        return pDate;
    }

    /**
     * Same steps as getPublishedDateParsed, with Russian month names.
     */
    public String getPublishedDateParsedRu() {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

        String[] months = {
                "Январь", "Февраль", "Март", "Апрель", "Май",
                "Июнь", "Июль", "Август", "Сентябрь",
                "Октябрь", "Ноябрь", "Декабрь"
        };

        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        symbols.setMonths(months);

        String pattern2 = "dd MMMM yyyy";
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(pattern2, symbols);

        String pDate = "";
        try {
            Date date = simpleDateFormat.parse(this.getPublishedDate());
            if(date != null){
                String pDate2 = simpleDateFormat2.format(date);
                if(pDate2 != null){
                    pDate = pDate2.toString();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            pDate = "";
        }
        return pDate;
    }

    /**
     * Same as getPublishedDateParsed but reads dateCreated.
     */
    public String getCreatedDateParsed() {

        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

        String[] months = {
            "Ýanwar", "Fewral", "Mart", "Aprel", "Maý",
                "Iýun", "Iýul", "Awgust", "Sentýabr",
                "Oktýabr", "Noýabr", "Dekabr"
        };

        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        symbols.setMonths(months);

        String pattern2 = "dd MMMM yyyy";
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(pattern2, symbols);

        String pDate = "";
        try {
            Date date = simpleDateFormat.parse(this.getDateCreated());
            if(date != null){
                pDate = simpleDateFormat2.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            pDate = "";
        }
        return pDate;
    }

    /**
     * Same as getPublishedDateParsedRu but reads dateCreated.
     */
    public String getCreateDateParsedRu() {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

        String[] months = {
                "Январь", "Февраль", "Март", "Апрель", "Май",
                "Июнь", "Июль", "Август", "Сентябрь",
                "Октябрь", "Ноябрь", "Декабрь"
        };

        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        symbols.setMonths(months);

        String pattern2 = "dd MMMM yyyy";
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(pattern2, symbols);

        String pDate = "";
        try {
            Date date = simpleDateFormat.parse(this.getDateCreated());
            if(date != null){
                String pDate2 = simpleDateFormat2.format(date);
                if(pDate2 != null){
                    pDate = pDate2.toString();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            pDate = "";
        }
        return pDate;
    }

    public String getIgnoreReason() {
        return ignoreReason;
    }

    public void setIgnoreReason(String ignoreReason) {
        this.ignoreReason = ignoreReason;
    }

    /**
     * Always adds a space after the brand and after the model, so missing parts leave the spacing:
     * brand "B", model "M" and no year give "B M ".
     */
    public String getBrandModelDetails() {
        String brandModelDetails = "";
        if(this.brandName != null){
            brandModelDetails += this.brandName;
        }
        brandModelDetails += " ";
        if(this.modelName != null){
            brandModelDetails += this.modelName;
        }
        brandModelDetails += " ";
        if(this.year != null){
            brandModelDetails += this.year.toString();
        }
        return brandModelDetails;
    }

    /**
     * The trim is trimmed and followed by one space only when non-empty; brand "B", model "M",
     * trim " T " and no year give "B M T ".
     */
    public String getBrandModelTrimDetails(){
        String brandModelDetails = "";
        if(this.brandName != null){
            brandModelDetails += this.brandName;
        }
        brandModelDetails += " ";
        if(this.modelName != null){
            brandModelDetails += this.modelName;
        }
        brandModelDetails += " ";
        if(this.carTrim != null && !this.carTrim.isEmpty()){
            brandModelDetails += this.carTrim.trim() + " ";
        }
        if(this.year != null){
            brandModelDetails += this.year.toString();
        }
        return brandModelDetails;
    }

    /**
     * Appends getColor and getPriceValueFormatted, each after a space; a missing colour or price
     * still leaves its space, and a non-null price needs the stored Context.
     */
    public String getBrandModelTrimColorPriceDetails(){
        String brandModelDetails = "";
        if(this.brandName != null){
            brandModelDetails += this.brandName;
        }
        brandModelDetails += " ";
        if(this.modelName != null){
            brandModelDetails += this.modelName;
        }
        brandModelDetails += " ";
        if(this.carTrim != null && !this.carTrim.isEmpty()){
            brandModelDetails += this.carTrim.trim() + " ";
        }
        if(this.year != null){
            brandModelDetails += this.year.toString();
        }
        brandModelDetails += " ";
        brandModelDetails += this.getColor();
        brandModelDetails += " ";
        brandModelDetails += this.getPriceValueFormatted();
        return brandModelDetails;
    }

    /**
     * No fallback between languages: in Russian a missing Russian name gives "".
     */
    public String getCity(){
        if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
            return this.cityNameRu;
        }else{
            return this.cityName;
        }
    }

    /**
     * Shows one name when parent and sub-city match case-insensitively, otherwise "parent / sub".
     * The four city fields start as "", so a name the JSON lacked is treated as empty here.
     */
    public String getCityWithParent() {
        // The local shadows the cityName field. With only the parent known the result is "X / ",
        // because the empty sub-city differs from "X"; with both empty it is "".
        String cityName = "";
        if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
            if(parentCityNameRu.equalsIgnoreCase(subCityNameRu)){
                cityName = parentCityNameRu;
            }else{
                cityName = parentCityNameRu+" / "+subCityNameRu;
            }
        }else{
            if(parentCityName.equalsIgnoreCase(subCityName)){
                cityName = parentCityName;
            }else{
                cityName = parentCityName+" / "+subCityName;
            }
        }
        return cityName;
    }

    /**
     * Brand and model joined by one space; absent parts still leave the space.
     */
    public String getBrandModel() {
        String brandModel = "";
        if(this.brandName != null){
            brandModel += this.brandName;
        }
        brandModel += " ";
        if(this.modelName != null){
            brandModel += this.modelName;
        }
        return brandModel;
    }

    /**
     * Splits the id's digits into space-separated groups chosen by digit count: 9 digits go 3-3-3,
     * 10 go 4-3-3, 11 go 4-4-3, 12 go 4-4-4, 13 go 4-3-3-3 and 14 go 4-4-3-3. Other lengths use
     * DecimalFormat grouping of four, so 12345678 becomes "1234 5678". A null id gives " - ".
     */
    public String getFormattedId() {
        String thousands = "";
        String id = "";
        if(this.id != null){
            id = String.valueOf(this.id);
            ArrayList<String> arrayList = new ArrayList<>();
            char[] idChars = id.toCharArray();
            for(char c: idChars){
                arrayList.add(String.valueOf(c));
            }
            // Insert positions count the spaces already added: for 123456789 a space at 3 gives
            // "123 456789", and index 7 then falls before the 7, giving "123 456 789".
            if(arrayList.size() == 9){
                arrayList.add(3," ");
                arrayList.add(7," ");
            }else if(arrayList.size() == 10){
                arrayList.add(4," ");
                arrayList.add(8," ");
            }else if(arrayList.size() == 11){
                arrayList.add(4," ");
                arrayList.add(9," ");
            }else if(arrayList.size() == 12){
                arrayList.add(4," ");
                arrayList.add(9," ");
            }else if(arrayList.size() == 13){
                arrayList.add(4," ");
                arrayList.add(8," ");
                arrayList.add(12," ");
            }else if(arrayList.size() == 14){
                arrayList.add(4," ");
                arrayList.add(9," ");
                arrayList.add(13," ");
            }else{
                // Reached for ids of up to 8 or at least 15 digits; on a formatting error the
                // plain digits are returned.
                try {
                    DecimalFormat formatter = new DecimalFormat();
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                    symbols.setGroupingSeparator(' ');
                    formatter.setDecimalFormatSymbols(symbols);
                    formatter.setGroupingSize(4);
                    return formatter.format(this.id);
                } catch(Exception ex){
                    ex.printStackTrace();
                    return id;
                }
            }
            for(String str: arrayList){
                thousands += str;
            }
        }else{
            return " - ";
        }
        return thousands;
    }

    /**
     * Returns the Russian or other colour name with no fallback, so a missing name gives "".
     */
    public String getColor() {
        String color = "";
        if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
            color = this.colorRu;
        }else{
            color = this.colorTm;
        }
        return color;
    }

    /**
     * Chooses between the two transmission lookups by language code.
     */
    public String getTransmissionTypeDefault(){
        String transmissionTypeDefault = "";
        if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
            transmissionTypeDefault = this.getTransmissionTypeRu();
        }else{
            transmissionTypeDefault = this.getTransmissionType();
        }
        return transmissionTypeDefault;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareSiteUrl() {
        return shareSiteUrl;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
        // 0 notifies all bound properties
        notifyPropertyChanged(0);
    }

    public ArrayList<ArrayList<String>> getExtraImgs() {
        return extraImgs;
    }

    public void setExtraImgs(ArrayList<ArrayList<String>> extraImgs) {
        this.extraImgs = extraImgs;
    }

    /**
     * Binding adapter that loads the bound string into the ImageView with Glide. It caches the
     * fetched source data on disk, fits the image inside the view, and prefers RGB_565 bitmaps,
     * which use two bytes per pixel instead of four.
     */
    @BindingAdapter({"setSenderImage"})
    public static void setSenderImage(ImageView view, String imgSmall) {
        GlideApp
            .with(view.getContext())
            .asDrawable()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .centerInside()
            .format(DecodeFormat.PREFER_RGB_565)
            .load(imgSmall)
            .into(view);
    }

    /**
     * Maps status text while ignoring case. A null or one-character status leaves the view's text
     * and colour as they were, and any unrecognised status shows the rejected text with its
     * colour.
     */
    @BindingAdapter({"setCarStatus"})
    public static void setCarStatus(TextView view, String productStatus) {
        if(productStatus != null && productStatus.length() > 1){
            if(productStatus.equalsIgnoreCase("SUCCESS")){
                view.setText(view.getContext().getString(R.string.add_car_success));
                view.setTextColor(Color.parseColor("#0e7602"));
            }else if(productStatus.equalsIgnoreCase("WAITING")){
                view.setText(view.getContext().getString(R.string.add_car_waiting));
                view.setTextColor(Color.parseColor("#234763"));
            } else if(productStatus.equalsIgnoreCase("ARCHIVE")){
                view.setText(view.getContext().getString(R.string.archive_status));
                // This case takes its colour from a resource, while the other cases parse fixed
                // hex strings.
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.grey_40));
            } else{
                view.setText(view.getContext().getString(R.string.add_car_rejected));
                view.setTextColor(Color.parseColor("#d11305"));
            }
        }

    }

    /**
     * The text is always set to details; only the size depends on the second value, 17 when it is
     * null and 14 otherwise, and setTextSize with one float uses sp units.
     */
    @BindingAdapter({"setBrandModelDetails"})
    public static void setBrandModelDetails(TextView view, String details, String brandModel) {
        if (view == null){
            return;
        }
        if(details == null){
            view.setText("");
        }
        if(brandModel == null){
            view.setText(details);
            view.setTextSize(17);
        }else{
            view.setText(details);
            view.setTextSize(14);
        }
    }

    /**
     * Same pattern: details becomes the text, sized 13 when time is null and 10 otherwise.
     */
    @BindingAdapter({"setCityElapsedTime"})
    public static void setCityElapsedTime(TextView view, String details, String time) {
        if (view == null){
            return;
        }
        if(details == null){
            view.setText("");
        }
        if(time == null){
            view.setText(details);
            view.setTextSize(13);
        }else{
            view.setText(details);
            view.setTextSize(10);
        }
    }

    /**
     * The price becomes the text, sized 17 without a currency value and 14 with one.
     */
    @BindingAdapter({"setPriceValue"})
    public static void setPriceValue(TextView view, String price, String currency) {
        if (view == null){
            return;
        }
        if(price == null){
            view.setText("");
        }
        if(currency == null){
            view.setText(price);
            view.setTextSize(17);
        }else{
            view.setText(price);
            view.setTextSize(14);
        }
    }

    /**
     * Changes only the text size, 14 for a null value and 13 otherwise; other bindings set the
     * text itself.
     */
    @BindingAdapter({"setCreditSwapValue"})
    public static void setCreditSwapValue(TextView view, String value) {
        if (view == null){
            return;
        }
        if(value == null){
            view.setTextSize(14);
        }else{
            view.setTextSize(13);
        }
    }

    /**
     * Shows the view only when Realm holds a ViewedProduct of type "CAR" with this product id.
     * Hiding first keeps it hidden when no record matches or the query throws, and
     * try-with-resources closes the Realm instance opened for the query.
     */
    @BindingAdapter({"setViewedDateCar"})
    public static void setViewedDateCar(ImageView view, String productId) {
        view.setVisibility(View.GONE);
        try (Realm realm = Realm.getDefaultInstance()){
            ViewedProduct viewedProduct = realm.where(ViewedProduct.class)
                    .equalTo("type", "CAR")
                    .equalTo("productId", productId)
                    .findFirst();
            if (viewedProduct == null){
                view.setVisibility(View.GONE);
            } else{
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the fields from carObject inside one try block. A missing or wrongly typed value for a
     * key read without a guard throws; parsing then stops at that key and the remaining fields
     * keep their defaults. The object is still returned, so callers can receive a partly filled
     * listing.
     */
    public CarProduct(JSONObject carObject, Context context){
        try {
            // Stored before any JSON read, so the Context-based getters work even when parsing
            // fails early.
            this.context = context;
            // The lookup tables are filled before the first read that can throw, so the
            // transmission getters always have them.
            types[0] = "Mehanika";
            types[1] = "Awtomatiki";
            types[2] = "Tiptronik";
            typesRu[0] = "Механическая";
            typesRu[1] = "Автоматическая";
            typesRu[2] = "Типтроник";

            codes[0] = "MANUAL";
            codes[1] = "AUTOMATIC";
            codes[2] = "TIPTRONIC";
            // "id" is required: getLong throws when it is missing or not numeric, and then nothing
            // after it is parsed.
            this.id = carObject.getLong("id");
            // With org.json, getString on a JSON null gives the text "null", so this test skips
            // both JSON nulls and the literal string "null"; most keys below use the same guard.
            if(carObject.has("ig") && !carObject.getString("ig").equals("null")){
                this.ignoreReason = carObject.getString("ig");
            }
            // A non-numeric value makes getLong throw, which ends parsing here.
            if(carObject.has("likeCount") && !carObject.getString("likeCount").equals("null")){
                this.likeCount = carObject.getLong("likeCount");
            }
            if(carObject.has("vc") && !carObject.getString("vc").equals("null")){
                this.viewCount = carObject.getLong("vc");
            }
            if(carObject.has("favCount") && !carObject.getString("favCount").equals("null")){
                this.favCount = carObject.getLong("favCount");
            }
            // "cn" is read before "cityName", so when both exist the long key wins. The same
            // short-then-long order holds for cnru/cityNameRu, bn/brandName, mn/modelName,
            // pr/price, y/year, sw/isSwap, cr/isCredit, img/imgSmall, pd/publishedDate and
            // et/elapsedTime.
            if(carObject.has("cn") && !carObject.getString("cn").equals("null")){
                this.cityName = carObject.getString("cn");
            }
            if(carObject.has("parentCityName") && !carObject.getString("parentCityName").equals("null")){
                this.parentCityName = carObject.getString("parentCityName");
            }
            if(carObject.has("parentCityNameRu") && !carObject.getString("parentCityNameRu").equals("null")){
                this.parentCityNameRu = carObject.getString("parentCityNameRu");
            }
            if(carObject.has("subCityName") && !carObject.getString("subCityName").equals("null")){
                this.subCityName = carObject.getString("subCityName");
            }
            if(carObject.has("subCityNameRu") && !carObject.getString("subCityNameRu").equals("null")){
                this.subCityNameRu = carObject.getString("subCityNameRu");
            }
            if(carObject.has("cityName") && !carObject.getString("cityName").equals("null")){
                this.cityName = carObject.getString("cityName");
            }
            if(carObject.has("cnru") && !carObject.getString("cnru").equals("null")){
                this.cityNameRu = carObject.getString("cnru");
            }
            if(carObject.has("cityNameRu") && !carObject.getString("cityNameRu").equals("null")){
                this.cityNameRu = carObject.getString("cityNameRu");
            }
            if(carObject.has("gid") && !carObject.getString("gid").equals("null")){
                this.generationId = carObject.getString("gid");
            }
            if(carObject.has("driveType") && !carObject.getString("driveType").equals("null")){
                this.driveType = carObject.getString("driveType");
            }
            if(carObject.has("cupdate") && !carObject.getString("cupdate").equals("null")){
                this.contactUpdate = carObject.getLong("cupdate");
            }
            if(carObject.has("dsc") && !carObject.getString("dsc").equals("null")){
                this.description = carObject.getString("dsc");
            }
            if(carObject.has("bt") && !carObject.getString("bt").equals("null")){
                this.bodyType = carObject.getString("bt");
            }
            if(carObject.has("tt") && !carObject.getString("tt").equals("null")){
                this.transmissionType = carObject.getString("tt");
            }
            if(carObject.has("lid") && !carObject.getString("lid").equals("null")){
                this.sellerLineId = carObject.getString("lid");
            }
            if(carObject.has("grabbedGroupName") && !carObject.getString("grabbedGroupName").equals("null")){
                this.grabbedGroupName = carObject.getString("grabbedGroupName");
            }
            if(carObject.has("ctm") && !carObject.getString("ctm").equals("null")){
                this.colorTm = carObject.getString("ctm");
            }
            if(carObject.has("cru") && !carObject.getString("cru").equals("null")){
                this.colorRu = carObject.getString("cru");
            }
            if(carObject.has("vin") && !carObject.getString("vin").equals("null")){
                this.vin = carObject.getString("vin");
            }
            if(carObject.has("pn") && !carObject.getString("pn").equals("null")){
                this.sellerPhoneNumber = carObject.getString("pn");
            }
            if(carObject.has("bn") && !carObject.getString("bn").equals("null")){
                this.brandName = carObject.getString("bn");
            }
            if(carObject.has("brandName") && !carObject.getString("brandName").equals("null")){
                this.brandName = carObject.getString("brandName");
            }
            if(carObject.has("mn") && !carObject.getString("mn").equals("null")){
                this.modelName = carObject.getString("mn");
            }
            if(carObject.has("modelName") && !carObject.getString("modelName").equals("null")){
                this.modelName = carObject.getString("modelName");
            }
            if(carObject.has("pr") && !carObject.getString("pr").equals("null")){
                // Numbers are rebuilt from their string form; a value that is not a valid decimal
                // throws NumberFormatException, which the outer catch takes, ending parsing.
                this.price = new BigDecimal(carObject.getString("pr"));
            }
            if(carObject.has("price") && !carObject.getString("price").equals("null")){
                this.price = new BigDecimal(carObject.getString("price"));
            }
            if(carObject.has("y") && !carObject.getString("y").equals("null")){
                this.year = new BigDecimal(carObject.getString("y"));
            }
            if(carObject.has("year") && !carObject.getString("year").equals("null")){
                this.year = new BigDecimal(carObject.getString("year"));
            }
            if(carObject.has("e") && !carObject.getString("e").equals("null")){
                this.engine = new BigDecimal(carObject.getString("e"));
            }
            if(carObject.has("mil") && !carObject.getString("mil").equals("null")){
                this.mileage = new BigDecimal(carObject.getString("mil"));
            }
            if(carObject.has("inv") && !carObject.getString("inv").equals("null")){
                // getBoolean throws for a value it cannot read as a boolean, ending parsing like
                // other type errors.
                this.invisible = carObject.getBoolean("inv");
            }
            if(carObject.has("sd") && !carObject.getString("sd").equals("null")){
                this.isSold = carObject.getBoolean("sd");
            }
            if(carObject.has("sw") && !carObject.getString("sw").equals("null")){
                this.isSwap = carObject.getBoolean("sw");
            }
            if(carObject.has("isSwap") && !carObject.getString("isSwap").equals("null")){
                this.isSwap = carObject.getBoolean("isSwap");
            }
            if(carObject.has("vip") && !carObject.getString("vip").equals("null")){
                this.vip = carObject.getBoolean("vip");
            }
            if(carObject.has("isLiked") && !carObject.getString("isLiked").equals("null")){
                this.isLiked = carObject.getBoolean("isLiked");
            }
            if(carObject.has("toMe") && !carObject.getString("toMe").equals("null")){
                this.toMe = carObject.getBoolean("toMe");
            }
            // These two guards ignore case, so "NULL" is skipped too, while most guards above
            // match only lowercase "null".
            if(carObject.has("videoUpload") && !carObject.getString("videoUpload").equalsIgnoreCase("null")){
                this.videoUpload = carObject.getBoolean("videoUpload");
            }
            if(carObject.has("autoUp") && !carObject.getString("autoUp").equalsIgnoreCase("null")){
                this.autoUp = carObject.getBoolean("autoUp");
            }
            if(carObject.has("cr") && !carObject.getString("cr").equals("null")){
                this.isCredit = carObject.getBoolean("cr");
            }
            if(carObject.has("isCredit") && !carObject.getString("isCredit").equals("null")){
                this.isCredit = carObject.getBoolean("isCredit");
            }
            if(carObject.has("img") && !carObject.getString("img").equals("null")){
                this.imgSmall = carObject.getString("img");
            }
            if(carObject.has("imgSmall") && !carObject.getString("imgSmall").equals("null")){
                this.imgSmall = carObject.getString("imgSmall");
            }
            if(carObject.has("confirmationCode") && !carObject.getString("confirmationCode").equals("null")){
                this.confirmationCode = carObject.getString("confirmationCode");
            }
            if(carObject.has("vcu") && !carObject.getString("vcu").equals("null")){
                this.vinCheckUrl = carObject.getString("vcu");
            }
            if(carObject.has("reviewCount") && !carObject.getString("reviewCount").equals("null")){
                this.reviewCount = carObject.getInt("reviewCount");
            }
            if(carObject.has("reviewEnabled") && !carObject.getString("reviewEnabled").equals("null")){
                this.reviewEnabled = carObject.getBoolean("reviewEnabled");
            }
            if(carObject.has("vic") && !carObject.getString("vic").equals("null")){
                this.isVinCheck = carObject.getBoolean("vic");
            }
            if(carObject.has("extraPhoneNumbers") && !carObject.getString("extraPhoneNumbers").equals("null")){
                this.extraPhoneNumbers = carObject.getString("extraPhoneNumbers");
            }
            // No null guard here: the value must be an array whenever the key exists, or parsing
            // stops.
            if(carObject.has("imgs")){
                JSONArray array = carObject.getJSONArray("imgs");
                for(int i = 0; i < array.length(); i++){
                    this.realImages.add(array.getString(i));
                }
            }
            // Each element must itself be an array; each becomes one inner list, keeping outer and
            // inner order.
            if(carObject.has("extraImgs")){
                JSONArray extraImgsArray = carObject.getJSONArray("extraImgs");
                for (int i = 0; i < extraImgsArray.length(); i++){
                    ArrayList<String> realImgs = new ArrayList<>();
                    JSONArray array = extraImgsArray.getJSONArray(i);
                    for(int i2 = 0; i2 < array.length(); i2++){
                        realImgs.add(array.getString(i2));
                    }
                    this.extraImgs.add(realImgs);
                }
            }
            if(carObject.has("fullImgs")){
                JSONArray array = carObject.getJSONArray("fullImgs");
                for(int i = 0; i < array.length(); i++){
                    this.fullImgs.add(array.getString(i));
                }
            }
            // Same nested layout as "extraImgs"; the inner local named fullImgs is a new list,
            // separate from the field.
            if(carObject.has("extraFullImgs")){
                JSONArray extraImgsArray = carObject.getJSONArray("extraFullImgs");
                for (int i = 0; i < extraImgsArray.length(); i++){
                    ArrayList<String> fullImgs = new ArrayList<>();
                    JSONArray array = extraImgsArray.getJSONArray(i);
                    for(int i2 = 0; i2 < array.length(); i2++){
                        fullImgs.add(array.getString(i2));
                    }
                    this.extraFullImgs.add(fullImgs);
                }
            }
            if(carObject.has("pd") && !carObject.getString("pd").equals("null")){
                this.publishedDate = carObject.getString("pd");
            }
            if(carObject.has("publishedDate") && !carObject.getString("publishedDate").equals("null")){
                this.publishedDate = carObject.getString("publishedDate");
            }
            if(carObject.has("dateCreated") && !carObject.getString("dateCreated").equals("null")){
                this.dateCreated = carObject.getString("dateCreated");
            }
            // This guard ignores case, so "NULL" also leaves carTrim as "".
            if(carObject.has("trim") && !carObject.getString("trim").equalsIgnoreCase("null")){
                this.carTrim = carObject.getString("trim");
            }
            if(carObject.has("et") && !carObject.getString("et").equals("null")){
                this.elapsedTime = carObject.getString("et");
            }
            if(carObject.has("elapsedTime") && !carObject.getString("elapsedTime").equals("null")){
                this.elapsedTime = carObject.getString("elapsedTime");
            }
            if(carObject.has("shareUrl") && !carObject.getString("shareUrl").equals("null")){
                this.shareUrl = carObject.getString("shareUrl");
            }
            if(carObject.has("shareSiteUrl") && !carObject.getString("shareSiteUrl").equals("null")){
                this.shareSiteUrl = carObject.getString("shareSiteUrl");
            }
            // The nested object goes to the Sender constructor, which decides what it reads.
            if(carObject.has("sender") && !carObject.getString("sender").equalsIgnoreCase("null")){
                this.sender = new Sender(carObject.getJSONObject("sender"));
            }
            if(carObject.has("options") && !carObject.getString("options").equalsIgnoreCase("null")){
                JSONArray array = carObject.getJSONArray("options");
                // The list is created only here, so getOptions returns null when the key is absent
                // or null.
                this.options = new ArrayList<>();
                for(int i = 0; i < array.length(); i++){
                    ProductOption option = new ProductOption(array.getJSONObject(i));
                    this.options.add(option);
                }
            }
            if(carObject.has("tags") && !carObject.getString("tags").equalsIgnoreCase("null")){
                this.carTags = carObject.getJSONArray("tags");
            }

            // isNull is true for both an absent key and a JSON null, so either leaves the name
            // null.
            if (!carObject.isNull("pName")){
                this.pName = carObject.getString("pName");
            }
            if (!carObject.isNull("pNameRu")){
                this.pNameRu = carObject.getString("pNameRu");
            }
            // A JSON null or non-boolean value here is read as false.
            if (carObject.has("top") && carObject.optBoolean("top")){
                this.top = true;
            }

            // No null guard here, so a JSON null is stored as the text "null".
            if (carObject.has("mainVideo")){
                this.mainVideo = carObject.getString("mainVideo");
            }

            // Must be a boolean when present; otherwise parsing stops, and videoExist stays false
            // when the key is absent.
            if(carObject.has("videoExist")){
                this.videoExist = carObject.getBoolean("videoExist");
            }

            // priceDataVisible becomes true whenever the object exists, even when "status" is
            // absent or false with no usable message, leaving priceDataText as "". With status
            // true, "marketPrice" is required, and "diff", if present, must carry both "direction"
            // and "label".
            if (carObject.has("priceData")){
                JSONObject priceData = carObject.getJSONObject("priceData");
                this.priceDataVisible = true;
                if(priceData.has("status")){
                    if (priceData.getBoolean("status")){
                        this.priceDataText = priceData.getString("marketPrice");
                        if(priceData.has("diff")){
                            JSONObject diffObj = priceData.getJSONObject("diff");
                            this.priceDiffDirection = diffObj.getString("direction");
                            this.priceDiffLabel = diffObj.getString("label");
                        }
                    } else{
                        if(priceData.has("message")){
                            // A message reading "null" in any case is skipped, so the text stays
                            // "".
                            if(priceData.getString("message").equalsIgnoreCase("null") == false){
                                this.priceDataText =  priceData.getString("message");
                            }
                        }
                    }
                }
            }

            // Both counts are required; visibility is set only after both reads succeed, so a
            // failure leaves the stats hidden.
            if(carObject.has("contactStat")){
                JSONObject contactStatObj = carObject.getJSONObject("contactStat");
                this.totalCalls = contactStatObj.getString("totalCalls");
                this.totalSms = contactStatObj.getString("totalSms");
                this.contactStatVisibility = true;
            }

            if(carObject.has("info") && !carObject.getString("info").equalsIgnoreCase("null")){
                this.info = carObject.getString("info");
            }
        } catch (Exception e) {
            // Parsing errors are printed and swallowed; the caller gets the partly filled object
            // with no signal that parsing stopped.
            System.out.println("Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
