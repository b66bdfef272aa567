// Stand-in for the host framework (not available here): the node data of a LON device: program
// id, self documentation, node object, domains and address table size.
package javax.baja.lonworks.datatypes;

import javax.baja.sys.*;

public final class BDeviceData extends BStruct
{
  public static final Property programId = newProperty(0, BProgramId.DEFAULT, null);
  public static final Property selfDoc = newProperty(0, "", null);
  public static final Property hasNodeObject = newProperty(0, false, null);
  public static final Property twoDomains = newProperty(0, false, null);
  public static final Property addressCount = newProperty(0, 0, null);

  public BProgramId getProgramId() { return (BProgramId)get(programId); }
  public void setProgramId(BProgramId v) { set(programId, v, null); }
  public String getSelfDoc() { return getString(selfDoc); }
  public void setSelfDoc(String v) { setString(selfDoc, v, null); }
  public boolean getHasNodeObject() { return getBoolean(hasNodeObject); }
  public void setHasNodeObject(boolean v) { setBoolean(hasNodeObject, v, null); }
  public boolean getTwoDomains() { return getBoolean(twoDomains); }
  public void setTwoDomains(boolean v) { setBoolean(twoDomains, v, null); }
  public int getAddressCount() { return getInt(addressCount); }
  public void setAddressCount(int v) { setInt(addressCount, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceData.class);
}
