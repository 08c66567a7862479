/*
 * Realm-stored record of one ad: its identifiers, list slot, banner and target URLs, display
 * flags, size and a local view counter. It also keeps lists of AdvViewTime and AdvClickTime
 * records. Fields are reached only through the getters and setters, and toString builds a short
 * text summary.
 */
package com.tm.rentedex.ad;

import io.realm.RealmList;
import io.realm.RealmObject;

public class AdvStatistic extends RealmObject {

    private String adType;
    /**
     * positionInList is a numeric slot, while position below is a separate string key; the two are
     * stored independently.
     */
    private int positionInList;
    private String advId;
    private String activeAdvId;
    private String position;
    private String bannerUrl;
    private String url;
    private String title;
    private int viewCountLocal;
    private boolean gif;
    private boolean webview;
    private int height;
    private int width;
    /**
     * The constructor does not set justAdded, so it starts false until setJustAdded is called.
     */
    private boolean justAdded;
    /**
     * This flag is stored on its own; nothing here derives it from the id.
     */
    private boolean isAdmob;

    /**
     * Both lists start empty in the constructor, so a newly created object returns non-null lists
     * to add to.
     */
    private RealmList<AdvViewTime> viewTimes;
    private RealmList<AdvClickTime> clickTimes;

    /**
     * Realm needs a public no-argument constructor. Besides the lists, the counter and size start
     * at 0 and the AdMob flag starts false.
     */
    public AdvStatistic() {
        viewCountLocal = 0;
        height = 0;
        width = 0;
        isAdmob = false;
        viewTimes = new RealmList<>();
        clickTimes = new RealmList<>();
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public String getAdvId() {
        return advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public String getActiveAdvId() {
        return activeAdvId;
    }

    public void setActiveAdvId(String activeAdvId) {
        this.activeAdvId = activeAdvId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewCountLocal() {
        return viewCountLocal;
    }

    public void setViewCountLocal(int viewCountLocal) {
        this.viewCountLocal = viewCountLocal;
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

    public RealmList<AdvViewTime> getViewTimes() {
        return viewTimes;
    }

    public void setViewTimes(RealmList<AdvViewTime> viewTimes) {
        this.viewTimes = viewTimes;
    }

    public RealmList<AdvClickTime> getClickTimes() {
        return clickTimes;
    }

    public void setClickTimes(RealmList<AdvClickTime> clickTimes) {
        this.clickTimes = clickTimes;
    }

    public boolean isJustAdded() {
        return justAdded;
    }

    public void setJustAdded(boolean justAdded) {
        this.justAdded = justAdded;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Null ids and URLs are left out, while the flags, title and count are always written. An
        // ad with only advId "7" set prints id: 7, gif: false, webview: false, title: null,
        // viewCount: 0.
        String text = "";
        if (advId != null) {
            text += "id: " + advId + ", ";
        }
        if (activeAdvId != null) {
            text += "activeAdvId: " + activeAdvId + ", ";
        }
        if (bannerUrl != null) {
            text += "bannerUrl: " + bannerUrl + ", ";
        }
        if (url != null) {
            text += "url: " + url + ", ";
        }
        text += "gif: " + gif + ", ";
        text += "webview: " + webview + ", ";
        text += "title: " + title + ", ";
        // The last part has no trailing separator, so the text never ends with a comma.
        text += "viewCount: " + viewCountLocal;

        return text;
    }

    public boolean isAdmob() {
        return isAdmob;
    }

    public void setAdmob(boolean admob) {
        isAdmob = admob;
    }
}
