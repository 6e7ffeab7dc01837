/*
 * Retrofit interface with one POST endpoint that uses an experience ticket; its ResponseYY is raw,
 * so no payload type is declared.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.UseExperienceTicketReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VoucherService {

    @POST("v2/app/user/use/experienceTicket")
    Observable<ResponseYY> useExperienceTicket(@Body BaseRequestYY<UseExperienceTicketReq> req);

}
