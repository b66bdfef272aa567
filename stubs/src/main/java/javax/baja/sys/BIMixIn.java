// Stand-in for the host framework (not available here): a component that is added to the
// components of the types it is an agent on, once enabled with BComponentSpace.enableMixIn.
package javax.baja.sys;

public interface BIMixIn extends BInterface
{
}
