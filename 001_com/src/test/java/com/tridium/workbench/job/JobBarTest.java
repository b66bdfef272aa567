/*
 * Starts a station whose job service holds two jobs: one finishes and one stops part done. It
 * opens the job bar and the job monitor pane through console view commands. The pane's barByJob
 * map links each job to its bar. Through it the test checks the log table, invokes the bar's
 * private cancel and dispose commands (reached by reflection), and watches the map shrink after
 * dispose. The station is stopped and cleared after each test.
 */
package com.tridium.workbench.job;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import javax.baja.job.*;
import javax.baja.sys.*;
import javax.baja.ui.Command;
import org.junit.jupiter.api.*;
import standin.ViewCommands;

class JobBarTest
{
  /**
   * Writes two log messages, the second holding a line break. A job whose slot name starts with
   * "Done" ends with a success entry; any other stays at 40 percent progress.
   */
  public static class StepJob extends BJob
  {
    public void doRun(Context cx)
    {
      log().message("started");
      log().message("copied 3 files\nfrom a to b");
      if (getName().startsWith("Done")) { log().success("done"); success(); }
      else setProgress(40);
    }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(StepJob.class);
  }

  /**
   * Runs after each test so the static station set in the test does not carry over to the next
   * one.
   */
  @AfterEach
  void stop() { Sys.getStation().stopTree(); Sys.setStation(null); }

  @Test
  void monitorPaneShowsABarPerJobWithLogCancelAndDispose() throws Exception
  {
    BStation station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    BJobService jobs = new BJobService();
    services.add("JobService", jobs);
    Sys.setStation(station);
    station.startTree();
    StepJob done = new StepJob(), busy = new StepJob();
    jobs.add("Done", done);
    jobs.add("Busy", busy);
    done.doSubmit(null);
    busy.doSubmit(null);

    // opened from the console as the workbench opens them: the job loaded, the pane started
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    ViewCommands.handle("view", "/Services/JobService/Done workbench:JobBar", new PrintStream(printed, true));
    // The printed description must name the job and mark nothing as disabled.
    assertTrue(printed.toString().contains("label \"Done\"") && !printed.toString().contains("(disabled)"), printed.toString());
    ViewCommands.handle("view", "/Services/JobService workbench:JobMonitorPane", new PrintStream(printed, true));
    BJobMonitorPane pane = (BJobMonitorPane)ViewCommands.getOpen();
    assertEquals(2, pane.barByJob.size());

    BJobBar bar = pane.barByJob.get(done);
    // The done job's decoded log gives three rows: the two messages and the success entry. Column
    // 2 holds only the first line of the two-line message, and column 0 of the last row holds the
    // entry kind.
    BJobBar.JobLogTable table = bar.new JobLogTable(JobLog.decode(done.readLog().toString()));
    assertEquals(3, table.getRowCount());
    assertEquals("copied 3 files", table.getValueAt(1, 2));
    assertEquals("success", table.getValueAt(2, 0));

    BJobBar busyBar = pane.barByJob.get(busy);
    assertEquals(40, busy.getProgress());
    // Cancel acts on the job behind the bar, moving it from 40 percent progress to the canceled
    // state.
    command(busyBar, "cancel").invoke();
    assertEquals(BJobState.canceled, busy.getJobState());

    // Dispose removes the job from the service and its bar from the pane's map, leaving only the
    // busy job's bar.
    command(bar, "dispose").invoke();
    assertNull(jobs.get("Done"));
    assertEquals(1, pane.barByJob.size());
    ViewCommands.handle("close", "", new PrintStream(printed, true));
  }

  /**
   * Reads a private Command field of BJobBar by name, so the test invokes the bar's own commands
   * rather than calling the job directly.
   */
  private static Command command(BJobBar bar, String name) throws Exception
  {
    java.lang.reflect.Field f = BJobBar.class.getDeclaredField(name);
    f.setAccessible(true);
    return (Command)f.get(bar);
  }
}
