/*
 * Stand-in for the interlaken common library (outside code no registry serves): closes a stream
 * quietly.
 */
package org.interlaken.common.utils;

import java.io.Closeable;

public final class IoUtil {

    private IoUtil() {
    }

    /**
     * Closes the stream; null and close failures are ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }
}
