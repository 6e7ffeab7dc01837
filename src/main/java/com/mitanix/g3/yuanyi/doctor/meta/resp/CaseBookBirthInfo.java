package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * 产程码表(get) response
 */

public class CaseBookBirthInfo {

    /**
     * cid :
     * deliveryMode : 阴道
     * fetus : 侧枕右前
     * firstStage : 1小时
     * amWeight : 3000
     * bmWeight : 4000
     * tear : 会阴切开接生
     * childWeight : 4000克
     * birthMicturition : 1
     * pregMicturition : 一天4次
     * secondStage : 1小时
     * birthNum : 13
     * uid :
     * childbirth : 0
     * isSex :
     * pregMonth : 5
     * mensesDate : 50岁
     * isLochia : 正常
     * isMenses : 正常
     * isCutting : 未做
     */

    public String cid;
    /**
     * Values are free text. Some weights carry units (childWeight "4000克") and others do not
     * (amWeight 3000), so strip units before parsing any number.
     */
    public String deliveryMode;
    public String fetus;
    public String firstStage;
    public String amWeight;
    public String bmWeight;
    public String tear;
    public String childWeight;
    public String birthMicturition;
    public String pregMicturition;
    public String secondStage;
    public String birthNum;
    public String uid;
    public String childbirth;
    public String isSex;
    public String pregMonth;
    public String mensesDate;
    public String isLochia;
    public String isMenses;
    public String isCutting;
}
