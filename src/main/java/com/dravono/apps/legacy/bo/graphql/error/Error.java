/*
 * Holds one error reported by the GraphQL backend, filled either from a JSON error object or from
 * just an error code built on the client side.
 */
package com.dravono.apps.legacy.bo.graphql.error;

import app.share.JsonUtils;

import com.google.gson.JsonObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Error {

	public String id;
	public int code;
	public String path;
    public String message;
    public String errorCode;

    private static final String PLANNING_OVERLAPPED_CODE_ID = "PLANNING_OVERLAPPED";
    private static final String CONNECTION_REQUEST_EXCEEDED_CODE_ID = "CONNECTION_REQUEST_EXCEEDED";


    //ERRORS CODE FROM BACK
    @Retention(RetentionPolicy.SOURCE)
    public @interface ERROR_CODE_ID_ENUM_KEY {}


    /**
     * Builds an error from one GraphQL error object.
     */
	public Error(JsonObject o) {
		id = JsonUtils.getString(o, "_id");
		code = JsonUtils.getInt(o, "code");
		path = JsonUtils.getString(o, "path");
        message = JsonUtils.getString(o, "message");
        errorCode = JsonUtils.getString(o, "errorCode");
	}

    /**
     * Only errorCode is set here; id, path and message stay null and code stays 0. The annotation
     * is a source-only marker and adds no runtime check.
     */
    public Error(@ERROR_CODE_ID_ENUM_KEY String errorCode){
        this.errorCode = errorCode;
    }
	
}
