// Stand-in for the host framework (not available here): the web servlet listing an ord's views;
// writeViewList writes them as JSON: {"ord": ..., "views": [{"id": ..., "displayName": ..., "uri": prefix + ord + "|view:" + id}]}.
package com.tridium.web.servlets;

import java.io.*;
import javax.baja.agent.*;
import javax.baja.naming.*;
import javax.baja.sys.Context;

public final class ViewAllOrdServlet
{
  public static void writeViewList(AgentList list, BOrd ord, Writer out, String prefix, OrdTarget target, Context cx)
  {
    org.json.JSONArray views = new org.json.JSONArray();
    for (AgentInfo a : list.list())
      views.put(new org.json.JSONObject().put("id", a.getAgentId()).put("displayName", a.getDisplayName(cx))
        .put("uri", prefix + BOrd.make(ord, "view:" + a.getAgentId())));
    new org.json.JSONObject().put("ord", ord.toString()).put("views", views).write(out);
  }

  private ViewAllOrdServlet() {}
}
