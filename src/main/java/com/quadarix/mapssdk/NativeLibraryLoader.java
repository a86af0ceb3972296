package com.quadarix.mapssdk;

/**
 * Loads a native library of the SDK once; a library that can't be loaded on this device is
 * logged, not thrown.
 */
final class NativeLibraryLoader {
    private NativeLibraryLoader() {}

    static void load(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            dbglog.LogW("NativeLibraryLoader", "Can't load native library " + name + ": " + e.getMessage());
        }
    }
}
