/*
 * Binder implementation of the statistics interface that forwards every call to StatsBackend, plus
 * helpers to register it with ServiceRegistry and look it up. register installs a provider that
 * builds a new instance when asked for the service name. getService asks the registry for that
 * binder and turns it into a BrowserStatistics. A static flag set by the constructor decides
 * whether that binder is cast directly or resolved through queryLocalInterface.
 */
package com.elnetra.browser.stats;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.elnetra.browser.sp.ServiceRegistry;
import com.elnetra.guru.StatsBackend;

/**
 * Class StatisticsService
 *
 * 统计服务的Binder实现
 */
public final class StatisticsService extends BrowserStatistics.Stub {

    /**
     * 注册该服务
     *
     */
    public static void register(){
        // The provider answers only the exact service name; any other name yields null.
        ServiceRegistry.registerProvider(new ServiceRegistry.ServiceProvider(){
            @Override
            public final IBinder createBinder(final String name){
                if ("Browser.Statistics.service".equals(name)){
                    return new StatisticsService();
                }
                return null;
            }
        });
    }

    /**
     * 获取service
     *
     * @param ctx ctx
     * @return BrowserStatistics
     */
    public static BrowserStatistics getService(final Context ctx){
        final IBinder binder = ServiceRegistry.getBinder(ctx, "Browser.Statistics.service");
        BrowserStatistics stats = null;
        if (binder != null){
            // Once any StatisticsService has been constructed in this process, the binder is cast
            // straight to BrowserStatistics without checking its descriptor.
            if (local) {
                stats = (BrowserStatistics) binder;
            } else if (binder == null) {
                stats = null;
            } else {
                // Otherwise a binder from this process yields its own Stub object, and one from
                // another process is wrapped in a Proxy.
                final IInterface localInterface = binder.queryLocalInterface("com.elnetra.browser.tack.IBrowserStatistics");
                stats = localInterface != null && localInterface instanceof BrowserStatistics ? (BrowserStatistics) localInterface : new BrowserStatistics.Stub.Proxy(binder);
            }
        }
        // Null when the registry has no binder for the name, so callers must handle a null result.
        return stats;
    }

    /**
     * 本进程内是否已创建过服务实例
     */
    private static boolean local = false;
    /**
     * Sets the process-wide flag that getService reads; nothing shown here resets it.
     */
    StatisticsService(){
        local = true;
    }

    @Override
    public final void logEventA(final int code, final int value) throws RemoteException{
        // Runs on a Binder thread when called from another process, and on the caller's own thread
        // when called in-process.
        StatsBackend.logEventA(code, value);
    }

    @Override
    public final void logEventB(final int code, final int value) throws RemoteException{
        StatsBackend.logEventB(code, value);
    }

    @Override
    public final void logEventC(final int code, final int value) throws RemoteException{
        StatsBackend.logEventC(code, value);
    }

    @Override
    public final void logStringEvent(final String key, final String value) throws RemoteException{
        StatsBackend.logStringEvent(key, value);
    }
}
