// Stand-in for the host framework (not available here): the log levels of the ACE runtime.
package com.tridium.ace.enums;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

/**
 * Unlike generated Niagara enums, this stub has no make factories or ordinal int constants.
 */
@NiagaraType
@NiagaraEnum(range = { @Range("none"), @Range("fatal"), @Range("error"), @Range("warning"), @Range("info"), @Range("debug"), @Range("trace") }, defaultValue = "info")
public final class BAceLogLevelEnum extends BFrozenEnum
{
  public static final BAceLogLevelEnum none = new BAceLogLevelEnum(0);
  public static final BAceLogLevelEnum fatal = new BAceLogLevelEnum(1);
  public static final BAceLogLevelEnum error = new BAceLogLevelEnum(2);
  public static final BAceLogLevelEnum warning = new BAceLogLevelEnum(3);
  public static final BAceLogLevelEnum info = new BAceLogLevelEnum(4);
  public static final BAceLogLevelEnum debug = new BAceLogLevelEnum(5);
  public static final BAceLogLevelEnum trace = new BAceLogLevelEnum(6);
  public static final BAceLogLevelEnum DEFAULT = info;

  private BAceLogLevelEnum(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceLogLevelEnum.class);
}
