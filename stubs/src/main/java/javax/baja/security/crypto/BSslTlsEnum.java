// Stand-in for the host framework (not available here): the SSL/TLS protocol versions a connection may use.
package javax.baja.security.crypto;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("tlsv1"), @Range("tlsv1_1"), @Range("tlsv1_2"), @Range("tlsv1_3") })
public final class BSslTlsEnum extends BFrozenEnum
{
  public static final BSslTlsEnum tlsv1 = new BSslTlsEnum(0);
  public static final BSslTlsEnum tlsv1_1 = new BSslTlsEnum(1);
  public static final BSslTlsEnum tlsv1_2 = new BSslTlsEnum(2);
  public static final BSslTlsEnum tlsv1_3 = new BSslTlsEnum(3);
  public static final BSslTlsEnum DEFAULT = tlsv1;

  private BSslTlsEnum(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSslTlsEnum.class);
}
