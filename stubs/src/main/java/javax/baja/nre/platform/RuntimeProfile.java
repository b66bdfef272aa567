// Stand-in for the host framework (not available here): the runtime profiles a module part is made for.
package javax.baja.nre.platform;

public enum RuntimeProfile
{
  rt, ux, wb, se, doc
}
