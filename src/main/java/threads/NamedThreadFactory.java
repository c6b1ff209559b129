package threads;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread from this factory gets the same name, so threads can't be told apart by name.
 */
public final class NamedThreadFactory implements ThreadFactory {
  /** Name of threads created by this factory. */
  public final String name;

  /** If set, all threads created by this factory will be daemon threads. */
  public final boolean daemon;

  /**
   * Create a new {@code NamedThreadFactory} for creating threads with the specified thread
   * {@code name}. Can optionally produce {@code daemon} threads if set to {@code true}.
   *
   * @param name Name of the created threads.
   * @param daemon Whether the threads should be daemon threads or not.
   */
  public NamedThreadFactory(String name, boolean daemon) {
    this.name = name;
    this.daemon = daemon;
  }

  @Override
  public Thread newThread(Runnable r) {
    // Daemon status is set here, before the caller starts the thread.
    Thread thread = new Thread(r, name);
    thread.setDaemon(daemon);

    return thread;
  }
}
