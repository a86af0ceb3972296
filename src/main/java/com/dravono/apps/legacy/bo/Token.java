/*
 * Holds a token set (scope, type, expiry, refresh token and access token) built from an org.json
 * or Gson object, from explicit strings, or from a Parcel. Both JSON constructors read the same
 * five keys, while the string constructors leave scope and token_type empty. writeToParcel and the
 * Parcel constructor share one field order, so CREATOR can rebuild the token on the receiving
 * side.
 */
package com.dravono.apps.legacy.bo;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.JsonUtils;

import com.google.gson.JsonObject;

import org.json.JSONObject;

public class Token implements Parcelable {

    private final static String SCOPE = "scope";
    private final static String TOKEN_TYPE = "token_type";
    private final static String EXPIRES_IN = "expires_in";
    private final static String REFRESH_TOKEN = "refresh_token";
    private final static String ACCESS_TOKEN = "access_token";

    public final String scope;
    public final String token_type;
    public int expires_in;
    public String refresh_token;
    public String access_token;

    public Token(JSONObject jsonObject) {
        this.scope = jsonObject.optString(SCOPE);
        this.token_type = jsonObject.optString(TOKEN_TYPE);
        // optString yields an empty string for a missing key, and optInt falls back to -1 here, so
        // an absent expires_in reads as -1 rather than 0.
        this.expires_in = jsonObject.optInt(EXPIRES_IN, -1);
        this.refresh_token = jsonObject.optString(REFRESH_TOKEN);
        this.access_token = jsonObject.optString(ACCESS_TOKEN);
    }

    public Token(JsonObject jsonObject) {
        this.scope = JsonUtils.getString(jsonObject, SCOPE);
        this.token_type = JsonUtils.getString(jsonObject, TOKEN_TYPE);
        this.expires_in = JsonUtils.getInt(jsonObject, EXPIRES_IN);
        this.refresh_token = JsonUtils.getString(jsonObject, REFRESH_TOKEN);
        this.access_token = JsonUtils.getString(jsonObject, ACCESS_TOKEN);
    }

    public Token(String accessToken, String refreshToken) {
        this.scope = "";
        this.token_type = "";
        // Stores an absolute time in epoch seconds one hour ahead, not a duration: at 5,000,000 ms
        // the value is 5,000 + 3,600 = 8,600.
        this.expires_in = (int) (System.currentTimeMillis() / 1000) + 3600;
        this.refresh_token = refreshToken;
        this.access_token = accessToken;
    }

    public Token(String accessToken, String refreshToken, int expiration) {
        this.scope = "";
        this.token_type = "";
        // expiration is stored exactly as passed, with no conversion.
        this.expires_in = expiration;
        this.refresh_token = refreshToken;
        this.access_token = accessToken;
    }

    public Token(Parcel in) {
        // Reads must follow writeToParcel's order, scope, token_type, expires_in, refresh_token,
        // access_token; a mismatch would shift every later field.
        scope = in.readString();
        token_type = in.readString();
        expires_in = in.readInt();
        refresh_token = in.readString();
        access_token = in.readString();
    }

    public static final Creator<Token> CREATOR = new Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel in) {
            return new Token(in);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scope);
        dest.writeString(token_type);
        dest.writeInt(expires_in);
        dest.writeString(refresh_token);
        dest.writeString(access_token);
    }
}
