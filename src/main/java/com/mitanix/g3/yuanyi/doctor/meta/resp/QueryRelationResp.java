/*
 * Reuses RelationInfo's fields and parcel format unchanged. Its own CREATOR rebuilds this
 * subclass, so objects read back from a Parcel keep the QueryRelationResp type.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitanix.g3.yuanyires.meta.RelationInfo;

public class QueryRelationResp extends RelationInfo {

    public static final Parcelable.Creator<QueryRelationResp> CREATOR = new Parcelable.Creator<QueryRelationResp>() {
        @Override
        public QueryRelationResp createFromParcel(Parcel source) {
            return new QueryRelationResp(source);
        }

        @Override
        public QueryRelationResp[] newArray(int size) {
            return new QueryRelationResp[size];
        }
    };

    /**
     * writeToParcel and the Parcel constructor both pass straight through to RelationInfo, so the
     * parcel field order is set there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public QueryRelationResp() {
    }

    protected QueryRelationResp(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
