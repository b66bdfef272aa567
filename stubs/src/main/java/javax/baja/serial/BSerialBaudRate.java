// Stand-in for the host framework (not available here): the baud rate of a serial port.
package javax.baja.serial;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("baud1200"), @Range("baud2400"), @Range("baud4800"), @Range("baud9600"), @Range("baud19200"), @Range("baud38400"), @Range("baud57600"), @Range("baud76800"), @Range("baud115200") }, defaultValue = "baud9600")
public final class BSerialBaudRate extends BFrozenEnum
{
  public static final BSerialBaudRate baud1200 = new BSerialBaudRate(0);
  public static final BSerialBaudRate baud2400 = new BSerialBaudRate(1);
  public static final BSerialBaudRate baud4800 = new BSerialBaudRate(2);
  public static final BSerialBaudRate baud9600 = new BSerialBaudRate(3);
  public static final BSerialBaudRate baud19200 = new BSerialBaudRate(4);
  public static final BSerialBaudRate baud38400 = new BSerialBaudRate(5);
  public static final BSerialBaudRate baud57600 = new BSerialBaudRate(6);
  public static final BSerialBaudRate baud76800 = new BSerialBaudRate(7);
  public static final BSerialBaudRate baud115200 = new BSerialBaudRate(8);
  public static BSerialBaudRate make(int ordinal) { return (BSerialBaudRate)baud1200.getRange().get(ordinal, false); }
  public static BSerialBaudRate make(String tag) { return (BSerialBaudRate)baud1200.getRange().get(tag); }
  private BSerialBaudRate(int ordinal) { super(ordinal); }
  public static final BSerialBaudRate DEFAULT = baud9600;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSerialBaudRate.class);
}
