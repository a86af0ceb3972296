/*
 * Holds one user-card field so it can be stored in Realm and passed between Android components as
 * a Parcelable. Each of the two building constructors copies the id, code, name and type. It then
 * hands its source to the matching populateType overload. That overload fills value and thumbnail,
 * or the values list, according to the type string. Text values pass through capitalizeName, which
 * reads fieldName, so the name must be set before population runs. The Parcel constructor reads
 * members back in the exact order writeToParcel writes them.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravono.apps.legacy.bo.usercard.Field_type;
import com.dravono.apps.legacy.bo.usercard.Fields;
import com.dravono.apps.legacy.bo.usercard.Image;

import io.realm.RealmList;
import io.realm.RealmModel;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.helpers.StringFormatter;

/**
 * A field bo with type image, text or array list
 */
public class FieldRealm implements RealmModel, Parcelable
{
    private static final String FIELD_TYPE = "field_type";
    private static final String FIELD_CODE = "field_code";
    private static final String NAME = "name";
    private static final String TYPE = "type";
    private static final String VALUE = "value";
    private static final String VALUES = "values";
    private static final String IMAGE = "image";
    private static final String URL = "url";
    private static final String THUMBNAIL = "thumbnail";
    private static final String ID = "id";

    //region Members
    private long fieldID;
    private int fieldCode;
    private String fieldName;
    private String fieldType;
    // Image and text
    private String value;
    /**
     * Set only for the image type, from the image's thumbnail; text and array fields leave it
     * null.
     */
    private String thumbnail;
    // Array
    private RealmList<StringRealm> values;
    //endregion
    //region constructors
    public FieldRealm()
    {
        //required for realm
    }

    /**
     * Builds the field from the parsed user-card object; field_type is read without a null check
     * here, so fields.field_type must be present.
     */
    public FieldRealm(Fields fields)
    {
        //region Array
        values = new RealmList<>();
        //endregion
        fieldID = fields.id;
        Field_type field_type = fields.field_type;
        fieldCode = field_type.field_code;
        fieldType = field_type.type;
        fieldName = field_type.name;

        // Population runs only when StringFormatter.isBlank rejects the type; otherwise value and
        // thumbnail stay null and the values list stays empty.
        if (!StringFormatter.isBlank(fieldType))
        {
            populateType(fields);
        }
    }

    /**
     * org.json's opt getters do not throw on a missing key: optLong and optInt give 0 and
     * optString gives an empty string. A field without a field_type object therefore keeps only
     * its id, with code 0 and a null name and type.
     */
    public FieldRealm(JSONObject jsonObject)
    {
        //region Array
        values = new RealmList<>();
        //endregion
        fieldID = jsonObject.optLong(ID);
        JSONObject fieldTypeObject = jsonObject.optJSONObject(FIELD_TYPE);
        if (fieldTypeObject != null)
        {
            fieldCode = fieldTypeObject.optInt(FIELD_CODE);
            fieldType = fieldTypeObject.optString(TYPE);
            fieldName = fieldTypeObject.optString(NAME);
            if (!StringFormatter.isBlank(fieldType))
            {
                // The whole field object is passed, not fieldTypeObject, because value, values and
                // image sit beside field_type rather than inside it.
                populateType(jsonObject);
            }
        }


    }
    //endregion

    //region Utils
    private void populateType(JSONObject objectField)
    {
        // Type strings other than text, array and image match no case and leave every payload
        // member untouched.
        switch (fieldType)
        {
            case "text":
                value = capitalizeName(objectField.optString(VALUE));
                break;
            case "array":
                // A missing or non-array values key gives null here, so the list stays empty;
                // elements are read with optString, so non-string entries are stored in their
                // string form.
                JSONArray jsonArray = objectField.optJSONArray(VALUES);
                if (jsonArray != null)
                {
                    for (int index = 0; index < jsonArray.length(); index++)
                    {
                        values.add(new StringRealm(jsonArray.optString(index)));
                    }
                }
                break;
            case "image":
                // Get the image object
                JSONObject imageObject = objectField.optJSONObject(IMAGE);
                // Without an image object both value and thumbnail stay null; with one, an absent
                // url or thumbnail key becomes an empty string.
                if (imageObject != null)
                {
                    value = imageObject.optString(URL);
                    thumbnail = imageObject.optString(THUMBNAIL);
                }
                break;
        }
    }

    private void populateType(Fields fields)
    {
        // Same dispatch as the JSON overload, but the list and image are read directly from the
        // parsed object, so fields.values must be non-null for arrays and fields.image for images.
        switch (fieldType)
        {
            case "text":
                value = capitalizeName(fields.value);
                break;
            case "array":
                for (int index = 0;index < fields.values.size(); index++)
                {
                    values.add(new StringRealm(fields.values.get(index)));
                }
                break;
            case "image":

                Image image = fields.image;
                value = image.url;
                thumbnail = image.thumbnail;
                break;
        }
    }

    /**
     * Normalizes the text with StringFormatter.normalizeIdentifier only for the firstName and
     * lastName fields; every other field's text is kept as given. It calls equals on fieldName, so
     * fieldName must be non-null here.
     */
    private String capitalizeName(String name)
    {
        if(fieldName.equals("firstName") || (fieldName.equals("lastName")))
        {
            return StringFormatter.normalizeIdentifier(name);
        }

        return name;
    }

    //endregion

    //region Getters and setters
    public int getFieldCode()
    {
        return fieldCode;
    }

    public long getFieldID()
    {
        return fieldID;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public String getFieldType()
    {
        return fieldType;
    }

    public String getThumbnail()
    {
        return thumbnail;
    }

    public String getValue()
    {
        return value;
    }

    //region Array
    public RealmList<StringRealm> getValues()
    {
        // Returns the list held by this field, not a copy, so a caller's changes alter this
        // field's values.
        return values;
    }
    //endregion

    public void setFieldCode(int fieldCode)
    {
        this.fieldCode = fieldCode;
    }

    public void setFieldID(long fieldID)
    {
        this.fieldID = fieldID;
    }

    public void setFieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    public void setFieldType(String fieldType)
    {
        this.fieldType = fieldType;
    }

    public void setThumbnail(String thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
    //region Array
    public void setValues(RealmList<StringRealm> values)
    {
        this.values = values;
    }
    //endregion
    //endregion

    //region Parcelable Implementation
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here must match the read order in the Parcel constructor below; a new
        // member has to go in at the same position in both.
        dest.writeLong(this.fieldID);
        dest.writeInt(this.fieldCode);
        dest.writeString(this.fieldName);
        dest.writeString(this.fieldType);
        dest.writeString(this.value);
        dest.writeString(this.thumbnail);
        dest.writeList(this.values);
    }

    protected FieldRealm(Parcel in)
    {
        this.fieldID = in.readLong();
        this.fieldCode = in.readInt();
        this.fieldName = in.readString();
        this.fieldType = in.readString();
        this.value = in.readString();
        this.thumbnail = in.readString();
        // A fresh list is created because readList adds into an existing list; the StringRealm
        // class loader lets each Parcelable element be rebuilt.
        this.values = new RealmList<>();
        in.readList(this.values, StringRealm.class.getClassLoader());
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays of this type when unparceling.
     */
    public static final Parcelable.Creator<FieldRealm> CREATOR = new Parcelable.Creator<FieldRealm>()
    {
        @Override
        public FieldRealm createFromParcel(Parcel source)
        {
            return new FieldRealm(source);
        }

        @Override
        public FieldRealm[] newArray(int size)
        {
            return new FieldRealm[size];
        }
    };
    //endregion
}
