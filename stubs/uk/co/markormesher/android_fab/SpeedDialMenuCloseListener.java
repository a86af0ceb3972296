// Stand-in for android-fab (not served): told when the speed-dial menu closes.
package uk.co.markormesher.android_fab;

public interface SpeedDialMenuCloseListener {
    void onClose(FloatingActionButton floatingActionButton);
}
