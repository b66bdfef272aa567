// Stand-in for the host framework (not available here): the web environment of a request: the
// web profile, home page and views it offers.
package javax.baja.web;

import javax.baja.agent.*;
import javax.baja.naming.BOrd;

public interface IWebEnv
{
  BIWebProfile getWebProfile(WebOp op);
  BOrd getHomePage(WebOp op);
  AgentList getViews(WebOp op);
  AgentInfo getDefaultView(WebOp op, AgentList views);
  AgentInfo getView(AgentList allViews, String viewId);
  AgentInfo translate(WebOp op, AgentInfo viewInfo);
}
