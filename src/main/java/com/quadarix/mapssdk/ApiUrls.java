/*
 * Builds the URLs for the sync endpoints of the QuadaRix API by filling a URITemplate with a
 * solution id and, for most endpoints, a language code. Each method turns a null solution id into
 * QuadaRix.currentApiKey(). Where a language is used but not passed in, each method falls back
 * first to LanguageManager's pending language and then to QuadaRix.getLanguage(). The locations
 * endpoint also carries the applied user roles. No state is kept between calls: each call builds a
 * fresh map and template, so the URL reflects the global settings at that moment.
 */
package com.quadarix.mapssdk;

import java.util.HashMap;
import java.util.Map;

final class ApiUrls {

    /**
     * This method takes no language argument, so the language always comes from the fallback
     * chain: the pending language of an initialized LanguageManager, else QuadaRix.getLanguage().
     */
    static String getSyncDatasetUrl(String solutionId) {

        Map<String, String> params = new HashMap<>(2);
        URITemplate template = new URITemplate("https://api.quadarix.com/sync/dataset?solutionId={solutionId}&lr={lang}&v=5");

        if (solutionId == null) {
            solutionId = QuadaRix.currentApiKey();
        }

        String  lang = null;

        // The pending language is read only when LanguageManager reports being initialized; a null
        // pending language still falls through to the global language below.
        if (LanguageManager.isInitialized()) {
            lang = LanguageManager.getInstance().pendingLanguage;
        }

        if (lang == null) {
            lang = QuadaRix.getLanguage();
        }

        params.put("solutionId", solutionId);
        params.put("lang",       lang);

        return template.generate(params);
    }

    /**
     * An explicit language argument wins, and only a null argument triggers the
     * LanguageManager-then-QuadaRix fallback; an empty string is not null and is used as given.
     */
    static String getSyncBuildingsUrl(String solutionId, String language) {

        Map<String, String> params = new HashMap<>(2);
        URITemplate template = new URITemplate("https://api.quadarix.com/sync/buildings?solutionId={solutionId}&lr={lang}&v=5");

        if (solutionId == null) {
            solutionId = QuadaRix.currentApiKey();
        }

        String  lang = null;

        if (language == null) {

            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }

            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        else {
            lang = language;
        }

        params.put("solutionId", solutionId);
        params.put("lang",       lang);

        return template.generate(params);
    }

    /**
     * The solutions endpoint takes no language, so only the solution id placeholder is filled.
     */
    static String getSolutionsUrl(String solutionId) {

        Map<String, String> params = new HashMap<>(1);
        URITemplate template = new URITemplate("https://api.quadarix.com/sync/solutions?solutionId={solutionId}&v=5");

        if (solutionId == null) {
            solutionId = QuadaRix.currentApiKey();
        }
        params.put("solutionId", solutionId);

        return template.generate(params);
    }

    /**
     * Resolves the solution id and language exactly as getSyncBuildingsUrl does; only the endpoint
     * path differs.
     */
    static String getSyncVenuesUrl(String solutionId, String language) {

        Map<String, String> params = new HashMap<>(2);
        URITemplate template = new URITemplate("https://api.quadarix.com/sync/venues?solutionId={solutionId}&lr={lang}&v=5");

        if (solutionId == null) {
            solutionId = QuadaRix.currentApiKey();
        }

        String  lang = null;

        if (language == null) {

            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }

            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        else {
            lang = language;
        }

        params.put("solutionId", solutionId);
        params.put("lang",       lang);

        return template.generate(params);
    }

    /**
     * The template is chosen before any parameter is resolved: with no applied user roles (null or
     * empty) there is no appUserRoleIds placeholder, otherwise there is one to fill from the role
     * keys below.
     */
    static String getSyncLocationsUrl(String solutionId, String language) {

        String tmpl;

        if (QuadaRix.getAppliedUserRoles() == null || QuadaRix.getAppliedUserRoles().isEmpty())
            tmpl = "https://api.quadarix.com/sync/locations?solutionId={solutionId}&lr={lang}&v=5";
        else
            tmpl = "https://api.quadarix.com/sync/locations?solutionId={solutionId}&lr={lang}&appUserRoleIds={appUserRoleIds}&v=5";

        Map<String, String> params = new HashMap<>(2);
        URITemplate template = new URITemplate(tmpl);

        if (solutionId == null) {
            solutionId = QuadaRix.currentApiKey();
        }

        String  lang = null;

        if (language == null) {

            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }

            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        else {
            lang = language;
        }

        // Joins the role keys with commas and no spaces, in the order getAppliedUserRoles()
        // iterates them; keys "a" and "b" give "a,b". A non-null empty role list yields an empty
        // string, and the role-free template chosen above has no placeholder for it.
        if (QuadaRix.getAppliedUserRoles() != null) {
            StringBuilder builder = new StringBuilder();
            for (UserRole role : QuadaRix.getAppliedUserRoles()) {
                // The comma is written before every key except the first, so no leading or
                // trailing separator appears.
                if (builder.length() == 0) {
                    builder.append(role.getKey());
                } else {
                    builder.append("," + role.getKey());
                }

            }
            params.put("appUserRoleIds", builder.toString());
        }

        params.put("solutionId", solutionId);
        params.put("lang",       lang);

        return template.generate(params);
    }

    /**
     * Same solution id and language resolution as the other language-aware methods, for the app
     * configuration endpoint.
     */
    static String getAppConfigUrl(String solutionId, String language) {

        Map<String, String> params = new HashMap<>(2);
        URITemplate template = new URITemplate("https://api.quadarix.com/sync/appconfig?solutionId={solutionId}&lr={lang}&v=5");

        if (solutionId == null) {
            solutionId = QuadaRix.currentApiKey();
        }

        String  lang = null;

        if (language == null) {

            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }

            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        else {
            lang = language;
        }

        params.put("solutionId", solutionId);
        params.put("lang",       lang);

        return template.generate(params);
    }

    /**
     * Same resolution for the app user roles endpoint; its result does not depend on the applied
     * roles used by getSyncLocationsUrl.
     */
    static String getAppUserRolesUrl(String solutionId, String language) {

        Map<String, String> params = new HashMap<>(2);
        URITemplate template = new URITemplate("https://api.quadarix.com/sync/appuserroles?solutionId={solutionId}&lr={lang}&v=5");

        if (solutionId == null) {
            solutionId = QuadaRix.currentApiKey();
        }

        String  lang = null;

        if (language == null) {

            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }

            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        else {
            lang = language;
        }

        params.put("solutionId", solutionId);
        params.put("lang",       lang);

        return template.generate(params);
    }

    static String getGraphUrl(String solutionId, String language) {
        Map<String, String> params = new HashMap<>(2);
        URITemplate template = new URITemplate("https://api.quadarix.com/sync/graph?solutionId={solutionId}&lr={lang}&v=5");

        if (solutionId == null) {
            solutionId = QuadaRix.currentApiKey();
        }

        String  lang = null;

        if (language == null) {

            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }

            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        else {
            lang = language;
        }

        params.put("solutionId", solutionId);
        params.put("lang",       lang);

        return template.generate(params);
    }

    /**
     * Same solution id and language resolution, for the categories endpoint.
     */
    static String getCategoriesUrl(String solutionId, String language) {
        Map<String, String> params = new HashMap<>(1);
        URITemplate template = new URITemplate("https://api.quadarix.com/sync/categories?solutionId={solutionId}&lr={lang}&v=5");

        if (solutionId == null) {
            solutionId = QuadaRix.currentApiKey();
        }

        String  lang = null;

        if (language == null) {

            if (LanguageManager.isInitialized()) {
                lang = LanguageManager.getInstance().pendingLanguage;
            }

            if (lang == null) {
                lang = QuadaRix.getLanguage();
            }
        }
        else {
            lang = language;
       }

        params.put("solutionId", solutionId);
        params.put("lang",       lang);

        return template.generate(params);
    }
}
