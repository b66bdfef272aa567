// Stand-in for the host framework (not available here): a tag defined in a tag dictionary.
package javax.baja.tag;

import javax.baja.sys.BValue;

public interface TagInfo
{
  Id getTagId();
  /** BMarker.MARKER for a marker tag; for a value tag a value of the tag's type. */
  BValue getDefaultValue();
  /** The tag with the given value (null: the default value). */
  default Tag toTag(BValue value) { return new Tag(getTagId(), value == null ? getDefaultValue() : value); }
  /** Whether the tag may be put on the entity. */
  boolean isValidFor(Entity entity);
}
