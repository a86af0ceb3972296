/*
 * Holds display rules keyed by their lower-cased name, so lookups ignore case, and sets a dirty
 * flag on every successful add so that a consumer knows when to rebuild its merged view. Adding a
 * rule that has no group id gives it one from a counter shared by all stores.
 */
package com.quadarix.mapssdk;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

final class DisplayRuleStore
{

    static final String TAG = "al";

    HashMap<String, LocationDisplayRule> rulesByName = new HashMap<>();

    /**
     * Set by each successful add and cleared by clear(); LocationDisplayRuleManager also resets it
     * after merging this store.
     */
    boolean dirty;

    private static int idCounter;

    /**
     * Ids run from 1 up to Integer.MAX_VALUE. Once that value has been handed out, the counter
     * resets to 0, so the next id is 1 again instead of overflowing to a negative number.
     */
    static int nextId()
    {
        if (idCounter == Integer.MAX_VALUE) idCounter = 0;
        return ++idCounter;
    }

    public final void clear()
    {
        rulesByName.clear();
        dirty = false;
    }

    final LocationDisplayRule getRule(String name)
    {
        if (name == null) return null;

        return rulesByName.get(name.toLowerCase(Locale.ROOT));
    }

    final boolean addRule(LocationDisplayRule rule)
    {
        if (rule == null)
            return false;

        String name = rule.getName();
        // A rule without a name is rejected. A rule whose lower-cased name is already present
        // replaces the earlier rule.
        if (name != null)
        {
            if (!rule.hasGroupId())
                rule.groupId = nextId();

            rulesByName.put(name.toLowerCase(Locale.ROOT), rule);
            dirty = true;
            return true;
        }

        return false;
    }

    final boolean addRules(List<LocationDisplayRule> rules)
    {
        if (rules == null)
            return false;
        if (rules.isEmpty())
            return false;

        boolean added = false;
        for (LocationDisplayRule rule : rules)
        {
            if (addRule(rule))
            {
                added = true;
            }
        }

        if (added)
        {
            dirty = true;
            return true;
        }

        return false;
    }

}
