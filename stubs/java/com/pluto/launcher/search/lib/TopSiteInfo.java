// Stand-in for the outside launcher library's TopSiteInfo: one top site as it travels through the
// TopSiteService binder.
package com.pluto.launcher.search.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One top site: row id, text key, title, url and colour (0 means no colour of its own).
 */
public class TopSiteInfo implements Parcelable {
    public int id = -1;
    public String key;
    public String title;
    public String url;
    public int color;

    public TopSiteInfo() {
    }

    protected TopSiteInfo(Parcel in) {
        id = in.readInt();
        key = in.readString();
        title = in.readString();
        url = in.readString();
        color = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopSiteInfo> CREATOR = new Creator<TopSiteInfo>() {
        @Override
        public TopSiteInfo createFromParcel(Parcel in) {
            return new TopSiteInfo(in);
        }

        @Override
        public TopSiteInfo[] newArray(int size) {
            return new TopSiteInfo[size];
        }
    };
}
