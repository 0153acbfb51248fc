package com.veldania.souyue.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One app-wide cached pool: each task runs on an idle thread or a new one, with no limit on
 * threads and no order between tasks.
 */
public final class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
