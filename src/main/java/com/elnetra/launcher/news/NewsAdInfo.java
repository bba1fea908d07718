/*
 * Feed item carrying a native ad's title, body, image and icon URLs and the ad itself for
 * rendering.
 */
package com.elnetra.launcher.news;

import com.pluto.feed.model.FeedItem;

import org.saturn.stark.nativeads.NativeAd;

public final class NewsAdInfo extends FeedItem {
	public String primaryText;
	public String secondaryText;
	public String imageUrl;
	public String iconUrl;
	public NativeAd nativeAd;
	public int displayType = 2;
	public int displayLayout = 3;
}
