/*
 * Loads a whole JSON array from an asset file and converts it with Gson into a list of the given
 * element type.
 */
package com.mitanix.g3.yuanyires.database;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON list shipped in the app's assets.
 */
class AssetData {

    static <T> List<T> readList(String file, Type type) {
        // Try-with-resources closes the reader whether parsing succeeds or fails.
        try (Reader reader = new InputStreamReader(Utils.getApp().getAssets().open(file), "UTF-8")) {
            List<T> list = new Gson().fromJson(reader, type);
            // Gson returns null for an empty file, so an empty list is returned in its place.
            return list != null ? list : new ArrayList<T>();
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception carrying the asset
            // path.
            throw new IllegalStateException("assets/" + file, e);
        }
    }
}
