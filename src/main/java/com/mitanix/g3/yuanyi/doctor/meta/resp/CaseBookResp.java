/*
 * Carries a saved delivery record with patient identity, delivery details and menstrual and lochia
 * answers, all kept as strings. Only uid starts as an empty string, so it reads as "" rather than
 * null until something assigns it.
 */
package com.mitanix.g3.yuanyi.doctor.meta.resp;

/**
 * 保存分娩信息(post) response
 */

public class CaseBookResp {

    public String id;
    public String uid = "";
    public String name;
    public String nickName;
    public String age;
    public String birthNum;
    public String childWeight;
    public String deliveryMode;
    public String relation;
    public String sex;
    public String fetus;
    public String firstStage;
    public String secondStage;
    public String amWeight;
    public String bmWeight;
    public String tear;
    public String birthMicturition;
    public String pregMicturition;
    public String childbirth;
    public String pregMonth;
    public String mensesDate;
    public String isSex;
    public String isLochia;
    public String isMenses;
    public String isCutting;
}
