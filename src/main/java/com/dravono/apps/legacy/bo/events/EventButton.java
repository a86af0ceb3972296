/*
 * Describes an event button parsed from Gson JSON: id, type, badge and app options, link, chat
 * channel ids, color, icon resource and localized label. The two JSON constructors share the
 * parsing in init. A plain constructor fills the display fields directly, and the no-argument one
 * leaves every field at its default. The Parcel constructor must read fields in writeToParcel's
 * order, including the nested label and the channel id list.
 */
package com.dravono.apps.legacy.bo.events;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import app.share.JsonUtils;

import app.ui.helpers.PictoHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import resources.StringIds;

import io.realm.RealmList;
import io.realm.RealmModel;

public class EventButton implements Parcelable, RealmModel {


    private static final String BADGE_TYPE_FILE = "FILE";
    public String id;
    public int count;
    public String type;
    public boolean hideCount;
    public String link;

    public String appName;
    public String pellatroVenueId;

    public String badgeType;

    public int picto;
    public int color;
    public LabelsButtonEvent tradEvent;
    public RealmList<String> channelIds;

    /**
     * Sets count before init runs; init never writes count, so the value survives parsing, while
     * the single-argument form leaves count at 0.
     */
    public EventButton(JsonObject jsonObject, int count) {
        this.count = count;
        init(jsonObject);
    }

    public EventButton(JsonObject jsonObject) {
        init(jsonObject);
    }

    public EventButton() {
    }

    private void init(JsonObject jsonObject) {
        this.id = JsonUtils.getString(jsonObject, "id");
        this.type = JsonUtils.getString(jsonObject, "type");
        // Recreated on every init, so the list holds only this JSON's channels and is empty rather
        // than null even without options.
        this.channelIds = new RealmList<>();

        // getAsJsonObject returns null when "options" is absent, which skips every option field
        // and leaves them at their defaults.
        JsonObject options = jsonObject.getAsJsonObject("options");
        if (options != null) {
            this.hideCount = JsonUtils.getBoolean(options, "hideCount");

            this.badgeType = JsonUtils.getString(options, "badgeType");
            this.appName = JsonUtils.getString(options, "appName");
            this.pellatroVenueId = JsonUtils.getString(options, "pellatroVenueId");

            JsonElement elementHref = options.get("href");
            // href must be an object; only its "android" member becomes link, so a plain string
            // href leaves link null.
            if (elementHref != null && elementHref.isJsonObject()) {

                JsonObject href = elementHref.getAsJsonObject();
                link = JsonUtils.getString(href, "android");
            }

            JsonElement elementChannelIds = options.get("chatChannels");
            if (elementChannelIds != null && elementChannelIds.isJsonArray()) {

                JsonArray channelsArray = elementChannelIds.getAsJsonArray();
                for (int i = 0; i < channelsArray.size(); i++) {
                    // Each chatChannels entry must be a JSON object, because a non-object makes
                    // getAsJsonObject throw; ids are appended in array order.
                    JsonObject channel = channelsArray.get(i).getAsJsonObject();
                    this.channelIds.add(JsonUtils.getString(channel, "id"));
                }
            }
        }

        String sColor = JsonUtils.getString(jsonObject, "color");
        // Color.parseColor throws IllegalArgumentException for an unknown color string, and
        // nothing here catches it, so a bad color aborts construction; when sColor is null, color
        // keeps 0.
        if (sColor != null) {
            this.color = Color.parseColor(sColor);
        }

        JsonElement elementPicto = jsonObject.get("picto");
        if (elementPicto != null && elementPicto.isJsonObject()) {
            JsonObject picto = elementPicto.getAsJsonObject();

            if (picto != null) {
                // Any failure while resolving the icon name is printed and swallowed, so picto
                // stays 0 and parsing continues with the label.
                try {
                    String iconName = JsonUtils.getString(picto, "android");
                    this.picto = PictoHelper.getResourceIdByName(iconName, StringIds.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        JsonObject label = jsonObject.getAsJsonObject("label");
        // Without a label object, tradEvent stays null.
        if (label != null) {
            this.tradEvent = new LabelsButtonEvent(label);
        }
    }

    public RealmList<String> getChannelIds() {
        return channelIds;
    }

    public String getId() {
        return id;
    }

    public boolean isExternalBadge() {
        return BADGE_TYPE_FILE.equals(badgeType);
    }

    /**
     * Builds a button without JSON; one label string fills all three languages, while id, link,
     * badgeType and channelIds stay null.
     */
    public EventButton(String type, String label, int picto, int color, int count) {
        this.type = type;
        this.tradEvent = new LabelsButtonEvent(label);
        this.picto = picto;
        this.color = color;
        this.count = count;
        this.hideCount = false;
    }

    protected EventButton(Parcel in) {
        id = in.readString();
        type = in.readString();
        link = in.readString();
        appName = in.readString();
        pellatroVenueId = in.readString();
        badgeType = in.readString();
        picto = in.readInt();
        color = in.readInt();
        count = in.readInt();
        hideCount = in.readByte() != 0;
        tradEvent = in.readParcelable(LabelsButtonEvent.class.getClassLoader());
        // channelIds gets a new list before readList fills it, so it is non-null after
        // unparceling.
        channelIds = new RealmList<>();
        in.readList(channelIds, String.class.getClassLoader());
    }

    public static final Creator<EventButton> CREATOR = new Creator<EventButton>() {
        @Override
        public EventButton createFromParcel(Parcel in) {
            return new EventButton(in);
        }

        @Override
        public EventButton[] newArray(int size) {
            return new EventButton[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(link);
        dest.writeString(appName);
        dest.writeString(pellatroVenueId);
        dest.writeString(badgeType);
        dest.writeInt(picto);
        dest.writeInt(color);
        dest.writeInt(count);
        dest.writeByte((byte) (hideCount ? 1 : 0));
        dest.writeParcelable(tradEvent, 0);
        dest.writeList(channelIds);
    }
}
