// Stand-in for the host framework (not available here): a handler of calls made by a browser client, by method name.
package javax.baja.box;

import javax.baja.sys.*;

public interface BIServerSideCallHandler extends BInterface
{
}
