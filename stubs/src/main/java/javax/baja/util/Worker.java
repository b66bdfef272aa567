// Stand-in for the host framework (not available here): a thread that runs the work it takes from its todo source.
package javax.baja.util;

import java.util.*;
import java.util.logging.*;

public class Worker
{
  /** A source of work: the next Runnable, or null when none came within the timeout. */
  public interface ITodo
  {
    Runnable todo(int timeout) throws InterruptedException;
  }

  public Worker(ITodo todo) { this.todo = todo; }

  public ITodo getTodo() { return todo; }
  public synchronized boolean isRunning() { return !threads.isEmpty(); }

  public synchronized void start(String name)
  {
    if (!threads.isEmpty()) return;
    running = true;
    for (int i = 0; i < threadCount(); i++)
    {
      Thread t = new Thread(this::loop, threadCount() == 1 ? name : name + ":" + i);
      t.setDaemon(true);
      threads.add(t);
      t.start();
    }
  }

  public void stop()
  {
    List<Thread> l;
    synchronized (this) { running = false; l = new ArrayList<>(threads); threads.clear(); }
    for (Thread t : l) t.interrupt();
    for (Thread t : l) { try { t.join(2000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); } }
  }

  protected int threadCount() { return 1; }
  protected void threadStarted() {}
  protected void threadStopped() {}

  private void loop()
  {
    threadStarted();
    try
    {
      while (running)
      {
        Runnable r;
        try { r = todo.todo(500); }
        catch (InterruptedException e) { break; }
        if (r == null) continue;
        try { r.run(); }
        catch (Throwable e) { Logger.getLogger("sys.worker").log(Level.SEVERE, "Worker task failed: " + e, e); }
      }
    }
    finally { threadStopped(); }
  }

  private final ITodo todo;
  private final List<Thread> threads = new ArrayList<>();
  private volatile boolean running;
}
