package com.mn.tiger.task.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * 
 * 限定线程数量
 */
public class TGFixedThreadPool extends TGThreadPool {
    private static final int DEFAULT_POOL_SIZE = 256;
    private ExecutorService executorService;

    /**
     * Runs at most poolSize threads at once (256 if poolSize is not positive); extra tasks wait in an unbounded queue.
     */
    public TGFixedThreadPool(int poolSize) {
        executorService = Executors.newFixedThreadPool(poolSize > 0 ? poolSize : DEFAULT_POOL_SIZE);
    }

    @Override
    public void execute(Runnable runnale) {
        executorService.execute(runnale);
    }

    /**
     * Queued tasks that never started are dropped, and running ones are interrupted.
     */
    @Override
    public void destroy() {
        executorService.shutdownNow();
    }

}
