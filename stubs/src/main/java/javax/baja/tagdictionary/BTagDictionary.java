// Stand-in for the host framework (not available here): a tag dictionary kept under the tag
// dictionary service. Its tags are listed in tagDefinitions, separated by ';': "name" defines a
// marker tag, "name=module:Type" a value tag of that type. Its groups are listed in tagGroups as
// "group=tag1,tag2;..." (each member a tag of this dictionary).
package javax.baja.tagdictionary;

import java.util.*;
import javax.baja.sys.*;
import javax.baja.tag.*;

public class BTagDictionary extends BComponent implements TagDictionary
{
  public static final Property namespace = newProperty(0, "", null);
  public static final Property tagDefinitions = newProperty(0, "", null);
  public static final Property tagGroups = newProperty(0, "", null);

  public String getNamespace() { return getString(namespace); }
  public void setNamespace(String v) { setString(namespace, v, null); }
  public String getTagDefinitions() { return getString(tagDefinitions); }
  public void setTagDefinitions(String v) { setString(tagDefinitions, v, null); }
  public String getTagGroups() { return getString(tagGroups); }
  public void setTagGroups(String v) { setString(tagGroups, v, null); }

  public Optional<TagInfo> getTagDefinition(String name)
  {
    for (String def : getTagDefinitions().split(";"))
    {
      int eq = def.indexOf('=');
      String n = (eq < 0 ? def : def.substring(0, eq)).trim();
      if (n.isEmpty() || !n.equals(name)) continue;
      BValue dv = eq < 0 ? BMarker.MARKER : (BValue)Sys.getType(def.substring(eq + 1).trim()).getInstance();
      return Optional.of(new Info(Id.newId(getNamespace(), n), dv));
    }
    return Optional.empty();
  }

  public Optional<TagGroupInfo> getTagGroupDefinition(String name)
  {
    for (String def : getTagGroups().split(";"))
    {
      int eq = def.indexOf('=');
      if (eq < 0 || !def.substring(0, eq).trim().equals(name)) continue;
      List<TagInfo> members = new ArrayList<>();
      for (String m : def.substring(eq + 1).split(","))
        getTagDefinition(m.trim()).ifPresent(members::add);
      Id id = Id.newId(getNamespace(), name);
      return Optional.of(new TagGroupInfo()
      {
        public Id getGroupId() { return id; }
        public List<TagInfo> getTagList() { return members; }
        public boolean isValidFor(Entity entity) { return entity instanceof BComponent; }
      });
    }
    return Optional.empty();
  }

  static final class Info implements TagInfo
  {
    Info(Id id, BValue dv) { this.id = id; this.dv = dv; }
    public Id getTagId() { return id; }
    public BValue getDefaultValue() { return dv; }
    public boolean isValidFor(Entity entity) { return entity instanceof BComponent; }
    public String toString() { return id.toString(); }
    private final Id id;
    private final BValue dv;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagDictionary.class);
}
