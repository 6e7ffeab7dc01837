/*
 * Drives a three-level region choice over one flat table in which every row carries province, city
 * and county codes and names. province and city hold the choices made so far; refresh rebuilds the
 * visible list from the whole table filtered by those choices, while pick and back move between
 * levels and then call refresh. Only a pick at the county level leaves the picker, through the
 * callback.
 */
package com.mitanix.g3.yuanyires.addrpicker;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitanix.g3.yuanyires.database.RegionInfoUtil;
import com.mitanix.g3.yuanyires.meta.RegionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps a list through province, city and county; the picked county's row goes to the callback.
 * The path line above the list shows the choices so far; tapping it goes back one step.
 */
class RegionPicker {

    interface OnPicked {
        void onPicked(RegionInfo info);
    }

    /**
     * The whole table is loaded once, when the picker is constructed.
     */
    private final List<RegionInfo> all = RegionInfoUtil.queryAll();
    private final ListView listView;
    private final TextView pathTv;
    private final OnPicked onPicked;
    private RegionInfo province;
    private RegionInfo city;
    /**
     * Holds one full row per visible entry, at the same index as its name in the adapter, so a
     * tapped position maps back to its row.
     */
    private List<RegionInfo> shown = new ArrayList<>();

    RegionPicker(ListView listView, TextView pathTv, OnPicked onPicked) {
        this.listView = listView;
        this.pathTv = pathTv;
        this.onPicked = onPicked;
        // shown is replaced on each refresh, so the listener reads the field at tap time rather
        // than holding one fixed list.
        listView.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position)));
        pathTv.setOnClickListener(v -> back());
        refresh();
    }

    /**
     * Goes back one step; false when already at the provinces.
     */
    boolean back() {
        if (city != null) {
            city = null;
        } else if (province != null) {
            province = null;
        } else {
            return false;
        }
        refresh();
        return true;
    }

    private void pick(RegionInfo row) {
        if (province == null) {
            province = row;
        } else if (city == null) {
            city = row;
        } else {
            // At the county level the list is not refreshed; the callback gets the tapped row,
            // whose county fields identify the choice.
            onPicked.onPicked(row);
            return;
        }
        refresh();
    }

    private void refresh() {
        shown = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (RegionInfo row : all) {
            String code;
            String name;
            if (province == null) {
                code = row.province_code;
                name = row.province_name;
            } else if (city == null) {
                // At the city level only rows belonging to the chosen province are kept.
                if (!TextUtils.equals(row.province_code, province.province_code)) continue;
                code = row.city_code;
                name = row.city_name;
            } else {
                if (!TextUtils.equals(row.city_code, city.city_code)) continue;
                code = row.county_code;
                name = row.county_name;
            }
            // A province or city repeats once for every county row below it, so only the first row
            // per code is kept; e.g. ten county rows of one city give a single city entry.
            if (!codes.contains(code)) {
                codes.add(code);
                names.add(name);
                shown.add(row);
            }
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, names));
        // The path line is a prompt at the province level and otherwise lists the choices so far
        // behind "< ", and tapping it steps back.
        if (province == null) {
            pathTv.setText("请选择省份");
        } else if (city == null) {
            pathTv.setText("< " + province.province_name);
        } else {
            pathTv.setText("< " + province.province_name + " " + city.city_name);
        }
    }
}
