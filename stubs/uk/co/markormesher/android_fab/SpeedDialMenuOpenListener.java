// Stand-in for android-fab (not served): told when the speed-dial menu opens.
package uk.co.markormesher.android_fab;

public interface SpeedDialMenuOpenListener {
    void onOpen(FloatingActionButton floatingActionButton);
}
