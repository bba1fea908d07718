package com.elnetra.browser.utils;

import android.content.Context;
import android.os.Environment;

import com.elnetra.browser.sp.SharedPrefUtils;

/**
 * The download folder: the one chosen by the user ("sp_download_path"), else the public
 * Downloads folder.
 */
public final class AssetReader {

    private AssetReader() {
    }

    public static String getDownloadPath(Context context) {
        return SharedPrefUtils.getString(context, "sp_download_path", getDefaultDownloadPath());
    }

    public static String getDefaultDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
