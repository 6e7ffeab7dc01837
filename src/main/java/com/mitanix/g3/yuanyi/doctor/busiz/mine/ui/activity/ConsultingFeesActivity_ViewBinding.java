/*
 * Binds ConsultingFeesActivity's view fields and its add button to views in a root view, and
 * undoes this on unbind. Each id is looked up with findRequiredViewAsType, which fails when a view
 * is missing or has another type. The add button calls onViewClicked through a debouncing
 * listener. unbind clears every field and the click listener; a second call throws because target
 * is then null.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.ui.EnableLinearLayout;
import com.kyleduo.switchbutton.SwitchButton;

public class ConsultingFeesActivity_ViewBinding implements Unbinder {
    private ConsultingFeesActivity target;

    private View viewAddButton;

    public ConsultingFeesActivity_ViewBinding(ConsultingFeesActivity target) {
        // Uses the window's decor view as the root, so the activity must call setContentView
        // before binding, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public ConsultingFeesActivity_ViewBinding(final ConsultingFeesActivity $this, View view) {
        this.target = $this;

        $this.sbLineStatus = Utils.findRequiredViewAsType(view, R.id.sb_line_status, "field 'sbLineStatus'", SwitchButton.class);
        $this.sbCouponStatus = Utils.findRequiredViewAsType(view, R.id.sb_coupon_status, "field 'sbCouponStatus'", SwitchButton.class);
        $this.llCoupon = Utils.findRequiredViewAsType(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        $this.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", EditText.class);
        $this.llConsultingSettings = Utils.findRequiredViewAsType(view, R.id.ll_consulting_settings, "field 'llConsultingSettings'", EnableLinearLayout.class);
        $this.tvConsultMoney = Utils.findRequiredViewAsType(view, R.id.tv_consult_money, "field 'tvConsultMoney'", TextView.class);

        View addButton = Utils.findRequiredView(view, R.id.btn_add, "method 'onViewClicked'");
        viewAddButton = addButton;
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                $this.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ConsultingFeesActivity $this = target;
        if ($this == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        $this.sbLineStatus = null;
        $this.sbCouponStatus = null;
        $this.llCoupon = null;
        $this.tvPrice = null;
        $this.llConsultingSettings = null;
        $this.tvConsultMoney = null;

        viewAddButton.setOnClickListener(null);
        viewAddButton = null;
    }
}
