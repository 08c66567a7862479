/*
 * The constructor parses one review from a JSONObject. Each text is read through one helper, so an
 * absent key, JSON null, blank text or the literal text "null" all become an empty string. Each
 * count goes through a second helper that turns such an empty value into "0". A nested "answer"
 * object is parsed the same way, recursively, into another Review. Only message, status, the
 * counts, forMe and answer have setters; the other fields keep what was read.
 */
package com.tm.rentedex.common;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A review of a listing, or the owner's answer to one, as the server sends it: missing, null or
 * blank texts read as empty, and the counts are kept as the text the screens show.
 */
public class Review implements Serializable {
    private String id;
    private String productId;
    private String type;
    private String message;
    private String senderNick;
    private String reviewDateFormat;
    private String status;
    private String objectName;
    private String likeCount;
    private String dislikeCount;
    private boolean toMe;
    private boolean forMe;
    private Review answer;

    public Review(JSONObject json) {
        id = text(json, "id");
        productId = text(json, "productId");
        type = text(json, "type");
        message = text(json, "message");
        senderNick = text(json, "senderNick");
        reviewDateFormat = text(json, "reviewDateFormat");
        status = text(json, "status");
        objectName = text(json, "objectName");
        // The like and dislike counts come from "lCount" and "dlCount"; a number such as 5 reads
        // as "5", and a missing count reads as "0".
        likeCount = count(json, "lCount");
        dislikeCount = count(json, "dlCount");
        // A missing flag reads as false.
        toMe = json.optBoolean("toMe", false);
        forMe = json.optBoolean("forMe", false);
        JSONObject answerJson = json.optJSONObject("answer");
        // A missing answer, or one that is not an object, leaves answer null.
        answer = answerJson == null ? null : new Review(answerJson);
    }

    private static String text(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) return "";
        String value = json.optString(key);
        // The trim is used only for the test: " " and "NULL" give "", while " x " is returned as "
        // x ", blanks kept.
        return value.trim().isEmpty() || value.equalsIgnoreCase("null") ? "" : value;
    }

    /** A count as text; none reads as "0". */
    private static String count(JSONObject json, String key) {
        String value = text(json, key);
        return value.isEmpty() ? "0" : value;
    }

    public String getId() { return id; }
    public String getProductId() { return productId; }
    public String getType() { return type; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getSenderNick() { return senderNick; }
    public String getReviewDateFormat() { return reviewDateFormat; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getObjectName() { return objectName; }
    public String getLikeCount() { return likeCount; }
    public void setLikeCount(String likeCount) { this.likeCount = likeCount; }
    public String getDislikeCount() { return dislikeCount; }
    public void setDislikeCount(String dislikeCount) { this.dislikeCount = dislikeCount; }
    public boolean isToMe() { return toMe; }
    public boolean isForMe() { return forMe; }
    public void setForMe(boolean forMe) { this.forMe = forMe; }
    public Review getAnswer() { return answer; }
    public void setAnswer(Review answer) { this.answer = answer; }
}
