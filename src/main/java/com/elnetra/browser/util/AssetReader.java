package com.elnetra.browser.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.interlaken.common.utils.FileUtil;

/**
 * Opens a data file: the updated copy in the files dir when there is one, else the bundled asset.
 */
public final class AssetReader {

    private AssetReader() {
    }

    /**
     * Throws IOException when neither copy exists.
     */
    public static InputStream open(Context context, String name) throws IOException {
        return FileUtil.openInputStream(context, name);
    }
}
