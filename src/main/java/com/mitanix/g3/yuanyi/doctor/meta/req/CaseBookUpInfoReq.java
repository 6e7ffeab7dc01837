package com.mitanix.g3.yuanyi.doctor.meta.req;

public class CaseBookUpInfoReq {

    /**
     * fetus : 6
     * age : 25
     * amWeight : 65
     * bmWeight : 58
     * id : 3e1409da-8756-4bd8-9d2f-2528d151eab8
     * uid : 0d96af13-8f65-49dc-8136-0221a2aa791d
     */

    public String fetus;         //胎
    /**
     * Numbers such as age and the two weights are strings here, e.g. "25" and "65".
     */
    public String age;
    public String amWeight;
    public String bmWeight;
    public String id;
    /**
     * uid alone starts as an empty string; every other field starts null.
     */
    public String uid = "";

    //扩展字段
    public String name;                 //名字
    public String sex;                  //性别
    public String nickName;             //昵称
    public String mensesDate;           //末次月经
    public String pregMonth;            //孕多少月
    public String pregMicturition;      //孕次
    public String childbirth;           //产次（几个孩子）
    public String birthMicturition;     //孕产次
    public String isCutting;            //孕期剖腹史
    public String tear;                 //孕期撕裂
    public String deliveryMode;         //分娩方式
    public String secondStage;          //第二产程（小时）
    public String isLochia;             //是否有恶露
    public String isMenses;             //月经是否来潮
    public String isSex;                //过性生活史
    public String birthNum;
    public String relation;             //关系，平时联系人关系。（配偶，父亲...）
    public String firstStage;           //第一产程（小时）
    public String childWeight;          //小孩体重
}
