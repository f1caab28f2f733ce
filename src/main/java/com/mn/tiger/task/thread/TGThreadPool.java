/*
 * Common contract for task pools: run tasks with execute, stop with destroy.
 */
package com.mn.tiger.task.thread;

public abstract class TGThreadPool {

    public abstract void execute(Runnable runnale);

    public abstract void destroy();
}
