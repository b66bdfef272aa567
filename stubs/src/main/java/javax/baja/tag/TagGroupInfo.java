// Stand-in for the host framework (not available here): a named group of tags defined in a tag
// dictionary.
package javax.baja.tag;

import java.util.List;

public interface TagGroupInfo
{
  Id getGroupId();
  List<TagInfo> getTagList();
  boolean isValidFor(Entity entity);
}
