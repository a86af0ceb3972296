package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class for place lists.
 *
 */
public class PlaceList implements PellatroObject, HasLocation, Parcelable{

    public static final Creator<PlaceList> CREATOR = new Creator<PlaceList>() {
        @Override
        public PlaceList createFromParcel(Parcel source) {
            return new PlaceList(source);
        }

        @Override
        public PlaceList[] newArray(int size) {
            return new PlaceList[size];
        }
    };

    private String id;
    private String name;
    private String alias;
    private List<ObjectTranslation> translations;
    private List<Universe> universes;
    // Place ids joined with ",,,," so they can be stored as a single string
    private String placeIds;
    private String icon;
    private boolean isSearchable;
    private String type;
    private JSONObject properties;

    /**
     * Create a place list
     * @param id the id of the place list
     * @param name the name of the place list
     * @param translations the translations of the place list
     * @param universes the universe list of the place list
     * @param alias the alias of the place list
     */
    PlaceList(String id, String name, String alias, List<ObjectTranslation> translations, List<Universe> universes, List<String> placeIds, String icon, boolean isSearchable, String type, JSONObject properties){
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.translations = translations;
        this.universes = universes;
        // An empty id list is stored as an empty string.
        this.placeIds = TextUtils.join(",,,,", placeIds);
        this.icon = icon;
        this.isSearchable = isSearchable;
        this.type = type;
        this.properties = properties;
    }

    /**
     * Get all universes of the place list
     * @return List of the place list universes
     */
    @Override
    public List<Universe> getUniverses() {
        return universes;
    }

    /**
     * Get the translation for the given language, or the first one if none matches
     * @return the matching translation
     */
    @Override
    public ObjectTranslation getTranslation(String language) {

        for (ObjectTranslation floor : this.translations){
            if(floor.getLanguage().equals(language)){
                return floor;
            }
        }
        return translations.get(0);
    }

    @Override
    public DirectionPointWrapper getLocation() {
        // The location carries only the list id and no coordinates, so direction code has to
        // resolve each place in the list.
        return new DirectionPointWrapper.DirectionPointWrapperBuilder().setPlaceListId(id).build();
    }

    /**
     * Get the Id of the place list
     * @return The Id of the place list
     */
    public String getId() {
        return id;
    }

    public List<String> getPlaceIds() {
        // For an empty stored string, split returns one empty element, so this gives a list of one
        // empty id, not an empty list. The returned list is fixed-size.
        return Arrays.asList(placeIds.split(",,,,"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaceList placeList = (PlaceList) o;
        // Equality and hash use only the id. A null id throws here.
        return id.equals(placeList.id);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "PlaceList{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", translations=" + translations +
                ", placeIds='" + placeIds + '\'' +
                ", icon='" + icon + '\'' +
                ", isSearchable=" + isSearchable +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field by field, including the
        // isSearchable byte written before icon.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeTypedList(this.translations);
        dest.writeTypedList(this.universes);
        dest.writeString(this.placeIds);
        dest.writeByte((byte) (this.isSearchable ? 1 : 0));
        dest.writeString(this.icon);
        dest.writeString(this.type);
        if (properties == null) {
            // Null properties are written as "{}" so that reading them back always gives a
            // JSONObject.
            dest.writeString("{}");
        } else {
            dest.writeString(properties.toString());
        }
    }

    protected PlaceList(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.translations = in.createTypedArrayList(ObjectTranslation.CREATOR);
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        this.placeIds = in.readString();
        this.isSearchable = in.readByte() != 0;
        this.icon = in.readString();
        this.type = in.readString();

        String propertiesJson = in.readString();
        // If the JSON cannot be parsed, the object falls back to an empty JSONObject instead of
        // failing.
        properties = new JSONObject();
        try {
            properties = new JSONObject(propertiesJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
