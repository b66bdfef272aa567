// Stand-in for the host framework (not available here): the station's tag dictionary service. Its
// tag dictionaries are its BTagDictionary children, one per namespace. Data policies are kept per
// tag id, as set with setDataPolicyForTag.
package javax.baja.tagdictionary;

import java.util.*;
import javax.baja.sys.*;
import javax.baja.tag.*;

public class BTagDictionaryService extends BAbstractService implements TagDictionaryService
{
  public Optional<DataPolicy> getDataPolicyForTag(Id tagId) { return Optional.ofNullable(policies.get(tagId)); }
  public void setDataPolicyForTag(Id tagId, DataPolicy p) { policies.put(tagId, p); }

  public Optional<TagDictionary> getTagDictionary(String namespace)
  {
    for (TagDictionary d : getTagDictionaries()) if (d.getNamespace().equals(namespace)) return Optional.of(d);
    return Optional.empty();
  }

  public Collection<TagDictionary> getTagDictionaries() { return Arrays.asList(getChildren(BTagDictionary.class)); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagDictionaryService.class);

  private final Map<Id, DataPolicy> policies = new HashMap<>();
}
