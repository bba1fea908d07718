/*
 * Fills the loader's ad switch, load limit, intervals and placement ids from NewsFbConfig,
 * clamping the numbers into usable ranges.
 */
package com.elnetra.launcher.news;

import android.content.Context;

import com.elnetra.launcher.config.NewsFbConfig;

public final class NewsAdConfigLoader extends NewsAdLoader {

    public NewsAdConfigLoader(Context context){
        super(context);
    }

    public final void loadConfig() {
        adsEnabled = NewsFbConfig.getInstance(context).getIntValue("switch.news.ads", "UixtN3",1) == 1;
        loadLimit = NewsFbConfig.getInstance(context).getIntValue("limit.news.load.ads.count", "KayvtKr",2);
        // Clamped to 0..10, with 0 replaced by 2: a configured 15 gives 10, and −3 gives 0 and
        // then 2.
        loadLimit = Math.max(0, loadLimit);
        loadLimit = Math.min(loadLimit, 10);
        if(loadLimit <= 0){
            loadLimit = 2;
        }
        firstAdInterval = NewsFbConfig.getInstance(context).getIntValue("limit.news.first.ad.interval.count", "MGlOneu",2);
        // Clamped to 0..10; unlike the load limit, 0 is kept.
        firstAdInterval = Math.max(0, firstAdInterval);
        firstAdInterval = Math.min(firstAdInterval, 10);
        if(firstAdInterval < 0){
            firstAdInterval = 2;
        }
        adInterval = NewsFbConfig.getInstance(context).getIntValue("limit.news.ads.interval.count", "bH3nbCm",8);
        // Only a lower bound applies: zero or negative becomes 8, and there is no upper cap.
        adInterval = Math.max(0, adInterval);
        if(adInterval <= 0){
            adInterval = 8;
        }
        fbPlacementId = NewsFbConfig.getInstance(context).getSearchNewsId();
        admobPlacementId = NewsFbConfig.getInstance(context).getAdmobSearchNewsId();
        if(!adsEnabled){
        }
    }
}
