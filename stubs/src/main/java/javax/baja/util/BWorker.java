// Stand-in for the host framework (not available here): a component owning a worker: started and stopped
// with the component; work is posted to its queue.
package javax.baja.util;

import javax.baja.sys.*;

public abstract class BWorker extends BComponent
{
  public abstract Worker getWorker();

  public void started() throws Exception { startWorker(); }
  public void stopped() throws Exception { stopWorker(); }

  public void startWorker() { getWorker().start(getWorkerThreadName()); }
  public void stopWorker() { getWorker().stop(); }

  protected String getWorkerThreadName() { return getType().getTypeName() + ":" + getName(); }

  /** Queue the work on the worker's queue. */
  public IFuture postAsync(Runnable r)
  {
    if (!isRunning()) throw new NotRunningException();
    ((Queue)getWorker().getTodo()).enqueue(r);
    return null;
  }

  public static final Type TYPE = Sys.loadType(BWorker.class);
}
