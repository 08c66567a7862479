/*
 * Holds one ad as in-memory data: its id, list slot, banner and target URLs, display flags, size
 * and an optional linked car or other product. The list adapters create an empty instance for each
 * row and fill it through the setters from a JSON ad record. Their click handlers later read the
 * URL, title and webview flag back. The two URL setters rewrite the host before storing, so stored
 * URLs already point where the device can connect. Width and height can only be set through one
 * constructor.
 */
package com.tm.rentedex.ad;

import android.graphics.Bitmap;

import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.otherProduct.OtherProduct;
import com.tm.rentedex.utils.Utils;

public class AdProduct {
    private CarProduct carProduct;
    private OtherProduct otherProduct;
    private int index;
    private Long id;
    private String bannerUrl;
    private Bitmap bannerImage;
    private String url;
    private boolean gif;
    private boolean webview;
    private String title;
    /**
     * Stays false after every constructor, since none of them assigns it; only setCar changes it.
     */
    private boolean isCar = false;
    private boolean isAdMob;
    private String adType;
    private String adListPosition;
    /**
     * Width and height have no setters; only the five-argument constructor gives them values other
     * than 0.
     */
    private int height = 0;
    private int width = 0;

    private boolean isInited;

    public AdProduct() {
        adType = null;
        height = 0;
        width = 0;
    }

    /**
     * Only this constructor takes the AdMob flag directly; id stays null and the size stays 0.
     */
    public AdProduct(int index, String path, boolean isAdMob) {
        adType = null;

        this.isAdMob = isAdMob;

        this.index = index;
        this.adListPosition = path;
        gif = false;
    }

    public AdProduct(Long id, int index, String adListPosition, int height, int width) {
        adType = null;
        this.height = 0;
        this.width = 0;

        // A null id marks the ad as AdMob, so new AdProduct(null, 0, pos, 0, 0) reports isAdMob()
        // true.
        isAdMob = id == null;

        this.id = id;
        this.index = index;
        this.adListPosition = adListPosition;
        gif = false;
        this.height = height;
        this.width = width;
    }

    public AdProduct(Long id, int index) {
        adType = null;
        this.height = 0;
        this.width = 0;

        isAdMob = id == null;

        this.id = id;
        this.index = index;
        gif = false;
    }

    /**
     * Unlike the other constructors that take an id, this one leaves isAdMob false even for a null
     * id.
     */
    public AdProduct(Long id, int index, String adTypeStr) {
        this.height = 0;
        this.width = 0;

        this.id = id;
        this.index = index;
        gif = false;
        this.adType = adTypeStr;
    }

    public int getHeight() {
        return height;
    }
    public int getWidth() {
        return width;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isAdMob() {
        return isAdMob;
    }

    public void setAdMob(boolean admob) {
        isAdMob = admob;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        // Devices without TLS 1.2 support are sent to the mirror host
        if (! Utils.isTls1_2Supported() && bannerUrl.contains("https://ads.example")) {
            bannerUrl = bannerUrl.replace("https://ads.example", "https://tm1.ads.example");
        }
        this.bannerUrl = bannerUrl;
    }

    public Bitmap getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(Bitmap bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Devices without TLS 1.2 support are sent to the mirror host
        if (! Utils.isTls1_2Supported() && url.contains("https://ads.example")) {
            // Same host rewrite and non-null requirement as setBannerUrl, applied here to the
            // click target URL.
            url = url.replace("https://ads.example", "https://tm1.ads.example");
        }
        this.url = url;
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public boolean isWebview() {
        return webview;
    }

    public void setWebview(boolean webview) {
        this.webview = webview;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCar() {
        return isCar;
    }

    public void setCar(boolean car) {
        isCar = car;
    }

    public CarProduct getCarProduct() {
        return carProduct;
    }

    public void setCarProduct(CarProduct carProduct) {
        this.carProduct = carProduct;
    }

    public OtherProduct getOtherProduct() {
        return otherProduct;
    }

    public void setOtherProduct(OtherProduct otherProduct) {
        this.otherProduct = otherProduct;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdListPosition() {
        return adListPosition;
    }

    public void setAdListPosition(String adListPosition) {
        this.adListPosition = adListPosition;
    }
}
