// Stand-in for the host framework (not available here): the bacnet module's priority value (the type
// its priority value editor is registered on).
package javax.baja.bacnet.datatypes;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.*;

@NiagaraType
public class BBacnetPriorityValue extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPriorityValue.class);
}
