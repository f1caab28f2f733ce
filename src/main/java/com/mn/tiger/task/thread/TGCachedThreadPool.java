/*
 * Runs tasks on a ThreadPoolExecutor that keeps three threads alive, adds threads on demand up to
 * 256, and stops work with shutdownNow on destroy.
 */
package com.mn.tiger.task.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 
 * 按需创建线程，最多MAX_POOL_SIZE个线程，空闲线程120秒后回收
 * 
 */
public class TGCachedThreadPool extends TGThreadPool {
    private static final int MAX_POOL_SIZE = 256;
    private ExecutorService executorService;

    public TGCachedThreadPool(int poolSize) {
        // A SynchronousQueue holds no tasks, so a task arriving while 256 threads are busy is
        // rejected; threads above three end after 120 idle seconds.
        executorService = new ThreadPoolExecutor(3, MAX_POOL_SIZE,
                120L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    @Override
    public void execute(Runnable runnale) {
        executorService.execute(runnale);
    }

    @Override
    public void destroy() {
        executorService.shutdownNow();
    }
}
