// Stand-in for material-dialogs 0.9's MaterialDialog (served only on the support library): its Builder makes an AppCompat AlertDialog with content, positive/negative buttons or a list, and calls the callbacks.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class MaterialDialog {

    private AlertDialog dialog;

    private MaterialDialog(Builder builder) {
        AlertDialog.Builder b = new AlertDialog.Builder(builder.context);
        // A message and a list are not both shown by AlertDialog: when content is set, the list
        // from items() stays hidden. So a builder given both shows only the content here, while
        // material-dialogs shows the content above the item list.
        if (builder.content != null) {
            b.setMessage(builder.content);
        }
        if (builder.items != null) {
            final CharSequence[] items = builder.items;
            final ListCallback listCallback = builder.listCallback;
            b.setItems(items, (d, which) -> {
                if (listCallback != null) {
                    ListView list = dialog.getListView();
                    View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
                    listCallback.onSelection(this, itemView, which, items[which]);
                }
            });
        }
        if (builder.positiveText != null) {
            b.setPositiveButton(builder.positiveText, (d, which) -> builder.onButton(this, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            b.setNegativeButton(builder.negativeText, (d, which) -> builder.onButton(this, DialogAction.NEGATIVE));
        }
        dialog = b.create();
        dialog.setOnShowListener(builder.showListener);
        dialog.setOnDismissListener(builder.dismissListener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {

        private final Context context;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence[] items;
        private ListCallback listCallback;
        private SingleButtonCallback onPositiveCallback;
        private SingleButtonCallback onAnyCallback;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(@NonNull CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(@NonNull CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder items(@NonNull CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(@NonNull ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onAny(@NonNull SingleButtonCallback callback) {
            this.onAnyCallback = callback;
            return this;
        }

        public Builder showListener(@NonNull DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder dismissListener(@NonNull DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        private void onButton(MaterialDialog dialog, DialogAction which) {
            if (which == DialogAction.POSITIVE && onPositiveCallback != null) {
                onPositiveCallback.onClick(dialog, which);
            }
            if (onAnyCallback != null) {
                onAnyCallback.onClick(dialog, which);
            }
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
