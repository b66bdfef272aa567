// Stand-in for the host framework (not available here): a worker running its todo source on several threads.
package javax.baja.util;

public class ThreadPoolWorker extends Worker
{
  public ThreadPoolWorker(ITodo todo) { super(todo); }

  public void setMaxThreads(int n) { maxThreads = Math.max(1, n); }
  public int getMaxThreads() { return maxThreads; }
  protected int threadCount() { return maxThreads; }

  private int maxThreads = 1;
}
