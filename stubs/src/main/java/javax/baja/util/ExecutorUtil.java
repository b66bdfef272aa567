// Stand-in for the host framework (not available here): executors on daemon threads.
package javax.baja.util;

import java.util.concurrent.*;

public final class ExecutorUtil
{
  /** A scheduled executor with one background (daemon) thread, dropped after keepAlive idle. */
  public static ScheduledExecutorService newSingleThreadBackgroundScheduledExecutor(String name, long keepAlive, TimeUnit unit)
  {
    ScheduledThreadPoolExecutor e = new ScheduledThreadPoolExecutor(1, r -> { Thread t = new Thread(r, name); t.setDaemon(true); return t; });
    e.setKeepAliveTime(keepAlive, unit);
    e.allowCoreThreadTimeOut(true);
    return e;
  }
  private ExecutorUtil() {}
}
