// Stand-in for the host framework (not available here): one log-in of a user: when, from where,
// whether it succeeded and was secure, and the client product.
package com.tridium.nre.security;

import java.util.Date;

public class UserLoginEntry
{
  public UserLoginEntry(Date timestamp, String location, boolean success, boolean secure, String friendlyClient)
  {
    this.timestamp = timestamp;
    this.location = location;
    this.success = success;
    this.secure = secure;
    this.friendlyClient = friendlyClient;
  }

  /** From a JSON object with timestamp (millis), location, success, secure and client. */
  public static UserLoginEntry fromJson(org.json.JSONObject o)
  {
    return new UserLoginEntry(new Date(o.getLong("timestamp")), o.optString("location", ""), o.optBoolean("success"),
      o.optBoolean("secure"), o.optString("client", null));
  }

  public Date getTimestamp() { return timestamp; }
  public String getLocation() { return location; }
  public boolean getSuccess() { return success; }
  public boolean getSecure() { return secure; }
  public String getFriendlyClient() { return friendlyClient; }

  private final Date timestamp;
  private final String location;
  private final boolean success;
  private final boolean secure;
  private final String friendlyClient;
}
