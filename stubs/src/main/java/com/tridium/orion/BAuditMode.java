// Stand-in for the host framework (not available here): the Orion object-relational layer: how changes of Orion objects are audited.
package com.tridium.orion;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("none"), @Range("both"), @Range("databaseRecord"), @Range("auditEvent") })
public final class BAuditMode extends BFrozenEnum
{
  public static final BAuditMode none = new BAuditMode(0);
  public static final BAuditMode both = new BAuditMode(1);
  public static final BAuditMode databaseRecord = new BAuditMode(2);
  public static final BAuditMode auditEvent = new BAuditMode(3);
  public static final BAuditMode DEFAULT = none;

  public static BAuditMode make(int ordinal) { return (BAuditMode)none.getRange().get(ordinal, false); }
  public static BAuditMode make(String tag) { return (BAuditMode)none.getRange().get(tag); }

  private BAuditMode(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAuditMode.class);
}
