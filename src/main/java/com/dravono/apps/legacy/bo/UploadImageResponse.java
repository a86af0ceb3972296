/*
 * Reads the first entry of the response's data array into id, url, name and type. If the array is
 * absent or empty, the four fields stay null, and entries after the first are ignored.
 */
package com.dravono.apps.legacy.bo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import upload.UploadKeys;

import app.share.JsonUtils;

public class UploadImageResponse {

    public String id;
    public String url;
    public String name;
    public String type;

    public UploadImageResponse(JsonObject jsonObject) {
        JsonArray jsonData = jsonObject.getAsJsonArray(UploadKeys.DATA);
        if (jsonData != null && jsonData.size() > 0) {
            JsonObject json = jsonData.get(0).getAsJsonObject();
            this.id = JsonUtils.getString(json, UploadKeys.ID);
            this.url = JsonUtils.getString(json, UploadKeys.URL);
            this.name = JsonUtils.getString(json, UploadKeys.NAME);
            this.type = JsonUtils.getString(json, UploadKeys.TYPE);
        }
    }
}
