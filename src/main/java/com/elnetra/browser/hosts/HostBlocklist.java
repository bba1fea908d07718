/*
 * Answers whether a URL's host is on a blocklist read from the hosts.txt asset. The list lives in
 * a static synchronized set that a background thread fills, and the constructor starts that
 * thread. isBlocked retries the load whenever the set is empty and no load is running, for example
 * after the asset could not be opened. Lookups made while the thread is still reading see only the
 * lines read so far.
 */
package com.elnetra.browser.hosts;

import android.content.Context;
import android.text.TextUtils;

import com.elnetra.browser.util.AssetReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.interlaken.common.d.r;

public final class HostBlocklist {

    private static HostBlocklist instance = null;
    /**
     * Holds exact host strings, so a subdomain of a listed host does not match.
     */
    private static Set<String> hosts = null;
    /**
     * Captured once at class load and used to lowercase both the list and each lookup, so both
     * sides use the same rules.
     */
    private static Locale locale;

    private Context context;

    /**
     * Prevents a second reader thread from starting while one is running; it is reset when the
     * thread ends, whether or not the read succeeded.
     */
    private boolean loading = false;

    static {
        hosts = Collections.synchronizedSet(new HashSet<String> ());
        locale = Locale.getDefault();
    }

    private HostBlocklist(Context context) {
        // Uses the application context so the singleton does not keep the caller's context alive.
        this.context = context.getApplicationContext();

        if(hosts.isEmpty() && !loading) {
            loadHosts();
        }
    }

    public static synchronized HostBlocklist getInstance(Context context) {
        if(instance == null) {
            instance = new HostBlocklist(context);
        }

        return instance;
    }

    private synchronized void loadHosts() {
        loading = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String filename = "hosts.txt";
                InputStream inputStream = null;
                try {
                    inputStream = AssetReader.open(context, filename);
                } catch (Exception e) {
                }

                // With no asset, the flag is cleared so a later isBlocked call can try again.
                if(inputStream == null) {
                    loading = false;
                    return;
                }

                try {
                    InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
                    BufferedReader br = new BufferedReader(isr);

                    String line = null;
                    while ((line = br.readLine()) != null) {
                        line = (line.trim()).toLowerCase(locale);
                        hosts.add(line);
                    }

                    isr.close();
                    br.close();
                } catch (IOException e) {
                } finally {
                    loading = false;
                    r.a(inputStream);
                }
            }
        }).start();

    }

    private static String extractHost(String url) {
        String host = null;

        try {
            URI uri = new URI(url);
            host = uri.getHost();

            if(host == null) {
                host = null;
            } else {
                if(host.startsWith("www.")){
                    host = host.substring(4);
                }
            }
        } catch (URISyntaxException e) {
            // A malformed URL yields null, which isBlocked treats as not blocked.
            e.printStackTrace();
        }

        return host;
    }


    public boolean isBlocked(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        if((hosts == null || hosts.isEmpty()) && !loading) {
            loadHosts();
        }

        boolean hostBlocked = false;
        String host = extractHost(url);
        if(host != null && hosts != null) {
            hostBlocked = hosts.contains(host.toLowerCase(locale));
        }

        return hostBlocked;
    }
}
