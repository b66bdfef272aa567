// Stand-in for the host framework (not available here): a station service.
package javax.baja.sys;

public interface BIService extends BInterface
{
  Type[] getServiceTypes();
  void serviceStarted() throws Exception;
  void serviceStopped() throws Exception;
}
