/*
 * Builds a station with fox, web, user and kiosk services and a user named kiosk, then starts the
 * kiosk service. The service faults on the licence check but still gives the user a kiosk profile
 * mix-in. Calling login directly then checks the rest. A wrong password fails. The right one turns
 * on auto-logoff, stores the kiosk credentials, opens a workbench frame at the user's home page
 * and leaves a fox session open as that user. Logoff clears the credentials, closes the frames and
 * shows the splash again. The finally block resets the static station, UI environment and
 * application.
 */
package com.tridium.workbench.kiosk;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.fox.sys.BFoxService;
import com.tridium.fox.sys.BFoxWebSocketAcceptor;
import com.tridium.ui.UiEnv;
import com.tridium.workbench.shell.BGeneralOptions;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;
import javax.baja.naming.BOrd;
import javax.baja.security.BPasswordCache;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.*;
import javax.baja.ui.BWidget;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.web.BWebService;
import javax.baja.workbench.kiosk.BKioskSplash;
import org.junit.jupiter.api.Test;

class KioskServiceTest
{
  @Test
  void licenceCheckStopsTheKioskAndLoginBehindItOpensAFrame() throws Exception
  {
    BStation station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    BFoxService fox = new BFoxService();
    services.add("FoxService", fox);
    fox.add("FoxWebSocketAcceptor", new BFoxWebSocketAcceptor());
    services.add("WebService", new BWebService());
    BUserService users = new BUserService();
    services.add("UserService", users);
    BUser user = new BUser();
    // The password that login is checked against below.
    user.setAuthenticator(BPasswordCache.make("pw"));
    // After login, the frame's active ord must equal this home page.
    user.setHomePage(BOrd.make("station:|slot:/Services"));
    users.add("kiosk", user);
    BKioskService kiosk = new BKioskService();
    services.add("KioskService", kiosk);
    // Set before the station starts so the kiosk has a UI environment for its frame and splash;
    // finally puts a NullUiEnv back.
    UiEnv.set(new UiEnv());
    Sys.setStation(station);
    try
    {
      station.startTree();
      kiosk.stationStarted();
      // the workbench licence check stays in force: the kiosk stops at it
      assertTrue(kiosk.getFaultCause().contains("workbench is not licensed"), kiosk.getFaultCause());
      assertTrue(user.getMixIn(BKioskProfileConfig.TYPE) instanceof BKioskProfileConfig);

      // behind the check
      assertFalse(kiosk.login("kiosk", "wrong"));
      assertTrue(kiosk.login("kiosk", "pw"));
      assertTrue(BGeneralOptions.make().getAutoLogoffEnabled());
      // Login leaves the credentials in a static field of WbMain, and logoff sets that field back
      // to null.
      assertEquals("kiosk", ((BUsernameAndPassword)WbMain.kioskCredentials).getUsername());
      BNiagaraWbFrame frame = (BNiagaraWbFrame)BWidget.getApplication().getShells()[0];
      assertEquals("station:|slot:/Services", frame.getActiveOrd().toString());
      assertEquals("workbench:WbProfile", frame.getProfileType().toString());
      // The first session of the fox server belongs to the kiosk user, so login also connected to
      // the station over fox.
      assertEquals("kiosk", fox.getFoxServer().getSessions().get(0).getRemoteUser());

      kiosk.logoff();
      assertNull(WbMain.kioskCredentials);
      assertEquals(0, BWidget.getApplication().getShells().length);
      assertTrue(((BKioskSplash)UiEnv.get().getKiosk()).isOpen());
    }
    finally
    {
      station.stopTree();
      Sys.setStation(null);
      // Resets the static UI state: a null UI environment, no app, and no widget application.
      UiEnv.set(new com.tridium.ui.NullUiEnv());
      UiEnv.app = null;
      javax.baja.ui.BWidgetApplication.setApplication(null);
    }
  }
}
