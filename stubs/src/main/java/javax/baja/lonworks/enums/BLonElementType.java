// Stand-in for the host framework (not available here): the kind of a LON data element (its
// encoding on the wire): 4 an unsigned 16-bit number, 7 an 8-bit enumeration, 15 a float.
package javax.baja.lonworks.enums;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("c8"), @Range("s8"), @Range("u8"), @Range("s16"), @Range("u16"), @Range("s32"),
  @Range("u32"), @Range("e8"), @Range("bitfield"), @Range("boolean"), @Range("ascii"), @Range("array"),
  @Range("struct"), @Range("union"), @Range("f64"), @Range("f32") }, defaultValue = "c8")
public final class BLonElementType extends BFrozenEnum
{
  public static final BLonElementType c8 = new BLonElementType(0);
  public static final BLonElementType s8 = new BLonElementType(1);
  public static final BLonElementType u8 = new BLonElementType(2);
  public static final BLonElementType s16 = new BLonElementType(3);
  public static final BLonElementType u16 = new BLonElementType(4);
  public static final BLonElementType s32 = new BLonElementType(5);
  public static final BLonElementType u32 = new BLonElementType(6);
  public static final BLonElementType e8 = new BLonElementType(7);
  public static final BLonElementType bitfield = new BLonElementType(8);
  public static final BLonElementType _boolean = new BLonElementType(9);
  public static final BLonElementType ascii = new BLonElementType(10);
  public static final BLonElementType array = new BLonElementType(11);
  public static final BLonElementType struct = new BLonElementType(12);
  public static final BLonElementType union = new BLonElementType(13);
  public static final BLonElementType f64 = new BLonElementType(14);
  public static final BLonElementType f32 = new BLonElementType(15);
  public static final BLonElementType DEFAULT = c8;
  public static BLonElementType make(int ordinal) { return (BLonElementType)c8.getRange().get(ordinal, false); }
  private BLonElementType(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonElementType.class);
}
