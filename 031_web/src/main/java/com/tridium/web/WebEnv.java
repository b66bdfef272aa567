package com.tridium.web;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.agent.BAbstractPxView;
import javax.baja.naming.BOrd;
import javax.baja.nav.BNavFileNode;
import javax.baja.nav.NavFileDecoder;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.BWebService;
import javax.baja.web.IWebEnv;
import javax.baja.web.WebOp;

/**
 * WebEnv is an abstract class meant to provide common
 * methods for hx, wb, etc to interoperate.
 */
public abstract class WebEnv
  implements IWebEnv
{

  /**
   * Factory method to return the correct WebEnv
   * for the web op from its web service.
   */
  public static IWebEnv make(WebOp op)
  {
    // Delegates to the op's web service, so which environment applies is decided per service
    // rather than by this class.
    BWebService ws = op.getService();
    return ws.getWebEnv(op);
  }

  // Get the web profile to use within the given
  // web environment.
  public abstract BIWebProfile getWebProfile(WebOp op);

  // Get the home page for the given user
  public BOrd getHomePage(WebOp op)
  {
    BOrd nfOrd = WebUtil.getWebNavFileOrd(op.getUser(), op);
    try
    {
      if (!nfOrd.isNull())
      {
        BNavFileNode rootNode = NavFileDecoder.load(nfOrd).getRootNode();
        return rootNode.getOrdInSession();
      }
    }
    catch (Exception e)
    {
      viewLog.log(Level.FINE, "Error loading web nav file", e);
    }
    // Used when the nav file ord is null or the nav file fails to load.
    return op.getUser().getHomePage();
  }

  // Return the AgentList of AgentInfo for
  // the given web op in this environment.
  // The default implementation filters the
  // op's agents with this environment's filter.
  public AgentList getViews(WebOp op)
  {
    // Passing a null filter depends on AgentList.filter; a subclass normally sets the filter
    // before views are requested.
    return op.get().getAgents(op).filter(this.filter);
  }

  // Pick the default AgentInfo view to use
  // for presenting the given web op
  public AgentInfo getDefaultView(WebOp op, AgentList views)
  {
    return views.getDefault();
  }

  // Get a view to use based on a request view id
  public AgentInfo getView(AgentList allViews, String viewId)
  {
    return allViews.get(viewId);
  }

  // Translate a view into an alternate view
  // useful for alternate world implementation
  public AgentInfo translate(WebOp op, AgentInfo viewInfo)
  {
    // default is always no translation
    return viewInfo;
  }

  /**
   * static add the given ".agent" AgentFilter used
   * to utilize ord view resource agents with this op.  
   */
  public static AgentFilter add(AgentFilter f, TypeInfo ti)
  {
    // avoid bogon type
    if (ti == null) return f;

    // if no filter yet, use this type
    if (f == null) return AgentFilter.is(ti);

    // else OR it to existing filter
    return AgentFilter.or(f, AgentFilter.is(ti));
  }

  /**
   * Invoke the static "webEnv()" method on the given type's class reflectively.
   */
  private static IWebEnv getWebEnvFromReflection(String typeSpec)
  {
    IWebEnv env = null;
    try
    {
      Type type = Sys.getType(typeSpec);

      Method m = type.getTypeClass().getMethod("webEnv");
      // Called with a null receiver, so "webEnv" must be a static, no-argument method on the
      // type's class.
      env = (IWebEnv)m.invoke(null);

    }
    catch (Throwable e)
    {
      // Any failure is only logged, and the method returns null.
      viewLog.warning(e.toString());
    }
    return env;
  }

  private static TypeInfo typeInfo(String simpleTypeName)
  {
    try
    {
      return Sys.getRegistry().getType(simpleTypeName);
    }
    catch (RuntimeException e)
    {
      viewLog.warning(e.toString());
      // Returns null when the type cannot be resolved; add() skips a null TypeInfo.
      return null;
    }
  }


  ////////////////////////////////////////////////////////
  // Built-in web environments
  ////////////////////////////////////////////////////////

  public static IWebEnv hx()
  {
    return HxHolder.INSTANCE;
  }

  private interface HxHolder
  {
    /**
     * Holder idiom: reflection runs only on the first hx() call. INSTANCE stays null for good if
     * that lookup failed.
     */
    IWebEnv INSTANCE = getWebEnvFromReflection("hx:HxProfile");
  }

  public static IWebEnv wb()
  {
    return WbHolder.INSTANCE;
  }

  private interface WbHolder
  {
    IWebEnv INSTANCE = getWebEnvFromReflection("workbench:WbWebProfile");
  }

  ////////////////////////////////////////////////////////
  // Common View Filters
  ////////////////////////////////////////////////////////

  private static final Logger viewLog = Logger.getLogger("web.view");

  public static final TypeInfo pxView = BAbstractPxView.TYPE.getTypeInfo();
  /**
   * These may be null when the type is not in the registry, so check before use.
   */
  public static final TypeInfo wbView = typeInfo("workbench:WbView");
  public static final TypeInfo hxView = typeInfo("hx:HxView");
  public static final TypeInfo formFactorMax = typeInfo("web:IFormFactorMax");
  public static final TypeInfo wbProfile = typeInfo("workbench:WbWebProfile");

  protected AgentFilter filter = null;

}
