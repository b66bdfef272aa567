// Stand-in for the host framework (not available here): the tags and tag groups of one namespace.
package javax.baja.tag;

import java.util.Optional;

public interface TagDictionary
{
  String getNamespace();
  Optional<TagInfo> getTagDefinition(String name);
  Optional<TagGroupInfo> getTagGroupDefinition(String name);
}
