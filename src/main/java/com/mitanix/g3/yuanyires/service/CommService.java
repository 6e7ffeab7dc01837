package com.mitanix.g3.yuanyires.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.RecipeInfo;
import com.mitanix.g3.yuanyires.meta.RegionInfo;
import com.mitanix.g3.yuanyires.meta.req.CollegeUserArticleReq;
import com.mitanix.g3.yuanyires.meta.req.SmscodeCheckReq;
import com.mitanix.g3.yuanyires.meta.resp.AcademicqueryResp;
import com.mitanix.g3.yuanyires.meta.resp.CheckResp;
import com.mitanix.g3.yuanyires.meta.resp.CollegeUserArticleListResp;
import com.mitanix.g3.yuanyires.meta.resp.CollegeUserArticleResp;
import com.mitanix.g3.yuanyires.meta.resp.CommentqueryResp;
import com.mitanix.g3.yuanyires.meta.resp.DqueryResp;
import com.mitanix.g3.yuanyires.meta.resp.FamilyqueryResp;
import com.mitanix.g3.yuanyires.meta.resp.QaDetailResp;
import com.mitanix.g3.yuanyires.meta.resp.QalistResp;
import com.mitanix.g3.yuanyires.meta.resp.QryhospitalResp;
import com.mitanix.g3.yuanyires.meta.resp.QuestionListResp;
import com.mitanix.g3.yuanyires.meta.resp.StartPageResp;
import com.mitanix.g3.yuanyires.meta.resp.TitleQueryResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Shared calls: regions, dictionaries, hospitals and departments, SMS codes, files, recipes, the
 * start page and the college. Bodies are BaseRequestYY envelopes unless a method says otherwise.
 */
public interface CommService {

    @Headers("tag:queryall")
    @POST("v1/region/queryall")
    Observable<ResponseYY<List<RegionInfo>>> queryall(@Body BaseRequestYY request);

    @Headers("tag:dictionary")
    @POST("v1/dict/query")
    Observable<ResponseYY<List<Dict>>> dictionary(@Body BaseRequestYY request);

    @Headers("tag:qryhospital")
    @POST("v1/hospital/query")
    Observable<ResponseYY<QryhospitalResp>> qryhospital(@Body BaseRequestYY request);

    @Headers("tag:academicquery")
    @POST("v1/academic/query")
    Observable<ResponseYY<AcademicqueryResp>> academicquery(@Body BaseRequestYY request);

    @Headers("tag:titlequery")
    @POST("v1/title/query")
    Observable<ResponseYY<TitleQueryResp>> titlequery(@Body BaseRequestYY request);

    @Headers("tag:deptquery")
    @POST("v1/dept/query")
    Observable<ResponseYY<DqueryResp>> deptquery(@Body BaseRequestYY request);

    @Headers("tag:familyequery")
    @POST("v1/fmdoctor/query")
    Observable<ResponseYY<FamilyqueryResp>> familyequery(@Body BaseRequestYY request);

    @Headers("tag:privatequery")
    @POST("v1/pydoctor/query")
    Observable<ResponseYY<FamilyqueryResp>> privatequery(@Body BaseRequestYY request);

    @Headers("tag:commentnew")
    @POST("v1/comment/new")
    Observable<ResponseYY<NullResp>> commentnew(@Body BaseRequestYY request);

    @Headers("tag:commentquery")
    @POST("v1/comment/query")
    Observable<ResponseYY<CommentqueryResp>> commentquery(@Body BaseRequestYY request);

    @Headers("tag:recipequery")
    @POST("v1/treatment/recipe/query")
    Observable<ResponseYY<List<RecipeInfo>>> treatmentRecipequery(@Body BaseRequestYY request);

    /**
     * A text resource by its path (or full address), read as it is.
     */
    @GET
    Observable<Response<ResponseBody>> getText(@Url String path);

    /**
     * Files as Base64; the reply holds their addresses in order.
     */
    @Headers("tag:uploadfiles")
    @POST("v1/file/upload")
    Observable<ResponseYY<List<String>>> uploadFiles(@Body BaseRequestYY request);

    @Headers("tag:check")
    @POST("v1/app/check")
    Observable<ResponseYY<CheckResp>> check(@Body BaseRequestYY request);

    /**
     * The latest release on fir.im; its reply is not in the ResponseYY envelope.
     */
    @GET("https://api.fir.im/apps/latest/{id}")
    Observable<CheckResp> checkFir(@Path("id") String firId, @Query("api_token") String firApiToken);

    @Headers("tag:qalist")
    @POST("v1/qa/list")
    Observable<ResponseYY<List<QalistResp>>> qalist(@Body BaseRequestYY request);

    @Headers("tag:qadetail")
    @POST("v1/qa/detail")
    Observable<ResponseYY<QaDetailResp>> qadetail(@Body BaseRequestYY request);

    /**
     * The body is sent bare.
     */
    @Headers("tag:smscodecheck")
    @POST("v1/sms/check")
    Observable<ResponseYY> smscodeCheck(@Body SmscodeCheckReq req);

    /**
     * Sends an SMS code to the phone number.
     */
    @Headers("tag:sendmsg")
    @POST("v1/sms/send")
    Observable<ResponseYY> sendMsg(@Query("phonenum") String mobil);

    /**
     * Only the envelope's appType is set.
     */
    @Headers("tag:startpage")
    @POST("v1/app/startpage")
    Observable<ResponseYY<StartPageResp>> startPage(@Body BaseRequestYY request);

    /**
     * A multipart body with the parts "file" and "bucket"; the reply is the file's address.
     */
    @POST("v1/file/fileUpload")
    Observable<ResponseYY<String>> fileUpload(@Body MultipartBody body);

    @GET("college/v1/user/article/catalog")
    Observable<ResponseYY<List<CollegeUserArticleListResp>>> collegeUserArticleList(@Query("doctorId") String doctorId);

    /**
     * The body is sent bare.
     */
    @POST("college/v1/user/article/list")
    Observable<ResponseYY<CollegeUserArticleResp>> collegeUserArticleItems(@Query("doctorId") String doctorId,
                                                                          @Body CollegeUserArticleReq req);

    /**
     * url is a full address of the college; params repeat orgId with the uid and paging.
     */
    @GET
    Observable<ResponseYY<QuestionListResp>> questionList(@Url String url, @Query("orgId") String orgId,
                                                          @QueryMap Map<String, String> params);
}
