/*
 * Request with province, city and county codes as public strings.
 */
package com.mitanix.g3.yuanyires.meta.req;

public class QryhospitalReq {
    public String province_code;
    public String city_code;
    public String county_code;
}
