/*
 * Builds a use-experience-ticket request from a ticket id and sends it through VoucherService on
 * the IO scheduler.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.service;

import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.yuanyires.meta.req.UseExperienceTicketReq;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class VoucherTask {

    /**
     * Only the ticket id is set on the inner request. The envelope keeps its defaults, and the raw
     * ResponseYY is returned without unwrapping.
     */
    public static Observable<ResponseYY> useExperienceTicket(String ticketId) {

        BaseRequestYY<UseExperienceTicketReq> req = new BaseRequestYY<>();

        UseExperienceTicketReq reqBody = new UseExperienceTicketReq();
        reqBody.setTicketId(ticketId);

        req.request = reqBody;

        return RetrofitUtil.getInstance().build()
                .create(VoucherService.class)
                .useExperienceTicket(req)
                .subscribeOn(Schedulers.io());

    }

}
