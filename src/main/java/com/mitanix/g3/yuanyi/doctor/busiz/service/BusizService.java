/*
 * Declares the HTTP API as a Retrofit interface. Every method is a POST whose path is resolved
 * against the Retrofit instance's base URL, whose @Body is a BaseRequestYY wrapper serialized by
 * the configured converter, and whose reply is parsed into a ResponseYY wrapper. The paths cover
 * questions, reports, experience posts and answers, knowledge items, treatment plans, case books,
 * consultation settings, group chats, doctor profile updates, tasks and conversations. Calls
 * return RxJava Observables, so no request is sent until a caller subscribes, and each new
 * subscription sends the request again.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyi.doctor.meta.req.AcographyqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.AddRemarkReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.AddanswerReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.AdvisorysetReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.AvatarReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookQueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookUpInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.CertifyReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ConversationReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ConversationcancleReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExanswercommitReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExanswerlikeReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExanswerqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExpublishReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ExreadlikeReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FamilyeditReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.FeedbackReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.GroupDropReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.GroupListReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.GroupNewReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.GroupmemberReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.GroupupEditReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.HospitalReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.KnowledgecollectReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.KnowledgelistReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.KnowledgenewReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.KnowledgereadReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PatientEditReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.PhoneReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.QryinfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.QueryRelationReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.QuestionReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.ReportqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentPlanEditReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentPlanqueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.UppswReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.AcographyqueryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.AnswerListResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookCommitResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ExanswerqueryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ExqueryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.GroupmemberResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.GroupqryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.KnowledgelistResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.QueryRelationResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.QuestionListResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ReportqueryResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.TreatmentPlanqueryResp;
import com.mitanix.g3.yuanyires.meta.req.AdvisoryqueryReq;
import com.mitanix.g3.yuanyires.meta.resp.AdvisoryqueryResp;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BusizService {

    /**
     * Sends a typed QuestionReq wrapper and expects an AnswerListResp payload. Like the other
     * doctor and report calls near it, it carries no tag header.
     */
    @POST("v1/doctor/qryquestion")
    Observable<ResponseYY<AnswerListResp>> qryquestion(@Body BaseRequestYY<QuestionReq> questionReq);

    /**
     * The body is a raw BaseRequestYY, so any payload type compiles here and is serialized as it
     * stands. The reply is read as a QuestionListResp.
     */
    @POST("v1/doctor/qryquestionstill")
    Observable<ResponseYY<QuestionListResp>> qryquestionstill(@Body BaseRequestYY questionReq);

    /**
     * 电子报告列表
     *v1/report/query
     */
    @POST("v1/report/query")
    Observable<ResponseYY<List<ReportqueryResp>>> reportquery(@Body BaseRequestYY<ReportqueryReq> requestQuery);

/**
     * 经验谈——问题列表
     * v1/commute/query
     */
    @Headers("tag:exquery")
    @POST("v1/commute/query")
    Observable<ResponseYY<ExqueryResp>> exquery(@Body BaseRequestYY<ExqueryReq> exqueryRequest);


    /**
     * 发布经验谈
     * v1/commute/commit
     */
    @Headers("tag:expublish")
    @POST("v1/commute/commit")
    Observable<ResponseYY<NullResp>> expublish(@Body BaseRequestYY<ExpublishReq> exqueryRequest);
    /**
     * 回复问题
     * v1/answer/commit
     */
    @Headers("tag:exanswercommit")
    @POST("v1/answer/commit")
    Observable<ResponseYY<NullResp>> exanswercommit(@Body BaseRequestYY<ExanswercommitReq> exanswercommitReq);

    /**
     * 回复列表
     * v1/answer/query
     */
    @Headers("tag:answerquery")
    @POST("v1/answer/query")
    Observable<ResponseYY<ExanswerqueryResp>> exanswerquery(@Body BaseRequestYY<ExanswerqueryReq> exanswerqueryReq);
    /**
     * 点赞回复
     * v1/answerlike/commit
     */
    @Headers("tag:exanswerlike")
    @POST("v1/answerlike/commit")
    Observable<ResponseYY<NullResp>> exanswerlike(@Body BaseRequestYY<ExanswerlikeReq> exanswerlikeReq);

    /**
     * 点赞问题或发布
     * v1/readlike/commit
     */
    @Headers("tag:exreadlike")
    @POST("v1/readlike/commit")
    Observable<ResponseYY<NullResp>> exreadlike(@Body BaseRequestYY<ExreadlikeReq> exreadlikeReq);

    /**
     *医生反馈信息提交
     *v1/feedback/doc_addnew
     */
    @POST("v1/feedback/doc_addnew")
    Observable<ResponseYY<NullResp>> feedback(@Body BaseRequestYY<FeedbackReq> exanswercommitReq);

    /**
     *时讯列表
     *  v1/knowledge/new
     */
    @Headers("tag:advisoryquery")
    @POST("v1/knowledge/new")
    Observable<ResponseYY> knowledgenew(@Body BaseRequestYY<KnowledgenewReq> request);

    /**
     *疾病，收藏，知识列表查询
     *   v1/knowledge/list_doctor
     */
    @Headers("tag:advisoryquery")
    @POST("v1/knowledge/list_doctor")
    Observable<ResponseYY<KnowledgelistResp>> knowledgelist(@Body BaseRequestYY<KnowledgelistReq> request);

    /**
     *已读
     *   v1/knowledge/doctor_read
     */
    @Headers("tag:advisoryquery")
    @POST("v1/knowledge/doctor_read")
    Observable<ResponseYY<NullResp>> knowledgeread(@Body BaseRequestYY<KnowledgereadReq> request);

    /**
     *收藏
     *   v1/knowledge/collect_doctor
     */
    @Headers("tag:advisoryquery")
    @POST("v1/knowledge/collect_doctor")
    Observable<ResponseYY> knowledgecollect(@Body BaseRequestYY<KnowledgecollectReq> request);

    /**
     *收藏列表
     *  v1/knowledge/collectQuery_doctor
     */
    @Headers("tag:advisoryquery")
    @POST("v1/knowledge/collectQuery_doctor")
    Observable<ResponseYY<KnowledgelistResp>> knowledgecollectlist(@Body BaseRequestYY<KnowledgelistReq> request);


    /**
     * Queries treatment plans and expects a list of TreatmentPlanqueryResp. Its plan_query tag is
     * also sent by treatmentPlanedit. In the same way, casebook_upinfo is sent by both the
     * casebook edit and queryRelation calls, and casebook_query by both the casebook query and the
     * conversation cancel call, so a tag groups requests rather than naming a single endpoint.
     */
    @Headers("tag:plan_query")
    @POST("v1/treatment/plan/query")
    Observable<ResponseYY<List<TreatmentPlanqueryResp>>> treatmentPlanquery(@Body BaseRequestYY<TreatmentPlanqueryReq> treatmentPlanqueryReq);

    /**
     * 获取病历主信息
     * v1/casebook/query
     */
    @Headers("tag:casebook_query")
    @POST("v1/casebook/query")
    Observable<ResponseYY<CaseBookResp>> queryCaseBook(@Body BaseRequestYY<CaseBookQueryReq> exqueryRequest);

    /**
     * 病历修改
     * v1/casebook/edit
     */
    @Headers("tag:casebook_upinfo")
    @POST("v1/casebook/edit")
    Observable<ResponseYY<CaseBookCommitResp>> upinfoCaseBook(@Body BaseRequestYY<CaseBookUpInfoReq> upinfoCaseBook);

    /**
     * 病历查亲属
     * v1/casebook/queryRelation
     */
    @Headers("tag:casebook_upinfo")
    @POST("v1/casebook/queryRelation")
    Observable<ResponseYY<List<QueryRelationResp>>> queryRelation(@Body BaseRequestYY<QueryRelationReq> exqueryRequest);

    /**
     * 病历添加
     * v1/casebook/add
     */
    @Headers("tag:casebook_commit")
    @POST("v1/casebook/add")
    Observable<ResponseYY<CaseBookCommitResp>> commitCaseBook(@Body BaseRequestYY<CaseBookUpInfoReq> upinfoCaseBook);


    /**
     *设置方案
     * v1/treatment/plan/edit
     */
    @Headers("tag:plan_query")
    @POST("v1/treatment/plan/edit")
    Observable<ResponseYY<NullResp>> treatmentPlanedit(@Body BaseRequestYY<TreatmentPlanEditReq> treatmentPlanqueryReq);


    /**
     * v1/doctorset/query
     */
    @Headers("tag:advisoryquery")
    @POST("v1/doctorset/query")
    Observable<ResponseYY<AdvisoryqueryResp>> advisoryquery(@Body BaseRequestYY<AdvisoryqueryReq> advisoryquery);
    /**
     * v1/doctorset/set
     */
    @Headers("tag:advisoryset")
    @POST("v1/doctorset/set")
    Observable<ResponseYY> advisoryset(@Body BaseRequestYY<AdvisorysetReq> advisoryset);

    //我的群聊——新建群聊
    @Headers("tag:groupnew")
    @POST("v1/group/new")
    Observable<ResponseYY> groupnew(@Body BaseRequestYY<GroupNewReq> groupNewReq);

    //我的群聊列表
    @Headers("tag:grouplistqry")
    @POST("v1/group/group_list")
    Observable<ResponseYY<GroupqryResp>> grouplistqry(@Body BaseRequestYY<GroupListReq> groupListReq);

    //编辑群聊
    @Headers("tag:groupedit")
    @POST("v1/group/edit")
    Observable<ResponseYY> groupedit(@Body BaseRequestYY<GroupupEditReq> groupListReq);

    //群组成员列表
    @Headers("tag:groupmember")
    @POST("v1/group/member_list")
    Observable<ResponseYY<GroupmemberResp>> groupmember(@Body BaseRequestYY<GroupmemberReq> groupmemberReq);

    //退出群聊
    @Headers("tag:groupdrop")
    @POST("v1/group/drop")
    Observable<ResponseYY> groupdrop(@Body BaseRequestYY<GroupDropReq> request);

    //编辑自配置信息
    @Headers("tag:patientedit")
    @POST("v1/patient/edit")
    Observable<ResponseYY> patientedit(@Body BaseRequestYY<PatientEditReq> editReq);

    //编辑公用医生
    @Headers("tag:exanswerlike")
    @POST("v1/fmdoctor/edit")
    Observable<ResponseYY<NullResp>> familyedit(@Body BaseRequestYY<FamilyeditReq> familyeditReq);

    //编辑私人医生
    @Headers("tag:exanswerlike")
    @POST("v1/pydoctor/edit")
    Observable<ResponseYY<NullResp>> privateedit(@Body BaseRequestYY<FamilyeditReq> familyeditReq);


    //个人资料的获取
    @POST("v1/doctor/query")
    Observable<ResponseYY<DoctorInfo>> qryinfo(@Body BaseRequestYY<QryinfoReq> infoReq);

    //个人资料修改接口
    @POST("v1/doctor/upinfo")
    Observable<ResponseYY<NullResp>> upinfo(@Body BaseRequestYY<DoctorInfo> qryinfoReq);

    //个人信息修改密码
    @POST("v1/doctor/uppsw")
    Observable<ResponseYY<NullResp>> uppsw(@Body BaseRequestYY<UppswReq> qryinfoReq);

    @Headers("tag:qryhospital")
    //上传认证信息
    @POST("v1/doctor/upauthinfo")
    Observable<ResponseYY> upauthinfo(@Body BaseRequestYY<CertifyReq> infoReq);

    /**
     * Sends a HospitalReq under the shared qryhospital tag and, like upauthinfo, reads the reply
     * as an untyped ResponseYY.
     */
    @Headers("tag:qryhospital")
    //修改所在医院
    @POST("v1/doctor/uphospital")
    Observable<ResponseYY> uphospital(@Body BaseRequestYY<HospitalReq> hospitalReq);


    /**
     * Sends a PhoneReq under the same qryhospital tag, again with an untyped ResponseYY reply.
     */
    @Headers("tag:qryhospital")
    //修改手机号
    @POST("v1/doctor/uptelnum")
    Observable<ResponseYY> uptelnum(@Body BaseRequestYY<PhoneReq> hospitalReq);

    /**
     * This is the last of the four qryhospital-tagged calls. Unlike the other three, it declares
     * NullResp as the payload type, so callers receive a typed ResponseYY<NullResp>.
     */
    @Headers("tag:qryhospital")
    //修改头像
    @POST("v1/doctor/upheadpic")
    Observable<ResponseYY<NullResp>> upheadpic(@Body BaseRequestYY<AvatarReq> hospitalReq);

    /**
     * 任务列表查询
     * v1/acography/query
     */
    @POST("v1/acography/query")
    Observable<ResponseYY<List<AcographyqueryResp>>> acographyquery(@Body BaseRequestYY<AcographyqueryReq> hospitalReq);

    /**
     * 留言
     * v1/acography/addRemark
     */
    @POST("v1/acography/addRemark")
    Observable<ResponseYY<NullResp>> addRemark(@Body BaseRequestYY<AddRemarkReq> addRemarkReq);


    //推送药师对话信息
    @POST("v1/doctor/addanswer")
    Observable<ResponseYY> addanswer(@Body BaseRequestYY<AddanswerReq> addanswerReq);

/**
 * 会话创建
 * v1/conversation/create
 */
    @POST("v1/conversation/create")
    Observable<ResponseYY<NullResp>> conversation(@Body BaseRequestYY<ConversationReq> addanswerReq);

    /**
     * 会话取消
     * v1/conversation/cancle
     */
    @Headers("tag:casebook_query")
    @POST("v1/conversation/cancle")
    Observable<ResponseYY<NullResp>> cancle(@Body BaseRequestYY<ConversationcancleReq> exqueryRequest);
}
