// Stand-in for the host framework (not available here): how a fox client connects (plain fox,
// fox over TLS, fox over websocket, or one of the first two falling back to websocket).
package javax.baja.fox;

public enum FoxConnectionTypeEnum
{
  FOX, FOXS, FOX_OR_FOXWSS, FOXS_OR_FOXWSS, FOXWSS;

  public boolean tryWebsocket() { return this == FOXWSS || this == FOX_OR_FOXWSS || this == FOXS_OR_FOXWSS; }
  public boolean tryFoxOrFoxs() { return this != FOXWSS; }
}
