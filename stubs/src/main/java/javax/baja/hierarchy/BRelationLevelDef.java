// Stand-in for the host framework (not available here): a hierarchy level made by following relations of the level above.
package javax.baja.hierarchy;

import javax.baja.sys.*;

public class BRelationLevelDef extends BLevelDef
{
  public static final Property outboundRelationIds = newProperty(0, "", null);
  public String getOutboundRelationIds() { return getString(outboundRelationIds); }
  public void setOutboundRelationIds(String v) { setString(outboundRelationIds, v, null); }

  public static final Property filterExpression = newProperty(0, "", null);
  public String getFilterExpression() { return getString(filterExpression); }
  public void setFilterExpression(String v) { setString(filterExpression, v, null); }

  public static final Property repeatRelation = newProperty(0, false, null);
  public boolean getRepeatRelation() { return getBoolean(repeatRelation); }
  public void setRepeatRelation(boolean v) { setBoolean(repeatRelation, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRelationLevelDef.class);
}
