/*
 * Shows a RegionPicker inside a full-width dialog anchored to the bottom of the screen, hands the
 * picked row to an optional listener and then closes. setOnClickListener returns the dialog
 * itself, so it can be chained before the dialog is shown.
 */
package com.mitanix.g3.yuanyires.addrpicker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;
import com.mitanix.g3.yuanyires.meta.RegionInfo;

/**
 * A bottom sheet picking a province, city and county; the RegionInfo goes to the listener.
 */
public class CityPickerFrag extends BaseDialog {
    /**
     * Null until setOnClickListener is called; a pick with no listener still closes the dialog.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onItemClick(RegionInfo info);
    }

    public CityPickerFrag setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.yres_city_picker;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker is not kept in a field; it stays alive through the listeners it sets on the
        // list and path views.
        new RegionPicker(view.findViewById(R.id.list_lv), view.findViewById(R.id.path_tv), info -> {
            if (onClickListener != null) {
                onClickListener.onItemClick(info);
            }
            // Dismisses after notifying, whether or not a listener was set.
            dismiss();
        });
    }
}
