// Stand-in for the host framework (not available here): a tag, an id and its value (a marker tag's
// value is BMarker.MARKER).
package javax.baja.tag;

import javax.baja.sys.*;

public final class Tag
{
  public Tag(Id id, BValue value) { this.id = id; this.value = value == null ? BMarker.MARKER : value; }
  public Id getId() { return id; }
  public BValue getValue() { return value; }
  public boolean isMarker() { return value == BMarker.MARKER; }
  public String toString() { return isMarker() ? id.toString() : id + "=" + value; }
  private final Id id;
  private final BValue value;
}
