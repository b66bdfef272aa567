/*
 * Keeps pools of reusable BWebWidget instances so a view can reuse a web widget instead of
 * building a new one. The pool is chosen per session: a Fox session with a live connection and
 * session object stores its set in that session's cache under hyperlinkCacheKey, and any other
 * case uses the static localhostCache. getCacheableWebWidget takes a reusable widget from the pool
 * or creates one, then resets it. replaceWithCacheableWebWidget moves another widget's state onto
 * a pooled one, and clearCache takes a widget back out of the pools.
 */
package com.tridium.workbench.web.browser;

import com.tridium.fox.session.FoxSession;
import com.tridium.fox.sys.BFoxConnection;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.workbench.shell.BErrorPanel;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import javax.baja.agent.AgentInfo;
import javax.baja.naming.BISession;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.space.BSpace;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbView;
import javax.baja.workbench.view.BWbViewBinding;

public final class WebWidgetUtil
{

  private WebWidgetUtil() {}

  /**
   * Set stored in the Fox session cache; closing it closes every member that is AutoCloseable and
   * ignores each failure, so one failing member does not stop the rest.
   */
  private static class ClosableHashSet<E> extends HashSet<E> implements AutoCloseable
  {

    @Override
    public void close()
    {
      forEach(e ->
              {
                if (e instanceof AutoCloseable)
                {
                  try
                  {
                    ((AutoCloseable) e).close();
                  }
                  catch (Exception ignored) {}

                }
              });
    }

  }

  public static BWebWidget getCacheableWebWidget(BWbView wbView, BISession sess, BOrd ord, AgentInfo agent, BSpace space)
  {
    // A null session is treated as the local host, which is not a BFoxSession, so the static pool
    // is used.
    if (sess == null) { sess = BLocalHost.INSTANCE; }

    // Replaced below only when both the Fox connection and its session object exist; a Fox session
    // without them falls back to this static pool.
    Set<BWebWidget> cache = localhostCache;

    if (sess instanceof BFoxSession)
    {
      BFoxConnection connection = ((BFoxSession)sess).getConnection();
      if (connection != null)
      {
        FoxSession session = connection.session();
        if (session != null) { cache = session.getFromCache(hyperlinkCacheKey, key -> new ClosableHashSet<>()); }
      }
    }

    // A widget qualifies if it is the requesting view itself, or if it is in no shell and is
    // unclaimed; HashSet order is unspecified, so any qualifying widget may be returned.
    BWebWidget ww = cache.stream().filter(w -> w == wbView || (BrowserUtil.findWbShell(w) == null && !w.isClaimed())).findFirst().orElse(null);
    if (ww != null)
    {
      // discard the cached widget if it cannot take on the new ord
      if (Boolean.FALSE.equals(ww.fw(406, ord, agent, space, null)))
      {
        cache.remove(ww);
        ww.close();
        ww = null;
      }
    }
    if (ww == null)
    {
      // The new widget joins the pool at once; close-on-stop stays false while pooled and is set
      // back to true by clearCache.
      if (agent != null) { cache.add(ww = new BWebWidget(agent, ord)); }
      else { cache.add(ww = new BWebWidget()); }
      ww.setCloseOnStop(false);
    }

    // Restores the default value in the old parent's slot, so the widget no longer occupies it.
    if (ww.getParent() != null)
    {
      Property p = ww.getPropertyInParent();
      ww.getParent().set(p, p.getDefaultValue());
    }
    // Children and the loaded value are cleared so the caller always gets an empty widget.
    ww.removeAll();
    if (ww.getCurrentValue() != null) { ww.loadValue(null); }
    return ww;
  }

  public static void replaceWithCacheableWebWidget(BWbView wbView, BWebWidget webWidget)
  {
    // Only widgets that carry type info from JS are swapped; others stay as they are.
    if (!webWidget.getTypeInfoFromJs().isPresent()) { return; }

    BWebWidget cacheableWebWidget = getCacheableWebWidget(wbView);

    BWidget content = cacheableWebWidget.getContent();
    // If the pooled widget's content is an error panel, the swap is skipped and webWidget stays in
    // place.
    if (content instanceof BErrorPanel) { return; }

    // copyFrom can overwrite the content, so the content saved above is put back right after.
    cacheableWebWidget.copyFrom(webWidget);
    cacheableWebWidget.setContent(content);

    for (Property prop : webWidget.getDynamicPropertiesArray())
    {
      String name = prop.getName();
      int flags = webWidget.getFlags(prop);
      BFacets facets = webWidget.getSlotFacets(prop);
      BValue v = webWidget.get(prop);

      // Each dynamic property is removed from the source before being added to the pooled widget,
      // keeping its name, flags and facets.
      webWidget.remove(name);
      cacheableWebWidget.add(name, v, flags, facets);
    }
    // The pooled widget takes the source's slot in its parent.
    if (webWidget.getParent() != null)
    {
      Property p = webWidget.getPropertyInParent();
      webWidget.getParent().set(p, cacheableWebWidget);
    }
  }

  /**
   * Unlike the one-argument getCacheableWebWidget, this does not mark the widget as claimed.
   */
  public static BWebWidget getUxPxWidget(BWbView view)
  {
    OrdTarget viewTarget = view.getWbShell().getActiveOrdTarget();
    BWebWidget webWidget = getCacheableWebWidget(view,
        viewTarget.getSpace().getSession(),
        viewTarget.getOrd(),
        null,
        viewTarget.getSpace());

    webWidget.add("hideCommandBar", BBoolean.TRUE, 1073741824);
    webWidget.setJs(BOrd.make("view:bajaui:UxPxWidget"));

    BWbViewBinding binding = new BWbViewBinding();
    binding.setOrd(viewTarget.getOrd());
    webWidget.add(null, binding);
    return webWidget;
  }

  /**
   * Only the Fox cache of the shell's active target is searched; a widget in no shell is removed
   * from the static pool alone.
   */
  public static void clearCache(BWebWidget ww)
  {
    ww.setCloseOnStop(true);
    BWbShell shell = BrowserUtil.findWbShell(ww);
    if (shell != null)
    {
      OrdTarget target = shell.getActiveOrdTarget();
      if (target != null && target.getSpace() != null)
      {
        BISession sess = target.getSpace().getSession();
        if (sess instanceof BFoxSession)
        {
          BFoxConnection connection = ((BFoxSession)sess).getConnection();
          if (connection != null)
          {
            FoxSession session = connection.session();
            if (session != null)
            {
              Optional<Set<BWebWidget>> opt = session.getFromCache(hyperlinkCacheKey);
              opt.ifPresent(cache -> cache.remove(ww));
            }
          }
        }
      }
    }

    localhostCache.remove(ww);
  }

  /**
   * Claiming the widget stops later lookups from other views from reusing it.
   */
  public static BWebWidget getCacheableWebWidget(BWbView wbView)
  {
    OrdTarget viewTarget = wbView.getWbShell().getActiveOrdTarget();
    BWebWidget webWidget = getCacheableWebWidget(wbView,
        viewTarget.getSpace().getSession(),
        viewTarget.getOrd(),
        null,
        viewTarget.getSpace());
    webWidget.setClaimed(true);
    return webWidget;
  }

  /**
   * Pool for every session that is not a connected Fox session.
   */
  private static final Set<BWebWidget> localhostCache = new HashSet<>();
  private static final String hyperlinkCacheKey = "hyperlinkViewCache";
}
