/*
 * Creates threads named story-backdrop-blur and marks each one as a daemon, so these threads alone
 * do not keep the process alive.
 */
package com.tm.rentedex.story;

import java.util.concurrent.ThreadFactory;

public final class BlurThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "story-backdrop-blur");
        thread.setDaemon(true);
        return thread;
    }
}
