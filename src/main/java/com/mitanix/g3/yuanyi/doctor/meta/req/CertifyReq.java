/*
 * Carries the data of a certification submission as public string fields. toString builds a
 * one-line view of all thirteen fields, each quoted and separated by commas.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class CertifyReq {

    /**
     * did : dc0bdd2b-1968-4d60-b818-ac0bb7c3ae77
     * h_name : 疾病科
     * idcard : jseefbjrsf
     * idcard_front_url : njsoijhpo.jpg
     * idcard_back_url : ljhhnljkoi.jpg
     * idcard_hand_url : jfbfrnb.jpg
     * certify_no : 1234567
     * certify_address : 各大三大几十块
     * certify_url : 你好，世界.jpg
     * years : qwe
     * other_url_one : aaa.jpg
     * other_url_two : aaaa.jpg
     * other_url_three : aaaa.jpg
     */

    public String did;
    /**
     * toString prints this value under the label h_name rather than name, so logged text and the
     * field name differ.
     */
    public String name;         //医生姓名
    public String idcard;       //身份证号码
    public String idcard_front_url;     //身份证正面照
    public String idcard_back_url;      //身份证反面照
    public String idcard_hand_url;      //手持身份证
    public String certify_no;           //执业证号码
    public String certify_address;      //执业证地址
    public String certify_url;          //执业证URL
    public String years;                //主任医师等，执业年限
    /**
     * Nothing in this class enforces an order among the three other_url slots.
     */
    public String other_url_one;
    public String other_url_two;
    public String other_url_three;

    @Override
    public String toString() {
        // String concatenation turns each unset field into the text null, so this method does not
        // throw on null fields. It prints the identity card number and image URLs exactly as
        // stored.
        return "CertifyReq{" +
                "did='" + did + '\'' +
                ", h_name='" + name + '\'' +
                ", idcard='" + idcard + '\'' +
                ", idcard_front_url='" + idcard_front_url + '\'' +
                ", idcard_back_url='" + idcard_back_url + '\'' +
                ", idcard_hand_url='" + idcard_hand_url + '\'' +
                ", certify_no='" + certify_no + '\'' +
                ", certify_address='" + certify_address + '\'' +
                ", certify_url='" + certify_url + '\'' +
                ", years='" + years + '\'' +
                ", other_url_one='" + other_url_one + '\'' +
                ", other_url_two='" + other_url_two + '\'' +
                ", other_url_three='" + other_url_three + '\'' +
                '}';
    }
}
