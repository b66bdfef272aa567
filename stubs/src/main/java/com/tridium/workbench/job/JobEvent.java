// Stand-in for the host framework (not available here): an event of a job: a change of the job
// component (id COMPONENT_EVENT, with the component event) or the job being added or removed.
package com.tridium.workbench.job;

import javax.baja.job.BJob;
import javax.baja.sys.BComponentEvent;

public class JobEvent
{
  public static final int ADDED = 1, REMOVED = 2, COMPONENT_EVENT = 5;

  public JobEvent(int id, BJob job, BComponentEvent componentEvent) { this.id = id; this.job = job; this.componentEvent = componentEvent; }

  public int getId() { return id; }
  public BJob getJob() { return job; }
  public BComponentEvent getComponentEvent() { return componentEvent; }

  private final int id;
  private final BJob job;
  private final BComponentEvent componentEvent;
}
