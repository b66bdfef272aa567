// Stand-in for the host framework (not available here): a session to another station; ords
// resolved against it (station:, slot:, file:) name things of that station.
package javax.baja.naming;

public interface RemoteSession
{
  OrdTarget resolveInSession(OrdTarget base, OrdQuery query);
}
