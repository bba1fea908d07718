// Stand-in for the outside launcher library's H5GameInfo: the element type of
// TopSiteCallbacks.onH5GamesUpdated. No caller reads a member of it.
package com.pluto.launcher.search.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One web game entry; it carries no data that a caller reads.
 */
public class H5GameInfo implements Parcelable {

    public H5GameInfo() {
    }

    protected H5GameInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<H5GameInfo> CREATOR = new Creator<H5GameInfo>() {
        @Override
        public H5GameInfo createFromParcel(Parcel in) {
            return new H5GameInfo(in);
        }

        @Override
        public H5GameInfo[] newArray(int size) {
            return new H5GameInfo[size];
        }
    };
}
