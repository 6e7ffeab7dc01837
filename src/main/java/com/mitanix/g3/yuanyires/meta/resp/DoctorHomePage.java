/*
 * Read-only view of a doctor's profile: name, hospital, specialty, profile text and follow state,
 * all strings exposed only through getters. attentionStatus is compared as text against "1", not
 * parsed as a number.
 */
package com.mitanix.g3.yuanyires.meta.resp;

/**
 * A doctor's page; attentionStatus "1" when the user follows the doctor.
 */
public class DoctorHomePage {
    private String name;
    private String hospital;
    private String goodAt;
    private String profile;
    private String attentionStatus;

    public String getName() {
        return name;
    }

    public String getHospital() {
        return hospital;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public String getProfile() {
        return profile;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }
}
