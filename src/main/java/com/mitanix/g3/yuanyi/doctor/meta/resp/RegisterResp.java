package com.mitanix.g3.yuanyi.doctor.meta.resp;

import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;

/**
 * 注册 response
 */

public class RegisterResp extends DoctorInfo {

}
