/*
 * Exposes the MineService endpoints as static factory methods, each returning an RxJava Observable
 * for one server call. Every method puts its payload into a BaseRequestYY envelope, either
 * building the envelope from its arguments or taking one the caller has already filled. It then
 * gets a MineService proxy from RetrofitUtil's shared instance and calls the matching endpoint.
 * Most methods return the raw ResponseYY and run the request on Schedulers.io(). walletInfo and
 * promotionList instead unwrap the payload with RespParseYY and apply
 * RetrofitUtil.applySchedulers(). The class keeps no state between calls, so methods can be called
 * in any order.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseReqForList;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.RespParseYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.ApplicationRecordReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CertQueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ConsultFeeReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.DelActivityRep;
import com.mitanix.g3.yuanyi.doctor.meta.req.DelArticleRep;
import com.mitanix.g3.yuanyi.doctor.meta.req.DeleteAlipayReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.DeleteBankCardReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.IncomeListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.IncomeRecordListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.IntegralChangeWalletReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.LineStatusReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PromotionListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PublishConsultingStampsReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.SaveAlipayReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.SaveBankCardReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.WithdrawCashInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.WithdrawReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ApplicationRecordResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.BankCardResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CertQueryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ConsultedFeeResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.IncomeTimeListResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.InviteResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.MyAttentionResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PublishConsultingStampsResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.RevenueListResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.SaveBankCardResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.WithdrawCashInfoResp;
import com.mitanix.g3.yuanyires.meta.Alipay;
import com.mitanix.g3.yuanyires.meta.req.AddOrCancelAttentionResp;
import com.mitanix.g3.yuanyires.meta.req.ArticleListRep;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.meta.resp.BaseRespForList;
import com.mitanix.g3.yuanyires.meta.resp.IntegralListResp;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormReq;
import com.mitanix.g3.yuanyires.meta.resp.WalletInfoResp;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IncomeDetailitemBean;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IntegralDetailitemBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 我的
 *
 */
public class MineTask {

    /**
     * 线上线下状态
     * @return
     */
    public static Observable<ResponseYY> lineStatus(LineStatusReq req){
        // The caller's LineStatusReq becomes the envelope's request field. The envelope's other
        // fields keep whatever BaseRequestYY sets by default.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        // A new MineService proxy is created on every call rather than cached. Retrofit's RxJava
        // adapter sends nothing until the Observable is subscribed, and
        // subscribeOn(Schedulers.io()) moves that work off the subscribing thread. No observeOn is
        // applied, so results arrive on an IO thread and UI code must switch threads itself.
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .lineStatus(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 查询图文咨询问诊费用
     * @return
     */
    public static Observable<ResponseYY<ConsultedFeeResp>> consultedFeeQuery(){
        // This query takes no arguments, so an empty envelope is sent with request left unset.
        BaseRequestYY req = new BaseRequestYY();
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .consultedFeeQuery(req).subscribeOn(Schedulers.io());
    }
    /**
     * 添加图文咨询问诊费用
     * @return
     */
    public static Observable<ResponseYY> consultFee(ConsultFeeReq req){
        // The result is typed as the raw ResponseYY, so no payload class is declared for this
        // write; callers read only the envelope.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .consultFee(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 基本资料
     * @return
     */
    public static Observable<ResponseYY> baseInfor(DoctorInfo req){
        // The DoctorInfo model itself becomes the payload; there is no dedicated request class for
        // this call.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .baseInfor(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 提现申请
     * @param req
     * @return
     */
    public static Observable<ResponseYY> withdraw(WithdrawReq req){
        // Same envelope pattern as lineStatus. The WithdrawReq is attached unchanged, and any
        // checks on its contents are left to the caller or the server.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .withdraw(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 医生收入/非workers
     * @param baseReq
     * @return
     */
    public static Observable<ResponseYY<BaseRespForList<IncomeDetailitemBean>>> incomeList(BaseRequestYY<IncomeListReq> baseReq){
        // Here the caller builds the envelope, so the IncomeListReq payload and any envelope
        // fields such as paging must already be set on baseReq. This method only attaches the
        // service call and the IO scheduler.
        return RetrofitUtil.getInstance().build().create(MineService.class).incomeList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 健康豆账户明细
     * @return
     */
    public static Observable<ResponseYY<IntegralListResp>> integralList(BaseReqForList req){
        // The BaseReqForList goes into the payload slot. bankCardList and alipayList differ: they
        // set their size on the envelope itself.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .integralList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 删除推广单
     * @return
     */
    public static Observable<ResponseYY> deletedActivity(DelActivityRep req){
        // DelActivityRep is passed through as the payload without inspection, so a null argument
        // simply leaves request null.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .deletedActivity(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 我的文章列表
     * @param baseReq
     * @return
     */
    public static Observable<ResponseYY<List<ArticleResp>>> articleList(BaseRequestYY<ArticleListRep> baseReq){
        // As with incomeList, the caller supplies a ready envelope typed to ArticleListRep. The
        // response is a plain list, not a BaseRespForList.
        return RetrofitUtil.getInstance().build().create(MineService.class).articleList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 删除文章
     * @param delArticleRep
     * @return
     */
    public static Observable<ResponseYY> deletedArticle(DelArticleRep delArticleRep){
        // The parameter is named after its type but is used exactly like req in the other methods.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = delArticleRep;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .deletedArticle(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 我的收藏列表
     * @param baseReq
     * @return
     */
    public static Observable<ResponseYY<List<ArticleResp>>> collectionList(BaseRequestYY<ArticleListRep> baseReq){
        // Takes the same ArticleListRep envelope type and returns the same list type as
        // articleList, but calls the collectionList endpoint.
        return RetrofitUtil.getInstance().build().create(MineService.class).collectionList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 医生资质查询
     * @param request
     * @return
     */
    public static Observable<ResponseYY<CertQueryResp>> certQuery(CertQueryReq request){
        // The CertQueryReq is wrapped the same way; the typed CertQueryResp arrives inside
        // ResponseYY.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = request;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .certQuery(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 我的关注列表
     * @param baseReq
     * @return
     */
    public static Observable<ResponseYY<List<MyAttentionResp>>> attentionList(BaseRequestYY baseReq){
        // The envelope is untyped here, so any payload, or none, compiles. The declared result is
        // a list of MyAttentionResp.
        return RetrofitUtil.getInstance().build().create(MineService.class).attentionList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 形成或取消关注或收藏
     * @return
     */
    public static Observable<ResponseYY> addOrCancelAttention(AddOrCancelAttentionResp req){
        // The same AddOrCancelAttentionResp type is used for both adding and cancelling, so which
        // action happens depends on its contents, not on a separate method.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .addOrCancelAttention(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 添加出诊信息
     * @param req
     * @return
     */
    public static Observable<ResponseYY<String>> addVisiteInfo(VisitingFormReq req){
        // Add, modify and delete all send a VisitingFormReq. Only this one declares a String
        // payload in its response.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .addVisiteInfo(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 修改出诊信息
     * @param req
     * @return
     */
    public static Observable<ResponseYY> modifyVisiteInfo(VisitingFormReq req){
        // Same request type as addVisiteInfo, but the response is the raw ResponseYY.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .modifyVisiteInfo(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 删除出诊信息
     * @param req
     * @return
     */
    public static Observable<ResponseYY> deleteVisiteInfo(VisitingFormReq req){
        // Deletion also sends a whole VisitingFormReq rather than a bare id, unlike deleteBankCard
        // and deleteAlipay.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .deleteVisiteInfo(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 提现记录
     * @param baseReq
     * @return
     */
    public static Observable<ResponseYY<BaseRespForList<IncomeDetailitemBean>>> withdrawList(BaseRequestYY<IncomeListReq> baseReq){
        // Shares incomeList's envelope and result types and differs only in the endpoint called.
        return RetrofitUtil.getInstance().build().create(MineService.class).withdrawList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 电子钱包
     * @return
     */
    public static Observable<WalletInfoResp> walletInfo(){
        // An empty envelope is sent, as in consultedFeeQuery.
        BaseRequestYY baseReq = new BaseRequestYY();
        // Instead of subscribeOn, this chain maps through RespParseYY, so subscribers receive
        // WalletInfoResp directly without the ResponseYY wrapper. Threading is whatever
        // RetrofitUtil.applySchedulers() sets up.
        return RetrofitUtil.getInstance().build().create(MineService.class).walletInfo(baseReq).map(new RespParseYY<>()).compose(RetrofitUtil.applySchedulers());
    }


    /**
     *申请特约医生信息查询
     *
     * */
    public static Observable<ResponseYY<PublishConsultingStampsResp>> getPublishConsultingStampsInfo(PublishConsultingStampsReq request) {

        // The PublishConsultingStampsReq is attached as the payload, and the typed response stays
        // inside ResponseYY.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = request;
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .getPublishConsultingStampsInfo(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 保存银行卡
     */
    public static Observable<ResponseYY<SaveBankCardResp>> saveBankCard(SaveBankCardReq request){
        // The typed SaveBankCardResp arrives inside ResponseYY rather than being unwrapped.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = request;
        return RetrofitUtil.getInstance().build().create(MineService.class).saveBankCard(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 银行卡管理列表查询
     */
    public static Observable<ResponseYY<BaseRespForList<BankCardResp>>> bankCardList(int len){

        BaseRequestYY baseReq = new BaseRequestYY();
        // The size goes on the envelope through setLen and request stays unset. For example,
        // bankCardList(20) sends an envelope with len 20 and no payload object.
        baseReq.setLen(len);
        return RetrofitUtil.getInstance().build().create(MineService.class).bankCardList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 删除银行卡
     */
    public static Observable<ResponseYY> deleteBankCard(String id){

        BaseRequestYY baseReq = new BaseRequestYY();
        // The id string is wrapped in a DeleteBankCardReq so callers need not build the request
        // class. A null id is passed on as is.
        DeleteBankCardReq req = new DeleteBankCardReq();
        req.setId(id);
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class).deleteBankCard(baseReq).subscribeOn(Schedulers.io());
    }
    /**
     * 推广单列表
     *
     */
    public static Observable<BaseRespForList<InviteResp>> promotionList(String type, int page) {
        BaseRequestYY baseReq = new BaseRequestYY();
        // Paging goes on the envelope through setPage, while the type goes into PromotionListReq.
        // promotionList("x", 2) therefore sends page 2 on the envelope and type "x" inside
        // request.
        baseReq.setPage(page);
        PromotionListReq req = new PromotionListReq();
        req.setType(type);
        baseReq.request = req;
        // Like walletInfo, the response is unwrapped by RespParseYY to BaseRespForList<InviteResp>
        // and scheduled by applySchedulers(), not subscribeOn.
        return RetrofitUtil.getInstance().build().create(MineService.class)
                .promotionList(baseReq).map(new RespParseYY<>()).compose(RetrofitUtil.applySchedulers());
    }

    /**
     * 支付宝账号列表
     */
    public static Observable<ResponseYY<BaseRespForList<Alipay>>> alipayList(int len) {

        BaseRequestYY baseReq = new BaseRequestYY();
        // Same envelope-level len pattern as bankCardList; no payload is attached.
        baseReq.setLen(len);
        return RetrofitUtil.getInstance().build().create(MineService.class).alipayList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 保存支付宝
     */
    public static Observable<ResponseYY<Alipay>> saveAlipay(SaveAlipayReq request) {
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = request;
        return RetrofitUtil.getInstance().build().create(MineService.class).saveAlipay(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 删除支付宝
     */
    public static Observable<ResponseYY> deleteAlipay(String id){

        BaseRequestYY baseReq = new BaseRequestYY();
        // Mirrors deleteBankCard, wrapping the id in DeleteAlipayReq before sending.
        DeleteAlipayReq req = new DeleteAlipayReq();
        req.setId(id);
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class).deleteAlipay(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 提现页面信息查询
     */
    public static Observable<ResponseYY<WithdrawCashInfoResp>> withdrawCashInfo(String type){
        BaseRequestYY baseReq = new BaseRequestYY();
        // The type string is the only field set on WithdrawCashInfoReq here.
        WithdrawCashInfoReq req = new WithdrawCashInfoReq();
        req.setType(type);
        baseReq.request = req;

        return RetrofitUtil.getInstance().build().create(MineService.class)
                .withdrawCashInfo(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 横线以上列表
     */
    public static Observable<ResponseYY<BaseRespForList<IntegralDetailitemBean>>> integralRecordList(BaseRequestYY<IncomeRecordListReq> baseReq){
        // The caller supplies the envelope with an IncomeRecordListReq payload. The items come
        // back as IntegralDetailitemBean in a BaseRespForList.
        return RetrofitUtil.getInstance().build().create(MineService.class).integralRecordList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 横线以下－月份
     */
    public static Observable<ResponseYY<List<IncomeTimeListResp>>> integralTimeList(IncomeRecordListReq request){
        // This method builds the envelope itself from an IncomeRecordListReq, while
        // integralRecordList expects a ready one.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = request;
        return RetrofitUtil.getInstance().build().create(MineService.class).integralTimeList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 积分兑换
     */
    public static Observable<ResponseYY> integralChangeWallet(String integralNumber){
        BaseRequestYY baseReq = new BaseRequestYY();
        // integralNumber is sent as a String exactly as given. No numeric parsing or range check
        // happens here.
        IntegralChangeWalletReq req = new IntegralChangeWalletReq();
        req.setIntegralNumber(integralNumber);
        baseReq.request = req;
        return RetrofitUtil.getInstance().build().create(MineService.class).integralChangeWallet(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 钱包记录－列表
     */
    public static Observable<ResponseYY<BaseRespForList<IncomeDetailitemBean>>> transactionList(BaseRequestYY<IncomeRecordListReq> baseReq) {
        // Takes the same prebuilt IncomeRecordListReq envelope as integralRecordList, but the
        // items are typed IncomeDetailitemBean.
        return RetrofitUtil.getInstance().build().create(MineService.class).transactionList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 钱包记录－列表
     */
    public static Observable<ResponseYY<RevenueListResp>> revenueList(BaseRequestYY<IncomeRecordListReq> baseReq) {
        // Shares transactionList's envelope type but declares a RevenueListResp result rather than
        // a BaseRespForList.
        return RetrofitUtil.getInstance().build().create(MineService.class).revenueList(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 钱包记录－月份
     */
    public static Observable<ResponseYY<List<IncomeTimeListResp>>> transactionMonth(IncomeRecordListReq request){
        // Same construction as integralTimeList, with the same result type, but sent to the
        // transactionMonth endpoint.
        BaseRequestYY baseReq = new BaseRequestYY();
        baseReq.request = request;
        return RetrofitUtil.getInstance().build().create(MineService.class).transactionMonth(baseReq).subscribeOn(Schedulers.io());
    }

    /**
     * 执业证申请-查询申请记录
     */
    public static Observable<ResponseYY<BaseRespForList<ApplicationRecordResp>>> applyList(BaseRequestYY<ApplicationRecordReq> baseReq){
        // The caller builds the envelope with an ApplicationRecordReq payload. The records come
        // back in a BaseRespForList.
        return RetrofitUtil.getInstance().build().create(MineService.class).applyList(baseReq).subscribeOn(Schedulers.io());
    }
}
