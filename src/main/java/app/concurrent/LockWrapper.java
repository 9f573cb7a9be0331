/*
 * Adapts a java.util.concurrent Lock to the SimpleLock interface by forwarding lock and unlock
 * straight to the ReentrantLock held in the public lock field. Every lock must be paired with an
 * unlock on the same thread, because a ReentrantLock refuses an unlock from a thread that does not
 * hold it.
 */
package app.concurrent;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

public class LockWrapper implements SimpleLock {
    @NotNull
    public final Lock lock;

    // The given lock is not used; a new reentrant lock is always created.
    public LockWrapper(Lock lock, int i, DefaultConstructorMarker marker) {
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public final void unlock() {
        this.lock.unlock();
    }
}
