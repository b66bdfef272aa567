// Stand-in for the host framework (not available here): a listener of navigation events.
package javax.baja.nav;

public interface NavListener
{
  void navEvent(NavEvent event);
}
