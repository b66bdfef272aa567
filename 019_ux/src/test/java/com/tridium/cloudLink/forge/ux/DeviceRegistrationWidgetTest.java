/*
 * Checks that the view command, run on an RPK authenticator's handle, reports the device
 * registration widget as its agent, together with the widget's JS module and the devReg build
 * bundle.
 */
package com.tridium.cloudLink.forge.ux;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.cloudLink.forge.BRpkAuthenticator;
import java.io.*;
import org.junit.jupiter.api.Test;
import standin.ViewCommands;

class DeviceRegistrationWidgetTest
{
  /** view on an RPK authenticator finds the registration widget and prints its JS and the devReg build. */
  @Test
  void viewPrintsJsInfo()
  {
    BRpkAuthenticator auth = new BRpkAuthenticator();
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Output goes to buf through an autoflushing stream, so buf holds all printed lines when it is
    // read.
    assertTrue(ViewCommands.handle("view", "h:" + auth.getHandle(), new PrintStream(buf, true)));
    String s = buf.toString();
    assertTrue(s.contains("agent cloudLinkForge:DeviceRegistrationWidget"), s);
    assertTrue(s.contains("js: module://cloudLinkForge/rc/DeviceRegistrationWidget.js (max)"), s);
    assertTrue(s.contains("build cloudLinkForge:DeviceRegistrationWidgetJsBuild id \"devReg\": [module://cloudLinkForge/rc/cloudLinkForge.built.min.js]"), s);
  }
}
