// Stand-in for the export-tags host module (not available here): an export tag on a component
// of a subordinate: at a join with the supervisor it names, it puts its component's slot path
// into the supervisor's proxy of the subordinate (a property named after the component) and
// registers that target; the proxy's targetSlotInfoList lists the targets.
package com.tridium.exporttags;

import com.tridium.exporttags.util.BSimplePairList;
import com.tridium.nd.BNiagaraStation;
import java.util.*;
import javax.baja.category.BCategoryMask;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.sys.*;
import javax.baja.util.BTypeSpec;

public class BNiagaraExportTag extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public static final Property supervisorStation = newProperty(0, "", null);
  public String getSupervisorStation() { return getString(supervisorStation); }
  public void setSupervisorStation(String v) { setString(supervisorStation, v, null); }

  /** For bql: true if the tag exports to the supervisor of that name. */
  public boolean hasSupervisorStation(String name) { return getSupervisorStation().equals(name); }

  public long preJoin(BNiagaraStation station, BSupervisorJoinJob job, Subscriber sub, BCategoryMask mask, Context cx)
  {
    targets.clear();
    return 0;
  }

  public long join(BNiagaraStation station, BSupervisorJoinJob job, Subscriber sub, BCategoryMask mask, Context cx)
  {
    long t0 = System.currentTimeMillis();
    BComponent exported = (BComponent)getParent();
    String name = SlotPath.escape(SlotPath.unescape(exported.getName()));
    BString value = BString.make(exported.getSlotPathString());
    if (station.getProperty(name) != null) station.set(name, value, cx); else station.add(name, value, 0, cx);
    BTypeSpec spec = BTypeSpec.make(exported.getType());
    BValue list = station.get("targetSlotInfoList");
    BSimplePairList l = list instanceof BSimplePairList ? ((BSimplePairList)list).add(BString.make(name), spec) : BSimplePairList.make(BString.make(name), spec);
    if (list == null) station.add("targetSlotInfoList", l, 0, cx); else station.set("targetSlotInfoList", l, cx);
    targets.add(TargetInfo.make(station, name, spec));
    return System.currentTimeMillis() - t0;
  }

  public long postJoin(BNiagaraStation station, BSupervisorJoinJob job, Subscriber sub, BCategoryMask mask, Context cx) { return 0; }

  public TargetInfo[] getRegisteredTargetInfos() { return targets.toArray(new TargetInfo[0]); }

  /** A target a tag made: the component it sits in, its name and type. */
  public static final class TargetInfo
  {
    public static TargetInfo make(BComplex comp, String name, BTypeSpec spec) { return new TargetInfo(comp, name, spec); }
    private TargetInfo(BComplex comp, String name, BTypeSpec spec) { this.comp = comp; this.name = name; this.spec = spec; }
    public BComplex getTargetComp() { return comp; }
    public String getName() { return name; }
    public BTypeSpec getTypeSpec() { return spec; }
    public String toPathString() { return (comp instanceof BComponent ? ((BComponent)comp).toPathString() : String.valueOf(comp.getName())) + "/" + name; }
    public boolean equals(Object o) { return o instanceof TargetInfo && ((TargetInfo)o).comp == comp && ((TargetInfo)o).name.equals(name); }
    public int hashCode() { return name.hashCode(); }
    private final BComplex comp;
    private final String name;
    private final BTypeSpec spec;
  }

  private final List<TargetInfo> targets = new ArrayList<>();
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraExportTag.class);
}
