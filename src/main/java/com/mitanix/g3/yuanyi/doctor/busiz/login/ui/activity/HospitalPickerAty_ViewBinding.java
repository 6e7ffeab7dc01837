/*
 * Finds the picker screen's views by id, assigns them to the activity's fields and routes clicks
 * on the region, name, level and submit views to onViewClicked. The one-argument constructor
 * searches from the window's decor view, so the content view must be set first, as
 * HospitalPickerAty.onCreate does. unbind nulls each field and removes the four click listeners,
 * and a second call throws.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.CommonEditText;
import com.mitanix.g3.yuanyires.CommonText;

public class HospitalPickerAty_ViewBinding implements Unbinder {
    private HospitalPickerAty target;

    /**
     * These hold the clickable views so unbind can remove their listeners: view2 is the region
     * row, view3 the name row, view4 the level row and view the submit button.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;

    public HospitalPickerAty_ViewBinding(HospitalPickerAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public HospitalPickerAty_ViewBinding(final HospitalPickerAty target, View source) {
        this.target = target;

        // One local variable is reused for each clickable lookup: findRequiredView gives the
        // listener host, and castView gives the typed field from the same view.
        View view;
        view = Utils.findRequiredView(source, R.id.hospital_region_stv, "field 'hospitalRegionStv' and method 'onViewClicked'");
        target.hospitalRegionStv = Utils.castView(view, R.id.hospital_region_stv, "field 'hospitalRegionStv'", CommonText.class);
        view2 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another
        // one, so a quick double tap starts the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hospital_name_ct, "field 'hospitalNameCt' and method 'onViewClicked'");
        target.hospitalNameCt = Utils.castView(view, R.id.hospital_name_ct, "field 'hospitalNameCt'", CommonText.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hospitalNameCet = Utils.findRequiredViewAsType(source, R.id.hospital_name_cet, "field 'hospitalNameCet'", CommonEditText.class);
        view = Utils.findRequiredView(source, R.id.hospital_level_ct, "field 'hospitalLevelCt' and method 'onViewClicked'");
        target.hospitalLevelCt = Utils.castView(view, R.id.hospital_level_ct, "field 'hospitalLevelCt'", CommonText.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hospitalAddrCet = Utils.findRequiredViewAsType(source, R.id.hospital_addr_cet, "field 'hospitalAddrCet'", CommonEditText.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", SuperButton.class);
        // this.view is needed because the local variable named view hides the field.
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider gets no listener, so an untyped lookup is enough.
        target.divLine = Utils.findRequiredView(source, R.id.div_line, "field 'divLine'");
    }

    @Override
    public void unbind() {
        HospitalPickerAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hospitalRegionStv = null;
        target.hospitalNameCt = null;
        target.hospitalNameCet = null;
        target.hospitalLevelCt = null;
        target.hospitalAddrCet = null;
        target.submitBtn = null;
        target.divLine = null;

        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view.setOnClickListener(null);
        view = null;
    }
}
