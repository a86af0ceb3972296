package pool;

/**
 * The released state of a pooled object, set by the pool on acquire and release.
 */
public final class StateHolder {

    private volatile boolean released;

    public void setReleased(boolean released) {
        this.released = released;
    }
}
