package com.quadarix.mapssdk;

import android.view.ViewDebug;

import com.google.android.gms.maps.model.Marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class LocationView {
    static final String TAG = "LocationView";

    /**
     * Property flags of the parent location.
     */
    static final int PARENT_LOCATION_PROPS_HAS_FLOOR = 0x4;
    static final int PARENT_LOCATION_PROPS_IS_OUTSIDE = 0x8;
    static final int PARENT_LOCATION_PROPS_HAS_BUILDING_CATEGORY = 0x10;
    static final int PARENT_LOCATION_PROPS_HAS_CMS_DISPLAY_RULE = 0x20;
    static final int PARENT_LOCATION_PROPS_HAS_CUSTOM_ICON_INFO = 0x100;
    static final int PARENT_LOCATION_PROPS_IS_AREA = 0x200;
    static final int PARENT_DISPLAY_RULE_PROP_IS_ICON_VISIBLE = 0x400;

    /**
     * This set of flags describes the properties of the parent location.
     */
    @ParentLocationProperties
    @ViewDebug.ExportedProperty(flagMapping = {@ViewDebug.FlagToString(equals = 4, mask = 4, name = "PARENT_LOCATION_PROPS_HAS_FLOOR"),
            @ViewDebug.FlagToString(equals = 8, mask = 8, name = "PARENT_LOCATION_PROPS_IS_OUTSIDE"),
            @ViewDebug.FlagToString(equals = 16, mask = 16, name = "PARENT_LOCATION_PROPS_HAS_BUILDING_CATEGORY"),
            @ViewDebug.FlagToString(equals = 32, mask = 32, name = "PARENT_LOCATION_PROPS_HAS_CMS_DISPLAY_RULE"),
            @ViewDebug.FlagToString(equals = 256, mask = 256, name = "PARENT_LOCATION_PROPS_HAS_CUSTOM_ICON_INFO"),
            @ViewDebug.FlagToString(equals = 512, mask = 512, name = "PARENT_LOCATION_PROPS_IS_AREA"),
            @ViewDebug.FlagToString(equals = 1024, mask = 1024, name = "PARENT_DISPLAY_RULE_PROP_IS_ICON_VISIBLE")}, formatToHexString = true)
    int       propertyFlags;

    /**
     * This set of flags describes the runtime state of the marker.
     */
    @RuntimeStatusFlags
    int       stateFlags;

    Marker            marker;

    MarkerIcon        labelInfo;

    /**
     * Alpha is a percentage from 0 to 100; it is multiplied by 0.01 when applied, so 0x64, which
     * is 100, means fully opaque.
     */
    byte                  alpha = (byte) 0x64;
    int                   zOrder;
    int                   visibleFlags;

    /**
     * This set of flags is used to describe the currently pending changes.
     */
    @DeferredChangesFlags
    int       pendingChanges;

    int       sortIndex;

    // The index of the parent location
    int       floorIndex;

    String  labelText;

    android.graphics.Point anchorPoint;

    LocationDisplayRule displayRule;
    LocationDisplayRule appliedRule;
    /**
     * Integer.MAX_VALUE marks a location outside any building, as the constructor sets.
     */
    int                  floor = Integer.MAX_VALUE;
    byte                  pendingAlpha;

    static int instanceCounter;

    LocationView(MPLocation mpLocation) {
        // The z-order starts from the location's floor index, and sortIndex of -1 means not yet
        // sorted.
        zOrder = mpLocation.floorIndex;
        floorIndex = mpLocation.floorIndex;
        sortIndex = -1;

        if (mpLocation.isInsideABuilding()) {
            propertyFlags |= PARENT_LOCATION_PROPS_HAS_FLOOR;
            floor = mpLocation.floor;
        } else {
            floor = Integer.MAX_VALUE;
            propertyFlags |= PARENT_LOCATION_PROPS_IS_OUTSIDE;
        }

        if ((mpLocation.flags & 0x80) != 0) {
            propertyFlags |= PARENT_LOCATION_PROPS_HAS_BUILDING_CATEGORY;
        }

        if (mpLocation.isGeometryDirty()) {
            propertyFlags |= PARENT_LOCATION_PROPS_HAS_CMS_DISPLAY_RULE;
        }

        if ((mpLocation.flags & 0x8) != 0) {
            propertyFlags |= 0x80;
        }

        if (mpLocation.isLabelEmpty()) {
            propertyFlags |= 0x40;
        }

        if (mpLocation.isLocationOfTypeArea()) {
            propertyFlags |= PARENT_LOCATION_PROPS_IS_AREA;
        }

        // Do we have a custom icon info?
        if (mpLocation.iconInfo != null) {
            propertyFlags |= PARENT_LOCATION_PROPS_HAS_CUSTOM_ICON_INFO;
        }

        // Pre-configure the state.
        stateFlags = 0x4;
    }

    /**
     * Returns whether the marker icon is shown or not.
     */
    final boolean isMarkerShown() {
        return (stateFlags & 0x40) != 0;
    }

    /**
     * Applies a display rule that is not based on a location.
     *
     * @param displayRule the rule to apply
     * @param label       the label text to use
     */
    final void applyRule(LocationDisplayRule displayRule, String label) {
        applyRuleInternal(displayRule, null, label, false);
    }

    /**
     * @see #applyRuleInternal(LocationDisplayRule, MPLocation, String, boolean)
     */
    final void applyRuleToLocation(LocationDisplayRule displayRule, MPLocation mpLocation, boolean isHighlighted) {
        applyRuleInternal(displayRule, mpLocation, null, isHighlighted);
    }

    private void applyRuleInternal(LocationDisplayRule displayRule, MPLocation location, String label, boolean isHighlighted) {
        String locationExternalId;
        final boolean showPoiIcon, isFullIconVariant;
        final boolean showLabel;

        final boolean isLocationBased = location != null;

        // The label and full-icon decisions follow the rule's tint flag; build() sets that flag
        // for URL icons.
        showLabel = displayRule.hasTintColor();

        // No label info is created for icon-only rules without an icon size.
        showPoiIcon = !(!displayRule.hasIconScale() && displayRule.isIconOnly());

        if (isLocationBased) {
            label = location.getName();
            locationExternalId = location.getExternalId();

            // Check if we have any custom icon data.
            isFullIconVariant = !location.hasIcon() && showLabel;
        } else {
            locationExternalId = null;
            isFullIconVariant = showLabel;
        }

        // Remember whether the display rule is visible.
        if (displayRule.isVisible()) {
            propertyFlags |= PARENT_DISPLAY_RULE_PROP_IS_ICON_VISIBLE;
        } else {
            propertyFlags &= ~PARENT_DISPLAY_RULE_PROP_IS_ICON_VISIBLE;
        }

        addPendingChanges(0x24);

        // Here we set the applied rule in order to prevent getEffectiveDisplayRule getting the previous one
        appliedRule = displayRule;

        if (isFullIconVariant) {
            addStateFlags(0x4);
            clearStateFlag(0x8);
        } else {
            clearStateFlag(0x4);
            addStateFlags(0x8);
        }

        // If we are showing an icon, create a label info object
        if (showPoiIcon) {
            labelInfo = MarkerIcon.createLabelInfo(displayRule, location, label, locationExternalId, isHighlighted);
        }
    }

    /**
     * Returns the effective display rule currently applied to the view.
     */
    final LocationDisplayRule getEffectiveDisplayRule() {
        // Check if we have anything applied.
        if (appliedRule != null) {
            return appliedRule;
        }

        // Check if we have the main display rule general one.
        if (displayRule != null) {
            return displayRule;
        }

        // Give up, we have no effective display rule.
        return null;
    }

    /**
     * Adds new state flags.
     *
     * @param flags the new flags to add
     */
    final void addStateFlags(@RuntimeStatusFlags int flags) {
        stateFlags |= flags;
    }

    final void addPropertyFlags(@ParentLocationProperties int flags) {
        propertyFlags |= flags;
    }

    final boolean hasStateFlag(@RuntimeStatusFlags int flags) {
        return (stateFlags & flags) != 0;
    }

    /**
     * Clears an already set state flag
     *
     * @param flag the flag to clean
     */
    private void clearStateFlag(@RuntimeStatusFlags int flag) {
        stateFlags &= ~flag;
    }

    /**
     * Tells whether there are pending changes for the view. These changes need to be committed.
     *
     * @param deferredChangeFlags check the corresponding flags for status
     * @return true if the view has pending changes and false otherwise
     */
    final boolean hasPendingChanges(@DeferredChangesFlags int deferredChangeFlags) {
        return (deferredChangeFlags & pendingChanges) != 0;
    }

    /**
     * @param newAlpha the new alpha value;
     * @return whether the change has been recorded or not.
     */
    final boolean setAlpha(byte newAlpha) {
        boolean altered = false;
        // An unchanged alpha records nothing. Otherwise the value is kept in pendingAlpha until it
        // is committed.
        if (newAlpha == alpha) {
            return false;
        }

        pendingAlpha = newAlpha;
        altered = true;
        // We add this change, since it is required to be applied.
        addPendingChanges(0x2);

        return altered;
    }

    final void setAlphaValue(byte val) {
        if (marker != null) {
            // Distinct the state if our request is changing alpha value
            if (val != alpha) {
                marker.setAlpha(val * 0.01f);
                alpha = val;
            }
            removeFlag(0x2);
        } else {
            // Without a marker, the change is deferred through setAlpha and committed later.
            setAlpha(val);
        }
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Requests the info window to be shown or hidden.
     *
     * @return always true
     */
    final boolean setInteractive(boolean isInteractive) {
        // The interactive and non-interactive requests use separate pending bits, so both can be
        // pending at once.
        addPendingChanges(isInteractive ? 0x100 : 0x80);
        return true;
    }

    /**
     * Removes the marker from the map.
     */
    final void removeMarker() {
        if (marker != null) {
            clearStateFlag(0x1);
            removeFlag(0x40);
            marker.remove();
            marker = null;
        }
    }

    /**
     * Sets the visibility flag for the change. A change should be committed later.
     *
     * @param visible new visible state for the marker
     * @return true if there is a change
     */
    final boolean setVisibleFlag(boolean visible) {
        if (visible) {
            this.visibleFlags |= 0x1;
        } else {
            this.visibleFlags &= ~0x1;
        }

        // A change is always recorded, even when the visible bit already had that value.
        addPendingChanges(0x1);
        return true;
    }

    /**
     * Adds the pending changes flags, so they are committed.
     *
     * @param flags a combination of pending changes
     */
    final void addPendingChanges(@DeferredChangesFlags int flags) {
        pendingChanges |= flags;
    }

    /**
     * Clear some of the pending changes.
     *
     * @param flags flags to clear.
     */
    final void removeFlag(@DeferredChangesFlags int flags) {
        pendingChanges &= ~flags;
    }

    /**
     * Reads the info window state from the marker and records it in the state flags.
     *
     * @return whether the info window is shown
     */
    final boolean updateInfoWindowState() {
        if (marker != null) {
            // Marker calls are made only on the main thread; from any other thread the
            // precondition check is hit instead.
            if (ThreadManager.isMainThread()) {
                if (marker.isInfoWindowShown()) {
                    addStateFlags(0x20);
                    return true;
                }
                clearStateFlag(0x20);
                return false;
            }
            Preconditions.checkMainThread();
        }
        return false;
    }

    /**
     * This method flags the internal state of the location in its state flags.
     *
     * @param isMarkerShown  whether the marker is shown
     * @param isInfoShown whether the info window is shown
     */
    final void updateState(boolean isMarkerShown, boolean isInfoShown) {
        // The hide path only queues a pending change, whereas the show path updates the marker
        // visibility right away.
        boolean isMarkerWasShown = (stateFlags & 0x10) != 0;

        if (isMarkerShown) {
            if (!isMarkerWasShown) {
                addStateFlags(0x10);
                updateMarkerVisibility(true);
            }
        } else if (isMarkerWasShown) {
            clearStateFlag(0x10);
            addPendingChanges(0x20);
        }

        // Show or hide the info window.
        if (isInfoShown) {
            showInfoWindow();
        } else {
            refreshInfoWindow();
        }
    }

    /**
     * Updates only the visibility state of a marker on the map.
     *
     * @param shown flag the marker is shown
     */
    final void updateMarkerVisibility(boolean shown) {
        // When the marker is already hidden and a hide is requested, nothing is done.
        if (!isMarkerShown() && !shown) {
            return;
        }

        // Areas are skipped while their display rule does not make the icon visible.
        if (((this.propertyFlags & PARENT_LOCATION_PROPS_IS_AREA) != 0)
                && ((this.propertyFlags & PARENT_DISPLAY_RULE_PROP_IS_ICON_VISIBLE) == 0)) {
            return;
        }

        // The marker can only be changed from the main thread.
        if (ThreadManager.isMainThread()) {
            if (marker != null) {
                // Showing always toggles the marker off and then on, which forces the map to
                // redraw it.
                if (isMarkerShown() == !shown || shown) {
                    // Hide the marker before showing it again.
                    if (shown) {
                        setMarkerVisible(false);
                    }

                    setMarkerVisible(shown);
                }
                // The pending visibility bit is cleared on this path even when the marker state
                // did not change.
                removeFlag(0x1);
                return;
            }
            // Changing the state, since we don't have a marker.
            setVisibleFlag(shown);
            return;
        }
        // Not on the main thread, we just do a visibility flag set.
        setVisibleFlag(shown);
    }

    /**
     * Sets a marker visible or not on the map. It is a no-op if there is no marker.
     *
     * @param isVisible whether the marker is to be shown or hidden
     */
    private void setMarkerVisible(boolean isVisible) {
        if (marker != null) {
            marker.setVisible(isVisible);

            // Here we set the state of the marker ( whether shown or hidden) and clear out the pending visible flag, since the change has been committed.
            if (isVisible) {
                addStateFlags(0x40);
            } else {
                clearStateFlag(0x40);
            }

            removeFlag(0x1);
        }
    }

    /**
     * For setting hightlight
     *
     * @param isHighLighted
     */
    final void setHighlighted(final boolean isHighLighted) {
        if (isHighLighted) {
            addStateFlags(0x80);
        } else {
            clearStateFlag(0x80);
        }
    }

    /**
     * Shows the info window.
     */
    final void showInfoWindow() {
        if (marker != null) {
            if (ThreadManager.isMainThread()) {
                marker.showInfoWindow();
                addStateFlags(0x20);
                return;
            }
            // Request the change to be done from the main thread.
            setInteractive(true);
        }
    }

    /**
     * Hides the info window.
     */
    final void refreshInfoWindow() {
        if (marker != null) {
            if (ThreadManager.isMainThread()) {
                marker.hideInfoWindow();
                clearStateFlag(0x20);
                return;
            }
            // Request the change to be done from the main thread.
            setInteractive(false);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface DeferredPropertyFlags {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface DeferredChangesFlags {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RuntimeStatusFlags {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ParentLocationProperties {
    }
}
