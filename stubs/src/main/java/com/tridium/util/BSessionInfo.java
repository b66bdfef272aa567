// Stand-in for the host framework (not available here): what a user is told about the session to a
// station: who they are connected as, the host, whether its identity was verified and the session is
// encrypted (and FIPS), when they last connected, and their log-in history. Texts from the baja lexicon.
package com.tridium.util;

import com.tridium.nre.security.*;
import javax.baja.sys.*;
import javax.baja.util.Lexicon;

public class BSessionInfo extends BObject
{
  public BSessionInfo() { this(null, "", false, false, false, BAbsTime.NULL, null); }

  public BSessionInfo(String username, String hostname, boolean identityVerified, boolean encrypted, boolean fips,
                      BAbsTime lastConnected, UserLoginHistory history)
  {
    this.username = username;
    this.hostname = hostname;
    this.identityVerified = identityVerified;
    this.encrypted = encrypted;
    this.fips = fips;
    this.lastConnected = lastConnected;
    this.history = history;
  }

  public String getUsername() { return username; }
  public String getHostname() { return hostname; }
  public boolean isFips() { return fips; }
  public UserLoginHistory getUserLoginHistory() { return history; }

  public String getConnectedAsMessage(String user) { return LEX.getText("session.info.connectedAs", new Object[] { user }); }
  public String getHostnameMessage() { return LEX.getText("session.info.hostname", new Object[] { hostname }); }
  public String getIdentityVerifiedMessage() { return LEX.getText(identityVerified ? "session.info.identityVerified" : "session.info.identityNotVerified"); }
  public String getSessionEncryptedMessage() { return LEX.getText(encrypted ? "session.info.encrypted" : "session.info.notEncrypted"); }
  public String getFipsMessage() { return LEX.getText("session.info.fips"); }
  public String getLastConnectedMessage() { return LEX.getText("session.info.lastConnected", new Object[] { lastConnected }); }
  public String getFirstLoginMessage() { return LEX.getText("session.info.firstLogin"); }

  public String getPreviousLoginMessage()
  {
    UserLoginEntry e = history == null ? null : history.getPreviousLoginEntry();
    return e == null ? null : LEX.getText("session.info.previousLogin", new Object[] { BAbsTime.make(e.getTimestamp().getTime()), e.getLocation() });
  }

  public BIcon getConnectedAsIcon() { return BIcon.std("user.png"); }
  public BIcon getHostnameIcon() { return BIcon.std("host.png"); }
  public BIcon getIdentityVerifiedIcon() { return BIcon.std(identityVerified ? "lockClosed.png" : "lockOpen.png"); }
  public BIcon getSessionEncryptedIcon() { return BIcon.std(encrypted ? "lockClosed.png" : "lockOpen.png"); }
  public BIcon getFipsIcon() { return BIcon.std("shield.png"); }
  public BIcon getLastConnectedIcon() { return BIcon.std("clock.png"); }
  public BIcon getLoginHistoryIcon() { return BIcon.make(LEX.getText("session.info.login.history.icon")); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSessionInfo.class);

  private static final Lexicon LEX = Lexicon.make("baja");
  private final String username, hostname;
  private final boolean identityVerified, encrypted, fips;
  private final BAbsTime lastConnected;
  private final UserLoginHistory history;
}
