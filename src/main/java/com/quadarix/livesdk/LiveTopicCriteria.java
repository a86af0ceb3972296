/*
 * Models a topic filter in which a level may be "+" (any value at that level) and the filter may
 * end in the multi-level wildcard "#". A filter is made either by parsing a string or through a
 * staged builder whose interfaces only allow levels in the order venue, building, floor, room,
 * location, domain type, with setMultiLevelWildcard able to end the chain early. The builder fills
 * a private working instance, and build() renders it with topicString and parses that string into
 * a new instance, so the fields of the result match the normalized string. Matching against
 * concrete topics is done by LiveTopicUtils.
 */
package com.quadarix.livesdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveTopicCriteria extends LiveTopic
{
    /**
     * True when the filter ends in "#". Every level after the "#" stays null.
     */
    private boolean multiLevelWildcard;

    public static BuilderVenue getBuilder( String dataset )
    {
        return new BuilderImpl( dataset );
    }

    @Override
    public boolean equals ( Object other )
    {
        if ( this == other ) return true;
        if ( other == null ) return false;

        // Only the seven level fields are compared; multiLevelWildcard is not. For example,
        // filters parsed from "ds/v" and from "ds/v/#" have the same fields.
        if ( other instanceof LiveTopicCriteria )
        {
            LiveTopic otherTopicCriteria = (LiveTopicCriteria) other;

            return TextUtils.equals( otherTopicCriteria.getDataset(), getDataset() )          &&
                   TextUtils.equals( otherTopicCriteria.getVenue(), getVenue() )              &&
                   TextUtils.equals( otherTopicCriteria.getBuilding(), getBuilding() )        &&
                   TextUtils.equals( otherTopicCriteria.getFloor(), getFloor() )              &&
                   TextUtils.equals( otherTopicCriteria.getRoom(), getRoom() )                &&
                   TextUtils.equals( otherTopicCriteria.getLocation(), getLocation() )        &&
                   TextUtils.equals( otherTopicCriteria.getDomainType(), getDomainType()
            );
        }

        return false;
    }

    @Override
    public boolean isMultiLevelWildcard() { return multiLevelWildcard; }

    public boolean matchesCriteria ( LiveTopic topic ) {
        return LiveTopicUtils.isMatchingCriteria( this, topic );
    }

    @Override
    public boolean matchesCriteria ( MPLiveTopic topic ) {
       // The argument is reparsed from its topicString into a criteria, so a "#" part in it sets
       // that copy's flag before LiveTopicUtils compares the two.
       return LiveTopicUtils.isMatchingCriteria( this, new LiveTopicCriteria( topic.topicString() ) );
    }

    @Override
    public String topicString()
    {
        // Levels that are null or empty are left out rather than filled with "_", so only the
        // levels that were set appear, in level order.
        List<String> liveTopicParts = new ArrayList<>( 8 );
        liveTopicParts.add( getDataset() );

        if ( getVenue() != null && !TextUtils.isEmpty( getVenue() ) )             liveTopicParts.add( getVenue() );
        if ( getBuilding() != null && !TextUtils.isEmpty( getBuilding() ) )       liveTopicParts.add( getBuilding() );
        if ( getFloor() != null && !TextUtils.isEmpty( getFloor() ) )             liveTopicParts.add( getFloor() );
        if ( getRoom() != null && !TextUtils.isEmpty( getRoom() ) )               liveTopicParts.add( getRoom() );
        if ( getLocation() != null && !TextUtils.isEmpty( getLocation() ) )       liveTopicParts.add( getLocation() );
        if ( getDomainType() !=  null && !TextUtils.isEmpty( getDomainType() ) )  liveTopicParts.add( getDomainType() );

        if ( multiLevelWildcard ) liveTopicParts.add( "#" );

        // The regex replaces a trailing run of one or more "/+" segments, with an optional "/" or
        // "#" after them, by a single "/#". For example, "ds/v/+/+/+/+/+" becomes "ds/v/#", and
        // "ds/+/#" becomes "ds/#".
        return TextUtils.join( "/", liveTopicParts  ).replaceFirst( "(\\/\\+)+(\\/?#?)$", "/#" );
    }


    /**
     * Used by BuilderImpl to create its working instance, which starts out with no wildcard flag.
     */
    private LiveTopicCriteria ()
    {
        this.multiLevelWildcard = false;
    }

    /**
     * Parsing stops at the first part that LiveTopicUtils reports as a multi-level wildcard, sets
     * the flag and ignores anything after it. For example, "ds/v/#" gives dataset "ds", venue "v",
     * the flag set and the other levels null. "+" parts are stored literally.
     */
    LiveTopicCriteria( String topicString )
    {
        this.multiLevelWildcard = false;

        String[] liveTopicParts = TextUtils.split( topicString, "/" );

        int i = 0;
        for ( String topicPart : liveTopicParts )
        {
            if ( LiveTopicUtils.topicPartIsMultiLevelWildCard( topicPart ) )
            {
                multiLevelWildcard = true;
                break;
            }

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
     * Each Builder interface offers only the calls that are valid at one level and returns the
     * interface for the next level, so a chain compiles only in level order. BuilderBuild is the
     * final step.
     */
    public interface BuilderBuild
    {
        LiveTopicCriteria build();
    }

    public interface BuilderBuilding
    {
        BuilderFloor setBuildingId( String id );
        BuilderFloor anyBuilding();
        BuilderBuild setMultiLevelWildcard();
    }

    public interface BuilderDomain
    {
        BuilderBuild anyDomainType();
        BuilderBuild setDomainType( String id );
    }

    public interface BuilderFloor
    {
        BuilderRoom anyFloor();
        BuilderRoom setFloorId( String floor );
        BuilderBuild setMultiLevelWildcard();
    }

    public interface BuilderLocation
    {
        BuilderDomain anyLocation();
        BuilderDomain setLocationId( String id );
        BuilderBuild setMultiLevelWildcard();
    }

    public interface BuilderRoom
    {
        BuilderLocation anyRoom();
        BuilderLocation setRoomId( String id );
        BuilderBuild setMultiLevelWildcard();
    }
    public interface BuilderVenue
    {
        BuilderBuilding anyVenue();
        BuilderBuilding setVenueId( String id );
        BuilderBuild setMultiLevelWildcard();
    }

    /**
     * A single mutable object implements every stage and returns itself from each call, so all
     * state lives in criteria until build() copies it out.
     */
    public final static class BuilderImpl implements BuilderVenue, BuilderBuilding, BuilderFloor, BuilderRoom, BuilderLocation, BuilderDomain, BuilderBuild
    {
        private LiveTopicCriteria criteria;

        public BuilderImpl( String dataset )
        {
            this.criteria = new LiveTopicCriteria();
            this.criteria.setDataset( dataset );
        }

        @Override
        public final BuilderFloor anyBuilding() {
            // "+" is the single-level wildcard that the "any" methods write in place of an id.
            criteria.setBuilding( "+" );
            return this;
        }

        @Override
        public final BuilderBuild anyDomainType() {
            this.criteria.setDomainType( "+" );
            return this;
        }

        @Override
        public final BuilderRoom anyFloor() {
            this.criteria.setFloor( "+" );
            return this;
        }

        @Override
        public final BuilderDomain anyLocation() {
            this.criteria.setLocation( "+" );
            return this;
        }

        @Override
        public final BuilderLocation anyRoom() {
            this.criteria.setRoom( "+" );
            return this;
        }

        @Override
        public final BuilderBuilding anyVenue() {
            this.criteria.setVenue( "+" );
            return this;
        }

        @Override
        public final LiveTopicCriteria build() {
            // Because the result is reparsed, the normalization in topicString reaches its fields.
            // For example, venue "v" followed by anyBuilding through anyDomainType renders
            // "ds/v/#", which gives venue "v", null later levels and the wildcard flag set. The
            // working criteria is left unchanged, so build() can be called again.
            return new LiveTopicCriteria( criteria.topicString() );
        }

        @Override
        public final BuilderFloor setBuildingId( String id ) {
            this.criteria.setBuilding( id );
            return this;
        }

        @Override
        public final BuilderBuild setDomainType( String id ) {
            this.criteria.setDomainType( id );
            return this;
        }

        @Override
        public final BuilderRoom setFloorId( String floor ) {
            this.criteria.setFloor( floor );
            return this;
        }

        @Override
        public final BuilderDomain setLocationId( String id ) {
            this.criteria.setLocation( id );
            return this;
        }

        @Override
        public final BuilderBuild setMultiLevelWildcard() {
            // Sets the private flag directly, which is allowed because BuilderImpl is nested in
            // LiveTopicCriteria. topicString then appends "#" after the levels set so far.
            this.criteria.multiLevelWildcard = true;
            return this;
        }

        @Override
        public final BuilderLocation setRoomId( String id ) {
            this.criteria.setRoom( id );
            return this;
        }

        @Override
        public final BuilderBuilding setVenueId( String id ) {
            this.criteria.setVenue( id );
            return this;
        }
    }
}
