/*
 * Shows a picture, a title and a note taken from a Serializable Data object kept in the arguments
 * bundle. The picture is loaded by URL with Glide. The image listener is held only in a field, so
 * it is lost if the fragment is recreated. Tapping the picture runs the listener, then closes the
 * dialog. The close icon only closes it.
 */
package com.mitanix.g3.yuanyires.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.mitanix.g3.yuanyires.R;

import java.io.Serializable;

/**
 * The main screen's pop-up for an activity: its picture, title and note. Tapping the picture calls
 * the listener and closes the pop-up.
 */
public class MainDialog extends BaseDialog {
    private View.OnClickListener onClickImgListener;

    /**
     * Serializable so it fits in the arguments Bundle. All three fields may be null; Glide and
     * setText are then handed null.
     */
    public static class Data implements Serializable {
        public String title;
        public String note;
        public String imgUrl;
    }

    public static MainDialog newInstance(Data data) {
        MainDialog dialog = new MainDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickImgListener(View.OnClickListener onClickImgListener) {
        this.onClickImgListener = onClickImgListener;
    }

    /**
     * Uses a fixed tag, so the fragment manager can find the dialog by "MainDialog".
     */
    public void show(FragmentManager manager) {
        show(manager, "MainDialog");
    }

    @Override
    protected int getContentView() {
        return R.layout.yres_dialog_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments exist only when the dialog came from newInstance.
        Data data = (Data) getArguments().getSerializable("data");
        ((TextView) view.findViewById(R.id.title_tv)).setText(data.title);
        ((TextView) view.findViewById(R.id.note_tv)).setText(data.note);
        ImageView imgIv = view.findViewById(R.id.img_iv);
        // Glide.with(this) ties the load to the fragment's lifecycle, so a load still pending when
        // the dialog goes away is dropped.
        Glide.with(this).load(data.imgUrl).into(imgIv);
        // The listener runs before dismiss(), while the dialog is still showing.
        imgIv.setOnClickListener(v -> {
            if (onClickImgListener != null) {
                onClickImgListener.onClick(v);
            }
            dismiss();
        });
        // Closes without calling the image listener.
        view.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
    }
}
