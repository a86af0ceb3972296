/*
 * Keeps display rules in a base store and an override store and merges them into one list and name
 * map, with override entries winning on equal names. It also derives the smallest positive zoom-on
 * level across the merged rules. Adding rules marks a store dirty; refreshRules rebuilds only when
 * a merged store is dirty, under a static write lock, and getRules hands back a copy under the
 * read lock. Single rules go to a separate pending store, which findRule reads and which is not
 * part of the merged list.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Manages and handles operations related to ``LocationDisplayRules``
 */
final class LocationDisplayRuleManager
{

    static final String TAG = "ak";

    static final int DEFAULT_MARKER_ICON = R.drawable.misdk_default_marker;

    private static final ReentrantReadWriteLock rulesLock = new ReentrantReadWriteLock();

    DisplayRuleStore baseStore = new DisplayRuleStore();
    /**
     * Created lazily, either by getOverrideStore or by isDirty.
     */
    DisplayRuleStore overrideStore = null;

    /**
     * Created on first use by addRule or findRule.
     */
    DisplayRuleStore pendingStore = null;

    List<LocationDisplayRule> rules = new ArrayList<>();
    HashMap<String, LocationDisplayRule> rulesByName = new HashMap<>();
    /**
     * Keeps this starting value until a rule with a positive zoom-on level below 21 is merged.
     */
    float minZoomLevel = 13;

    LocationDisplayRule defaultRule = new LocationDisplayRule.Builder("sdk_default_displayrule")
            .setVectorDrawableIcon(DEFAULT_MARKER_ICON, 20, 20)
            .setVisible(true)
            .setZoomLevelOn(18).build();

    LocationDisplayRule fallbackRule = null;


    private DisplayRuleStore getPendingStore()
    {
        if (pendingStore == null)
        {
            pendingStore = new DisplayRuleStore();
        }

        return pendingStore;
    }

    /**
     * Also guarantees that the override store exists, which rebuildRules relies on because it
     * reads that store without a null check. isDirty must therefore run before rebuildRules.
     */
    private boolean isDirty()
    {
        if (overrideStore == null)
            overrideStore = new DisplayRuleStore();
        return baseStore.dirty || overrideStore.dirty;
    }

    private void rebuildRules()
    {
        rules.clear();
        rulesByName.clear();

        // The order matters: the override entries are put last, so they replace base rules with
        // the same key. For example, if base and override both hold "cafe", the merged map keeps
        // the override rule.
        rulesByName.putAll(baseStore.rulesByName);
        rulesByName.putAll(overrideStore.rulesByName);

        // The list follows HashMap iteration order, not the order in which rules were added.
        rules.addAll(rulesByName.values());

        baseStore.dirty = false;
        overrideStore.dirty = false;
    }

    /**
     * Scans down from 21 and ignores zoom levels of zero or below. For example, zoom levels 18, 0
     * and 16 give 16.
     */
    private void updateMinZoomLevel()
    {
        boolean found = false;
        float minZoom = 21;
        for (LocationDisplayRule r : rules)
        {
            float zoom = r.getZoomLevelOn();
            if (zoom < minZoom && zoom > 0)
            {
                minZoom = zoom;
                found = true;
            }
        }

        if (found) minZoomLevel = minZoom;
    }

    /**
     * @return the override store
     */
    final DisplayRuleStore getOverrideStore()
    {
        if (overrideStore == null)
        {
            overrideStore = new DisplayRuleStore();
        }

        return overrideStore;
    }

    /**
     * Get all [LocationDisplayRules]
     *
     * @return List of [LocationDisplayRules]
     */
    final List<LocationDisplayRule> getRules()
    {
        // Rebuilds under the write lock first; the read lock guards the copy, and callers get a
        // snapshot rather than the live list.
        refreshRules(false);
        try
        {
            rulesLock.readLock().lock();
            return new ArrayList<>(rules);
        }
        finally
        {
            rulesLock.readLock().unlock();
        }
    }

    /**
     * Reads the merged map without taking the lock. The key is lower-cased with Locale.ROOT to
     * match the store keys.
     */
    final LocationDisplayRule getRuleByName(String name)
    {
        if (name != null)
        {
            return rulesByName.get(name.toLowerCase(Locale.ROOT));
        }

        return null;
    }

    final boolean addRules(List<LocationDisplayRule> rules, boolean override)
    {
        if (rules == null || rules.isEmpty())
        {
            return false;
        }

        boolean added = false;
        if (override)
        {
            added = getOverrideStore().addRules(rules);

        }
        else
        {
            added = baseStore.addRules(rules);
        }

        if (added)
        {
            // The refresh takes the write lock around the rebuild.
            refreshRules(true);
        }

        return added;
    }

    /**
     * Looks only in the pending store, not in the merged base and override rules.
     */
    final LocationDisplayRule findRule(String name)
    {
        LocationDisplayRule rule = null;

        if (name != null)
        {
            rule = getPendingStore().getRule(name);
        }

        return rule;
    }

    final boolean addRule(LocationDisplayRule rule)
    {
        if (rule == null) return false;

        // The pending store's dirty flag is not checked by isDirty, so this refresh rebuilds only
        // when the base or override store is dirty.
        boolean added = getPendingStore().addRule(rule);

        if (added)
        {
            refreshRules(true);
        }

        return added;
    }

    final void refreshRules(boolean force)
    {
        if (isDirty())
        {
            // The rebuild runs under the write lock whether or not it is forced.
            try
            {
                rulesLock.writeLock().lock();
                rebuildRules();
                updateMinZoomLevel();
            }
            finally
            {
                rulesLock.writeLock().unlock();
            }
        }
    }

}
