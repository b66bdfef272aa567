// Stand-in for the host framework (not available here): hears the job monitor's events.
package com.tridium.workbench.job;

public interface JobListener
{
  void jobEvent(JobEvent event);
}
