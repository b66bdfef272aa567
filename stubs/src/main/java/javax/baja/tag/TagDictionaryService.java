// Stand-in for the host framework (not available here): the station's tag dictionaries, one per
// namespace.
package javax.baja.tag;

import java.util.*;

public interface TagDictionaryService
{
  Optional<TagDictionary> getTagDictionary(String namespace);
  Collection<TagDictionary> getTagDictionaries();
}
