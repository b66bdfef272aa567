// Stand-in for the host framework (not available here): a hierarchy level made by a query (NEQL); its context names values
// of the level's entities for the levels below ({name}).
package javax.baja.hierarchy;

import javax.baja.sys.*;

public class BQueryLevelDef extends BLevelDef
{
  public static final Property query = newProperty(0, "", null);
  public String getQuery() { return getString(query); }
  public void setQuery(String v) { setString(query, v, null); }

  public static final Property queryContext = newProperty(0, BFacets.NULL, null);
  public BFacets getQueryContext() { return (BFacets)get(queryContext); }
  public void setQueryContext(BFacets v) { set(queryContext, v, null); }

  public static final Property includeGroupingQueries = newProperty(0, false, null);
  public boolean getIncludeGroupingQueries() { return getBoolean(includeGroupingQueries); }
  public void setIncludeGroupingQueries(boolean v) { setBoolean(includeGroupingQueries, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BQueryLevelDef.class);
}
