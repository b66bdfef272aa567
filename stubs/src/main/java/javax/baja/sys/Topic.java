// Stand-in for the host framework (not available here): a slot on which events are fired.
package javax.baja.sys;

public class Topic extends Slot
{
  Topic(int flags, BFacets facets) { super(flags, facets); }

  public Type getEventType() { return null; }
}
