// Stand-in for the host framework (not available here).
package javax.baja.sys;

public interface BIBoolean extends BInterface
{
  boolean getBoolean();
}
