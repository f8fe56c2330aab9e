/*
 * Holds one process-wide pool of two worker threads and a registry of Device objects keyed by task
 * name. Callers reach the single instance through getInstance and hand work to execute or submit.
 * They track devices with addRunnable, existRunnable, removeRunnable and getAllDevice. Futures
 * from submit and threads passed to addDownloadFaxInfoThread are kept in plain lists.
 */
package com.telbelia.faxgo.manager;

import com.telbelia.faxgo.device.bean.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池管理类
 */
public class ExecutorManager {
    /**
     * Maps task name to Device; put replaces any earlier Device under the same name, so each name
     * maps to at most one device.
     */
    private HashMap<String, Device> mHashMap = new HashMap<>();
    private List<Device> mDeviceList = new ArrayList<>();
    private ExecutorService mExecutorService;
    /**
     * Futures from submit, appended in submission order so queued or running tasks can later be
     * awaited or cancelled.
     */
    private List<Future> mFutureList = new ArrayList<>();
    private List<Thread> mThreadList = new ArrayList<>();

    private ExecutorManager() {
        initThreadPool();
    }

    /**
     * Initialization-on-demand holder: the JVM builds ourInstance once, when getInstance first
     * touches this class, with no explicit locking.
     */
    private static class ExecutorManagerHolder {
        private static ExecutorManager ourInstance = new ExecutorManager();
    }

    public static ExecutorManager getInstance() {
        return ExecutorManagerHolder.ourInstance;
    }

    private void initThreadPool() {
        // At most two tasks run at the same time; further tasks wait in the pool's queue.
        mExecutorService = Executors.newFixedThreadPool(2);
    }

    public void execute(Runnable runnable) {
        mExecutorService.execute(runnable);
    }

    /**
     * The Thread is used only as a Runnable, so its run method executes on a pool thread and no
     * new thread is started.
     */
    public void submit(Thread runnable) {
        Future future = mExecutorService.submit(runnable);
        mFutureList.add(future);
    }

    public void addRunnable(String taskName, Device runnable) {
        mHashMap.put(taskName, runnable);
    }

    /**
     * Returns a fresh list, so callers can change it without touching the registry; order follows
     * HashMap iteration and is not stable.
     */
    public List<Device> getAllDevice() {
        List<Device> list = new ArrayList<>();
        for (Device device : mHashMap.values()) {
            list.add(device);
        }
        return list;
    }

    public void removeRunnable(String taskName) {
        mHashMap.remove(taskName);
    }

    public boolean existRunnable(String taskName) {
        return mHashMap.containsKey(taskName);
    }

    public int getHashmapSize() {
        return mHashMap.size();
    }

    public void addDownloadFaxInfoThread(Thread thread) {
        mThreadList.add(thread);
    }
}
