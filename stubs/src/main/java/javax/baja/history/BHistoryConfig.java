// Stand-in for the host framework (not available here): the configuration of a history: its id,
// the ords of its source, the type of its records and the facets of its values.
package javax.baja.history;

import javax.baja.naming.BOrdList;
import javax.baja.sys.*;
import javax.baja.util.BTypeSpec;

public class BHistoryConfig extends BComponent
{
  public static final Property id = newProperty(Flags.READONLY, BHistoryId.NULL, null);
  public BHistoryId getId() { return (BHistoryId)get(id); }
  public void setId(BHistoryId v) { set(id, v, null); }

  public static final Property source = newProperty(Flags.READONLY, BOrdList.NULL, null);
  public BOrdList getSource() { return (BOrdList)get(source); }
  public void setSource(BOrdList v) { set(source, v, null); }

  public static final Property recordType = newProperty(Flags.READONLY, BTypeSpec.NULL, null);
  public BTypeSpec getRecordType() { return (BTypeSpec)get(recordType); }
  public void setRecordType(BTypeSpec v) { set(recordType, v, null); }

  public static final Property valueFacets = newProperty(Flags.READONLY, BFacets.NULL, null);
  public BFacets getValueFacets() { return (BFacets)get(valueFacets); }
  public void setValueFacets(BFacets v) { set(valueFacets, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryConfig.class);
}
