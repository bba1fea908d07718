package com.elnetra.browser.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.interlaken.common.utils.ProcessUtils;

/**
 * Kills the main, ":news" or ":appsearch" process once every registered id has been unregistered.
 * After the last id is removed a background thread waits 10 s; if an id is registered during that
 * time the process stays alive, and a further unregister interrupts the old thread and restarts the wait.
 */

public class ProcessKiller {

    private static final String TAG = ProcessKiller.class.getSimpleName();

    private static ProcessKiller instance;
    private static String currentProcess;

    private Thread killerThread;

    private List<Integer> pendingIds;

    private static final synchronized ProcessKiller getInstance() {
        if (instance == null) {
            instance = new ProcessKiller();
        }
        return instance;
    }

    private ProcessKiller() {
        pendingIds = Collections.synchronizedList(new ArrayList<Integer>());
    }

    /**
     * 只要在启动时注册就可以避免掉自杀的机制
     * @param pid
     */
    public static synchronized void register(Integer pid) {
        getInstance().pendingIds.add(pid);
    }

    /**
     * 注销后若没有其它注册, 10 秒后结束进程
     * @param pid
     * @param processName
     */
    public static synchronized void unregister(Integer pid,String processName) {
        ProcessKiller instance = getInstance();
        // remove(Integer) removes by value, not by index; an id that was never registered changes
        // nothing.
        instance.pendingIds.remove(pid);
        // The last caller's name is the one the killer thread compares against.
        currentProcess = processName;
        if (instance.pendingIds.size() == 0) {
            if (instance.killerThread != null) {
                // The interrupt makes the old thread's sleep throw, so only the newest thread can
                // kill the process.
                instance.killerThread.interrupt();
            }
            instance.killerThread = new Thread(instance.killTask);
            instance.killerThread.start();
        }
    }

    private Runnable killTask = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(10 * 1000L);
                if (pendingIds.size() == 0) {
                    String currentRunProcess = ProcessUtils.getCurrentProcessName();
                    // Only the named process or its ":news" or ":appsearch" process is killed; any
                    // other process survives.
                    if (currentRunProcess.equals(currentProcess)) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }else if (currentRunProcess.equals(currentProcess+":news")){
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }else if (currentRunProcess.equals(currentProcess+":appsearch")){
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            } catch (Exception e) {

            }
        }
    };
}
