// Stand-in for the host framework (not available here): an active link seen from its source: the
// link and the component it leads to.
package javax.baja.sys;

public final class Knob
{
  Knob(BLink link) { this.link = link; }
  public BLink getLink() { return link; }
  public BComponent getTargetComponent() { return link.getTargetComponent(); }
  private final BLink link;
}
