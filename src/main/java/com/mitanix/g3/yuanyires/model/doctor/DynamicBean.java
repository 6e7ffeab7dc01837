/*
 * Models one doctor post as it arrives in a list reply. The post's own fields are read-only, apart
 * from the like count and like state, which have setters so they can be changed in place after a
 * like or an unlike. The four public fields have no accessors and are read and written directly.
 */
package com.mitanix.g3.yuanyires.model.doctor;

import java.util.List;

/**
 * A dynamic (short post) of a doctor. photos and label are comma separated; favorite is the like
 * count and favoriteStatus "1" when the doctor liked it. The last four fields cache display text.
 */
public class DynamicBean {
    private String activityId;
    private String did;
    private String name;
    private String avatarUrl;
    private String content;
    private String photos;
    private String label;
    private String time;
    private String attUrl;
    private String cityCode;
    private String office;
    private String professioLevel;
    private String favorite;
    private String favoriteStatus;
    /**
     * Public and outside the getter pattern, so other code assigns these directly. Gson can still
     * fill them if a reply carries the same keys.
     */
    public String cityName;
    public String officeName;
    public String professioLevelName;
    public List<String> labelDicts;

    public String getActivityId() {
        return activityId;
    }

    public String getDid() {
        return did;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getPhotos() {
        return photos;
    }

    public String getLabel() {
        return label;
    }

    public String getTime() {
        return time;
    }

    public String getAttUrl() {
        return attUrl;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getOffice() {
        return office;
    }

    public String getProfessioLevel() {
        return professioLevel;
    }

    public String getFavorite() {
        return favorite;
    }

    /**
     * The count is a String, so any increment must parse it first. For example, "12" becomes 13
     * and is stored back as "13".
     */
    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(String favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }
}
