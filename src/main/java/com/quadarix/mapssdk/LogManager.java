/*
 * Collects analytics events into LogPackages for one session. Full packages are uploaded as JSON
 * POST requests, and unsent ones are persisted as files in a logs directory under the API key, to
 * be uploaded later. init starts the session and its first package and uploads leftover files when
 * any belong to the current key. logEntry appends events and rotates full packages, and
 * finishPackage closes the current package, persists pending ones and uploads stored files. The
 * logging config gates uploads and persistence: when it is null or disabled, stored logs are
 * purged.
 */
package com.quadarix.mapssdk;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class LogManager
{

    private static final String TAG = "ap";

    private static LogManager instance = null;


    private SessionData session;

    private LogPackage currentPackage;

    private String uploadUrl = null;

    /**
     * Holds packages that are closed but not yet confirmed as uploaded or written to a file.
     */
    private List<LogPackage> pendingPackages = new ArrayList<>();

    private LoggingConfig loggingConfig = new LoggingConfig();

    private LogManager()
    {
        // private constructor according to singleton
    }

    static LogManager getInstance()
    {
        if (instance == null)
        {
            instance = new LogManager();
        }

        return instance;
    }

    /**
     * Posts each stored package file and deletes that file only after a 200 response. Requires an
     * initialized file cache, an enabled config, a non-empty upload URL and a non-empty API key.
     */
    private void uploadPending()
    {
        if (!FileCache.isInitialized())
        {
            dbglog.LogW(TAG, "FileManager is not initialized - skipping upload");
            return;
        }

        if (loggingConfig != null && loggingConfig.enabled)
        {
            if (uploadUrl != null && !uploadUrl.isEmpty())
            {
                if (QuadaRix.getAPIKey().isEmpty())
                {
                    dbglog.LogW(TAG, "API key is not set - skipping upload");
                    return;
                }

                FileCache.getInstance();
                for (File file : FileCache.getDirectory(getLogDirectory()).listFiles())
                {
                    FileCache.getInstance();
                    // A file that loads as null is skipped and left in place.
                    LogPackage logPkg = FileCache.loadObject(file.getName(), getLogDirectory(), LogPackage.class);
                    if (logPkg != null)
                    {
                        HttpRequest.Builder requestBuilder = new HttpRequest.Builder(uploadUrl);
                        requestBuilder.method = HttpRequest.HttpMethod.POST;
                        requestBuilder.bodyType = HttpRequest.ContentType.JSON;

                        requestBuilder.body = logPkg.toJson();

                        UrlClient.loadUri(requestBuilder.build(), (r, response, code, errorMessage) -> onLogFileUploaded(file, r, response, code, errorMessage));
                    }
                }
            }
        }
        else
        {
            dbglog.LogW(TAG, "Logging is not enabled, purging logs");
            purgeLogs();
        }
    }

    /**
     * Deletes every file in the current key's log directory. Does nothing while the file cache is
     * uninitialized or the API key is empty.
     */
    private static void purgeLogs()
    {
        if (!FileCache.isInitialized())
        {
            return;
        }

        if (QuadaRix.getAPIKey().isEmpty())
        {
            dbglog.LogW(TAG, "API key is not set - cannot remove logs");
            return;
        }

        // Clean from old files
        FileCache.getInstance();
        for (File file : FileCache.getDirectory(getLogDirectory()).listFiles())
        {
            FileCache.getInstance();
            FileCache.deleteFile(file.getName(), getLogDirectory());
        }
    }

    /**
     * True as soon as one stored package carries the current API key. Files that fail JSON parsing
     * are deleted during the scan.
     */
    private static boolean hasOldLogs()
    {
        if (!FileCache.isInitialized())
        {
            return false;
        }

        if (QuadaRix.getAPIKey().isEmpty())
        {
            dbglog.LogW(TAG, "API key is not set - cannot find old logs");
            return false;
        }

        FileCache.getInstance();
        for (File file : FileCache.getDirectory(getLogDirectory()).listFiles())
        {
            LogPackage pkg = null;
            try
            {
                FileCache.getInstance();
                pkg = FileCache.loadObject(file.getName(), getLogDirectory(), LogPackage.class);
            }
            catch (JsonSyntaxException e)
            {
                FileCache.getInstance();
                FileCache.deleteFile(file.getName(), getLogDirectory());
                continue;
            }

            if (pkg != null && pkg.apiKey.equals(QuadaRix.getAPIKey()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * For example, key "abc" gives "abc" + separator + "logs".
     */
    private static String getLogDirectory()
    {
        return QuadaRix.getAPIKey() + File.separator + "logs";
    }

    final void finishPackage()
    {
        if (currentPackage != null)
        {
            // sessionData is the SessionData object shared by all packages of the session, so this
            // end stamp is seen by every one of them.
            currentPackage.sessionData.sessionEnd = DateUtils.formatNowTimestamp();
            pendingPackages.add(currentPackage);
        }

        if (!FileCache.isInitialized())
        {
            dbglog.LogW(TAG, "FileManager is not initialized - skipping persisting");
        }
        else if (loggingConfig != null && loggingConfig.enabled)
        {
            if (QuadaRix.getAPIKey().isEmpty())
            {
                dbglog.LogW(TAG, "API key is not set - skipping persisting");
            }
            else
            {
                // Persist
                int totalCount = pendingPackages.size();
                int count = 0;
                for (LogPackage pkg : pendingPackages)
                {
                    if (pkg != null)
                    {
                        FileCache.getInstance();
                        // The file name is the package's sessionId, which is its creation time in
                        // milliseconds.
                        File file = FileCache.saveObject(pkg.sessionId, getLogDirectory(), pkg);
                        if (file != null && file.exists())
                        {
                            ++count;
                        }
                    }
                }

                // The pending list is cleared only when every package produced a file; otherwise
                // all of them are retried next time.
                if (count == totalCount)
                {
                    pendingPackages.clear();
                }
            }
        }
        // Runs even when persisting was skipped; with logging disabled, it purges the stored files
        // instead.
        uploadPending();

        // Until init runs again there is no current package, so logEntry drops events.
        currentPackage = null;
    }

    final boolean hasCurrentPackage()
    {
        return currentPackage != null;
    }

    final void logEntry(AnalyticsEvent entry)
    {
        if (currentPackage == null)
        {
            return;
        }

        currentPackage.addEntry(entry);

        // Checked after adding, so a package holds at most 2000 entries or rotates once it is a
        // minute old. The full package stays in pendingPackages until onUploadResult removes it,
        // and the next package reuses the same session.
        if (currentPackage.isFull())
        {
            currentPackage.packageEnd = System.currentTimeMillis();
            pendingPackages.add(currentPackage);
            uploadPackage(currentPackage);
            currentPackage = new LogPackage(session, QuadaRix.getAPIKey());
        }
    }

    final void init(Context context)
    {
        if (context == null)
        {
            return;
        }

        session = new SessionData(context);
        session.sessionStart = DateUtils.formatNowTimestamp();
        session.sessionUuid = UUID.randomUUID().toString();


        currentPackage = new LogPackage(session, QuadaRix.getAPIKey());

        String apiKey = QuadaRix.getAPIKey();
        // An empty API key leaves the URL empty, which turns off both upload paths.
        uploadUrl = apiKey.isEmpty() ? apiKey : "https://api.quadarix.com/" + apiKey + "/api/logPackage";

        if (hasOldLogs())
        {
            uploadPending();
        }
    }

    /**
     * A null config is treated the same as a disabled one.
     */
    final void setLoggingConfig(LoggingConfig config)
    {
        loggingConfig = config;

        if (loggingConfig == null)
        {
            dbglog.LogW(TAG, "New LoggingConfig is null - assuming logging not allowed");
            purgeLogs();
        }
        else if (!loggingConfig.enabled)
        {
            dbglog.LogW(TAG, "New LoggingConfig does not allow logging, purging logs");
            purgeLogs();
        }
    }

    /**
     * With logging disabled, stored files are purged and the package stays in pendingPackages.
     * With an empty URL, nothing happens.
     */
    private void uploadPackage(final LogPackage pkg)
    {
        if (loggingConfig != null && loggingConfig.enabled)
        {
            if (uploadUrl != null && !uploadUrl.isEmpty())
            {
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder(uploadUrl);
                requestBuilder.method = HttpRequest.HttpMethod.POST;
                requestBuilder.bodyType = HttpRequest.ContentType.JSON;

                requestBuilder.body = pkg.toJson();

                UrlClient.loadUri(requestBuilder.build(), (r, result, code, errMessage) -> onUploadResult(pkg, r, result, code, errMessage));
            }
        }
        else
        {
            purgeLogs();
        }
    }

    private void onUploadResult(LogPackage pkg, HttpRequest r, String result, int code, String errMessage)
    {
        // Codes 200, 403, 412 and 451 end handling of the package: it leaves the pending list and
        // every stored log file for the key is purged. Any other code persists the package, and it
        // is dropped from the pending list only if the file was written.
        if (code == 200 || code == 403 || code == 412 || code == 451)
        {
            pendingPackages.remove(pkg);
            purgeLogs();
            return;
        }

        if (!FileCache.isInitialized())
        {
            dbglog.LogW(TAG, "FileManager is not initialized - skipping persisting");
        }
        else if (loggingConfig != null && loggingConfig.enabled)
        {
            if (QuadaRix.getAPIKey().isEmpty())
            {
                dbglog.LogW(TAG, "API key is not set - skipping persisting");
            }
            else
            {
                // Persist
                FileCache.getInstance();
                File file = FileCache.saveObject(pkg.sessionId, getLogDirectory(), pkg);
                if (file != null && file.exists())
                {
                    pendingPackages.remove(pkg);
                }
            }
        }
    }

    /**
     * 200 deletes just this file and 403 purges all stored files. Any other code keeps the file
     * for a later upload.
     */
    private void onLogFileUploaded(File file, HttpRequest r, String result, int code, String errMessage)
    {
        if (code == 200)
        {
            FileCache.getInstance();
            FileCache.deleteFile(file.getName(), getLogDirectory());
        }
        else if (code == 403)
        {
            purgeLogs();
        }
    }

    /**
     * For example, filter "floor=1" and query "cafe" give "floor=1,cafe". An empty filter
     * description falls back to query.toString(), and an empty query with a non-empty filter gives
     * just the filter.
     */
    static String combineQueryAndFilter(MPQuery query, MPFilter filter)
    {
        StringBuilder bld = new StringBuilder();
        String qry = query.describeQuery();
        String flt = filter.describeFilters();
        boolean fltEmpty = flt.length() == 0;
        boolean qryEmpty = qry.length() == 0;
        if (fltEmpty || qryEmpty)
        {
            if (fltEmpty)
            {
                bld.append(query.toString());
            }
            else
            {
                bld.append(flt);
            }
        }
        else
        {
            bld.append(flt).append(",").append(qry);
        }

        return bld.toString();
    }

}
