/*
 * Stand-in for the interlaken common library (outside code no registry serves): opens a config
 * file, the updated copy in the app's files dir when there is one, else the bundled asset.
 */
package org.interlaken.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Opens filesDir/name when that file exists, else assets/name.
     *
     * @throws IOException when neither can be opened
     */
    public static InputStream openInputStream(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        return context.getAssets().open(name);
    }
}
