package com.tridium.workbench.shell;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;
import javax.baja.naming.BOrd;
import javax.baja.sys.BRelTime;
import javax.baja.ui.BWidgetApplication;
import org.junit.jupiter.api.Test;

class WbApplicationTest
{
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
      app.checkInputActivity(16 * 60000L);
      assertEquals(0, logoffs.get());
      assertEquals(1, shell.pane.views.getTabs().length);

      options.setAutoLogoffEnabled(true);
      app.checkInputActivity(16 * 60000L);
      app.checkInputActivity(17 * 60000L);
      assertEquals(1, logoffs.get());
      assertEquals(0, shell.pane.views.getTabs().length);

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
