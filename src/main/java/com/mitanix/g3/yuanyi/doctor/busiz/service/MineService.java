/*
 * Declares the HTTP endpoints the doctor app calls under its "mine" section: profile and online
 * status, articles and followed users, clinic visit details, qualification status, wallet and
 * points, cash-out accounts, and consultation fees. Every method is a POST whose single @Body
 * argument is a BaseRequestYY envelope around an endpoint-specific payload. Every method returns
 * an RxJava Observable of a ResponseYY. Retrofit builds the implementation from the annotations,
 * so the interface holds no state and enforces no call order. Any sequence, such as loading the
 * saved bank card or Alipay accounts before sending a withdrawal, is left to the callers.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseReqForList;
import com.mitanix.g3.framework.net.BaseRequestYY;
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

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit.create turns this interface into a client. Each relative path is joined to the Retrofit
 * base URL, except revenueList, whose path starts with a slash and so resolves from the host root,
 * dropping any path segment of the base URL. Methods returning a raw ResponseYY leave the response
 * data untyped, so callers get only the envelope. Methods taking a raw BaseRequestYY accept a
 * payload of any type. List endpoints return their rows either as a plain List or inside
 * BaseRespForList.
 */
public interface MineService {

    /**
     *专家主页
     */
    @POST("v2/app/doctor/mine/baseInfor")
    Observable<ResponseYY> baseInfor(@Body BaseRequestYY<DoctorInfo> body);
    /**
     *在线状态
     */
    @POST("v2/app/doctor/mine/lineStatus")
    Observable<ResponseYY> lineStatus(@Body BaseRequestYY<LineStatusReq> body);
    /**
     *我的文章
     */
    @POST("v2/app/doctor/mine/articleList")
    Observable<ResponseYY<List<ArticleResp>>> articleList(@Body BaseRequestYY<ArticleListRep> body);

    /**
     *文章收藏
     */
    @POST("v2/app/doctor/mine/collectionList")
    Observable<ResponseYY<List<ArticleResp>>> collectionList(@Body BaseRequestYY<ArticleListRep> body);

    /**
     * 我的关注
     */
    @POST("v2/app/doctor/mine/attentionList")
    Observable<ResponseYY<List<MyAttentionResp>>> attentionList(@Body BaseRequestYY body);

    /**
     * 添加、取消关注
     */
    @POST("v2/app/doctor/mine/addOrCancelAttention")
    Observable<ResponseYY> addOrCancelAttention(@Body BaseRequestYY<AddOrCancelAttentionResp> body);

    /**
     *修改专家/机构/坐诊信息
     */
    @POST("v2/app/doctor/mine/modifyVisiteInfo")
    Observable<ResponseYY> modifyVisiteInfo(@Body BaseRequestYY<VisitingFormReq> body);

    /**
     *添加坐诊信息
     */
    @POST("v2/app/doctor/mine/addVisiteInfo")
    Observable<ResponseYY<String>> addVisiteInfo(@Body BaseRequestYY<VisitingFormReq> body);

    /**
     *删除坐诊信息
     */
    @POST("v2/app/doctor/mine/deleteVisiteInfo")
    Observable<ResponseYY> deleteVisiteInfo(@Body BaseRequestYY<VisitingFormReq> body);

    /**
     * 删除文章
     */
    @POST("v2/app/doctor/discover/deletedArticle")
    Observable<ResponseYY> deletedArticle(@Body BaseRequestYY<DelArticleRep> body);

    /**
     * 删除卡券
     */
    @POST("v2/app/doctor/discover/deletedActivity")
    Observable<ResponseYY> deletedActivity(@Body BaseRequestYY<DelActivityRep> body);

    /**
     * 资质状态查询
     */
    @POST("v2/app/doctor/mine/certQuery")
    Observable<ResponseYY<CertQueryResp>> certQuery(@Body BaseRequestYY<CertQueryReq> body);

    /**
     * 余额页面详情
     */
    @POST("v2/app/user/wallet/info")
    Observable<ResponseYY<WalletInfoResp>> walletInfo(@Body BaseRequestYY body);

    /**
     * 我的 钱包 邀请列表
     */
    @POST("v2/app/user/doctor/promotion/list")
    Observable<ResponseYY<BaseRespForList<InviteResp>>> promotionList(@Body BaseRequestYY<PromotionListReq> body);

    /**
     * 我的 钱包 充值、消费列表
     */
    @POST("v2/app/user/wallet/pay/detail")
    Observable<ResponseYY<BaseRespForList<IncomeDetailitemBean>>> incomeList(@Body BaseRequestYY<IncomeListReq> body);

    /**
     * 我的 钱包 积分变现 变现明细
     */
    @POST("v2/app/user/wallet/withdraw/detail")
    Observable<ResponseYY<BaseRespForList<IncomeDetailitemBean>>> withdrawList(@Body BaseRequestYY<IncomeListReq> body);

    /**
     * 专家 资讯问诊公告
     */
    @POST("v2/app/user/doctor/conversation/create")
    Observable<ResponseYY<PublishConsultingStampsResp>> getPublishConsultingStampsInfo(@Body BaseRequestYY<PublishConsultingStampsReq> body);

    /**
     * 我的预计收益页面
     */
    @POST("/anticipated/revenue")
    Observable<ResponseYY<RevenueListResp>> revenueList(@Body BaseRequestYY<IncomeRecordListReq> body);

    /**
     * 我的账单列表页面
     */
    @POST("v2/app/user/wallet/transaction/list")
    Observable<ResponseYY<BaseRespForList<IncomeDetailitemBean>>> transactionList(@Body BaseRequestYY<IncomeRecordListReq> body);

    /*
     *查询积分变现账户
     **/

    @POST("v2/app/user/query/bankCardList")
    Observable<ResponseYY<BaseRespForList<BankCardResp>>> bankCardList(@Body BaseRequestYY body);

    /**
     * 我的积分页面
     */
    @POST("v2/app/user/doctor/integral/list")
    Observable<ResponseYY<IntegralListResp>> integralList(@Body BaseRequestYY<BaseReqForList> body);

    /**
     * 我的积分 兑换体验币
     */
    @POST("v2/app/user/doctor/integral/changeWallet")
    Observable<ResponseYY> integralChangeWallet(@Body BaseRequestYY<IntegralChangeWalletReq> body);

    /**
     * 我的积分 积分明细
     */
    @POST("v2//app/user/doctor/integral/recordList")
    Observable<ResponseYY<BaseRespForList<IntegralDetailitemBean>>> integralRecordList(@Body BaseRequestYY<IncomeRecordListReq> body);

    /**
     * 积分变现页面积分变现弹框信息获取接口
     */
    @POST("v2/app/user/default/withdrawCashInfo")
    Observable<ResponseYY<WithdrawCashInfoResp>> withdrawCashInfo(@Body BaseRequestYY<WithdrawCashInfoReq> body);

    /**
     * 我的账单列表 按月 积分明细列表 按月
     */
    @POST("v2/app/user/wallet/transaction/month")
    Observable<ResponseYY<List<IncomeTimeListResp>>> transactionMonth(@Body BaseRequestYY<IncomeRecordListReq> body);

    /**
     * 积分明细列表 按月 我的积分页面
     */
    @POST("v2/app/user/doctor/integral/timeList")
    Observable<ResponseYY<List<IncomeTimeListResp>>> integralTimeList(@Body BaseRequestYY<IncomeRecordListReq> body);

    /**
     * 变现 提现账号列表
     */
    @POST("v2/app/user/query/alipayList")
    Observable<ResponseYY<BaseRespForList<Alipay>>> alipayList(@Body BaseRequestYY body);

    /**
     * 保存 积分变现账户信息 银行卡
     */
    @POST("v2/app/user/save/bankCard")
    Observable<ResponseYY<SaveBankCardResp>> saveBankCard(@Body BaseRequestYY<SaveBankCardReq> body);

    /**
     * 提现申请
     */
    @POST("v2/app/user/wallet/withdraw/pay")
    Observable<ResponseYY> withdraw(@Body BaseRequestYY<WithdrawReq> body);


    /**
     * 保存 积分变现账户信息 支付宝
     */
    @POST("v2/app/user/save/alipay")
    Observable<ResponseYY<Alipay>> saveAlipay(@Body BaseRequestYY<SaveAlipayReq> body);

    /**
     * 删除积分变现账户信息
     */
    @POST("v2/app/user/delete/alipay")
    Observable<ResponseYY> deleteAlipay(@Body BaseRequestYY<DeleteAlipayReq> body);

    /**
     * 删除积分变现账户信息
     */
    @POST("v2/app/user/delete/bankCard")
    Observable<ResponseYY> deleteBankCard(@Body BaseRequestYY<DeleteBankCardReq> body);

    /**
     * 查询问诊费用配备信息
     */
    @POST("v2/app/chat/doctor/expenses/config")
    Observable<ResponseYY<ConsultedFeeResp>> consultedFeeQuery(@Body BaseRequestYY body);

    /**
     * 保存问诊费用
     */
    @POST("v2/app/chat/doctor/expenses/config/save")
    Observable<ResponseYY> consultFee(@Body BaseRequestYY<ConsultFeeReq> body);


    /**
     * 变现记录
     */
    @POST("v2/app/user/wallet/withdraw/apply/list")
    Observable<ResponseYY<BaseRespForList<ApplicationRecordResp>>> applyList(@Body BaseRequestYY<ApplicationRecordReq> body);
}
