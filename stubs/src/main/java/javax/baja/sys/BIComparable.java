// Stand-in for the host framework (not available here).
package javax.baja.sys;

public interface BIComparable extends BInterface
{
  int compareTo(Object o);
}
