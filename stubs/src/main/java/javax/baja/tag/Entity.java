// Stand-in for the host framework (not available here): something that tags can be put on.
package javax.baja.tag;

public interface Entity
{
  /** The tags put directly on this entity. */
  default Tags tags() { return new Tags(this); }
}
