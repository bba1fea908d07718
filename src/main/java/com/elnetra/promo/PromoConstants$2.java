package com.elnetra.promo;

import android.content.Context;
import android.content.Intent;

import com.elnetra.browser.settings.SettingsActivity;

public final class PromoConstants$2 implements org.saturn.sdk.a.a_2 {
    
    public PromoConstants$2(final Context context) {
        this.context = context;
    }

    @Override public void a() {
        // Any failure to open settings is only printed and never reaches the caller.
        try {
            //跳转到设置中心
            Intent setting = new Intent(context, SettingsActivity.class);
            // NEW_TASK is required because the context may not be an Activity.
            setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final Context context;    
}
