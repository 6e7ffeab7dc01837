/*
 * Lists the names of Dict entries and hands the tapped entry to a listener. The title and the list
 * travel in the arguments bundle, built by args(), which Single2Dialog also uses. onViewCreated
 * turns the entries into names by index, so a tapped row's position indexes straight back into the
 * same dicts list. Each tap reports the entry and then closes the dialog.
 */
package com.mitanix.g3.yuanyires.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.meta.Dict;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of dictionary entries; tapping one hands it to the listener and closes the list.
 */
public class SingleDialog extends BaseDialog {
    /**
     * Protected so Single2Dialog's override can set it through super. It is not kept across
     * recreation.
     */
    protected OnClickListener onClickListener;

    public interface OnClickListener {
        void onItemClick(Dict dict);
    }

    public static SingleDialog getInstance(String title, ArrayList<Dict> dicts) {
        SingleDialog dialog = new SingleDialog();
        dialog.setArguments(args(title, dicts));
        return dialog;
    }

    /**
     * Takes an ArrayList because putSerializable needs a Serializable value, and ArrayList is one.
     */
    protected static Bundle args(String title, ArrayList<Dict> dicts) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("dicts", dicts);
        return bundle;
    }

    public SingleDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.yres_dialog_single;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("title");
        TextView titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText(title);
        // A null or empty title hides the title row.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Unchecked cast; the arguments hold whatever list args() stored.
        final List<Dict> dicts = (List<Dict>) getArguments().getSerializable("dicts");
        List<String> names = new ArrayList<>();
        // With no list, names stays empty and the ListView shows no rows.
        if (dicts != null) {
            for (Dict dict : dicts) {
                names.add(dict.dictname);
            }
        }
        ListView listView = view.findViewById(R.id.list_lv);
        // Each row shows one dictname. names and dicts share indexes, so row n is dicts.get(n).
        listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (onClickListener != null) {
                // The listener runs before dismiss(), and the list closes on every tap.
                onClickListener.onItemClick(dicts.get(position));
            }
            dismiss();
        });
    }
}
