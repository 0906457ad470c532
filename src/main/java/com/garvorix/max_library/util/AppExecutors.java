/*
 * Shares one set of thread pools across the app. getInstance lazily builds a single AppExecutors
 * whose constructor creates a one-thread disk executor, a ten-thread network pool, a five-thread
 * scheduler and an executor that posts to the main thread. Threads are named by MyThreadFactory
 * and logged as they are created. Only the network pool can be replaced, by the two shutdown
 * methods, so callers should fetch it through networkIO() each time rather than keep a reference.
 */
package com.garvorix.max_library.util;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class AppExecutors {

    // For Singleton instantiation
    public static AppExecutors instance;
    public static Object object = new Object();

    public String TAG = "AppExecutors";


    public static AppExecutors getInstance() {
        // Checks once without the lock and again inside it, so only early callers pay for
        // synchronization and two racing threads don't both construct an instance.
        if (instance == null) {
            synchronized (object) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public final Executor mDiskIO;
    public final Executor mMainThread;
    public final ScheduledThreadPoolExecutor schedule;
    public ExecutorService mNetworkIO;

    public AppExecutors() {
        mDiskIO = Executors.newSingleThreadExecutor(new MyThreadFactory("single"));
        mNetworkIO = Executors.newFixedThreadPool(10, new MyThreadFactory("fixed"));
        mMainThread = new MainThreadExecutor();
        // AbortPolicy makes a task submitted after shutdown throw RejectedExecutionException
        // instead of being dropped silently.
        schedule = new ScheduledThreadPoolExecutor(5, new MyThreadFactory("sc"),new
                ThreadPoolExecutor.AbortPolicy());
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public ExecutorService networkIO() {
        return mNetworkIO;
    }

    public ScheduledThreadPoolExecutor schedule(){return schedule;}

    public Executor mainThread() {
        return mMainThread;
    }

    public static class MainThreadExecutor implements Executor {
        public Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // Tasks run later on the main looper in posting order, never inline, even when execute
            // is called from the main thread.
            mainThreadHandler.post(command);
        }
    }


    public class MyThreadFactory implements ThreadFactory {
        public final String name;
        public int count = 0;
        public MyThreadFactory(String name) {
            this.name = name;
        }
        @Override
        public Thread newThread(Runnable r) {
            // count belongs to each factory, so names go fixed-1-Thread, fixed-2-Thread and so on,
            // and a replacement pool starts again at 1.
            count++;
            Thread thread = new Thread(r, name+"-"+count + "-Thread");
            LogUtil.d(TAG, "开启新的线程: " + thread.getName());
            return thread;
        }
    }

    public void shutdownNetWork() {
        // shutdownNow interrupts running tasks and returns the queued ones that never started;
        // those are only logged, not rerun.
        List<Runnable> runnableList = mNetworkIO.shutdownNow();
        LogUtil.d(TAG, "关闭所有线程: " + "个数为:"+runnableList.size()+runnableList);
        mNetworkIO = null;
        mNetworkIO = Executors.newFixedThreadPool(10,new MyThreadFactory("fixed"));
    }

    public void shutdownNetWorkGracefully() {
        // Running and queued tasks still finish on the old pool, while later calls to networkIO()
        // get the fresh one.
        mNetworkIO.shutdown();
        mNetworkIO = null;
        mNetworkIO = Executors.newFixedThreadPool(10,new MyThreadFactory("fixed"));
    }
}
