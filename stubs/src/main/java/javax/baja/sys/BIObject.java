// Stand-in for the host framework (not available here): the root of every framework object.
package javax.baja.sys;

public interface BIObject
{
  Type getType();
}
