// Stand-in for the host framework (not available here): watches the job services the workbench
// knows (the local station's, and those of connected stations) and tells listeners of job events.
package com.tridium.workbench.job;

import java.util.*;
import javax.baja.job.BJobService;
import javax.baja.sys.*;

public final class JobMonitor
{
  public static JobMonitor get() { return INSTANCE; }

  public synchronized void addListener(JobListener l) { listeners.add(l); }
  public synchronized void removeListener(JobListener l) { listeners.remove(l); }

  /** The job services watched: the running station's. */
  public BJobService[] list()
  {
    List<BJobService> l = new ArrayList<>();
    for (BComponent c : Sys.getServices(BJobService.TYPE)) l.add((BJobService)c);
    return l.toArray(new BJobService[0]);
  }

  /** Tells the listeners of an event of a job. */
  public void fire(JobEvent e)
  {
    List<JobListener> ls;
    synchronized (this) { ls = new ArrayList<>(listeners); }
    for (JobListener l : ls) l.jobEvent(e);
  }

  private final List<JobListener> listeners = new ArrayList<>();
  private static final JobMonitor INSTANCE = new JobMonitor();
  private JobMonitor() {}
}
