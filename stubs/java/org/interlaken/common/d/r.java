/*
 * Stand-in for the interlaken common library (outside code no registry serves): r.a closes a
 * stream quietly.
 */
package org.interlaken.common.d;

import java.io.Closeable;

public final class r {

    private r() {
    }

    /**
     * Closes the stream; null and close failures are ignored.
     */
    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }
}
