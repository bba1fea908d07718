/*
 * Supplies the analytics library with this app's identity and upload settings through a
 * BaseAnalyticsConfig subclass. Each getter reads through the application context on every call,
 * so it returns current values rather than ones captured at startup.
 */
package com.elnetra.browser.stats;

import com.elnetra.browser.app.AppConstants;
import com.elnetra.browser.app.InternetBrowserApplication;
import com.elnetra.launcher.config.BrowserGlobalConfig;

import org.alex.analytics.BaseAnalyticsConfig;
import org.interlaken.common.utils.AppInfoUtils;
import org.neptune.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class StatsConfig
 *
 * 统计服务的配置
 *
 */
public final class StatsConfig {
    
    /**
     * Every getter uses InternetBrowserApplication.appContext, so that field must be set before
     * the library calls any of them.
     */
    public static class AnalyticsConfig extends BaseAnalyticsConfig {
        /**
         * 获取产品id
         *
         */
        @Override
        public final String getProductId(){
            return AppConstants.PRODUCT_ID;
        }

        /**
         * 获取上传url，由配置中的host和path拼接
         * @return String
         */
        @Override
        public final String getServerUrl(){
            BrowserGlobalConfig bgc = BrowserGlobalConfig.getInstance(InternetBrowserApplication.appContext);
            return "https://" + bgc.getString("alex.stat.url.host")
                    + bgc.getString("alex.stat.url.path");
        }

        /**
         * 获取当前的渠道
         *
         * @return String
         */
        @Override
        public final String getChannel() {
            return ChannelUtils.getChannel(InternetBrowserApplication.appContext);
        }

        /**
         * 获取当前应用版本名
         *
         */
        @Override
        public final String getVersionName() {
            return AppInfoUtils.getVersionName(InternetBrowserApplication.appContext, null);
        }

        /**
         * 应用包名
         *
         */
        @Override
        public final String getPackageName() {
            return AppInfoUtils.getPackageName(InternetBrowserApplication.appContext);
        }

        /**
         * 渠道验证
         *
         * @return List
         */
        @Override
        public final List<String> getAllowedChannels() {
            // A new list is built on each call and holds a single allowed channel value.
            List<String> list = new ArrayList<String>();
            list.add("GP");
            return list;
        }
    }
}
