/*
 * Defines a closed set of thirteen Niagara enum values, ordinals 0 through 11 plus -1, each
 * exposed both as an int constant and as a singleton instance. Callers get instances from the
 * static fields or from the two make lookups, which resolve an ordinal or a tag against the range
 * declared in the annotation. That range must list the same tag and ordinal pairs as the fields
 * below, or lookups and field values will disagree.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_file_status_t, as FX Builder files name it.
 * fsNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "fsXferOk", ordinal = 0),
      @Range(value = "fsLookupOk", ordinal = 1),
      @Range(value = "fsOpenFail", ordinal = 2),
      @Range(value = "fsLookupErr", ordinal = 3),
      @Range(value = "fsXferUnderway", ordinal = 4),
      @Range(value = "fsIoErr", ordinal = 5),
      @Range(value = "fsTimeoutErr", ordinal = 6),
      @Range(value = "fsWindowErr", ordinal = 7),
      @Range(value = "fsAuthErr", ordinal = 8),
      @Range(value = "fsAccessUnavail", ordinal = 9),
      @Range(value = "fsSeekInvalid", ordinal = 10),
      @Range(value = "fsSeekWake", ordinal = 11),
      @Range(value = "fsNul", ordinal = -1)
    },
    defaultValue = "fsNul"
)
public final class BJciLonFileStatusEnum extends BFrozenEnum
{
  // Private, and the class is final, so the thirteen static fields below are the only callers;
  // each passes an ordinal that the annotation's range declares.
  private BJciLonFileStatusEnum(int ordinal) {
    super(ordinal);
  }

  // Resolves an ordinal to its instance, for example 5 gives fsIoErr and -1 gives fsNul; passing
  // false keeps the lookup to the declared values, which the cast to this class relies on.
  public static BJciLonFileStatusEnum make(int ordinal)
  {
    // fsXferOk is used only as a handle on the range that all values share.
    return (BJciLonFileStatusEnum)fsXferOk.getRange().get(ordinal, false);
  }

  // Looks up by exact tag text, so "fsIoErr" yields ordinal 5; the tag must be one of the thirteen
  // names in the annotation.
  public static BJciLonFileStatusEnum make(String tag) {
    return (BJciLonFileStatusEnum)fsXferOk.getRange().get(tag);
  }

  // Each int constant is paired with the instance on the next line and must match the ordinal
  // given for the same tag in the annotation, because make consults the range, not these ints.
  public static final int FS_XFER_OK = 0;
  public static final BJciLonFileStatusEnum fsXferOk = new BJciLonFileStatusEnum(FS_XFER_OK);
  public static final int FS_LOOKUP_OK = 1;
  public static final BJciLonFileStatusEnum fsLookupOk = new BJciLonFileStatusEnum(FS_LOOKUP_OK);
  public static final int FS_OPEN_FAIL = 2;
  public static final BJciLonFileStatusEnum fsOpenFail = new BJciLonFileStatusEnum(FS_OPEN_FAIL);
  public static final int FS_LOOKUP_ERR = 3;
  public static final BJciLonFileStatusEnum fsLookupErr = new BJciLonFileStatusEnum(FS_LOOKUP_ERR);
  public static final int FS_XFER_UNDERWAY = 4;
  public static final BJciLonFileStatusEnum fsXferUnderway = new BJciLonFileStatusEnum(FS_XFER_UNDERWAY);
  public static final int FS_IO_ERR = 5;
  public static final BJciLonFileStatusEnum fsIoErr = new BJciLonFileStatusEnum(FS_IO_ERR);
  public static final int FS_TIMEOUT_ERR = 6;
  public static final BJciLonFileStatusEnum fsTimeoutErr = new BJciLonFileStatusEnum(FS_TIMEOUT_ERR);
  public static final int FS_WINDOW_ERR = 7;
  public static final BJciLonFileStatusEnum fsWindowErr = new BJciLonFileStatusEnum(FS_WINDOW_ERR);
  public static final int FS_AUTH_ERR = 8;
  public static final BJciLonFileStatusEnum fsAuthErr = new BJciLonFileStatusEnum(FS_AUTH_ERR);
  public static final int FS_ACCESS_UNAVAIL = 9;
  public static final BJciLonFileStatusEnum fsAccessUnavail = new BJciLonFileStatusEnum(FS_ACCESS_UNAVAIL);
  public static final int FS_SEEK_INVALID = 10;
  public static final BJciLonFileStatusEnum fsSeekInvalid = new BJciLonFileStatusEnum(FS_SEEK_INVALID);
  public static final int FS_SEEK_WAKE = 11;
  public static final BJciLonFileStatusEnum fsSeekWake = new BJciLonFileStatusEnum(FS_SEEK_WAKE);
  // The only negative ordinal; it sits outside the gap-free 0 to 11 run, so a loop over that run
  // does not reach it.
  public static final int FS_NUL = -1;
  public static final BJciLonFileStatusEnum fsNul = new BJciLonFileStatusEnum(FS_NUL);
  // Must stay below fsNul, because a static initializer cannot read a field declared further down
  // by its simple name; it holds the same instance.
  public static final BJciLonFileStatusEnum DEFAULT = fsNul;

  // Every instance reports the same shared TYPE.
  public Type getType() { return TYPE; }
  // Sits after all value fields, so each of them is already assigned when the type is loaded.
  public static final Type TYPE = Sys.loadType(BJciLonFileStatusEnum.class);
}
