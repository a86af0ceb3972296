/*
 * Holds one live-data message that Gson deserializes from JSON and offers typed views of
 * well-known keys in its properties map. Each view getter reads a key through getLiveValueForKey,
 * casts the raw value, wraps it in a LiveUpdate subclass built with the copy constructor, and
 * returns null when the key is missing. Gson stores untyped JSON numbers in an Object map as
 * Double and nested objects as LinkedTreeMap, which is why the numeric casts go through double and
 * the coordinates are read from a map. Integer views are made by truncating toward zero.
 */
package com.quadarix.livesdk;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.quadarix.mapssdk.Point;
import com.quadarix.mapssdk.PositionResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class LiveUpdate
{
    LiveUpdate() { };

    public AvailabilityProperty getAvailabilityProperty ()
    {
        // A value that is present but not a Boolean makes the cast throw ClassCastException
        // instead of returning null. The other view getters behave the same way for their own
        // types.
        if ( getLiveValueForKey( "available" ) != null )
        {
            boolean available =  (boolean)getLiveValueForKey( "available" );
            return new AvailabilityProperty( available, this );
        }

        return null;
    }

    public CO2Property getCO2Property()
    {
        if ( getLiveValueForKey( "co2Level" ) != null )
        {
            double co2Level =  (double)getLiveValueForKey( "co2Level" );
            return new CO2Property( co2Level, this );
        }

        return null;
    }

    public CountProperty getCountProperty()
    {
        if ( getLiveValueForKey( "count" ) != null )
        {
            double count = (double) getLiveValueForKey( "count" );
            // Truncates toward zero, so a count of 3.9 becomes 3.
            int countInt = (int) count;
            return new CountProperty( countInt, this );
        }

        return null;
    }

    public String getDomainType()
    {
        return domainType;
    }

    public HumidityProperty getHumidityProperty()
    {
        if ( getLiveValueForKey( "relativeHumidity" ) != null )
        {
            double relativeHumidityDouble =  (double)getLiveValueForKey( "relativeHumidity" );
            return new HumidityProperty( relativeHumidityDouble, this );
        }

        return null;
    }

    public String getId()
    {
        return id;
    }


    public String getLastModified()
    {
        // Without a timestamp this returns the current time as Date.toString(), so two calls can
        // return different values.
        return  (  timestamp != null ) ? timestamp :(new Date()).toString();
    }

    public long getLastModifiedTimestamp() {
        try{
            // The pattern has no zone field, so the timestamp is read in the default time zone.
            // DateFormat.parse ignores any text after the milliseconds, such as a zone suffix. A
            // string that cannot be parsed from its start is logged, and the method returns 0.
            return (  timestamp != null ) ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT).parse(timestamp).getTime() : (new Date()).getTime();
        }catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object getLiveValueForKey ( String key )
    {
        // Coordinates arrive as a nested JSON object and are turned into a Point. If latitude or
        // longitude is missing, unboxing the null throws NullPointerException.
        if ( key.equals("coordinates") )
        {
            LinkedTreeMap<String,Double> position = (LinkedTreeMap<String, Double>) getProperties().get("coordinates");
            if ( position == null )
            {
                return null;
            }
            double lat = position.get("latitude");
            double lng = position.get("longitude");

            return new Point( lat, lng );
        }

        return getProperties().get( key );
    }

    public OccupancyProperty getOccupancyProperties ( )
    {
        if ( getLiveValueForKey( "nrOfPeople" ) != null && getLiveValueForKey( "capacity" ) != null )
        {
            double peopleInsideDouble = (double)getLiveValueForKey( "nrOfPeople" );
            double maxPeopleDouble = (double)getLiveValueForKey( "capacity" );

            int peopleInside = (int)peopleInsideDouble;
            int maxPeople = (int)maxPeopleDouble;

            return new OccupancyProperty( peopleInside, maxPeople, this );
        }

        return null;
    }

    public String getOriginSourceId() {
        return originSourceId;
    }

    public PositionProperty getPositionProperty()
    {
        if ( getLiveValueForKey( "floor" ) != null && getLiveValueForKey( "coordinates" ) != null )
        {
            // The floor is also stored as a double and is truncated, so 2.0 becomes 2.
            int floor = (int)((double)getLiveValueForKey( "floor" ));
            Point coordinate = (Point)getLiveValueForKey( "coordinates" );
            return new PositionProperty( floor, coordinate, this );
        }

        return null;
    }

    public PositionResult getPositionResult()
    {
        return positionResult;
    }

    public HashMap<String, Object> getProperties ()
    {
        return this.properties;
    }

    public TemperatureProperty getTemperatureProperty()
    {
        if ( getLiveValueForKey( "temperature" ) != null )
        {
            double temperatureDouble = (double)getLiveValueForKey( "temperature" );
            int temperatureInt = (int)temperatureDouble;
            return new TemperatureProperty( temperatureInt, this );
        }

        return null;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * The properties map is shared by reference rather than copied, so every view object reads and
     * writes the same map as its source. positionResult is not copied and stays null in the copy.
     */
    LiveUpdate( LiveUpdate copy )
    {
        this.id = copy.getId();
        this.topic = copy.getTopic();
        this.originSourceId = copy.getOriginSourceId();
        this.domainType = copy.getDomainType();
        this.properties = copy.getProperties();
        this.timestamp = copy.timestamp;
    }

    /**
     * The CiscoDNAEntry itself becomes the positionResult. Topic and timestamp stay null, so
     * getLastModified reports the current time.
     */
    LiveUpdate ( CiscoDNAEntry entry )
    {
        this.positionResult = entry;
        this.id = entry.getDeviceId();
        this.properties.put( "deviceId", entry.getDeviceId() );
        this.properties.put( "tenantId", entry.getTennantId() );
    }

    @SerializedName("position")
    private PositionResult positionResult;

    /**
     * Initialized to an empty map so the CiscoDNAEntry constructor can put values into it
     * directly.
     */
    @SerializedName("properties")
    private HashMap<String, Object> properties = new HashMap<>();

    @SerializedName("topic")
    private String topic;

    @SerializedName("domainType")
    private String domainType;

    @SerializedName("originSourceId")
    private String originSourceId;

    @SerializedName("id")
    private String id;

    @SerializedName("timestamp")
    private String timestamp;
}
