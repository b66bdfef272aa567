// Stand-in for the host framework (not available here): where a JavaScript agent's code is: its module
// ord and the JS build (a BJsBuild type) that bundles it.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public final class JsInfo
{
  public static JsInfo make(BOrd jsOrd) { return new JsInfo(jsOrd, null); }
  public static JsInfo make(BOrd jsOrd, Type buildType) { return new JsInfo(jsOrd, buildType); }
  private JsInfo(BOrd jsOrd, Type buildType) { this.jsOrd = jsOrd; this.buildType = buildType; }

  public BOrd getJsOrd() { return jsOrd; }
  public Type getBuildType() { return buildType; }
  /** The build's instance, or null when none is named. */
  public BJsBuild getJsBuild() { return buildType == null ? null : (BJsBuild)buildType.getInstance(); }

  public String toString() { return jsOrd + (buildType == null ? "" : " in " + buildType); }

  private final BOrd jsOrd;
  private final Type buildType;
}
