/*
 * Builds a single-choice list from the fixed MINUTES ladder, with the recipeTime passed in the
 * arguments preselecting a row. The times list of Dicts and the names list shown by the adapter
 * are filled in the same order, so a checked position indexes both.
 */
package com.mitanix.g3.yuanyires.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;
import com.mitanix.g3.yuanyires.meta.Dict;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a training duration from a ladder of minutes. 确定 hands the listener the chosen Dict
 * (dictid = minutes) or null when none is chosen; the dialog closes once one is.
 */
public class TimeLadderDialog extends BaseDialog {
    private static final int[] MINUTES = {5, 10, 15, 20, 25, 30, 40, 50, 60};
    private OnItemClickListener onItemClickListener;

    /**
     * recipeTime is stored in the arguments bundle rather than a field and is read back in
     * onViewCreated.
     */
    public static TimeLadderDialog getInstance(String recipeTime) {
        TimeLadderDialog dialog = new TimeLadderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("recipeTime", recipeTime);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public TimeLadderDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.yres_dialog_time_ladder;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String recipeTime = getArguments().getString("recipeTime");
        final List<Dict> times = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int minute : MINUTES) {
            // For 15 this makes a Dict with id "15" and name "15分钟".
            times.add(new Dict(String.valueOf(minute), minute + "分钟"));
            names.add(minute + "分钟");
        }
        final ListView listView = view.findViewById(R.id.list_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice, names));
        // Preselects the row whose id equals recipeTime: "15" checks position 2, while a value off
        // the ladder, such as "12", or null checks nothing.
        for (int i = 0; i < times.size(); i++) {
            if (TextUtils.equals(times.get(i).dictid, recipeTime)) {
                listView.setItemChecked(i, true);
            }
        }
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.ok_btn).setOnClickListener(v -> {
            int position = listView.getCheckedItemPosition();
            // With nothing checked the listener gets null and the dialog stays open, so the user
            // can pick a row and press again.
            Dict time = position == ListView.INVALID_POSITION ? null : times.get(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(time);
            }
            if (time != null) {
                dismiss();
            }
        });
    }
}
