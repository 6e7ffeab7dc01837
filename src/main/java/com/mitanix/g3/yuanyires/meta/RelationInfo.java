package com.mitanix.g3.yuanyires.meta;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A patient's relative and the case book kept for them. The server sends relation as a code;
 * conver() turns it into the text shown ("self" becomes "本人").
 */
public class RelationInfo implements Parcelable {
    private static final Map<String, String> RELATIONS = new HashMap<>();

    static {
        RELATIONS.put("self", "本人");
        RELATIONS.put("spouse", "配偶");
        RELATIONS.put("father", "父亲");
        RELATIONS.put("mother", "母亲");
        RELATIONS.put("child", "子女");
        RELATIONS.put("elder", "长辈");
        RELATIONS.put("other", "其他");
    }

    public String uid;
    public String cid;
    public String name;
    public String relation;

    public RelationInfo() {
    }

    /**
     * Replaces the relation code with its text; an unknown code is kept as sent.
     */
    public void conver() {
        if (relation != null && RELATIONS.containsKey(relation)) {
            relation = RELATIONS.get(relation);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.cid);
        dest.writeString(this.name);
        dest.writeString(this.relation);
    }

    protected RelationInfo(Parcel in) {
        this.uid = in.readString();
        this.cid = in.readString();
        this.name = in.readString();
        this.relation = in.readString();
    }

    public static final Creator<RelationInfo> CREATOR = new Creator<RelationInfo>() {
        @Override
        public RelationInfo createFromParcel(Parcel source) {
            return new RelationInfo(source);
        }

        @Override
        public RelationInfo[] newArray(int size) {
            return new RelationInfo[size];
        }
    };
}
