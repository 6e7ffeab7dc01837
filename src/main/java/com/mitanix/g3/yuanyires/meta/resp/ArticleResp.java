/*
 * Holds an article for display and moves it between Android components as a Parcelable. Most
 * fields are private with getters only; writeToParcel and the Parcel constructor must keep the
 * same field order, and CREATOR is how Android rebuilds instances.
 */
package com.mitanix.g3.yuanyires.meta.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An article; status "1" draft, "2" under review, "3" published, "4" refused. label holds label ids,
 * comma separated; labelDicts caches their names for display.
 */
public class ArticleResp implements Parcelable {
    private String articleId;
    private String title;
    private String synopsis;
    private String cover;
    private String label;
    private String status;
    private String time;
    private String collStatus;
    public List<String> labelDicts;

    public ArticleResp() {
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getCover() {
        return cover;
    }

    public String getLabel() {
        return label;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getCollStatus() {
        return collStatus;
    }

    /**
     * The only setter, so apart from the public labelDicts, collStatus is the one field that can
     * change after construction.
     */
    public void setCollStatus(String collStatus) {
        this.collStatus = collStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.title);
        dest.writeString(this.synopsis);
        dest.writeString(this.cover);
        dest.writeString(this.label);
        dest.writeString(this.status);
        dest.writeString(this.time);
        dest.writeString(this.collStatus);
        // labelDicts goes last as a string list; a null list is written as a null marker and
        // createStringArrayList reads it back as null.
        dest.writeStringList(this.labelDicts);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a new field must be added at the
     * same position in both, or values shift into the wrong fields.
     */
    protected ArticleResp(Parcel in) {
        this.articleId = in.readString();
        this.title = in.readString();
        this.synopsis = in.readString();
        this.cover = in.readString();
        this.label = in.readString();
        this.status = in.readString();
        this.time = in.readString();
        this.collStatus = in.readString();
        this.labelDicts = in.createStringArrayList();
    }

    /**
     * Lets Android rebuild ArticleResp objects and arrays from a Parcel; it must be public static
     * final and named CREATOR.
     */
    public static final Creator<ArticleResp> CREATOR = new Creator<ArticleResp>() {
        @Override
        public ArticleResp createFromParcel(Parcel source) {
            return new ArticleResp(source);
        }

        @Override
        public ArticleResp[] newArray(int size) {
            return new ArticleResp[size];
        }
    };
}
