/*
 * Tests two parts of the workbench application. The restart test runs main in a child JVM, with a
 * script named wb placed first on PATH. Restart launches that script with the saved command line
 * merged with the new options, and the script writes its arguments to a file. The auto-logoff test
 * feeds idle times to checkInputActivity and counts logoffs through a static listener, which
 * finally clears.
 */
package com.tridium.workbench.shell;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;
import javax.baja.naming.BOrd;
import javax.baja.sys.BRelTime;
import javax.baja.ui.BWidgetApplication;
import org.junit.jupiter.api.Test;

class WbApplicationTest
{
  /** Run in a JVM of its own by the restart test: restart ends the process. */
  public static void main(String[] args)
  {
    // The saved command line holds a locale, a profile and an ord. The restart options replace
    // -profile and add -theme, in the order checked by the test.
    com.tridium.sys.Nre.args = new com.tridium.util.CommandLineArguments(new String[] { "-locale:en", "-profile:old", "station:|slot:/Drivers" });
    new BWbApplication().restart(new String[] { "-profile:kiosk", "-theme:dark" }, "");
  }

  @Test
  void restartLaunchesWorkbenchWithTheMergedCommandLine(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
  {
    java.nio.file.Path wb = dir.resolve("wb"), out = dir.resolve("args.txt");
    // The script echoes its arguments into args.txt, so the test sees the command line that
    // restart used.
    java.nio.file.Files.write(wb, ("#!/bin/sh\necho \"$@\" > " + out + "\n").getBytes());
    wb.toFile().setExecutable(true);
    ProcessBuilder pb = new ProcessBuilder(java.nio.file.Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
      "-Djava.awt.headless=false", "-cp", System.getProperty("java.class.path"), WbApplicationTest.class.getName());
    // Putting the temp dir first on PATH makes the launched wb resolve to the script.
    pb.environment().put("PATH", dir + java.io.File.pathSeparator + System.getenv("PATH"));
    assertEquals(0, pb.inheritIO().start().waitFor());
    // The script can still be writing after the child JVM exits, so the file is polled up to 100
    // times at 50 ms.
    for (int i = 0; i < 100 && !java.nio.file.Files.exists(out); i++) Thread.sleep(50);
    assertEquals("-locale:en -profile:kiosk -theme:dark station:|slot:/Drivers", new String(java.nio.file.Files.readAllBytes(out)).trim());
  }

  @Test
  void autoLogoffOnceAfterThePeriodOfInactivity()
  {
    BWbApplication app = new BWbApplication();
    BWidgetApplication.setApplication(app);
    BNiagaraWbShell shell = new BNiagaraWbShell();
    app.addShell(shell);
    shell.hyperlink(BOrd.make("station:|slot:/Drivers"));
    AtomicInteger logoffs = new AtomicInteger();
    BWbApplication.logOffListener = logoffs::incrementAndGet;
    try
    {
      BGeneralOptions options = BGeneralOptions.make();
      options.setAutoLogoffPeriod(BRelTime.makeMinutes(15));
      // 16 idle minutes exceed the 15 minute period, but auto-logoff is still off, so there is no
      // logoff and the view tab stays.
      app.checkInputActivity(16 * 60000L);
      assertEquals(0, logoffs.get());
      assertEquals(1, shell.pane.views.getTabs().length);

      options.setAutoLogoffEnabled(true);
      app.checkInputActivity(16 * 60000L);
      // Still idle at 17 minutes, yet there is no second logoff: only one logoff fires per idle
      // stretch.
      app.checkInputActivity(17 * 60000L);
      assertEquals(1, logoffs.get());
      assertEquals(0, shell.pane.views.getTabs().length);

      // A short idle time ends the stretch, so the next 16 minutes of idle brings a second logoff.
      app.checkInputActivity(1000L);
      app.checkInputActivity(16 * 60000L);
      assertEquals(2, logoffs.get());
    }
    finally
    {
      BWbApplication.logOffListener = null;
      BWidgetApplication.setApplication(null);
    }
  }
}
