package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quadarix.mapssdk.errors.QuadaRixException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A DisplayRule that can be used by Locations.
 */
@SuppressWarnings("WeakerAccess")
public final class LocationDisplayRule {

    static final String TAG = "LocationDisplayRule";

    /**
     * Default zoom level on
     *
     **/
    public static final float DEFAULT_MIN_ZOOM = 0;

    /**
     * Default Max.Zoom, zoom level off is 21, zoom level of is defined in zoom levels within maps
     *
     **/
    public static final float DEFAULT_MAX_ZOOM = 21f;

    /**
     * Default {@value DEFAULT_POI_LABEL_TEMPLATE} - String to display on what to show in the POI Label
     */
    public static final String DEFAULT_POI_LABEL_TEMPLATE = "{{name}}";

    /**
     * Default Uniform Size in DP for the POI Icon Files
     *
     **/
    public static final int DEFAULT_ICON_UNIFORM_SIZE_IN_DP = 20;

    /**
     * Default Icon scale rank for the POI Icon
     *
     **/
    public static final float DEFAULT_ICON_SCALE = 1.0f;

    /**
     * Default Anchor Position Vertical U for the POI Icon
     *
     **/
    public static final float DEFAULT_MARKER_ICON_ANCHOR_U = 0.5f;
    /**
     * Default Anchor Position Horizontal V for the POI Icon
     *
     **/
    public static final float DEFAULT_MARKER_ICON_ANCHOR_V = 0.5f;

    /**
     * Default Max Char Length of a POI Label
     *
     **/
    public static final int DEFAULT_MARKER_LABEL_LENGTH_NO_CAP = 0;

    //////// Runtime properties ///////////////////

    /**
     * Defines if this display rule is visible.
     */
    static final int FLAG_VISIBLE = 0x2;

    /**
     * Defines if the icon was set in the builder.
     */
    static final int FLAG_ICON_SET = 0x2;

    /**
     * Defines if the label is shown for this display rule.
     */
    static final int FLAG_LABEL_SHOWN = 0x4;

    /**
     * Defines if the icon image is shown for this display rule.
     */
    static final int FLAG_ICON_SHOWN = 0x8;

    /**
     * Defines if the visibility was set in the builder.
     */
    static final int FLAG_VISIBILITY_SET = 0x10;

    /**
     * Defines if the zoom level on is set.
     */
    static final int FLAG_ZOOM_ON_SET = 0x20;

    /**
     * Defines if the zoom off level is set.
     */
    static final int FLAG_ZOOM_OFF_SET = 0x40;

    /**
     * Defines if the max label length is set.
     */
    static final int FLAG_LABEL_MAX_LEN_SET = 0x80;

    /**
     * Defines if the label ellipsis is set.
     */
    static final int FLAG_LABEL_ELLIPSIS_SET = 0x100;

    /**
     * Defines the flag is a zoom level on override label.
     */
    static final int FLAG_LABEL_ZOOM_ON = 0x200;

    /**
     * Defines the flag is a zoom level off override label.
     */
    static final int FLAG_LABEL_ZOOM_OFF = 0x400;

    /**
     * Defines if a tint color is set.
     */
    static final int FLAG_TINT_COLOR_SET = 0x800;

    /**
     * Defines if an icon size is set.
     */
    static final int FLAG_USER_ICON_SIZE_SET = 0x1000;

    /**
     * Defines if an icon scale is set.
     */
    static final int FLAG_ICON_SCALE_SET = 0x2000;

    /**
     * Defines if anchor was set.
     */
    static final int FLAG_ICON_ANCHOR_SET = 0x4000;

    /**
     * Defines if the location cluster ID was set.
     */
    static final int FLAG_LOCATION_CLUSTER_ID_SET = 0x8000;

    /**
     * Defines if the display rank was set.
     */
    static final int FLAG_DISPLAY_RANK_SET = 0x10000;

    /**
     * Rules start out visible. FLAG_VISIBLE and FLAG_ICON_SET share the bit 0x2, so setting or
     * testing one also sets or tests the other.
     */
    int         flags          = FLAG_VISIBLE;

    /**
     * A negative group id means no group; hasGroupId checks for a value of 0 or more.
     */
    int         groupId        = -1;
    String      name           = "";
    float       zoomLevelOn    = DEFAULT_MIN_ZOOM;
    float       zoomLevelOff   = DEFAULT_MAX_ZOOM;
    /**
     * A value of 0 means the label length has no cap, matching DEFAULT_MARKER_LABEL_LENGTH_NO_CAP.
     */
    int         labelMaxCharLength;

    String poiTypeLabelTemplate = DEFAULT_POI_LABEL_TEMPLATE;
    String iconUrl              = null;

    MPIconInfo iconInfo             = null;

    PolygonDisplayRule polygonDisplayRule;

    int locationClusterId;
    int displayRank;

    // some singleton stuff for the default size
    private static int defaultIconSize = -1;
    private static int globalDisplayRank;

    /**
     * Empty rule constructor
     */
    LocationDisplayRule() {
    }

    LocationDisplayRule( Builder builder ) {
        this();
        name = builder.name;

        flags = builder.flags;
        zoomLevelOn = builder.zoomLevelOn;
        zoomLevelOff = builder.zoomLevelOff;
        poiTypeLabelTemplate = builder.label;
        polygonDisplayRule = builder.polygonDisplayRule;

        iconUrl = builder.iconUrl;
        iconInfo = builder.iconInfo;

        labelMaxCharLength = builder.labelMaxCharLength;

        locationClusterId = builder.locationClusterId;
        displayRank = builder.displayRank;

        // The zoom range is checked only in developer mode, so a reversed range passes silently in
        // other builds.
        if( dbglog.isDeveloperMode() ) validateZoomLevels();
    }

    /**
     * Create a new display rule using a name and base it of the provided display rule.
     *
     * @param name the name for the provided display rule
     * @param dr   the dr to copy all other properties from.
     */
    public LocationDisplayRule( String name, LocationDisplayRule dr ) {
        this();
        // The empty-name check runs only in developer mode. A null name throws a
        // NullPointerException from trim in every mode.
        if ( dbglog.isDeveloperMode() && name.trim().isEmpty() ) {
            throw new IllegalArgumentException( dbglog.GENERAL_TAG + TAG + " Error: provided name can't be an empty string" );
        }
        this.name = "" + name.trim();

        zoomLevelOn = dr.zoomLevelOn;
        zoomLevelOff = dr.zoomLevelOff;
        iconUrl = dr.iconUrl;
        poiTypeLabelTemplate = dr.poiTypeLabelTemplate;
        // Only the reference is copied, so both rules share the same PolygonDisplayRule and
        // MPIconInfo instances. The display rank and cluster id are copied as well.
        polygonDisplayRule = dr.getPolygonDisplayRule();
        flags = dr.flags;
        iconInfo = dr.iconInfo;
        labelMaxCharLength = dr.labelMaxCharLength;
        locationClusterId = dr.locationClusterId;
        displayRank = dr.displayRank;

        if( dbglog.isDeveloperMode() ) validateZoomLevels();
    }


    /**
     * Create a new display rule from clustering display rule.
     * By clustering we mean specific case when we have to create ephemere display rule out of
     * influencing source rule.
     * This constructor deliberately ignores certain properties
     *
     * @param name              the name for the provided display rule
     * @param drSource          the dr to copy properties from
     * @param drOverride        the dr whose values override the source
     * @param mpLocation        the location whose icon info is taken first
     */

    LocationDisplayRule(String name, LocationDisplayRule drSource, DisplayRule drOverride, MPLocation mpLocation ) {
        this();
        if ( dbglog.isDeveloperMode() && name.trim().isEmpty() ) {
            throw new IllegalArgumentException( dbglog.GENERAL_TAG + TAG + " Error: provided name can't be an empty string" );
        }
        this.name = "" + name.trim();

        // Zoom range, icon URL, label template and polygon rule come from the override. Flags and
        // cluster id come from the source rule.
        zoomLevelOn = drOverride.zoomFrom;
        zoomLevelOff = drOverride.zoomTo;
        iconUrl = drOverride.getIconUrl();
        poiTypeLabelTemplate = drOverride.label;

        this.locationClusterId = drSource.locationClusterId;

        polygonDisplayRule = drOverride.getPolygonDisplayRule();
        // The flags must be copied before the label and visibility overrides are applied; copying
        // them afterwards would wipe those overrides.
        flags = drSource.flags;// first copy flags from DR source but than refine them …

        // because DR might have override of the Label visibility
        if( drOverride.getLabelVisible() != null )
            if ( drOverride.getLabelVisible() )
                addFlags( FLAG_LABEL_SHOWN );
            else
                removeFlags( FLAG_LABEL_SHOWN );

        // DR also might contain override regarding global visibility (we handle that now)
        setVisible( drOverride.isVisible() );

        // The location's own icon wins over the source rule's icon. Either one is copied, so the
        // ephemeral rule never changes the original icon info.
        MPIconInfo newIconInfo = mpLocation.iconInfo;
        if(newIconInfo != null)
        {
            this.iconInfo = new MPIconInfo(newIconInfo);
        }
        else
        {
            MPIconInfo oldIconInfo = drSource.iconInfo;
            if ( oldIconInfo != null )
                this.iconInfo = new MPIconInfo(oldIconInfo);
        }

        if( dbglog.isDeveloperMode() )
            validateZoomLevels();
    }


    /**
     * Returns the default icon size to use for display rules.
     */
    static int getDefaultIconSize()
    {
        // The first call computes the default size from 20 dp scaled by DisplayScale. This lazy
        // path is not synchronized.
        if ( defaultIconSize < 0 )
        {
            defaultIconSize = DisplayScale.scale(DEFAULT_ICON_UNIFORM_SIZE_IN_DP);
        }

        return defaultIconSize;
    }

    /**
     * Sets the new default size for icons to be used when a display rule is not containing user
     * defined size.
     *
     * @param size if it is smaller or equal to zero, than the size is set to the default size.
     * @return true if size was changed, else false if override failed.
     */
    static synchronized boolean setDefaultIconSize( int size )
    {
        // The size is scaled before the comparison, so callers pass dp values and the stored value
        // is in scaled units.
        size = DisplayScale.scale(size);

        if ( defaultIconSize == size )
        {
            return false;
        }

        // A size of 0 or less after scaling resets the value to the scaled 20 dp default. This
        // still returns true, even if the default was already in place.
        defaultIconSize = size <= 0 ? DisplayScale.scale( DEFAULT_ICON_UNIFORM_SIZE_IN_DP ) : size;

        return true;
    }


    /**
     * Returns the global display rank.
     */
    static int getGlobalDisplayRank()
    {
        return globalDisplayRank;
    }

    /**
     * Sets the global display rank.
     *
     * @return true if the rank was changed
     */
    static synchronized boolean setGlobalDisplayRank( int displayRank )
    {

        if ( globalDisplayRank == displayRank)
        {
            return false;
        }
        globalDisplayRank = displayRank;
        return true;
    }

    /**
     * Asserts that the zoom level on is not greater than the zoom level off.
     */
    private void validateZoomLevels() {
        // The assertion passes when zoomLevelOn is less than or equal to zoomLevelOff; the message
        // describes the failure condition.
        dbglog.Assert( zoomLevelOn <= zoomLevelOff, "ZoomLevelOn can't be smaller than ZoomLevelOff: zOn=" + zoomLevelOn + ", zOff=" + zoomLevelOff );
    }

    /**
     * Check if the display rule is visible or not
     *
     * @return true if visible
     */
    public final boolean isVisible() {
        return (flags & FLAG_VISIBLE) != 0;
    }

    /**
     *
     * @param zoom zoom level in question
     * @return returns true if visible
     */
    final boolean isVisibleAtZoom(float zoom){
        // The zoom bounds are inclusive at both ends. With the default range of 0 to 21, zoom 21.0
        // is still visible.
        return isVisible() && zoom >= zoomLevelOn && zoom <= zoomLevelOff;
    }

    /**
     * Check if the label should be shown for this display rule
     *
     * @return returns true if the label should be shown
     */
    public final boolean isShowLabel() {
        return (flags & FLAG_LABEL_SHOWN) != 0;
    }

    /**
     * Check if the label should be shown for this display rule
     *
     * @return returns true if the label should be shown
     */
    public final boolean getShowLabel() {
        return (flags & FLAG_LABEL_SHOWN) != 0;
    }

    final boolean hasTintColor(){
        return (flags & FLAG_TINT_COLOR_SET) != 0;
    }

    /**
     * This tests FLAG_USER_ICON_SIZE_SET, not FLAG_ICON_SCALE_SET.
     */
    final boolean hasIconScale(){ return (flags & FLAG_USER_ICON_SIZE_SET) != 0; }

    /**
     * Get the zoom level on
     *
     * @return returns the zoom level on
     */
    public final float getZoomLevelOn() {
        return zoomLevelOn;
    }

    /**
     * Get the zoom level off
     *
     * @return returns the zoom level off
     */
    public final float getZoomLevelOff() {
        return zoomLevelOff;
    }

    public final boolean hasIconSizeSet() {
        // The numbers are bit masks tested against MPIconInfo's own flags, not against this rule's
        // flags.
        return iconInfo != null && iconInfo.hasFlags( 32 );
    }

    public final boolean isIconADrawable()
    {
        return iconInfo != null && iconInfo.hasFlags( 8 );
    }

    public final boolean isIconAVectorDrawable()
    {
        return iconInfo != null && iconInfo.hasFlags( 16 );
    }

    public final int getIconTintColor() {
        // Without icon info the tint is 0.
        return iconInfo != null ? iconInfo.tintColor : 0x0;
    }

    final boolean hasGroupId(){
        return groupId >= 0;
    }



    /**
     * Get the icon, as a Bitmap image
     *
     * @return returns the image icon as a Bitmap
     */
    public final Bitmap getIcon() {
        return iconInfo != null ? iconInfo.bitmap : null;
    }

    /**
     * Get the vertical centre u
     *
     * @return returns the vertical anchor position
     */
    public final float getIconAnchorU() {
        // Without icon info both anchors read as 0, not the 0.5 defaults.
        return iconInfo != null ? iconInfo.anchorX : 0f;
    }


    /**
     * Get the horizontal center v
     *
     * @return returns the horizontal anchor position
     */
    public final float getIconAnchorV() {
        return iconInfo != null ? iconInfo.anchorY : 0f;
    }

    /**
     * Get the icon height
     *
     * @return returns icon height
     */

    public final int getIconHeight() {
        return iconInfo != null ? iconInfo.height : 0;
    }


    /**
     * Get the icon resource id
     *
     * @return returns the icon resource id
     */
    public final int getIconResourceId() {
        return iconInfo != null ? iconInfo.code : 0;
    }

    /**
     * Get the Icon width
     *
     * @return returns icon width
     */
    public final int getIconWidth() {
        return iconInfo != null ? iconInfo.width : 0;
    }

    /**
     * Get the max character length for displaying label
     *
     * @return returns the max number of chars to be displayed
     * <p/>
     * if FLAG_LABEL_MAX_LEN_SET is not set, returns DEFAULT length, which is "0"
     */
    public final int getLabelMaxCharLength() {
        return labelMaxCharLength;
    }

    /**
     * Get the name of the display rule
     *
     * @return returns the name of the rule
     */
    public final String getName() {
        return name;
    }

    /**
     * Get the label of the display rule
     *
     * @return returns the label as a String, not translated
     */
    public final String getPoiTypeDisplayRuleLabel() {
        return poiTypeLabelTemplate;
    }

    /**
     * Get the Polygon Display Rule
     *
     * @return returns the polygon rule
     */
    public final PolygonDisplayRule getPolygonDisplayRule() {
        return polygonDisplayRule;
    }

    /**
     * Get the label content for a location.
     *
     * @param loc, MPLocation type
     * @return returns the location name, or null if no location is given
     */
    public static String getLabelContent( MPLocation loc ) {
        // A null location gives a null label rather than an empty string.
        if( loc != null ) {
            return loc.getName();
        }
        return null;
    }

    /**
     * Set the display rule visibility.
     * <p/>
     * Note that this only overrides the behaviour. So if the rule was
     * invisible, we only change the visibility flag.
     *
     * @param visible true to set it visible and false to hide.
     * @return true if the rule visibility was changed
     */
    public final boolean setVisible( boolean visible ) {
        // Returns true only when the visible bit actually changed, so callers can skip redundant
        // updates.
        if ( visible ) {
            // are we already visible?
            if ( !isVisible() ) {
                addFlags( FLAG_VISIBLE );
                return true;
            }
        }
        else {
            // are we invisibe?
            if ( isVisible() ) {
                removeFlags( FLAG_VISIBLE );
                return true;
            }
        }
        return false;
    }

    /**
     * Set the Polygon Display Rule
     *
     * @param polyRule PolygonDisplayRule
     */
    public final void setPolygonDisplayRule( PolygonDisplayRule polyRule ) {
        polygonDisplayRule = polyRule;
    }



    // ////// Internal API ///////////////////////////

    final boolean isIconOnly() {
        return (flags & FLAG_ICON_SHOWN) != 0;
    }

    final MPIconInfo getOrCreateIconInfo() {
        if ( iconInfo == null ) {
            iconInfo = new MPIconInfo();
        }
        return iconInfo;
    }

    final void addFlags( int flag ) {
        flags |= flag;

    }

    final void removeFlags( int flag ) {
        flags &= ~flag;

    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Retention( RetentionPolicy.SOURCE )
    @interface RuntimeFlags {
    }

    /**
     * Builder for {@link LocationDisplayRule} instances.
     */
    public static final class Builder {
        static final String TAG = "Builder";

        TextUtils.TruncateAt    ellipsize;

        String              name                = "";
        float               zoomLevelOn         = DEFAULT_MIN_ZOOM;
        float               zoomLevelOff        = DEFAULT_MAX_ZOOM;

        String label               = DEFAULT_POI_LABEL_TEMPLATE;
        String iconUrl;


        MPIconInfo                  iconInfo            = null;

        @RuntimeFlags
        int                         flags               = FLAG_VISIBLE;

        @RuntimeFlags
        int                         setFlags;

        boolean            labelEllipsisEnabled;
        int                labelMaxCharLength;
        PolygonDisplayRule polygonDisplayRule;

        int locationClusterId;
        int displayRank;

        Boolean showLabel;
        Boolean showIcon;

        boolean fromRule;

        /**
         * Initializes an instance with the default values.
         */
        Builder() {
        }

        /**
         * Creates a new instance of the builder with a name of the new rule.
         * Other properties are going to be set up with the default values.
         */
        public Builder( String name ) {
            this();
            // The parameter is reassigned after trimming, so the check and the stored name both
            // use the trimmed value. A null name throws a NullPointerException.
            name = name.trim();
            if ( dbglog.isDeveloperMode() && name.isEmpty() ) {
                throw new IllegalArgumentException( dbglog.GENERAL_TAG + TAG + " Error: provided name can't be an empty string" );
            }
            this.name = "" + name;
        }

        /**
         * Creates a new instance of the builder with starting values based on provided rule
         */
        public Builder( String name, LocationDisplayRule rule ) {
            // This constructor does not call this(); all field defaults come from the field
            // initializers anyway.
            name = name.trim();
            if ( dbglog.isDeveloperMode() && name.isEmpty() ) {
                throw new IllegalArgumentException( dbglog.GENERAL_TAG + TAG + " Error: provided name can't be an empty string" );
            }
            fromRule = true;
            this.name = "" + name;
            zoomLevelOn = rule.zoomLevelOn;
            zoomLevelOff = rule.zoomLevelOff;

            // Check if we have a custom icon set.
            if ( rule.iconInfo != null ) {
                // If we the icon set, we need to retain all the properties...
                iconInfo = new MPIconInfo( rule.iconInfo );
            }
            else {
                this.iconUrl = rule.iconUrl != null ? rule.iconUrl : null;
            }

            labelMaxCharLength = rule.labelMaxCharLength;

            label = rule.poiTypeLabelTemplate != null ? rule.poiTypeLabelTemplate : DEFAULT_POI_LABEL_TEMPLATE;

            // All runtime flags are inherited, but setFlags starts empty, so every property may be
            // set once more on this builder.
            flags = rule.flags;

        }

        /**
         * @param enable set this to true to enable ellipsize
         * @return This builder
         */
        public final Builder addLabelEllipsis( boolean enable ) {
            labelEllipsisEnabled = enable;
            // The markFlagSet calls throw in developer mode when the same property is set twice on
            // one builder.
            markFlagSet( LocationDisplayRule.FLAG_LABEL_ELLIPSIS_SET );
            return this;
        }

        /**
         * Sets the bitmap icon.
         *
         * @param icon the bitmap to use as icon
         * @return same instance of the builder object
         */
        public final Builder setBitmapIcon( Bitmap icon ) {
            getOrCreateIconInfo().setBitmap( icon );

            // If we had any URL from a DR we take over, we have to obliterate that as it's now overridden.
            iconUrl = null;

            // Add the icon size flag.
            addFlags( LocationDisplayRule.FLAG_USER_ICON_SIZE_SET );

            // Mark the icon as set.
            markFlagSet( LocationDisplayRule.FLAG_ICON_SET );
            return this;
        }

        /**
         * Sets the bitmap icon with the given marker size.
         *
         * @param icon         the marker bitmap image
         * @param markerWidth  the bitmap width in pixels
         * @param markerHeight the bitmap height in pixels. Normally you would use {@link Bitmap#getWidth()} and {@link Bitmap#getHeight()}, but for
         *                     calculations, you might want to query virtual bitmap width and height instead - the width and height of a bitmap with all the
         *                     padding around it.
         * @return same instance of the builder object
         */
        public final Builder setBitmapIcon( Bitmap icon, int markerWidth, int markerHeight ) {
            getOrCreateIconInfo().setBitmapWithOffset( icon, markerWidth, markerHeight );

            // If we had any URL from a DR we take over, we have to obliterate that as it's now overridden.
            iconUrl = null;

            // Add the icon size flag.
            addFlags( LocationDisplayRule.FLAG_USER_ICON_SIZE_SET );

            // Mark the icon as set.
            markFlagSet( LocationDisplayRule.FLAG_ICON_SET );
            return this;
        }
        
        /**
         * Sets a bitmap drawable icon.
         *
         * @param resId the resource id
         * @return same instance of the builder object
         */
        public final Builder setBitmapDrawableIcon( int resId )
        {
            getOrCreateIconInfo().setIconIndex( resId );
            // If we had any URL from a DR we take over, we have to obliterate that as it's now overridden.
            iconUrl = null;
            // Add the icon size flag.
            addFlags( LocationDisplayRule.FLAG_USER_ICON_SIZE_SET );
            // Mark the icon as set.
            markFlagSet( LocationDisplayRule.FLAG_ICON_SET );
            return this;
        }
        
        /**
         * This method sets a bitmap drawable icon.
         *
         * @param resId        the resource id
         * @param markerWidth  the bitmap width in pixels
         * @param markerHeight the bitmap height in pixels. Normally you would use {@link Bitmap#getWidth()} and {@link Bitmap#getHeight()}, but for
         *                     calculations, you might want to query virtual bitmap width and height instead - the width and height of a bitmap with all the
         *                     padding around it.
         * @return same instance of the builder object
         */
        public final Builder setBitmapDrawableIcon( int resId, int markerWidth, int markerHeight )
        {
            getOrCreateIconInfo().setIndexWithOffset( resId, markerWidth, markerHeight );
            // If we had any URL from a DR we take over, we have to obliterate that as it's now overridden.
            iconUrl = null;
            // Add the icon size flag.
            addFlags( LocationDisplayRule.FLAG_USER_ICON_SIZE_SET );
            // Mark the icon as set.
            markFlagSet( LocationDisplayRule.FLAG_ICON_SET );
            return this;
        }
        
        /**
         * Set a new display rank for the rule
         *
         * @param displayRank to give MPLocation that uses the DisplayRule priority for displaying on cluster.
         * @return this builder with applied property
         */
        public final Builder setDisplayRank( int displayRank ) {
            this.displayRank = displayRank;
            markFlagSet( LocationDisplayRule.FLAG_DISPLAY_RANK_SET );
            return this;
        }

        /**
         * Sets a text truncation style
         *
         * @param atPlace the truncation style, can be null
         * @return this builder
         */
        public final Builder setEllipsize( TextUtils.TruncateAt atPlace ) {
            this.ellipsize = atPlace;
            return this;
        }

        /**
         * Set the anchor point of the image displayed
         *
         * @param anchorU the anchor u position
         * @param anchorV the anchor v position
         * @return this builder with setting applied
         */
        public final Builder setIconAnchor( float anchorU, float anchorV ) {
            getOrCreateIconInfo().setAnchor( anchorU, anchorV );
            markFlagSet( LocationDisplayRule.FLAG_ICON_ANCHOR_SET );
            return this;
        }

        /**
         * Set the text to display as the label. The label may contain templates such as <b>{{name}}</b>.
         * See the docs for {@link LocationDisplayRule#poiTypeLabelTemplate}
         *
         * @param label the label to display
         * @return The current builder instance
         */
        public final Builder setLabel( String label ) {
            // Blank or whitespace-only labels become null, which makes build() turn the label flag
            // off.
            if ( label != null ) {
                label = label.trim();
                if ( label.length() <= 0 ) {
                    label = null;
                }
            }

            // Update the new value
            this.label = label;

            // Mark the property as set
            markFlagSet( LocationDisplayRule.FLAG_LABEL_SHOWN );
            return this;
        }

        /**
         * @param maxLength the maximum number of characters to display when the rendered bitmap text. Using a size of 0 will cause no limit on the size.
         * @return Returns this builder
         */
        public final Builder setLabelMaxCharLength( int maxLength ) {
            this.labelMaxCharLength = maxLength;
            markFlagSet( LocationDisplayRule.FLAG_LABEL_MAX_LEN_SET );
            return this;
        }

        /**
         * Set the group Id to use on the clustering to display the locations on the a group basis.
         *
         * @param locationClusterId to give MPLocation that uses the DisplayRule ID to be displayed in a cluster.
         * @return this builder with applied property
         */
        public final Builder setLocationClusterId( int locationClusterId ) {
            this.locationClusterId = locationClusterId;
            markFlagSet( LocationDisplayRule.FLAG_LOCATION_CLUSTER_ID_SET );
            return this;
        }

        /**
         * This method sets some extra settings for rule used for drawing polygons
         *
         * @param pdr the polygon modifier properties
         * @return same instance of the builder object
         */
        public final Builder setPolygonDisplayRule( PolygonDisplayRule pdr ) {
            polygonDisplayRule = pdr;
            return this;
        }

        public final Builder setShowIcon( boolean show )
        {
            // This is stored as a Boolean so that null, meaning not chosen, defaults to showing
            // the icon when a URL is set.
            showIcon = show;            
            return this;
        }

        /**
         * @param show if set to true, the label will be shown when rendering
         * @return Returns this builder
         */
        public final Builder setShowLabel( boolean show ) {
            showLabel = show ;
            return this;
        }

        /**
         * Set the tint for the image displayed
         *
         * @param color the color
         * @return the same builder instance, with the tint color set
         */
        public final Builder setTint( int color ) {
            getOrCreateIconInfo().setTintColor( color );
            markFlagSet( LocationDisplayRule.FLAG_TINT_COLOR_SET );
            return this;
        }

        /**
         * This method sets a vector drawable.
         *
         * @param iconRes the drawable resource
         * @return same instance of the builder object
         */
        public final Builder setVectorDrawableIcon( int iconRes ) {
            getOrCreateIconInfo().setIconCode( iconRes );

            // If we had any URL from a DR we take over, we have to obliterate that as it's now overridden.
            iconUrl = null;

            // Add the icon size flag.
            addFlags( LocationDisplayRule.FLAG_USER_ICON_SIZE_SET );

            // Mark the icon as set.
            markFlagSet( LocationDisplayRule.FLAG_ICON_SET );
            return this;
        }

        /**
         * This method sets a vector drawable.
         *
         * @param iconRes      the drawable resource
         * @param markerWidth  the bitmap width in pixels
         * @param markerHeight the bitmap height in pixels. Normally you would use {@link Bitmap#getWidth()} and {@link Bitmap#getHeight()}, but for
         *                     calculations, you might want to query virtual bitmap width and height instead - the width and height of a bitmap with all the
         *                     padding around it.
         * @return same instance of the builder object
         */
        public final Builder setVectorDrawableIcon( int iconRes, int markerWidth, int markerHeight ) {
            getOrCreateIconInfo().setCodeWithOffset( iconRes, markerWidth, markerHeight );

            // If we had any URL from a DR we take over, we have to obliterate that as it's now overridden.
            iconUrl = null;

            // Add the icon size flag.
            addFlags( LocationDisplayRule.FLAG_USER_ICON_SIZE_SET );

            // Mark the icon as set.
            markFlagSet( LocationDisplayRule.FLAG_ICON_SET );
            return this;
        }


        /**
         * @param visible if set to true, then the DisplayRule will be visible when rendering.
         * @return Returns this builder
         */
        public final Builder setVisible( boolean visible ) {
            if( visible ) {
                addFlags( LocationDisplayRule.FLAG_VISIBLE );
            }
            else{
                // FLAG_VISIBLE is resolved here, but build() may still clear it when neither icon
                // nor label is shown.
                removeFlags( FLAG_VISIBLE );
            }

            markFlagSet( FLAG_VISIBILITY_SET );
            return this;
        }

        /**
         * @param zoom the zoom level where the DisplayRule will stop being visible on the map.
         * @return Returns this builder
         */
        public final Builder setZoomLevelOff( float zoom ) {
            zoomLevelOff = zoom;
            markFlagSet( LocationDisplayRule.FLAG_ZOOM_OFF_SET );
            return this;
        }

        /**
         * @param zoom the zoom level where the DisplayRule will start being visible on the map.
         * @return Returns this builder
         */
        public final Builder setZoomLevelOn( float zoom ) {
            zoomLevelOn = zoom;
            markFlagSet( LocationDisplayRule.FLAG_ZOOM_ON_SET );
            return this;
        }

        /**
         * Builds a new display rule from the current state of the builder.
         */
        public final LocationDisplayRule build() {
            
            // Check if we have any external icons set.
            boolean hasIconUrl = iconUrl != null;

            // Check if we have a custom icon set. We are performing null and readiness of icon check here
            boolean hasIconInfo = iconInfo != null && ! iconInfo.isUnset();

            // With both a URL and icon info present, the URL branch below wins and the icon info
            // receives the placeholder bitmap.
            if ( dbglog.isDeveloperMode() && hasIconUrl && hasIconInfo ) {
                dbglog.LogW(TAG, "ERROR: Multiple icons set");
            }

            // Remove FLAG_ICON_SHOWN flag. We will set it if it's applicable
            removeFlags( FLAG_ICON_SHOWN );
            if ( hasIconUrl ) {
                // RESOLVE SHOW ICON Flag
                boolean showIcon = this.showIcon != null ? this.showIcon : true;

                // If we're showing the icon, add the default bitmap icon to the builder
                if( showIcon ) {
                    final MPIconInfo newIconInfo = getOrCreateIconInfo();
                    // The shared placeholder is loaded lazily, the first time any URL-based rule
                    // is built.
                    if ( MarkerIcon.placeholderBitmap == null ) {
                        // If the placeholder isn't set, we will do it here.
                        MarkerIcon.loadPlaceholder();
                    }
                    newIconInfo.setBitmap( MarkerIcon.placeholderBitmap );

                    // The URL icon stands in as a placeholder until it loads; the tint flag is set
                    // as well.
                    addFlags( FLAG_USER_ICON_SIZE_SET | FLAG_TINT_COLOR_SET | FLAG_ICON_SHOWN );
                }
                else {
                    addFlags( FLAG_USER_ICON_SIZE_SET | FLAG_TINT_COLOR_SET );
                }
            }
            else if ( hasIconInfo ) {
                addFlags( FLAG_ICON_SHOWN | FLAG_USER_ICON_SIZE_SET );
            }

            // The label flag is resolved again below.
            removeFlags( FLAG_LABEL_SHOWN );

            // With a label, show it unless it was hidden explicitly by using #setShowLabel
            if( label != null ) {
                // A null showLabel means not chosen, so the label is shown by default.
                final boolean showLabel = this.showLabel == null || this.showLabel;
                if ( showLabel )
                    addFlags( FLAG_LABEL_SHOWN );
            }
            
            /**
             * If both icon and label are disabled there is nothing to show for the DR.
             */
            if ( ( flags &  (FLAG_ICON_SHOWN | FLAG_LABEL_SHOWN) ) == 0 ) {
                // supress Visible flag
                removeFlags( FLAG_VISIBLE );
            }
            
            dbglog.isDeveloperMode();

            // Builder state is copied into the rule, but iconInfo is shared by reference, so
            // reusing the builder changes rules already built.
            return new LocationDisplayRule( this );
        }

        private MPIconInfo getOrCreateIconInfo() {
            if ( iconInfo == null ) {
                iconInfo = new MPIconInfo();
            }
            return iconInfo;
        }

        private void addFlags( @RuntimeFlags int flag ) {
            flags |= flag;
        }

        final void removeFlags( @RuntimeFlags int flag ) {
            flags &= ~flag;
        }

        final void markFlagSet( @RuntimeFlags int flag ) {
            // Outside developer mode, duplicate setter calls are neither tracked nor rejected; the
            // last value wins.
            if( dbglog.isDeveloperMode() ) {
                if ( ( setFlags & flag ) != 0 ) {
                    throwFlagAlreadySet( flag );
                    return;
                }
                setFlags |= flag;
            }
        }

        private static void throwFlagAlreadySet( @RuntimeFlags int flag ) {
            String msg;
            switch( flag ) {

                // FLAG_VISIBLE has the same value as FLAG_ICON_SET, so only one case label can use
                // 0x2.
                case FLAG_ICON_SET:
                msg = "Icon already set";
                break;

                case FLAG_LABEL_SHOWN:
                msg = "Label already set";
                break;

                case FLAG_VISIBILITY_SET:
                msg = "Visibility already set";
                break;

                case FLAG_ZOOM_ON_SET:
                msg = "Zoom On already set";
                break;

                case FLAG_ZOOM_OFF_SET:
                msg = "Zoom Off already set";
                break;

                case FLAG_LABEL_MAX_LEN_SET:
                msg = "Max label char length already set";
                break;

                case FLAG_LABEL_ELLIPSIS_SET:
                msg = "Label ellipsis already set";
                break;

                case FLAG_LABEL_ZOOM_ON:
                msg = "Label zoom from already set";
                break;

                case FLAG_LABEL_ZOOM_OFF:
                msg = "Label zoom to already set";
                break;

                case FLAG_TINT_COLOR_SET:
                msg = "Tint color already set";
                break;

                case FLAG_USER_ICON_SIZE_SET:
                msg = "Icon size already set";
                break;

                case FLAG_ICON_SCALE_SET:
                msg = "Icon scale already set";
                break;

                case FLAG_ICON_ANCHOR_SET:
                msg = "Icon anchor already set";
                break;

                case FLAG_LOCATION_CLUSTER_ID_SET:
                msg = "Clustering id already set";
                break;

                case FLAG_DISPLAY_RANK_SET:
                msg = "Display rank id alreay set";
                break;

                default:
                msg = "Unknown flag";
            }
            throw new QuadaRixException( dbglog.GENERAL_TAG + TAG + " - " + msg );
        }

        @Override
        public final String toString() {
            return super.toString();
        }
    }

}
