/*
 * Lists file transfer requests as a fixed Niagara enum on ordinals 0 to 6: open to send, open to
 * receive, close, close and delete, directory lookup, and the two Ra open variants. The null value
 * nul sits on -1 and is the default, and its tag and constant carry no prefix (nul and NUL). Both
 * make methods resolve through the range reached from openToSend.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_file_req_t, as FX Builder files name it.
 * nul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "openToSend", ordinal = 0),
      @Range(value = "openToReceive", ordinal = 1),
      @Range(value = "closeFile", ordinal = 2),
      @Range(value = "closeDeleteFile", ordinal = 3),
      @Range(value = "directoryLookup", ordinal = 4),
      @Range(value = "openToSendRa", ordinal = 5),
      @Range(value = "openToReceiveRa", ordinal = 6),
      @Range(value = "nul", ordinal = -1)
    },
    defaultValue = "nul"
)
public final class BJciLonFileRequestEnum extends BFrozenEnum
{
  // Private, so the eight constants below are the only values.
  private BJciLonFileRequestEnum(int ordinal) {
    super(ordinal);
  }

  // make(3) returns closeDeleteFile and make(-1) returns nul.
  public static BJciLonFileRequestEnum make(int ordinal)
  {
    // openToSend is used only as a handle on the range that all values share.
    return (BJciLonFileRequestEnum)openToSend.getRange().get(ordinal, false);
  }

  // Tags come from the annotation, so make("openToReceiveRa") returns openToReceiveRa.
  public static BJciLonFileRequestEnum make(String tag) {
    return (BJciLonFileRequestEnum)openToSend.getRange().get(tag);
  }

  public static final int OPEN_TO_SEND = 0;
  public static final BJciLonFileRequestEnum openToSend = new BJciLonFileRequestEnum(OPEN_TO_SEND);
  public static final int OPEN_TO_RECEIVE = 1;
  public static final BJciLonFileRequestEnum openToReceive = new BJciLonFileRequestEnum(OPEN_TO_RECEIVE);
  public static final int CLOSE_FILE = 2;
  public static final BJciLonFileRequestEnum closeFile = new BJciLonFileRequestEnum(CLOSE_FILE);
  public static final int CLOSE_DELETE_FILE = 3;
  public static final BJciLonFileRequestEnum closeDeleteFile = new BJciLonFileRequestEnum(CLOSE_DELETE_FILE);
  public static final int DIRECTORY_LOOKUP = 4;
  public static final BJciLonFileRequestEnum directoryLookup = new BJciLonFileRequestEnum(DIRECTORY_LOOKUP);
  public static final int OPEN_TO_SEND_RA = 5;
  public static final BJciLonFileRequestEnum openToSendRa = new BJciLonFileRequestEnum(OPEN_TO_SEND_RA);
  public static final int OPEN_TO_RECEIVE_RA = 6;
  public static final BJciLonFileRequestEnum openToReceiveRa = new BJciLonFileRequestEnum(OPEN_TO_RECEIVE_RA);
  // NUL is the int ordinal and nul is the enum instance, and the two names differ only in case.
  public static final int NUL = -1;
  public static final BJciLonFileRequestEnum nul = new BJciLonFileRequestEnum(NUL);
  // DEFAULT must follow nul, because a static initializer cannot read a later field by its simple
  // name.
  public static final BJciLonFileRequestEnum DEFAULT = nul;

  // getType returns TYPE, which is loaded once when the class initializes, after all the constants
  // exist.
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonFileRequestEnum.class);
}
