// Stand-in for the host framework (not available here): a worker component running its queue on up to maxThreads threads.
package javax.baja.util;

import javax.baja.sys.*;

public class BThreadPoolWorker extends BWorker
{
  public static final Property maxThreads = newProperty(0, 1, BFacets.make("min", 1));
  public int getMaxThreads() { return getInt(maxThreads); }
  public void setMaxThreads(int v) { setInt(maxThreads, v, null); }

  public BThreadPoolWorker() {}
  public BThreadPoolWorker(int maxThreads) { setMaxThreads(maxThreads); }

  public Worker getWorker()
  {
    if (worker == null) worker = new ThreadPoolWorker(new Queue());
    return worker;
  }

  public void startWorker()
  {
    Worker w = getWorker();
    if (w instanceof ThreadPoolWorker) ((ThreadPoolWorker)w).setMaxThreads(getMaxThreads());
    super.startWorker();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BThreadPoolWorker.class);
  private ThreadPoolWorker worker;
}
