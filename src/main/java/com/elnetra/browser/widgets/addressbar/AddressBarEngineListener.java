/*
 * Repaints the address bar's search engine chooser when an engine is selected: it loads the
 * engine's icon into the chooser's icon view and tints the chooser's indicator with the engine's
 * theme color, as resolved by SearchUtils. Nothing happens while the bar has no chooser view.
 */
package com.elnetra.browser.widgets.addressbar;

import com.elnetra.browser.util.DensityUtil;
import com.elnetra.launcher.search.SearchEngineSlipView;
import com.elnetra.launcher.search.SearchUtils;
import com.elnetra.launcher.search.engine.SearchEngineListener;
import com.pluto.launcher.search.lib.SEInfo;

public final class AddressBarEngineListener implements SearchEngineListener {
    final BrowserAddressBar addressBar;

    public AddressBarEngineListener(BrowserAddressBar addressBar) {
        this.addressBar = addressBar;
    }

    @Override
    public final void onEngineSelected(SEInfo seInfo) {
        if (addressBar.searchEngineView != null) {
            SearchEngineSlipView view = addressBar.searchEngineView;
            DensityUtil.loadEngineIcon(seInfo, view.iconView, seInfo.iconUrl);
            int color = SearchUtils.resolveColor(seInfo.themeColor);
            view.indicator.setColor(color);
        }
    }
}
