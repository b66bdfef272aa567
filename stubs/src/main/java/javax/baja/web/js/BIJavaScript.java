// Stand-in for the host framework (not available here): an agent that the browser UI runs as JavaScript;
// it names its JS module and build.
package javax.baja.web.js;

import javax.baja.sys.*;

public interface BIJavaScript extends BInterface
{
  JsInfo getJsInfo(Context cx);

  Type TYPE = Sys.loadType(BIJavaScript.class);
}
