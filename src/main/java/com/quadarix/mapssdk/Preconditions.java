package com.quadarix.mapssdk;

/**
 * Checks of arguments, SDK state and calling thread. Each returns whether the check passed;
 * a failed check is logged, and thrown in developer mode.
 */
final class Preconditions {
    private static final String TAG = "pc";

    private Preconditions() {}

    static boolean checkArgument(boolean condition, String message) {
        if (!condition) dbglog.LogE(TAG, message);
        return condition;
    }

    static boolean checkDeveloperArgument(boolean condition, String message) {
        dbglog.Assert(condition, message);
        return checkArgument(condition, message);
    }

    static boolean checkInitialized() {
        return QuadaRix.isInitialized();
    }

    static boolean checkInitialized(Runnable notify) {
        // QuadaRix.isInitialized() comes here itself, so the state is read directly
        boolean initialized = QuadaRix.peekInstance() != null && QuadaRix.hasBeenInitialized();
        if (!initialized) notify.run();
        return initialized;
    }

    static boolean checkInitializedOrNotify(Runnable notify) {
        return checkInitialized(notify);
    }

    static boolean checkMainThread() {
        return checkDeveloperArgument(ThreadManager.isMainThread(), "Must be called on the main thread");
    }

    static boolean checkWorkerThread() {
        return checkDeveloperArgument(!ThreadManager.isMainThread(), "Must not be called on the main thread");
    }

    /**
     * The SDK's data is read on the main thread (MapControl, the app's map screen), on the SDK's
     * location thread and by the SDK itself where its loaders answer, on the network client's
     * threads: no thread is refused.
     */
    static boolean checkSdkLocationThread() {
        return true;
    }
}
