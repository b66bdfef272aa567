// Stand-in for the host framework (not available here): a view that shows a web page or a
// JavaScript view (js) of an ord in an embedded browser. Headless: it keeps what it shows (ord,
// agent, js view, content) and whether a view has claimed it; fw(406, ord, agent, space, x)
// points it at another ord and view (false once it is closed).
package com.tridium.workbench.web.browser;

import java.util.Optional;
import javax.baja.agent.AgentInfo;
import javax.baja.naming.BOrd;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.*;
import javax.baja.ui.BWidget;
import javax.baja.workbench.view.BWbView;

public class BWebWidget extends BWbView implements AutoCloseable
{
  public BWebWidget() {}
  public BWebWidget(AgentInfo agent, BOrd ord) { this.agent = agent; this.ord = ord; }

  public Object fw(int x, Object a, Object b, Object c, Object d)
  {
    if (x != 406) return super.fw(x, a, b, c, d);
    if (closed) return Boolean.FALSE;
    ord = (BOrd)a;
    agent = (AgentInfo)b;
    return Boolean.TRUE;
  }

  public BOrd getOrd() { return ord; }
  public AgentInfo getAgent() { return agent; }
  public boolean isClaimed() { return claimed; }
  public void setClaimed(boolean c) { claimed = c; }
  public void setCloseOnStop(boolean c) { closeOnStop = c; }
  public boolean getCloseOnStop() { return closeOnStop; }
  public boolean isClosed() { return closed; }
  public void close() { closed = true; }

  /** The JavaScript view shown (view:module:Type), if one is set. */
  public void setJs(BOrd js) { this.js = js; }
  public Optional<TypeInfo> getTypeInfoFromJs()
  {
    if (js == null) return Optional.empty();
    String spec = js.toString().replaceFirst("^view:", "");
    return Sys.getRegistry().hasType(spec) ? Optional.of(Sys.getType(spec).getTypeInfo()) : Optional.empty();
  }

  public BWidget getContent() { return content; }
  public void setContent(BWidget w) { content = w; }

  /** Takes over what the other widget shows. */
  public void copyFrom(BWebWidget w) { ord = w.ord; agent = w.agent; js = w.js; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebWidget.class);

  private BOrd ord = BOrd.NULL, js;
  private AgentInfo agent;
  private BWidget content;
  private boolean claimed, closed, closeOnStop = true;
}
