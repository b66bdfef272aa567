// Stand-in for the host framework (not available here): a LON configuration parameter: its data
// and where it sits in the device's configuration.
package javax.baja.lonworks;

import javax.baja.lonworks.datatypes.*;
import javax.baja.lonworks.enums.BLonConfigScope;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.*;

public class BConfigParameter extends BLonComponent
{
  public static final Property configProps = newProperty(0, new BConfigProps(), null);

  public BConfigParameter() {}

  public BConfigParameter(BLonData data, int offset, int length, BModifyFlags flags, BLonConfigScope scope, String select)
  {
    setData(data);
    BConfigProps p = getConfigProps();
    p.setOffset(offset);
    p.setLength(length);
    p.setModifyFlags(flags);
    if (scope != null) p.setScope(scope);
    p.setSelect(select == null ? "" : select);
  }

  public BConfigProps getConfigProps() { return (BConfigProps)get(configProps); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConfigParameter.class);
}
