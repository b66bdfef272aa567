// Stand-in for the host framework (not available here): watches the job services the workbench
// knows (the local station's, and those of connected stations) and tells listeners of job events.
package com.tridium.workbench.job;

import java.util.*;
import javax.baja.job.*;
import javax.baja.sys.*;

public final class JobMonitor
{
  public static JobMonitor get() { return INSTANCE; }

  /** A listener is told of the jobs added to or removed from the services watched, and of their changes. */
  public synchronized void addListener(JobListener l)
  {
    listeners.add(l);
    for (BJobService s : list()) jobs.subscribe(s, 1);
  }
  public synchronized void removeListener(JobListener l) { listeners.remove(l); if (listeners.isEmpty()) jobs.unsubscribeAll(); }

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

  /** Events of the services' jobs as job events: a job's own, or one added or removed. */
  private final Subscriber jobs = new Subscriber()
  {
    public void event(BComponentEvent e)
    {
      if (e.getSourceComponent() instanceof BJob) { fire(new JobEvent(JobEvent.COMPONENT_EVENT, (BJob)e.getSourceComponent(), e)); return; }
      if (!(e.getValue() instanceof BJob)) return;
      boolean added = e.getId() == BComponentEvent.PROPERTY_ADDED;
      if (added) subscribe((BJob)e.getValue());
      if (added || e.getId() == BComponentEvent.PROPERTY_REMOVED) fire(new JobEvent(added ? JobEvent.ADDED : JobEvent.REMOVED, (BJob)e.getValue(), null));
    }
  };
  private final List<JobListener> listeners = new ArrayList<>();
  private static final JobMonitor INSTANCE = new JobMonitor();
  private JobMonitor() {}
}
