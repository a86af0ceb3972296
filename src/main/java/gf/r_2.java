/*
 * Every static method hands its arguments unchanged to one method of s_2 or t_2 and returns that
 * result, with no checks of its own. File, OutputStream and Socket inputs yield a c0_2, while
 * File, InputStream and Socket inputs yield an e0_2. Declared exceptions come straight from the
 * delegates, since nothing here catches them.
 */
package gf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** Static entry points that forward to the stream helpers of this package. */
public final class r_2 {
    public static final c0_2 a(File file) throws FileNotFoundException {
        return s_2.b(file);
    }

    public static final c0_2 b() {
        return t_2.a();
    }

    public static final g_2 c(c0_2 sink) {
        return t_2.b(sink);
    }

    public static final h_2 d(e0_2 source) {
        return t_2.c(source);
    }

    public static final boolean e(AssertionError e) {
        return s_2.c(e);
    }

    public static final c0_2 f(File file, boolean append) throws FileNotFoundException {
        return s_2.d(file, append);
    }

    public static final c0_2 g(OutputStream stream) {
        return s_2.e(stream);
    }

    public static final c0_2 h(Socket socket) throws IOException {
        return s_2.f(socket);
    }

    // Variant taking a bit mask of arguments left at their defaults.
    public static c0_2 i(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        // mask and marker reach s_2.g untouched; unlike its siblings, this method is not final.
        return s_2.g(file, append, mask, marker);
    }

    public static final e0_2 j(File file) throws FileNotFoundException {
        return s_2.h(file);
    }

    public static final e0_2 k(InputStream stream) {
        return s_2.i(stream);
    }

    public static final e0_2 l(Socket socket) throws IOException {
        return s_2.j(socket);
    }
}
