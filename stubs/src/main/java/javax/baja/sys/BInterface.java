// Stand-in for the host framework (not available here): marker base of framework interfaces.
package javax.baja.sys;

public interface BInterface extends BIObject
{
}
