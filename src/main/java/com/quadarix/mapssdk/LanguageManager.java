/*
 * Chooses and tracks the active content language as a lazily created singleton. A requested change
 * is applied only when content is not synchronizing and a solution is set; otherwise it is queued
 * as the pending language. applyPendingLanguage later resolves the queued value against the
 * solution's available languages, falling back to the solution default or "en". Will-change
 * listeners run before the fields are updated and did-change listeners run after.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class LanguageManager
{

    static final String TAG = "ax";

    private static LanguageManager instance;

    private static boolean initialized;

    String currentLanguage = null;

    Solution solution = null;
    Locale locale = null;
    String pendingLanguage = null;

    List<OnLanguageDidChangeListener> languageDidChangeListeners = new ArrayList<>();
    List<OnLanguageWillChangeListener> languageWillChangeListeners = new ArrayList<>();

    /**
     * The solution field is still null while the constructor runs, so the else branch is taken.
     * The device locale's language becomes both the candidate and the pending language, and
     * setLanguage then only queues it. currentLanguage stays null until the pending language is
     * applied.
     */
    private LanguageManager()
    {
        String language = null;
        if (solution != null)
        {
            if (hasPendingLanguage() && solution.hasLanguage(pendingLanguage))
            {
                language = pendingLanguage;
            }
            if (language == null)
            {
                language = solution.getDefaultLanguage();
            }
            pendingLanguage = null;
        }
        else
        {
            if (hasPendingLanguage())
            {
                language = pendingLanguage;
            }
            if (language == null)
            {
                language = Locale.getDefault().getLanguage();
                pendingLanguage = language;
            }
        }

        if (language == null)
        {
            language = getDefaultLanguage();
            pendingLanguage = language;
        }

        setLanguage(language);
    }

    static boolean isInitialized()
    {
        return initialized;
    }

    static void init()
    {
        // Each call replaces any existing instance, so listeners registered on the old instance
        // are lost.
        instance = new LanguageManager();
        if (dbglog.isDeveloperMode())
        {
            dbglog.LogI(TAG, "Initialized a new LanguageManager");
        }
        initialized = true;
    }

    private void notifyLanguageDidChange(String newLanguage, String from)
    {
        for (OnLanguageDidChangeListener l : languageDidChangeListeners)
        {
            l.onLanguageDidChange(newLanguage, from);
        }
    }

    static LanguageManager getInstance()
    {
        if (!initialized) init();
        return instance;
    }

    /**
     * Holds the device language followed by "en"; the same code appears twice when the device is
     * set to English.
     */
    static List<String> getFallbackLanguages()
    {
        List<String> languages = new ArrayList<>();
        languages.add(Locale.getDefault().getLanguage());
        languages.add(getDefaultLanguage());

        return languages;
    }

    private boolean hasPendingLanguage()
    {
        return pendingLanguage != null;
    }

    private boolean canChangeLanguage()
    {
        if (dbglog.isDeveloperMode())
        {
            dbglog.LogI(TAG, "Is Synchronizing : " + QuadaRix.isSynchronizingContent() + " Has solution: " + (solution != null));
        }
        return !QuadaRix.isSynchronizingContent() && (solution != null);
    }

    /**
     * Returns "en" while no language has been applied yet, for example right after construction.
     */
    final String getCurrentLanguage()
    {
        return (currentLanguage != null ? currentLanguage : getDefaultLanguage());
    }

    /**
     * Clears state and listeners but keeps the singleton instance; no pending language remains to
     * be applied afterwards.
     */
    final void reset()
    {
        solution = null;
        pendingLanguage = null;
        locale = null;
        currentLanguage = null;

        languageDidChangeListeners.clear();
        languageWillChangeListeners.clear();
    }

    final boolean setLanguage(String language)
    {
        return applyLanguage(currentLanguage, language);
    }

    final boolean applyLanguage(String currentLanguage, String newLanguage)
    {
        // The parameter shadows the field. A match returns true without notifying any listener.
        if (currentLanguage != null && currentLanguage.equalsIgnoreCase(newLanguage)) return true;

        if (canChangeLanguage())
        {
            // A queued language takes precedence over the requested one. For example, with "DA"
            // pending and "en" requested, "da" is the language tried.
            String lang = (pendingLanguage != null ? pendingLanguage : newLanguage).toLowerCase();

            if (isLanguageAvailable(lang))
            {
                // Listeners see the old field value here, because the field is only updated after
                // they return.
                notifyLanguageWillChange(currentLanguage, lang);
                this.currentLanguage = lang;
                this.locale = new Locale(lang);
                this.pendingLanguage = null;
                notifyLanguageDidChange(this.currentLanguage, currentLanguage);
                return true;
            }
            else
            {
                if (dbglog.isDeveloperMode()) dbglog.LogI(TAG, "Language wasn't changed due to invalid language");
            }
        }
        else
        {
            // Replaces any earlier queued language; the newest request wins.
            pendingLanguage = newLanguage;
            if (dbglog.isDeveloperMode()) dbglog.LogI(TAG, "Queing a language change: " + newLanguage);
        }
        return false;
    }

    /**
     * Requires a solution to apply anything other than a queued language. In the two fallback
     * branches, the pending value is cleared before setLanguage runs; otherwise applyLanguage
     * would pick the pending value over the chosen default.
     */
    final void applyPendingLanguage()
    {
        if (pendingLanguage == null) return;

        if (solution != null && isLanguageAvailable(pendingLanguage))
        {
            setLanguage(pendingLanguage);
        }
        else if (solution != null && solution.getDefaultLanguage() != null)
        {
            pendingLanguage = null;
            setLanguage(solution.getDefaultLanguage());
        }
        else
        {
            pendingLanguage = null;
            setLanguage(getDefaultLanguage());
        }
    }

    private void notifyLanguageWillChange(String from, String to)
    {
        for (OnLanguageWillChangeListener l : languageWillChangeListeners)
        {
            l.onLanguageWillChange(from, to);
        }
    }

    /**
     * Rejects codes shorter than two characters. Matches the solution's list ignoring case, and
     * gives false when there is no solution or no list.
     */
    private boolean isLanguageAvailable(String language)
    {
        if (language.length() < 2)
        {
            if (dbglog.isDeveloperMode()) dbglog.LogW(TAG, "Language format not valid");
            return false;
        }

        boolean available = false;
        if (solution != null && solution.getAvailableLanguages() != null)
        {
            for (String lang : solution.getAvailableLanguages())
            {
                if (language.equalsIgnoreCase(lang))
                {
                    available = true;
                    break;
                }
            }

            if (!available && dbglog.isDeveloperMode()) dbglog.LogW(TAG, "Language not available for solution");
        }

        return available;
    }

    static String getDefaultLanguage()
    {
        return "en";
    }

}
