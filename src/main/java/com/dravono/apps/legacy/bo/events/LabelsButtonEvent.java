/*
 * Holds a button label in French, Spanish and English, filled from a Gson object with "fr", "es"
 * and "en" keys, from one shared string, or from a Parcel. getLanguageLabel picks the label for
 * the device language and falls back to the others.
 */
package com.dravono.apps.legacy.bo.events;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.JsonUtils;

import app.ui.helpers.StringFormatter;

import com.google.gson.JsonObject;

import io.realm.RealmModel;

import java.util.Locale;

@SuppressWarnings("unused")
public class LabelsButtonEvent implements Parcelable, RealmModel {

    public String labelFR;
    public String labelES;
    public String labelEN;

    public LabelsButtonEvent(JsonObject jsonObject) {
        this.labelFR = JsonUtils.getString(jsonObject, "fr");
        this.labelES = JsonUtils.getString(jsonObject, "es");
        this.labelEN = JsonUtils.getString(jsonObject, "en");
    }

    public LabelsButtonEvent(String commonLabel) {
        this.labelFR = commonLabel;
        this.labelES = commonLabel;
        this.labelEN = commonLabel;
    }

    public LabelsButtonEvent() {
    }

    /**
     * Falls through the switch from the device language's case downward and returns the first
     * label that StringFormatter.isBlank rejects, otherwise defaultLabel. "en" tries EN, FR, ES,
     * EN; "fr" tries FR, ES, EN; "es" tries ES, EN; any other language tries only EN. With
     * language "fr", labelFR blank and labelES "Hola", the result is "Hola".
     */
    public String getLanguageLabel(String defaultLabel) {
        final String userLang = Locale.getDefault().getLanguage().toLowerCase();
        switch (userLang) {
            case "en":
                if (!StringFormatter.isBlank(labelEN)) return labelEN;
            // If the label is blank : fall-through
            case "fr":
                if (!StringFormatter.isBlank(labelFR)) return labelFR;
            // If the label is blank : fall-through
            case "es":
                if (!StringFormatter.isBlank(labelES)) return labelES;
            // Reached directly for other languages, or by fall-through from "es" when labelES is
            // blank.
            default:
                if (!StringFormatter.isBlank(labelEN)) return labelEN;
                break;
        }
        return defaultLabel;
    }

    public LabelsButtonEvent(Parcel in) {
        // Read order FR, ES, EN must match writeToParcel.
        labelFR = in.readString();
        labelES = in.readString();
        labelEN = in.readString();
    }

    public static final Creator<LabelsButtonEvent> CREATOR = new Creator<LabelsButtonEvent>() {
        @Override
        public LabelsButtonEvent createFromParcel(Parcel in) {
            return new LabelsButtonEvent(in);
        }

        @Override
        public LabelsButtonEvent[] newArray(int size) {
            return new LabelsButtonEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(labelFR);
        dest.writeString(labelES);
        dest.writeString(labelEN);
    }
}
