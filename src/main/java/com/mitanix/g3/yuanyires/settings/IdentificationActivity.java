package com.mitanix.g3.yuanyires.settings;

/**
 * Identity certification: the photos of the identity card (type "4").
 */
public class IdentificationActivity extends AuthPerPicAty {

    @Override
    protected String photoType() {
        return "4";
    }
}
