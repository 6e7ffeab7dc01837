/*
 * Static factories for the app's common network calls. Most methods wrap their payload in a
 * BaseRequestYY envelope, get a CommService proxy from RetrofitUtil, and return an Observable.
 * RespParseYY turns the ResponseYY envelope into its payload type, and most calls compose
 * RetrofitUtil.applySchedulers for threading. The requests go out when a caller subscribes, except
 * that the upload helpers block on the calling thread to inspect the files while the stream is
 * being built. The class holds no state of its own.
 */
package com.mitanix.g3.yuanyires.service;

import android.text.TextUtils;

import com.mitanix.g3.Config;
import com.mitanix.g3.G3Application;
import com.mitanix.g3.WApplication;
import com.mitanix.g3.framework.collect.Maps;
import com.mitanix.g3.framework.net.Base64FileReq;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.framework.util.FileUtil;
import com.mitanix.g3.yuanyires.YConfig;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.RecipeInfo;
import com.mitanix.g3.yuanyires.meta.RegionInfo;
import com.mitanix.g3.yuanyires.meta.req.CheckReq;
import com.mitanix.g3.yuanyires.meta.req.CollegeUserArticleReq;
import com.mitanix.g3.yuanyires.meta.req.CommentnewReq;
import com.mitanix.g3.yuanyires.meta.req.DictReq;
import com.mitanix.g3.yuanyires.meta.req.DqueryReq;
import com.mitanix.g3.yuanyires.meta.req.FamilyqueryReq;
import com.mitanix.g3.yuanyires.meta.req.QaDetailReq;
import com.mitanix.g3.yuanyires.meta.req.QalistReq;
import com.mitanix.g3.yuanyires.meta.req.QryhospitalReq;
import com.mitanix.g3.yuanyires.meta.req.RecipeQueryReq;
import com.mitanix.g3.yuanyires.meta.req.SmscodeCheckReq;
import com.mitanix.g3.yuanyires.meta.resp.AcademicqueryResp;
import com.mitanix.g3.yuanyires.meta.resp.CheckResp;
import com.mitanix.g3.yuanyires.meta.resp.CollegeUserArticleListResp;
import com.mitanix.g3.yuanyires.meta.resp.CollegeUserArticleResp;
import com.mitanix.g3.yuanyires.meta.resp.CommentqueryResp;
import com.mitanix.g3.yuanyires.meta.resp.DictResp;
import com.mitanix.g3.yuanyires.meta.resp.DqueryResp;
import com.mitanix.g3.yuanyires.meta.resp.FamilyqueryResp;
import com.mitanix.g3.yuanyires.meta.resp.QaDetailResp;
import com.mitanix.g3.yuanyires.meta.resp.QalistResp;
import com.mitanix.g3.yuanyires.meta.resp.QryhospitalResp;
import com.mitanix.g3.yuanyires.meta.resp.QuestionListResp;
import com.mitanix.g3.yuanyires.meta.resp.StartPageResp;
import com.mitanix.g3.yuanyires.meta.resp.TitleQueryResp;
import com.orhanobut.logger.Logger;

import id.zelory.compressor.Compressor;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CommTask {
    /**
     * Posts an envelope with an empty NullResp payload and emits the region list that RespParseYY
     * unwraps.
     */
    public static Observable<List<RegionInfo>> queryall() {

        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = new NullResp();

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .queryall(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY());


    }

    public static Observable<List<Dict>> dictionary(DictReq dictReq) {

        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = dictReq;
        // sign() is called only after the payload is set. No other method in this class signs its
        // envelope.
        baseReq.sign();

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .dictionary(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY());

    }

    public static Observable<QryhospitalResp> qryhospital(QryhospitalReq qryhospitalReq) {
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = qryhospitalReq;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .qryhospital(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY());
    }

    /**
     * Fetches academic entries and reshapes them into a DictResp, so callers receive them in the
     * same form as dictionary results.
     */
    public static Observable<DictResp> academicquery() {

        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = new NullResp();

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .academicquery(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<AcademicqueryResp>())
                .map(resp -> {

                    DictResp dictResp = new DictResp();
                    for (AcademicqueryResp.AcademicInfo alist : resp.alist) {
                        Dict dict = new Dict();
                        // Every entry is tagged with group "academic". An empty alist yields a
                        // DictResp with no added entries.
                        dict.groupid = "academic";
                        dict.dictid = alist.academic_id;
                        dict.dictname = alist.academic_name;
                        dictResp.dictlist.add(dict);
                    }
                    return dictResp;

                });
    }

    public static Observable<DictResp> titlequery() {

        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = new NullResp();

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .titlequery(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<TitleQueryResp>())
                .map(resp -> {

                    DictResp dictResp = new DictResp();
                    for (TitleQueryResp.TitleInfo titlelist : resp.titlelist) {
                        Dict dict = new Dict();
                        // Same reshaping as academicquery, but each entry is tagged with group
                        // "title".
                        dict.groupid = "title";
                        dict.dictid = titlelist.title_id;
                        dict.dictname = titlelist.title_name;
                        dictResp.dictlist.add(dict);
                    }
                    return dictResp;
                });
    }

    public static Observable<DqueryResp> depquery(DqueryReq dqueryReq) {
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = dqueryReq;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .deptquery(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY());

    }

    /**
     * familyequery and privatequery use the same request and response types and differ only in the
     * endpoint they call.
     */
    public static Observable<FamilyqueryResp> familyequery(FamilyqueryReq req) {
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .familyequery(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<FamilyqueryResp>());
    }

    public static Observable<FamilyqueryResp> privatequery(FamilyqueryReq req) {
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .privatequery(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<FamilyqueryResp>());
    }

    public static Observable<NullResp> commentnew(CommentnewReq req) {
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .commentnew(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<NullResp>());
    }

    public static Observable<CommentqueryResp> commentquery(CommentnewReq req) {
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .commentquery(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<CommentqueryResp>());
    }

    /**
     * Here RespParseYY is applied before applySchedulers, the reverse of the order most methods in
     * this class use.
     */
    public static Observable<List<RecipeInfo>> treatmentRecipequery(RecipeQueryReq req) {

        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .treatmentRecipequery(baseReq)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());

    }

    /**
     * Convenience overload that builds the query from only a service id.
     */
    public static Observable<List<RecipeInfo>> treatmentRecipequery(String servId) {
        RecipeQueryReq req = new RecipeQueryReq().setServId(servId);
        return treatmentRecipequery(req);

    }

    /**
     * Turns each path into a File and passes the list to uploadFilesByFile. toList().blockingGet()
     * runs immediately on the caller's thread, not at subscription.
     */
    @Deprecated
    public static Observable<List<String>> uploadFilesByString(List<String> filePath) {

        return uploadFilesByFile(Observable.fromIterable(filePath)
                .map(it -> {
                    return new File(it);
                })
                .toList()
                .blockingGet());

    }


    /**
     * Uses the buildstring Retrofit variant and emits the raw body text. A response that is not
     * successful becomes an error whose message is the error body.
     */
    public static Observable<String> getText(String path) {
        return RetrofitUtil.getInstance()
                .buildstring()
                .create(CommService.class).getText(path)
                .subscribeOn(Schedulers.io())
                .map(it -> {
                    if (!it.isSuccessful()) {
                        throw new Exception(it.errorBody().string());
                    } else return ((ResponseBody) it.body()).string();
                })
                .subscribeOn(Schedulers.io());


    }

    /**
     * 获取资源地址时，压缩处理做在了耗时操作,使用时做好线程管理
     *
     * @param files
     * @return
     */
    @Deprecated
    public static Observable<List<String>> uploadFilesByFile(List<File> files) {
        // Compression is on by default.
        return uploadFilesByFile(files, true);
    }

    /**
     * @param files
     * @param useCompress 压缩or不压缩
     * @return
     */
    @Deprecated
    public static Observable<List<String>> uploadFilesByFile(List<File> files, boolean useCompress) {

        // True when no file in the list is missing, which includes an empty list. blockingGet
        // evaluates this at call time, and the result chooses between one batched upload and
        // per-file handling.
        boolean empty = Observable.fromIterable(files)

                .filter(it -> !it.exists())

                .isEmpty()
                .blockingGet();

        if (empty) {

            // Every file exists here. Each one is optionally compressed and encoded to Base64, and
            // all are sent together in a single uploadFiles request. For an empty list, toList
            // still emits, so one request with an empty list is sent.
            return Flowable.fromIterable(files)
                    .filter((file) -> file.exists())
                    .concatMap(file -> {
                        if (!useCompress) {
                            return Flowable.just(file);
                        }
                        return new Compressor(WApplication.getSingleton())
                                .setQuality(100)
                                .compressToFileAsFlowable(file)
                                .subscribeOn(Schedulers.io());
                    })
                    .map(it -> {
                        return new Base64FileReq.Base64File(it.getName(), FileUtil.encodeFileToBase64Binary(it));
                    })
                    .toList()
                    .toObservable()
                    .concatMap((it) -> {

                        Base64FileReq fileReq = new Base64FileReq();
                        fileReq.setAccList(it);
                        BaseRequestYY baseReq = new BaseRequestYY();
                        baseReq.request = fileReq;

                        return RetrofitUtil.getInstance()
                                .build()
                                .create(CommService.class)
                                .uploadFiles(baseReq)
                                .subscribeOn(Schedulers.io());
                    })
                    .map(it -> {
                        // Any resCode other than "200" is logged and fails the stream. Otherwise
                        // response is cast to the list of returned strings.
                        if (!TextUtils.equals("200", it.resCode)) {
                            Logger.e("code:" + it.resCode + "\tmsg" + it.resMsg);
                            throw new Exception("上传失败");
                        }

                        return (List<String>) it.response;
                    }).subscribeOn(Schedulers.io());


        } else {//将走到这一步 只处理单张文件
            // At least one file is missing, so files are handled one at a time. concatMap keeps
            // the results in the same order as the input files.
            return Observable.fromIterable(files)
                    .concatMap(it -> {

                        if (!it.exists()) {
                            return Observable.just(it.getAbsolutePath().substring(1).replace("http:/", "http://"));
                        }

                        // Existing files are compressed in this branch only when useCompress is
                        // set.
                        return (useCompress ? new Compressor(WApplication.getSingleton())
                                .setQuality(100)
                                .compressToFileAsFlowable(it) : Flowable.just(it))
                                .subscribeOn(Schedulers.io())
                                .map(file -> new Base64FileReq.Base64File(file.getName(), FileUtil.encodeFileToBase64Binary(file)))
                                .toObservable()
                                .concatMap(base64File -> {
                                    // net
                                    Base64FileReq fileReq = new Base64FileReq();
                                    // Each existing file is sent in its own request, as a
                                    // one-element list.
                                    fileReq.setAccList(Arrays.asList(base64File));
                                    BaseRequestYY baseReq = new BaseRequestYY();
                                    baseReq.request = fileReq;
                                    return RetrofitUtil.getInstance()
                                            .build()
                                            .create(CommService.class)
                                            .uploadFiles(baseReq)
                                            .subscribeOn(Schedulers.io());
                                })
                                .map(resp -> {
                                    if (!TextUtils.equals("200", resp.resCode)) {
                                        Logger.e("code:" + resp.resCode + "\tmsg" + resp.resMsg);
                                        throw new Exception("上传失败");
                                    }

                                    return (List<String>) resp.response;
                                })
                                .concatMap(it1 -> Observable.fromIterable(it1));

                    }).toList().toObservable().subscribeOn(Schedulers.io());

        }
    }

    public static Observable<CheckResp> check(CheckReq checkReq) {
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = checkReq;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .check(baseReq)
                .map(new RespParseYY<CheckResp>())
                .compose(RetrofitUtil.applySchedulers());
    }

    /**
     * Calls checkFir with the configured id and token. The CheckResp is returned as the service
     * gives it, with no envelope and no RespParseYY step.
     */
    public static Observable<CheckResp> check() {
        String firId = YConfig.firId;
        String firToken = YConfig.firApiToken;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .checkFir(firId, firToken)
                .compose(RetrofitUtil.applySchedulers());

    }

    public static Observable<List<QalistResp>> qalist(int pageSize) {
        return qalist(null, pageSize);
    }

    public static Observable<List<QalistResp>> qalist(String keywords, int pageSize) {
        BaseRequestYY baseReq = new BaseRequestYY();
        // The page size is set on the envelope through setLen, not in the payload.
        baseReq.setLen(pageSize);
        baseReq.request = new QalistReq(keywords);

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .qalist(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    public static Observable<QaDetailResp> qadetail(String qaid) {
        BaseRequestYY baseReq = new BaseRequestYY();
        // The payload is assigned first and then cast back so that qaId can be set on it.
        baseReq.request = new QaDetailReq();
        ((QaDetailReq) baseReq.request).qaId = qaid;

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .qadetail(baseReq)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * The request is posted bare, without a BaseRequestYY envelope, and the raw ResponseYY is
     * returned without unwrapping.
     */
    public static Observable<ResponseYY> smscodeCheck(SmscodeCheckReq req) {

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .smscodeCheck(req)
                .compose(RetrofitUtil.applySchedulers());

    }

    /**
     * Only subscribeOn(io) is applied, not applySchedulers, and the raw ResponseYY is returned, so
     * callers must check resCode themselves.
     */
    public static Observable<ResponseYY> sendMsg(String mobil) {
        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .sendMsg(mobil)
                .subscribeOn(Schedulers.io());
    }

    public static Observable<StartPageResp> startPage(int appType) {

        BaseRequestYY baseRequest = new BaseRequestYY();
        // Only appType is set, so the envelope carries no payload.
        baseRequest.appType = String.valueOf(appType);

        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .startPage(baseRequest)
                .timeout(10, TimeUnit.SECONDS)
                .map(resp -> {
                    if (!TextUtils.equals("200", resp.resCode)) {

                        // A resCode other than "200" is not treated as an error here; the caller
                        // receives an empty StartPageResp instead.
                        resp.response = new StartPageResp();
                    }
                    return (StartPageResp) resp.response;
                })
                .subscribeOn(Schedulers.io());

    }

    public static Observable<String> fileUpload(File file) {

        RequestBody requestBody = RequestBody
                .create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), requestBody);
        // The form carries a fixed bucket field alongside the file part.
        builder.addFormDataPart("bucket", "2");

        MultipartBody multipartBody = builder.build();

        // Threading uses only subscribeOn(io), and RespParseYY unwraps the envelope to a single
        // string.
        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .fileUpload(multipartBody)
                .subscribeOn(Schedulers.io())
                .map(new RespParseYY<>());
    }

    public static Observable<List<CollegeUserArticleListResp>> collegeUserArticleList(String doctorId) {
        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .collegeUserArticleList(doctorId)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    /**
     * Builds the request from only the catalog id. The other overload accepts a prepared request.
     */
    public static Observable<CollegeUserArticleResp> collegeUserArticle(String doctorId, int bindShowCatalogId) {
        CollegeUserArticleReq req = new CollegeUserArticleReq();
        req.bindShowCatalogId = bindShowCatalogId;
        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .collegeUserArticleItems(doctorId, req)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    public static Observable<CollegeUserArticleResp> collegeUserArticle(String doctorId, CollegeUserArticleReq req) {
        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .collegeUserArticleItems(doctorId, req)
                .compose(RetrofitUtil.applySchedulers())
                .map(new RespParseYY<>());
    }

    public static Observable<QuestionListResp> questionList(String uid, String orgId) {
        // The package name decides the query. A package containing "doctor" uses the ".../to" path
        // keyed by toUid; any other package uses ".../from" keyed by fromUid.
        String base = G3Application.getContext().getPackageName().contains("doctor") ? "college/v1/qa/question/to" : "college/v1/qa/question/from";
        String url = Config.URL + base;
        Map<String, String> params = Maps.newHashMap();
        if (G3Application.getContext().getPackageName().contains("doctor")) {
            params.put("toUid", uid);
        } else {
            params.put("fromUid", uid);
        }
        params.put("orgId", orgId);
        // Always requests the first page with three items.
        params.put("pageNo", "1");
        params.put("pageSize", "3");
        // orgId is passed both as its own argument and inside params.
        return RetrofitUtil.getInstance()
                .build()
                .create(CommService.class)
                .questionList(url, orgId, params)
                .map(new RespParseYY<>())
                .compose(RetrofitUtil.applySchedulers());
    }

}
