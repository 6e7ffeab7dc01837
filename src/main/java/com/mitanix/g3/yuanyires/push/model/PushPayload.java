package com.mitanix.g3.yuanyires.push.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * A message for the JPush push API, sent as its JSON form.
 */
public class PushPayload {

    public JsonElement toJSON() {
        return new Gson().toJsonTree(this);
    }
}
