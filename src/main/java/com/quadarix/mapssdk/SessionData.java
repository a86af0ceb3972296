package com.quadarix.mapssdk;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

/**
 * The session a log package belongs to: its id and times, and the app and device it ran on.
 */
final class SessionData {
    @SerializedName("sessionUuid")
    String sessionUuid;

    @SerializedName("sessionStart")
    String sessionStart;

    @SerializedName("sessionEnd")
    String sessionEnd;

    @SerializedName("appId")
    final String appId;

    @SerializedName("sdkVersion")
    final String sdkVersion;

    @SerializedName("platform")
    final String platform = "Android";

    @SerializedName("osVersion")
    final String osVersion = Build.VERSION.RELEASE;

    @SerializedName("device")
    final String device = Build.MANUFACTURER + " " + Build.MODEL;

    SessionData(Context context) {
        appId = context.getPackageName();
        sdkVersion = QuadaRix.getSDKVersion();
    }
}
