// Stand-in for the host framework (not available here): a user's recent log-ins, oldest first,
// at most the capacity (the newest kept). Read from JSON: {"username": ..., "history": [entries]}
// (entries as UserLoginEntry objects or JSON objects).
package com.tridium.nre.security;

import java.util.*;

public class UserLoginHistory
{
  public UserLoginHistory(org.json.JSONObject json, int capacity)
  {
    this.userName = json.optString("username", null);
    Object h = json.opt("history");
    List<?> items = h instanceof org.json.JSONArray ? ((org.json.JSONArray)h).toList() : h instanceof List ? (List<?>)h : Collections.emptyList();
    for (Object o : items)
      entries.add(o instanceof UserLoginEntry ? (UserLoginEntry)o
        : UserLoginEntry.fromJson(o instanceof Map ? new org.json.JSONObject((Map<?, ?>)o) : (org.json.JSONObject)o));
    while (entries.size() > capacity) entries.remove(0);
  }

  public String getUserName() { return userName; }
  public List<UserLoginEntry> getLoginHistory() { return Collections.unmodifiableList(entries); }

  /** The log-in before the newest one (the newest being the session's own), or null. */
  public UserLoginEntry getPreviousLoginEntry() { return entries.size() < 2 ? null : entries.get(entries.size() - 2); }

  private final String userName;
  private final List<UserLoginEntry> entries = new ArrayList<>();
}
