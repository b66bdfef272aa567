// Stand-in for the host framework (not available here): the Orion object-relational layer: the kind of change an audit record tells of.
package com.tridium.orion.priv.audit;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("unspecified"), @Range("created"), @Range("deleted"), @Range("modified") })
public final class BOrionAuditType extends BFrozenEnum
{
  public static final BOrionAuditType unspecified = new BOrionAuditType(0);
  public static final BOrionAuditType created = new BOrionAuditType(1);
  public static final BOrionAuditType deleted = new BOrionAuditType(2);
  public static final BOrionAuditType modified = new BOrionAuditType(3);
  public static final BOrionAuditType DEFAULT = unspecified;

  private BOrionAuditType(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionAuditType.class);
}
