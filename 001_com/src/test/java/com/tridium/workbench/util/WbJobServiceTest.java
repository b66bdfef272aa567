/*
 * Submits two jobs of the same type to the workbench job service. Both are added, the second gets
 * the suffix 1 on its name, and the first is already in the success state when getJobs returns.
 */
package com.tridium.workbench.util;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.job.*;
import javax.baja.sys.*;
import org.junit.jupiter.api.Test;

class WbJobServiceTest
{
  public static class CountJob extends BJob
  {
    public void doRun(Context cx) { log().message("counted"); success(); }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(CountJob.class);
  }

  @Test
  void submitAddsRunsAndNamesJobsUniquely()
  {
    BWbJobService service = new BWbJobService();
    service.submit(new CountJob(), null);
    service.submit(new CountJob(), null);
    BJob[] jobs = service.getJobs();
    assertEquals(2, jobs.length);
    assertEquals("CountJob", jobs[0].getName());
    assertEquals("CountJob1", jobs[1].getName());
    assertEquals(BJobState.success, jobs[0].getJobState());
  }
}
