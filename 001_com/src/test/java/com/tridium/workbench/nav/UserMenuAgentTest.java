/*
 * Starts a station with fox, web and user services, connects a foxwss session to it as admin, and
 * resolves the admin user through that session. The local admin gets no entry from the user menu
 * agent, while the remote one gets a Login History item. Invoking that item and showing the
 * session info dialog both write their text to the dialog output stream. The asserts read that
 * text after finally has disconnected the session and stopped the station.
 */
package com.tridium.workbench.nav;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.fox.sys.BFoxService;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.fox.sys.BFoxWebSocketAcceptor;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.web.BWebService;
import org.junit.jupiter.api.Test;

class UserMenuAgentTest
{
  @Test
  void loginHistoryOfARemoteUserIsFetchedAndShown() throws Exception
  {
    BStation station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    BFoxService fox = new BFoxService();
    services.add("FoxService", fox);
    fox.add("FoxWebSocketAcceptor", new BFoxWebSocketAcceptor());
    BWebService web = new BWebService();
    services.add("WebService", web);
    BUserService users = new BUserService();
    services.add("UserService", users);
    users.add("admin", new BUser());
    Sys.setStation(station);
    station.startTree();
    // The dialog output is a static stream; the old one is kept here and put back in finally.
    PrintStream old = standin.Dialogs.out;
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    // FOXWSS is reached through the web service's HTTPS binding port, so the session targets the
    // port this station's web service uses.
    BFoxSession session = BFoxSession.make("S", BLocalHost.INSTANCE, 4911, FoxConnectionTypeEnum.FOXWSS, web.getHttpsPort().getBindingPort());
    try
    {
      session.setCredentials("admin");
      session.connect();
      // Resolved through the session, so this is the remote copy of the user that the agent adds
      // its entry for.
      BUser remote = (BUser)BOrd.make("station:|slot:/Services/UserService/admin").get(session);
      // the local user is not in a proxy space: no extra entry
      assertEquals(0, BUserMenuAgent.INSTANCE.doMakeMenu(null, users.get("admin"), null).getMenuItems().length);
      // makeFor picks the menu agent for the remote user. The built menu holds the history entry
      // under the slot name userLoginHistory.
      BMenu menu = javax.baja.workbench.nav.menu.BNavMenuAgent.makeFor(remote).makeMenu(null, remote);
      BMenuItem item = (BMenuItem)menu.get("userLoginHistory");
      assertEquals("Login History", item.getCommand().getLabel());
      standin.Dialogs.out = new PrintStream(shown, true);
      item.getCommand().invoke();
      new com.tridium.workbench.util.BSessionInfoDialog(null).show(session.getSessionInfo());
    }
    finally
    {
      standin.Dialogs.out = old;
      session.disconnect();
      station.stopTree();
      Sys.setStation(null);
    }
    String text = shown.toString();
    assertTrue(text.contains("Login History of admin"), text);
    // The history shows the loopback address, because the session connected to the local host.
    assertTrue(text.contains("127.0.0.1"), text);
    assertTrue(text.contains("Connected as admin") && text.contains("The session is encrypted"), text);
  }
}
