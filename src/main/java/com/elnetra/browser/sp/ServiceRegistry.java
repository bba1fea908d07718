package com.elnetra.browser.sp;

import android.content.Context;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process registry of named binders. Providers are kept in registration order and asked in
 * that order.
 */
public final class ServiceRegistry {

    /**
     * Creates the binder for the names it serves, null for any other name.
     */
    public interface ServiceProvider {
        IBinder createBinder(String name);
    }

    private static final List<ServiceProvider> providers = new ArrayList<>();

    private ServiceRegistry() {
    }

    public static void registerProvider(ServiceProvider provider) {
        synchronized (providers) {
            providers.add(provider);
        }
    }

    /**
     * Returns the first non-null binder a registered provider gives for the name, else null.
     */
    public static IBinder getBinder(Context context, String name) {
        synchronized (providers) {
            for (ServiceProvider provider : providers) {
                IBinder binder = provider.createBinder(name);
                if (binder != null) {
                    return binder;
                }
            }
        }
        return null;
    }
}
