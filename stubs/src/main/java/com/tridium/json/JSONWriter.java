// Stand-in for the host framework's JSON writer (not available here); hands on to the served
// org.json library.
package com.tridium.json;

public class JSONWriter extends org.json.JSONWriter
{
  public JSONWriter(Appendable w) { super(w); }
}
