/*
 * Priority queue of Task entries held as a singly linked list behind a sentinel head, with one
 * background worker that hands enabled tasks to the main thread. enqueue inserts under the
 * instance monitor and starts the worker if none is alive. The worker blocks on lock and removes
 * at most one entry each time it is woken. enqueue never notifies lock, so queued tasks wait until
 * something else wakes the worker.
 */
package com.bravevik.app.utils;

import android.os.Handler;
import android.os.Looper;

import app.privoria.DispatchRunnable;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskQueue {
    /**
     * Sentinel node with the maximum priority; it is never removed, and its next field is the real
     * start of the list.
     */
    public final Node head = new Node(null, 0, 2147483647, Long.MAX_VALUE, false);

    /**
     * Incremented before use, so the first seq handed out is 1.
     */
    public final AtomicInteger sequence = new AtomicInteger();
    /**
     * Volatile so the unsynchronized first check in ensureWorker sees a thread started by another
     * caller.
     */
    public volatile Thread worker = null;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static final class Node {
        public Node next;

        public final Runnable task;

        public final int priority;

        public final int seq;

        public final long time;

        /**
         * Records whether the enqueuing thread was the main looper thread; nothing in this class
         * reads it.
         */
        public final boolean isMainThread;

        /**
         * Takes a Task but stores it as a Runnable, and runWorker casts it back; only the head
         * passes null.
         */
        public Node(Task task, int seq, int priority, long time, boolean isMainThread) {
            this.task = task;
            this.priority = priority;
            this.seq = seq;
            this.time = time;
            this.isMainThread = isMainThread;
        }
    }

    public interface Task extends Runnable {
        boolean enable();
    }

    public final void ensureWorker() {
        // The check is repeated inside the monitor so two callers can't both start a worker. A
        // worker that has died, for example after an interrupt, is replaced on the next enqueue.
        if (this.worker == null || !this.worker.isAlive()) {
            synchronized (this) {
                if (this.worker == null || !this.worker.isAlive()) {
                    this.worker = new Thread(this::runWorker);
                    this.worker.start();
                }
            }
        }
    }

    /**
     * Worker body. Each notify on lock (DialogQueueManager.tryRunNext) takes the first entry, in
     * queue order, whose enable() is true out of the list and posts it to the main thread, where
     * DispatchRunnable type 4 runs it. Entries that are not enabled stay queued for a later notify.
     */
    private void runWorker() {
        while (true) {
            synchronized (this.lock) {
                try {
                    // An interrupt ends the worker loop for good until ensureWorker starts a new
                    // thread.
                    this.lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
            Node taken = null;
            synchronized (this) {
                Node prev = this.head;
                Node curr = prev.next;
                while (curr != null) {
                    // enable() is called on the worker thread while the queue monitor is held, so
                    // enqueue blocks until the scan ends.
                    if (((Task) curr.task).enable()) {
                        prev.next = curr.next;
                        taken = curr;
                        break;
                    }
                    prev = curr;
                    curr = curr.next;
                }
            }
            if (taken != null) {
                this.handler.post(new DispatchRunnable(taken, 4));
            }
        }
    }

    public final synchronized int enqueue(int priority, Task task, long enqueueTime) {
        Node prev = this.head;
        Node next = new Node(task, this.sequence.incrementAndGet(), priority, enqueueTime, Looper.myLooper() == Looper.getMainLooper());
        Node curr = prev.next;
        // insert before the first node the new one outranks
        while (curr != null) {
            // Higher priority goes first. Because seq always grows, a new node's seq is never
            // smaller, so ties are settled by time: with an existing node at p5 t100, a new p5 t90
            // goes ahead of it, and a new p5 t100 goes after it (FIFO).
            if (next.priority > curr.priority || (next.priority == curr.priority && (next.seq < curr.seq || next.time < curr.time))) {
                break;
            }
            prev = curr;
            curr = curr.next;
        }
        next.next = prev.next;
        prev.next = next;
        ensureWorker();
        // The seq is returned as the caller's handle for this entry.
        return next.seq;
    }
}
