/*
 * Stand-in for the interlaken common library (outside code no registry serves): names the
 * process the code runs in.
 */
package org.interlaken.common.utils;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The current process name, from Application.getProcessName() on API 28+ and from
     * /proc/self/cmdline before that; "" when it cannot be read, never null.
     */
    public static String getCurrentProcessName() {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            FileInputStream in = null;
            try {
                in = new FileInputStream("/proc/self/cmdline");
                byte[] buffer = new byte[256];
                int length = in.read(buffer);
                int end = 0;
                while (end < length && buffer[end] != 0) {
                    end++;
                }
                name = new String(buffer, 0, end, "UTF-8");
            } catch (Exception e) {
            } finally {
                IoUtil.closeQuietly(in);
            }
        }
        return name == null ? "" : name;
    }
}
