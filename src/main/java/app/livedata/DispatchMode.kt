package app.livedata

/**
 * Controls whether PendingLiveData holds a value set while it has no observers.
 */
enum class DispatchMode {
    /**
     * Events are NOT buffered and dispatched immediately. Default mode
     */
    Normal,
    /**
     * Events are buffered until a first observer is attached. So, the most recent event will be
     * dispatched as soon as an observer is attached. After that, it behaves like Normal.
     */
    PreferFirstObserver
}
