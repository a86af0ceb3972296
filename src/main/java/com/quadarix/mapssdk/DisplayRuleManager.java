/*
 * Resolves which display rule a location uses by looking in three places in order: a rule assigned
 * to the location itself, a rule named after its type, and the default rule. Assignments are
 * stored as rule names keyed by floorIndex, so locations sharing a floorIndex share an assignment.
 * A read/write lock guards the assignments, the default rule and rule additions. loadDisplayRules
 * must run before needsReload reads false.
 */
package com.quadarix.mapssdk;

import android.util.SparseArray;

import com.quadarix.mapssdk.errors.MIError;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The display rules of one MapControl: the named rules (ruleManager) and the rule set for single
 * locations, kept by the location's floorIndex. A location without its own rule takes the rule
 * named like its type, else the default rule.
 */
final class DisplayRuleManager {
    static final String TAG = "DisplayRuleManager";

    final LocationDisplayRuleManager ruleManager = new LocationDisplayRuleManager();
    /**
     * Starts true and is cleared only by loadDisplayRules.
     */
    final AtomicBoolean needsReload = new AtomicBoolean(true);
    final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    final SparseArray<String> ruleNamesByLocation = new SparseArray<>();

    /**
     * Zero and negative sizes are rejected.
     */
    static boolean isValidIconSize(int size) {
        return size > 0;
    }

    static boolean isValidLabelLength(int length) {
        return length > 0;
    }

    LocationDisplayRule getDefaultRule() {
        lock.readLock().lock();
        try {
            return ruleManager.defaultRule;
        } finally {
            lock.readLock().unlock();
        }
    }

    List<LocationDisplayRule> getRules() {
        return ruleManager.getRules();
    }

    LocationDisplayRule getRule(String name) {
        // An exact name lookup comes first; findRule is tried only when it finds nothing.
        LocationDisplayRule rule = ruleManager.getRuleByName(name);
        return rule != null ? rule : ruleManager.findRule(name);
    }

    /**
     * Example: a location of type "Office" with no rule of its own takes the rule named "Office",
     * and without one the default rule.
     */
    LocationDisplayRule getRule(MPLocation location) {
        LocationDisplayRule rule = getLocationDisplayRule(location);
        if (rule == null) {
            rule = getRuleForType(location.getType());
        }
        return rule != null ? rule : getDefaultRule();
    }

    /**
     * Results are keyed by location id: a null list gives an empty map, null entries are skipped,
     * and a repeated id keeps the last rule.
     */
    HashMap<String, LocationDisplayRule> getRulesForLocations(List<MPLocation> locations) {
        HashMap<String, LocationDisplayRule> rules = new HashMap<>();
        if (locations != null) {
            for (MPLocation location : locations) {
                if (location != null) {
                    rules.put(location.getId(), getRule(location));
                }
            }
        }
        return rules;
    }

    void addRule(LocationDisplayRule rule) {
        lock.writeLock().lock();
        try {
            ruleManager.addRule(rule);
        } finally {
            lock.writeLock().unlock();
        }
    }

    void addRules(List<LocationDisplayRule> rules) {
        ruleManager.addRules(rules, true);
    }

    void setRule(LocationDisplayRule rule, MPLocation location) {
        lock.writeLock().lock();
        try {
            // The name map and the rule list change under one write lock, so a reader never sees a
            // name whose rule was not yet added; a later call for the same floorIndex replaces the
            // name.
            ruleNamesByLocation.put(location.floorIndex, rule.getName());
            ruleManager.addRule(rule);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * @return the rule set for this location alone, or null
     */
    LocationDisplayRule getLocationDisplayRule(MPLocation location) {
        String name;
        lock.readLock().lock();
        try {
            name = ruleNamesByLocation.get(location.floorIndex);
        } finally {
            lock.readLock().unlock();
        }
        // The rule is looked up by name after the read lock is released.
        return name != null ? getRule(name) : null;
    }

    void setLocationDisplayRule(LocationDisplayRule rule, MPLocation location) {
        setRule(rule, location);
    }

    boolean hasLocationRule(int floorIndex) {
        lock.readLock().lock();
        try {
            return ruleNamesByLocation.indexOfKey(floorIndex) >= 0;
        } finally {
            lock.readLock().unlock();
        }
    }

    LocationDisplayRule getRuleForType(String type) {
        // A null type gives null, which leads getRule(MPLocation) on to the default rule.
        return type != null ? getRule(type) : null;
    }

    LocationDisplayRule getRuleForLocation(MPLocation location) {
        return getLocationDisplayRule(location);
    }

    /**
     * Reports 1040 (no data) until the solution is loaded.
     */
    void loadSolutionData(OnResultReadyListener listener) {
        Solution solution = QuadaRix.getSolution();
        // The listener gets a null error once a solution is loaded.
        listener.onResultReady(solution != null ? null : new MIError(1040));
    }

    /**
     * Merges the rules added so far into the rule list and clears needsReload.
     */
    void loadDisplayRules(OnResultReadyListener listener) {
        // The flag is cleared only after the rules are merged, and the listener is told last, so
        // it sees the new rules and needsReload false.
        ruleManager.refreshRules(true);
        needsReload.set(false);
        listener.onResultReady(null);
    }
}
