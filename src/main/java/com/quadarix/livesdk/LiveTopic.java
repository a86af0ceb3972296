/*
 * Models one concrete live-data topic as seven levels (dataset, venue, building, floor, room,
 * location, domain type) joined by "/". The string constructor splits a topic by position into the
 * fields, and topicString turns the fields back into a string, writing "_" for missing levels
 * after the dataset. equals compares all seven fields, except that a LiveTopicCriteria argument is
 * handed to wildcard matching in LiveTopicUtils. The setters are protected so that
 * LiveTopicCriteria and its builder can fill the same fields.
 */
package com.quadarix.livesdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveTopic implements MPLiveTopic
{
    LiveTopic ( ) {}

    @Override
    public boolean equals ( Object other )
    {
        if ( this == other ) return true;
        if ( other == null ) return false;

        // This check must come before the LiveTopic check, because LiveTopicCriteria extends
        // LiveTopic and would otherwise be compared field by field, with its "+" parts treated as
        // literal text.
        if ( other instanceof LiveTopicCriteria ) return matchesCriteria( (LiveTopicCriteria) other );

        if ( other instanceof LiveTopic )
        {
            LiveTopic otherTopic = (LiveTopic) other;

            return TextUtils.equals( otherTopic.dataset, dataset )               &&
                   TextUtils.equals( otherTopic.venue, venue )                   &&
                   TextUtils.equals( otherTopic.building, building )             &&
                   TextUtils.equals( otherTopic.floor, floor )                   &&
                   TextUtils.equals( otherTopic.room, room )                     &&
                   TextUtils.equals( otherTopic.location, location )             &&
                   TextUtils.equals( otherTopic.domainType, domainType
            );
        }

        return false;
    }

    public String getBuilding ( ) {
        return building;
    }

    public String getDataset ( ) {
        return dataset;
    }

    @Override
    public String getDomainType ( ) {
        return domainType;
    }

    public String getFloor ( ) {
        return floor;
    }

    public String getLocation ( ) {
        return location;
    }

    public String getRoom ( ) {
        return room;
    }

    public String getVenue ( ) {
        return venue;
    }

    @Override
    public boolean matchesCriteria ( MPLiveTopic topic ) {
        // Compares the two rendered strings exactly, so "+" or "#" parts act as plain characters
        // here and are not treated as wildcards.
        return topic.topicString().equals( this.topicString() );
    }

    protected void setBuilding ( String building ) {
        this.building = building;
    }

    protected void setDataset ( String dataset ) {
        this.dataset = dataset;
    }

    protected void setDomainType ( String domainType ) {
        this.domainType = domainType;
    }

    protected void setFloor ( String floor ) {
        this.floor = floor;
    }

    protected void setLocation ( String location ) {
        this.location = location;
    }

    protected void setRoom ( String room ) {
        this.room = room;
    }

    protected void setVenue ( String venue ) {
        this.venue = venue;
    }

    @Override
    public String topicString ( )
    {
        // Only the dataset gets no placeholder. For example, dataset "ds" and venue "v" with the
        // rest null render as "ds/v/_/_/_/_/_".
        List<String> liveTopicParts = new ArrayList<>( 8 );
        liveTopicParts.add( dataset );
        liveTopicParts.add( (venue != null ? venue : "_") );
        liveTopicParts.add( (building != null ? building : "_") );
        liveTopicParts.add( (floor != null ? floor : "_") );
        liveTopicParts.add( (room != null ? room : "_") );
        liveTopicParts.add( (location != null ? location : "_") );
        liveTopicParts.add( (domainType != null ? domainType : "_") );


        return TextUtils.join( "/", liveTopicParts );
    }

    private String dataset;
    private String venue;
    private String building;
    private String floor;
    private String room;
    private String location;
    private String domainType;

    /**
     * Parts are assigned by position. Parts beyond the seventh are ignored, and a topic with fewer
     * parts leaves the later fields null. A "_" part is stored as the literal "_", so it renders
     * back unchanged.
     */
    LiveTopic ( String topic )
    {
        String[] liveTopicParts = TextUtils.split( topic, "/" );

        int i = 0;
        for ( String topicPart : liveTopicParts )
        {
            switch ( i )
            {
                case 0:
                    setDataset( topicPart );
                    break;
                case 1:
                    setVenue( topicPart );
                    break;
                case 2:
                    setBuilding( topicPart );
                    break;
                case 3:
                    setFloor( topicPart );
                    break;
                case 4:
                    setRoom( topicPart );
                    break;
                case 5:
                    setLocation( topicPart );
                    break;
                case 6:
                    setDomainType( topicPart );
                    break;
            }
            i++;
        }
    }

    /**
     * Java picks this overload over matchesCriteria(MPLiveTopic) when the argument's static type
     * is LiveTopicCriteria, and it passes the criteria as the first argument to LiveTopicUtils.
     */
    public boolean matchesCriteria ( LiveTopicCriteria criteria ) {
        return LiveTopicUtils.isMatchingCriteria( criteria, this );
    }

    @Override
    public boolean isMultiLevelWildcard () { return false; }
}
