package com.tridium.orion;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSecurityAuditMode determines how events in the security record category
 * should be audited.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("securityEvent"),
    @Range("databaseRecord"),
    @Range("securityEventAndDatabaseRecord")
  }
)
public final class BSecurityAuditMode extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Enum Range

  /**
   * Write a security event.
   */
  @Generated
  public static final int SECURITY_EVENT = 0;

  /**
   * Insert record into database.
   */
  @Generated
  public static final int DATABASE_RECORD = 1;

  /**
   * Write a security event and insert a record into the database.
   */
  @Generated
  public static final int SECURITY_EVENT_AND_DATABASE_RECORD = 2;

  public static BSecurityAuditMode make(int ordinal)
  {
    return (BSecurityAuditMode)securityEvent.getRange().get(ordinal, false);
  }

  public static BSecurityAuditMode make(String tag)
  {
    return (BSecurityAuditMode)securityEvent.getRange().get(tag);
  }

  /**
   * Write a security record to the security category.
   */
  public static final BSecurityAuditMode securityEvent = new BSecurityAuditMode(SECURITY_EVENT);

  /**
   * Insert record into database.
   */
  public static final BSecurityAuditMode databaseRecord = new BSecurityAuditMode(DATABASE_RECORD);

  /**
   * Write a security event and insert a record into the database.
   */
  public static final BSecurityAuditMode securityEventAndDatabaseRecord = new BSecurityAuditMode(SECURITY_EVENT_AND_DATABASE_RECORD);

  //endregion Enum Range
  //region Constructor

  private BSecurityAuditMode(int ordinal) { super(ordinal); }
  
  //endregion Constructor

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSecurityAuditMode.class);
  
  //endregion Type
  
  /**
   * The default security audit mode.
   */
  public static final BSecurityAuditMode DEFAULT = securityEvent;

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
