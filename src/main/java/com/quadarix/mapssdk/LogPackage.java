/*
 * A serializable batch of analytics events with the API key, the session data and start and end
 * times, turned into JSON by Gson under the SerializedName keys. A package counts as full at 2000
 * entries or 60 seconds after it was created.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class LogPackage
{

    @SerializedName("apiKey")
    String apiKey;

    @SerializedName("sessionId")
    String sessionId;

    @SerializedName("sessionData")
    SessionData sessionData;

    @SerializedName("packageStart")
    private long packageStart;

    @SerializedName("packageEnd")
    long packageEnd;

    /**
     * The initial capacity is the 2000-entry limit; the forward reference compiles because the
     * limit is a compile-time constant.
     */
    @SerializedName("entries")
    private List<AnalyticsEvent> entries = new ArrayList<>(mMaxPackageSize);


    private static final int mMaxPackageSize = 2000;

    private static final long mMaxPackageDuration = 60000; // 1 minute in milliseconds

    LogPackage(SessionData session, String apiKey)
    {
        this.sessionData    = session;
        // The creation time in milliseconds, which LogManager also uses as the file name for the
        // stored package.
        this.sessionId      = String.valueOf(System.currentTimeMillis());
        this.packageStart   = System.currentTimeMillis();
        this.apiKey         = apiKey;
    }

    final void addEntry(AnalyticsEvent entry)
    {
        entries.add(entry);
    }

    final boolean isFull()
    {
        return entries.size() >= mMaxPackageSize || System.currentTimeMillis() - this.packageStart >= mMaxPackageDuration;
    }

    final String toJson()
    {
        // Gson skips static fields by default, so the two limit constants are not part of the
        // output.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
