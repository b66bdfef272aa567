// Stand-in for the host framework (not available here): what a px media migration does with a
// file that fails validation: write it anyway, skip it, or abort the run.
package com.tridium.workbench.px;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("write"), @Range("skip"), @Range("abort") }, defaultValue = "abort")
public final class BOnMediaMigrationError extends BFrozenEnum
{
  public static final BOnMediaMigrationError write = new BOnMediaMigrationError(0);
  public static final BOnMediaMigrationError skip = new BOnMediaMigrationError(1);
  public static final BOnMediaMigrationError abort = new BOnMediaMigrationError(2);
  public static final BOnMediaMigrationError DEFAULT = abort;

  public static BOnMediaMigrationError make(String tag) { return (BOnMediaMigrationError)abort.getRange().get(tag); }

  private BOnMediaMigrationError(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOnMediaMigrationError.class);
}
