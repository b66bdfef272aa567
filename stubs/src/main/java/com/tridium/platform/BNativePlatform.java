// Stand-in for the host framework (not available here): this machine's platform, with the part
// that names its operating system (a new instance holds the defaults, an empty part name).
package com.tridium.platform;

import javax.baja.sys.*;

public class BNativePlatform extends BComponent
{
  public static final Property osPart = newProperty(Flags.READONLY, new BPart(), null);
  public BPart getOsPart() { return (BPart)get(osPart); }

  /** A software part of the platform, by name and version. */
  public static class BPart extends BComponent
  {
    public static final Property partName = newProperty(Flags.READONLY, "", null);
    public static final Property partVersion = newProperty(Flags.READONLY, "", null);
    public String getPartName() { return getString(partName); }
    public String getPartVersion() { return getString(partVersion); }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BPart.class);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNativePlatform.class);
}
