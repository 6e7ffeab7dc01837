/*
 * Builds BankType values from dictionary entries and delivers them to an OnBankTypeListener. One
 * overload shows a titled list dialog of the bank-card entries, and the other looks one up by id.
 */
package com.mitanix.g3.yuanyires.util;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.BankType;
import com.mitanix.g3.yuanyires.meta.Dict;

import java.util.List;

/**
 * Bank types, from the dictionary's "bankCard" group.
 */
public class BankTypeListUtils {

    public interface OnBankTypeListener {
        void onBankType(BankType bankType);
    }

    /**
     * Lets the user pick a bank type from a list.
     */
    public static void selectBankType(Activity activity, OnBankTypeListener listener) {
        final List<Dict> dicts = DictUtil.query("bankCard");
        // names stays index-aligned with dicts, so the dialog's clicked position picks the
        // matching entry.
        String[] names = new String[dicts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = dicts.get(i).dictname;
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择银行")
                .setItems(names, (dialog, which) -> listener.onBankType(toBankType(dicts.get(which))))
                .show();
    }

    /**
     * Hands over the bank type with this id, if there is one.
     */
    public static void selectBankType(Context context, String id, OnBankTypeListener listener) {
        Dict dict = DictUtil.queryBankCard(id);
        // An unknown id produces no callback at all, so callers must not wait on one.
        if (dict != null) {
            listener.onBankType(toBankType(dict));
        }
    }

    /**
     * Copies dictid to the id and dictname to the text, the same dictname the dialog lists.
     */
    private static BankType toBankType(Dict dict) {
        BankType bankType = new BankType();
        bankType.setId(dict.dictid);
        bankType.setText(dict.dictname);
        return bankType;
    }
}
