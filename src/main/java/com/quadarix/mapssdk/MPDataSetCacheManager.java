package com.quadarix.mapssdk;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;

import com.quadarix.mapssdk.errors.MIError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class handles the DataSet syncing process and the different stages of it
 */
@SuppressWarnings("unused")
public class MPDataSetCacheManager {

    private static final String TAG = MPDataSetCacheManager.class.getSimpleName();
    private static ComponentName unzipComponent;
    private static ComponentName downloadComponent;
    private static boolean initialized = false;
    private static WeakReference<Context> contextRef;
    /**
     * Static, so all instances share it; it is keyed by solution id and holds at most one cache
     * per solution.
     */
    private static HashMap<String, MPDataSetCache> dataSets = new HashMap<>();
    private static MPDataSetCacheManager instance;
    private final List<MPDataSetCacheSyncListener> syncListeners = new ArrayList<>();
    private final List<MPDataSetCacheManagerSyncListener> managerSyncListeners = new ArrayList<>();
    private final List<MPDataSetCacheListener> listeners = new ArrayList<>();
    private int concurrentTaskLimit = 90;
    private String pendingSyncUrl;

    private MPDataSetCacheManager() {
        // Uses the context saved by initialize(). The reference is weak, so if that context has
        // been collected, get() returns null here.
        if (!WorkScheduler.isInitialized()) WorkScheduler.init(contextRef.get());
        if (!FileCache.isInitialized()) FileCache.init(contextRef.get());
        if (!LanguageManager.isInitialized()) LanguageManager.init();
        loadDataSets();
    }

    private void notifyDataSetStatusChanged(MPDataSetCache cache, int code) {
        for (MPDataSetCacheListener l : listeners)
            l.onDataSetStatusChanged(cache, code);
    }

    private void startSync(MPDataSetCache cache) {
        // When offline, sync reports code 3 and schedules nothing.
        if (QuadaRix.isOnline()) {
            notifySyncStatusChanged(cache, 1);
            MPDataSetCacheTask task = cache.createDownloadTask();
            final MPDataSetCacheItem item = cache.getCacheItem();

            // Download tasks for the scoped resources start only after the index task reports
            // FINISHED.
            task.addListener(status -> onScopingFinished(cache, item, status));
            WorkScheduler.getInstance().schedule(task);
        } else {
            notifySyncStatusChanged(cache, 3);
        }
    }

    static ComponentName getDownloadComponent() {
        return downloadComponent;
    }

    private static void loadDataSets() {
        List<MPDataSetCache> savedCaches = loadStoredDataSets();
        if (savedCaches == null)
            return;

        for (MPDataSetCache c : savedCaches)
            dataSets.put(c.getDataSetId(), c);
    }

    private static List<MPDataSetCache> loadStoredDataSets() {
        FileCache cache = FileCache.getInstance();
        return cache.loadList("datasets", MPDataSetCache.class);
    }

    /**
     * Returns the current instance of {@link MPDataSetCacheManager}
     *
     * @return The instance of {@link MPDataSetCacheManager}
     */
    public static MPDataSetCacheManager getInstance() {
        // initialize() only stores static state. The instance, and the loading of stored datasets,
        // is created lazily on the first call.
        if (!initialized) {
            throw new IllegalStateException("MPDataSetCacheManager must be initialized before calling getInstance()");
        } else if (instance == null) {
            instance = new MPDataSetCacheManager();
        }
        return instance;
    }

    /**
     * Initializes the QuadaRix Android SDK Offline extensions. Needs to be call before interacting with
     * the DataSet syncing workflow.
     *
     * @param context Application level context
     */
    public static void initialize(Context context) {
        initialized = true;
        contextRef = new WeakReference<>(context);
        unzipComponent = new ComponentName(context, DSCUnzipFileTask.class);
        downloadComponent = new ComponentName(context, DSCUrlDownloadingTask.class);
    }

    /**
     * Adds a {@link MPDataSetCache} to the {@link MPDataSetCacheManager}. If a cache for the solution
     * already exists, that cache is returned.
     *
     * @param solutionId {@link MPSolution} id to create the {@link MPDataSetCache} for. One cache per {@link MPSolution}.
     * @param scope      One of the {@link MPDataSetCacheScope}.
     * @return The configured {@link MPDataSetCache}
     */
    public MPDataSetCache addDataSetWithCachingScope(String solutionId, MPDataSetCacheScope scope) {
        // An existing cache is returned unchanged, even when a different scope is requested.
        MPDataSetCache c = dataSets.get(solutionId);
        if (c != null)
            return c;

        AnalyticsEvent evt = AnalyticsEvent.create(LogDomain.DATASET_MANAGER, Event.DATASET_ADDED);
        evt.addParameter("sync_scope", scopeName(scope));
        LogManager.getInstance().logEntry(evt);

        CacheKeyBuilder cache = new CacheKeyBuilder(solutionId);
        c = new MPDataSetCache(solutionId, cache, scope);
        dataSets.put(solutionId, c);
        notifyDataSetStatusChanged(c, 0);

        return c;
    }

    /**
     * Adds the {@link MPDataSetCacheListener} to the {@link MPDataSetCacheManager} object
     *
     * @param l a {@link MPDataSetCacheListener}.
     */
    public void addMPDataSetCacheListener(MPDataSetCacheListener l) {
        if (listeners.contains(l))
            return;
        listeners.add(l);
    }

    /**
     * Adds the {@link MPDataSetCacheSyncListener} to the {@link MPDataSetCacheManager}.
     *
     * @param l a {@link MPDataSetCacheSyncListener}.
     */
    public void addMPDataSetCacheSyncListener(MPDataSetCacheSyncListener l) {
        if (syncListeners.contains(l))
            return;
        syncListeners.add(l);
    }

    /**
     * Adds the {@link MPDataSetCacheManagerSyncListener} interface to the {@link MPDataSetCacheManager}.
     *
     * @param l a {@link MPDataSetCacheManagerSyncListener}
     */
    public void addMPDataSetManagerSyncListener(MPDataSetCacheManagerSyncListener l) {
        if (managerSyncListeners.contains(l))
            return;
        managerSyncListeners.add(l);
    }

    /**
     * Returns the limit of the concurrent {@link MPDataSetCacheTask} used for the download and transformation
     * steps of creating the {@link MPDataSetCache}.
     *
     * @return Number of concurrent {@link MPDataSetCacheTask}.
     */
    public int getConcurrentTaskLimit() {
        return concurrentTaskLimit;
    }

    /**
     * Returns the {@link MPDataSetCache} for a given DataSet id.
     *
     * @param dsId Dataset id to fetch the {@link MPDataSetCache} for.
     * @return The {@link MPDataSetCache} for the DataSet.
     */
    public MPDataSetCache getDataSetByID(String dsId) {
        return dataSets.get(dsId);
    }

    /**
     * Returns a list of all {@link MPDataSetCache} managed by the {@link MPDataSetCacheManager}.
     *
     * @return A list of {@link MPDataSetCache}.
     */
    public List<MPDataSetCache> getManagedDataSets() {
        List<MPDataSetCache> managedDataSets = new ArrayList<>();
        for (Map.Entry<String, MPDataSetCache> dataSet : dataSets.entrySet()) {
            managedDataSets.add(dataSet.getValue());
        }
        return managedDataSets;
    }

    /**
     * Get the sizes of the given {@link MPDataSetCache}s for their respective
     * {@link MPDataSetCacheScope}. The resolved sizes can be used to get the full syncSize for a
     * list of DataSets.
     * <p>
     * Doesn't require the starting of syncing of the {@link MPDataSetCache} separately.
     * </p>
     *
     * @param caches {@link List} of {@link MPDataSetCache} objects.
     * @param l      Implement {@link MPDataSetCacheManagerSizeListener} to receive a callback once syncing sizes
     *               are ready.
     */
    public void getSyncSizesForDataSetCaches(List<MPDataSetCache> caches, MPDataSetCacheManagerSizeListener l) {
        l.onGettingSyncSizesWillStart();

        List<MPDataSetCacheTask> tasks = new ArrayList<>();
        for (MPDataSetCache c : caches) {

            MPDataSetCacheTask task = c.createDownloadTask();
            task.addListener(status -> notifySizeListener(l, c, status));
            tasks.add(task);
        }

        // The done callback fires once for the batch. Each cache's size callback fires only when
        // its own index task finishes, so failed caches get no size callback.
        WorkScheduler.getInstance().scheduleBatch(tasks, () -> l.onGettingSyncSizesDone());
    }

    /**
     * Removes a {@link MPDataSetCache} from the DataSets managed by the {@link MPDataSetCacheManager}.
     *
     * @param cache {@link MPDataSetCache} to be removed.
     */
    public void removeDataSetCache(MPDataSetCache cache) {
        // The cache is removed from memory, then from the stored list, then its folder is deleted.
        // The listeners are notified last.
        dataSets.remove(cache.getSolutionId());

        AnalyticsEvent event = AnalyticsEvent.create(LogDomain.DATASET_MANAGER, Event.DATASET_REMOVED);
        event.addParameter("sync_scope", scopeName(cache.getScope()));
        LogManager.getInstance().logEntry(event);

        // The stored list is edited rather than rewritten from memory, so other stored datasets
        // keep their saved state.
        List<MPDataSetCache> storedDataSets = loadStoredDataSets();
        if (storedDataSets != null) {
            synchronized (this) {
                MPDataSetCache anchor = null;
                for (MPDataSetCache p : storedDataSets) {
                    if (p.getSolutionId().equals(cache.getSolutionId()))
                        anchor = p;
                }
                if (anchor != null) {
                    storedDataSets.remove(anchor);
                }
            }
            FileCache.getInstance().saveList("datasets", null, storedDataSets);
        }
        FileCache.getInstance().deleteDirectory(cache.getDataSetId());

        notifyDataSetStatusChanged(cache, 1);
    }

    /**
     * Unsubscribes all listeners subscribed to the {@link MPDataSetCacheManager}
     */
    public void removeListeners() {
        listeners.clear();
        managerSyncListeners.clear();
        syncListeners.clear();
    }

    /**
     * Removes the {@link MPDataSetCacheListener} from the {@link MPDataSetCacheManager} object
     *
     * @param l a {@link MPDataSetCacheListener}.
     */
    public void removeMPDataSetCacheListener(MPDataSetCacheListener l) {
        listeners.remove(l);
    }

    /**
     * Removes the {@link MPDataSetCacheSyncListener} from the {@link MPDataSetCacheManager}.
     *
     * @param l a {@link MPDataSetCacheSyncListener}.
     */
    public void removeMPDataSetCacheSyncListener(MPDataSetCacheSyncListener l) {
        syncListeners.remove(l);
    }

    /**
     * Removes the {@link MPDataSetCacheManagerSyncListener} interface to the {@link MPDataSetCacheManager}.
     *
     * @param l a {@link MPDataSetCacheManagerSyncListener}
     */
    public void removeMPDataSetManagerSyncListener(MPDataSetCacheManagerSyncListener l) {
        managerSyncListeners.remove(l);
    }

    /**
     * Sets the limit of concurrent {@link MPDataSetCacheTask}s that {@link MPDataSetCacheManager}
     * can execute at once.
     * The default limit is 90 tasks.
     *
     * @param limit of concurrent tasks that can be performed.
     */
    public void setConcurrentTaskLimits(int limit) {
        concurrentTaskLimit = limit;
    }

    /**
     * Starts a synchronization process of the desired DataSets to fetch assets and information
     * for offline access of that data.
     *
     * @param caches A list of desired {@link MPDataSetCache} to synchronize and cache.
     */
    public void synchronizeDataSets(List<MPDataSetCache> caches) {
        for (MPDataSetCache cache : caches) {
            startSync(cache);
        }
    }

    private void onUnzipFinished(MPDataSetCache cache, MPDataSetCacheTaskStatus status) {
        if (status.isFinished())
            notifySyncStatusChanged(cache, 2);
    }

    /**
     * Starts the DataSet synchronization process for all {@link MPDataSetCache}s managed
     * by {@link MPDataSetCacheManager}
     */
    public void synchronizeDataSets() {
        synchronizeDataSets(getManagedDataSets());
    }

    /**
     * Starts a synchronization process of the desired DataSets with a specific scope.
     * <p>
     * The scope is set on each {@link MPDataSetCache} before its synchronization is started,
     * and stays its scope.
     * </p>
     *
     * @param caches A list of desired {@link MPDataSetCache} to synchronize and cache.
     * @param scope  The scope used to configure the content discovery to download.
     */
    final void synchronizeWithScope(List<MPDataSetCache> caches, MPDataSetCacheScope scope) {
        // startSync only schedules the index task, so later steps such as createDownloadTasks
        // read the scope when they run: it is kept on the cache. Each setScope call also saves
        // all datasets, and a downgrade deletes files.
        for (MPDataSetCache cache : caches) {
            cache.setScope(scope);
            startSync(cache);
        }
    }

    private void notifySyncStatusChanged(MPDataSetCache cache, int code) {
        for (MPDataSetCacheSyncListener l : syncListeners)
            l.onDataSetSyncStatusChanged(cache, code);
    }

    private static void notifySizeListener(MPDataSetCacheManagerSizeListener listener, MPDataSetCache cache, MPDataSetCacheTaskStatus status) {
        if (status.isFinished()) {
            listener.onDataSetCacheSizeReady(cache);
            listener.onDataSetCacheItemSizeReady(cache.getCacheItem());
        }
    }

    static ComponentName getUnzipComponent() {
        return unzipComponent;
    }

    static boolean containsDataSet(MPDataSetCache cache) {
        return dataSets.containsKey(cache.getDataSetId());
    }

    @SuppressWarnings("all")
    final void saveDataSets() {
        FileCache.getInstance().saveList("datasets", null, getManagedDataSets());
    }

    /**
     * Re-downloads a single URL into the dataset's JSON folder, or into the root folder if there
     * is no JSON group. It then triggers a content sync.
     */
    final void syncDataSetUrl(String dsId, String url) {
        MPDataSetCache cache = getDataSetByID(dsId);
        if (cache != null) {
            String relativePath = null;
            final UrlResourceCollection uc = cache.urlResourceCollection;
            if (uc != null && uc.getGroup(UrlResourceGroupType.TYPE_JSON) != null) {
                UrlResourceGroup g = cache.urlResourceCollection.getGroup(UrlResourceGroupType.TYPE_JSON);
                if (g != null)
                    relativePath = g.type.dirName;
            }
            String path = relativePath != null ?
                        cache.getFileCache().path + File.separator + relativePath :
                        cache.getFileCache().path;

            // The previously synced URL's file is removed only when that URL contains
            // appUserRoleIds, so stale role-filtered data does not remain.
            if (pendingSyncUrl != null && pendingSyncUrl.contains("appUserRoleIds")) {
                FileCache cc = FileCache.getInstance();
                String key = CacheKeyBuilder.buildKey(pendingSyncUrl);
                cc.remove(key, path);

                pendingSyncUrl = null;
            }

            MPDataSetCacheTask task = new DSCUrlDownloadingTask(url, CacheKeyBuilder.buildKey(url), path);
            task.addListener(status -> onDownloadFinished(url, status));
            WorkScheduler.getInstance().schedule(task);
        } else {
            // When no cache exists for the id, it falls back to a plain content sync.
            QuadaRix.synchronizeContent(MPDataSetCacheManager::onSyncError);
        }
    }

    private static void onSyncError(MIError error) {

    }

    private void onDownloadFinished(String url, MPDataSetCacheTaskStatus status) {
        if (status == MPDataSetCacheTaskStatus.FINISHED) {
            // The URL is stored so that the next syncDataSetUrl call can remove its cached file.
            pendingSyncUrl = url;
            QuadaRix.synchronizeContent(MPDataSetCacheManager::onSyncIssue);
        }
    }

    private static void onSyncIssue(MIError error) {

    }

    private static String scopeName(MPDataSetCacheScope scope) {
        String scopeName;
        switch (scope) {
            case FULL:
                scopeName = "full";
                break;
            case DETAILED:
                scopeName = "detailed";
                break;
            case BASIC:
                scopeName = "basic";
                break;
            default:
                scopeName = "no_scope";
        }
        return scopeName;
    }

    private void startUnzip(MPDataSetCache cache, MPDataSetCacheItem item) {
        item.status = 3;
        // The status and timestamp are saved before unzipping starts, so the stored item shows
        // status 3 even if the process stops midway.
        item.timestamp = System.currentTimeMillis();
        saveDataSets();

        if (cache.hasTileResources() && cache.getTilesFilePath() != null) {
            MPDataSetCacheTask unzipTask = new DSCUnzipFileTask(cache.getTilesFilePath(),
                    cache.getFileCache());
            unzipTask.addListener(status -> onUnzipFinished(cache, status));
            WorkScheduler.getInstance().schedule(unzipTask);
        } else {
            notifySyncStatusChanged(cache, 2);
        }

        MapViewPreloader preloader = new MapViewPreloader(contextRef.get());
        new Handler(preloader.context.getMainLooper()).post(preloader.mapViewInitializer);

        // Files above the cache's current scope are removed after the sync, because a sync with a
        // wider scope may have downloaded them. Only BASIC and DETAILED remove anything.
        item.applyScope(cache.getScope());
    }

    private static void markScoping(MPDataSetCacheItem item) {
        item.status = 2;
    }

    private void onScopingFinished(MPDataSetCache cache, MPDataSetCacheItem item, MPDataSetCacheTaskStatus status) {
        if (!status.isFinished()) {
            if (dbglog.isDeveloperMode())
                dbglog.LogI(TAG, "Scoping task failed with status: " + status.toString());
            return;
        }

        if (dbglog.isDeveloperMode())
            dbglog.LogI(TAG, "Scoping task done");

        AnalyticsEvent evt = AnalyticsEvent.create(LogDomain.DATASET_MANAGER, Event.DATASET_SYNCHRONIZED);
        evt.addParameter("sync_scope", scopeName(cache.getScope()));
        LogManager.getInstance().logEntry(evt);

        List<MPDataSetCacheTask> tasks = item.createDownloadTasks();
        WorkScheduler scheduler = WorkScheduler.getInstance();
        OnWorkSchedulerTasksStartedListener startedListener = () -> markScoping(item);
        OnAllWorkSchedulerTasksDoneListener doneListener = () -> startUnzip(cache, item);
        // Invoked directly, so status 2 is set before the batch is scheduled.
        startedListener.onWorkSchedulerTasksStarted();
        scheduler.scheduleBatch(tasks, doneListener);
    }
}
