/*
 * A patient list presenter that reuses the base paging query unchanged.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.patient.presenter;

public class ConsultPatientListPresenter extends BasePatientListPresenter {

    public ConsultPatientListPresenter(PatientListView view) {
        super(view);
    }
}
