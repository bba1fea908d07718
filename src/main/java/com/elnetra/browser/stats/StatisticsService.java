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
        // The provider answers only the "Browser.Statistics.service" name and returns null for any
        // other name.
        ServiceRegistry.registerProvider(new ServiceRegistry.ServiceProvider(){
            @Override
            public final IBinder createBinder(final String s){
                if ("Browser.Statistics.service".equals(s)){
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
        // The result is null when no binder is registered under this name, so callers must handle
        // a null service.
        final IBinder binder = ServiceRegistry.getBinder(ctx, "Browser.Statistics.service");
        BrowserStatistics stats = null;
        if (binder != null){
            // Once an instance has been built in this process, the binder is cast directly instead
            // of going through queryLocalInterface.
            if (local) {
                stats = (BrowserStatistics) binder;
            } else if (binder == null) {
                stats = null;
            } else {
                final IInterface localInterface = binder.queryLocalInterface("com.elnetra.browser.tack.IBrowserStatistics");
                // A local object carrying the matching descriptor is used as is. Otherwise calls
                // are wrapped in a Proxy that marshals them across processes.
                stats = localInterface != null && localInterface instanceof BrowserStatistics ? (BrowserStatistics) localInterface : new BrowserStatistics.Stub.Proxy(binder);
            }
        }
        return stats;
    }

    /**
     * 本进程内是否已创建过服务实例
     */
    private static boolean local = false;
    /**
     * Constructing any instance sets the process-wide local flag, and nothing here clears it
     * again.
     */
    StatisticsService(){
        local = true;
    }

    @Override
    public final void logEventA(final int a, final int b) throws RemoteException{
        StatsBackend.logEventA(a, b);
    }

    @Override
    public final void logEventB(final int a, final int b) throws RemoteException{
        StatsBackend.logEventB(a, b);
    }

    @Override
    public final void logEventC(final int a, final int b) throws RemoteException{
        StatsBackend.logEventC(a, b);
    }

    @Override
    public final void logStringEvent(final String key, final String value) throws RemoteException{
        StatsBackend.logStringEvent(key, value);
    }
}
