/*
 * Contract for models that convert to and from a JSONObject.
 */
package com.calvitia.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface JSONModel {
    JSONObject toJson() throws JSONException;

    void fromJson(JSONObject json) throws JSONException;
}
