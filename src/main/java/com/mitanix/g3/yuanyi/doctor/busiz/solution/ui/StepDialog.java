/*
 * Shows a bottom sheet listing treatment numbers so the user can pick one. getInstance packs the
 * current number and the list into arguments. onViewCreated reads them back, wires closing and
 * builds a RecyclerView whose rows are plain TextViews made by InnerAdapter. Each row shows its
 * number, except the first row, which gets a fixed label, and the row equal to treatNum is
 * coloured and given a check mark. Tapping a row passes its value to the OnClickListener, if one
 * is set, and dismisses the dialog.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.framework.util.SystemManage;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class StepDialog extends BaseDialog {

    OnClickListener onClickListener;
    ArrayList<String> dicts;
    /**
     * Holds the number of the current step; rows whose value equals it are highlighted. It must be
     * non-null when rows are bound, because equals is called on it.
     */
    String treatNum;

    public interface OnClickListener {
        public void onItemClick(String item);
    }

    public StepDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * The list is cast to ArrayList to store it with putStringArrayList, so callers must pass an
     * ArrayList or the cast throws ClassCastException.
     */
    public static StepDialog getInstance(String treatNum, List<String> data) {
        StepDialog dialog = new StepDialog();
        Bundle bundle = new Bundle();
        bundle.putString("treatNum", treatNum);
        bundle.putStringArrayList("data", (ArrayList<String>) data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields must be filled before initRecyclerView, which sizes the list from dicts and
        // binds rows against treatNum.
        dicts = getArguments().getStringArrayList("data");
        treatNum = getArguments().getString("treatNum");
        ImageView close_iv = view.findViewById(R.id.close_iv);
        if (close_iv != null) {
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        initRecyclerView();
        setCancelable(true);
        // Tapping the root view outside a row dismisses the dialog, as the optional close icon
        // does.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.step_single;
    }

    @Override
    protected int getWidth() {
        return android.view.ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    private void initRecyclerView() {

        RecyclerView recyclerView = getView().findViewById(R.id.swipe_target);
        // show at most 8.5 rows of 50dp each
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Height is 50dp times the item count, capped at 8.5. Three items give 150dp worth of
        // pixels and 12 items give 425dp, so the ninth row is cut in half; an empty list gives
        // height 0.
        params.height = (int) (SystemManage.dip2px(getActivity(), 50) * Math.min(dicts.size(), 8.5));
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final MultiTypeAdapter mListAdapter = new MultiTypeAdapter();
        mListAdapter.register(String.class, new InnerAdapter());
        recyclerView.setAdapter(mListAdapter);
        //设置分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity()));
        mListAdapter.setItems(dicts);
        mListAdapter.notifyDataSetChanged();
    }

    public class InnerAdapter extends ItemViewBinder<String, TextHolder> {


        @NonNull
        @Override
        protected TextHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // Rows are built in code at a fixed 50dp height, the same unit the list height is
            // computed from.
            final ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemManage.dip2px(getActivity(), 50));
            final Context context = parent.getContext();
            TextView textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.selector_white);
            textView.setTextColor(context.getResources().getColor(R.color.meta_text_primary));
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(param);
            return new TextHolder(textView);

        }

        @Override
        protected void onBindViewHolder(@NonNull TextHolder holder, final String item) {
            String text = "第" + item + "次";
            // Position 0 always gets the fixed label, whatever its value; the check mark can still
            // be appended to it.
            if (holder.getAdapterPosition() == 0) {
                text = "当前";
            }
            // Both branches set colour and text because views are recycled between rows. With
            // treatNum "3", item "3" at position 2 shows "第3次 √" in the accent colour.
            if (treatNum.equals(item)) {
                ((TextView) holder.itemView).setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorAccent));
                ((TextView) holder.itemView).setText(text + " √");
            } else {
                ((TextView) holder.itemView).setTextColor(holder.itemView.getContext().getResources().getColor(R.color.meta_text_primary));
                ((TextView) holder.itemView).setText(text);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onItemClick(item);
                    }

                    // The listener is called before dismiss, and the dialog closes even when no
                    // listener is set.
                    StepDialog.this.dismiss();
                }
            });
        }
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public TextHolder(View itemView) {
            super(itemView);
        }
    }
}
