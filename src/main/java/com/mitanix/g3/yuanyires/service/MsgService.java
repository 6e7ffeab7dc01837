/*
 * Declares the notification endpoints. The list and unread-count calls read their filters from a
 * query map, the category list takes a BaseRequestYY envelope, and marking a notification as read
 * is a PUT with a MsgSaveReq body. Retrofit rejects a null value in a @QueryMap, so every map
 * entry needs a value.
 */
package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.MsgSaveReq;
import com.mitanix.g3.yuanyires.meta.resp.MsgCategoryResp;
import com.mitanix.g3.yuanyires.meta.resp.MsgResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface MsgService {

    @GET("v1/msg/notify")
    Observable<ResponseYY<List<MsgResp>>> msgList(@QueryMap Map<String, String> map);

    @GET("v1/msg/notify/notRead")
    Observable<ResponseYY<MsgResp>> messageUnread(@QueryMap Map<String, String> map);

    @POST("v2/app/msg/category/list")
    Observable<ResponseYY<List<MsgCategoryResp>>> categoryList(@Body BaseRequestYY baseRequestYY);

    /**
     * Shares the v1/msg/notify path with msgList; the PUT method, not the path, tells the two
     * apart.
     */
    @PUT("v1/msg/notify")
    Observable<ResponseYY> msgSave(@Body MsgSaveReq msgSaveReq);
}
