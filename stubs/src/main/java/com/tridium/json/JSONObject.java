// Stand-in for the host framework's JSON object (not available here); hands on to the served
// org.json library.
package com.tridium.json;

public class JSONObject extends org.json.JSONObject
{
  public JSONObject() {}
  public JSONObject(String source) { super(source); }
  /** Holds the map's values as they are. */
  public JSONObject(java.util.Map<String, ?> m) { for (java.util.Map.Entry<String, ?> e : m.entrySet()) put(e.getKey(), (Object)e.getValue()); }
}
