package com.mitanix.g3.yuanyires.meta.resp;

/**
 * A promotion of the platform: its banner (coverPicUrl), its pop-up (title, note, popUpsUrl) and
 * the page it opens (address).
 */
public class ActivityResp {
    public String title;
    public String note;
    public String popUpsUrl;
    public String htmlUrl;
    public String address;
    public String coverPicUrl;
}
