/*
 * Implements a callback handed to another module. Three boolean getters read state from three
 * different modules, three setters pass true to those same modules, and the last method returns
 * the browser's main activity class.
 */
package com.elnetra.promo;

import android.content.Context;

import com.elnetra.browser.main.InternetBrowserActivity;

/**
 * 供通知清理模块查询和设置各推广模块状态的回调
 */
public final class PromoCallback implements org.mimas.notify.clean.e.b_2 {

    /**
     * Stored as given, not converted to the application context.
     */
    private Context context;

    public PromoCallback(Context context) {
        this.context = context;
    }

    /**
     * The methods pair up: a with d, b with e, and c with f each call into the same class.
     */
    @Override
    public boolean a() {
        return org.enceladus.callshow.b_2.c(context);
    }

    @Override
    public boolean b() {
        return org.saturn.sdk.f.a_2.a(context).a();
    }

    @Override
    public boolean c() {
        return com.module.app.exit.clean.a_2.b(context);
    }

    @Override
    public void d() {
        org.enceladus.callshow.b_2.a(context, true);
    }

    @Override
    public void e() {
        org.saturn.sdk.f.a_2.a(context).a(true);
    }

    @Override
    public void f() {
        com.module.app.exit.clean.a_2.a(context, true);
    }

    @Override
    public Class g() {
        return InternetBrowserActivity.class;
    }
}
