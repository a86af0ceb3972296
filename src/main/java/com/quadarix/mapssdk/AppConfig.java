/*
 * Holds app configuration that Gson fills from JSON by the serialized names: a string settings
 * map, menus per language, translations, venue images and a logging config. Settings are looked up
 * with the APP_SETTING_ keys, and getAppSetting turns a setting's text into a Boolean, a Float or
 * the String itself.
 */
package com.quadarix.mapssdk;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConfig implements MPModelBase {

    /**
     * Keys used to look up values in the appSettings map.
     */
    public static final String APP_SETTING_TITLE = "title";
    public static final String APP_SETTING_COUNTRY_CODE = "countryCode";
    public static final String APP_SETTING_DEFAULT_VENUE = "defaultVenue";
    public static final String APP_SETTING_HIDE_FAB_BUTTON = "hideFabMenu";
    public static final String APP_SETTING_FEED_BACK_URL = "feedbackUrl";
    public static final String APP_SETTING_HIDE_TRAVEL_MODE_SELECTOR = "hideTravelModeSelector";
    public static final String APP_SETTING_POI_GROUPING = "poiGrouping";
    public static final String APP_SETTING_POI_HIDE_ON_OVERLAP = "poiHideOnOverlap";
    public static final String APP_SETTING_POSITIONING_DISABLED = "positioningDisabled";

    @SerializedName("logConfig")
    LoggingConfig mLoggingConfig;

    @SerializedName("appSettings")
    private HashMap<String, String> appSettings;
    @SerializedName("menuInfo")
    private HashMap<String, ArrayList<MenuInfo>> menuInfo;
    @SerializedName("translations")
    private HashMap<String, String> translations;
    @SerializedName("venueImages")
    private HashMap<String, String> venueImages;


    /**
     * Returns null for an empty name or for a value that is absent or empty; appSettings must be
     * set, since the lookup runs on it directly.
     */
    @Deprecated
    public Object getAppSetting(String settingName){
        if(TextUtils.isEmpty(settingName)){
            return null;
        }

        String val = appSettings.get(settingName);
        if(TextUtils.isEmpty(val)){
            return null;
        }
        // Only "true" or "false" (in any case) come back as a Boolean; other values are tried
        // as a Float and otherwise returned as the String.
        try{
            // For example, "TRUE" gives Boolean true, "12.5" gives 12.5f, "1e3" gives 1000.0f, and
            // "abc" fails both parses and comes back as "abc".
            if(!"true".equalsIgnoreCase(val) && !"false".equalsIgnoreCase(val)) throw new IllegalArgumentException();
            return Boolean.parseBoolean(val);
        }
        catch (Exception e2){
            try{
                return Float.parseFloat(val);
            }
            catch (Exception e3){
            }
        }
        return val;
    }

    /**
     * Returns the map held by this object, so changes made by a caller alter this config.
     */
    public HashMap<String, String> getAppSettings(){
        return appSettings;
    }

    /**
     * Yields null for a null language or for a language with no entry in menuInfo.
     */
    public ArrayList<MenuInfo> getMenuInfo(String language){
        if(language != null)
            return menuInfo.get(language);
        else
            return null;
    }

    public HashMap<String, String> getTranslations(){
        return translations;
    }

    public HashMap<String, String> getVenueImages(){
        return venueImages;
    }
}
