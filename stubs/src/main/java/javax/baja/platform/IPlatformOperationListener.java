// Stand-in for the host framework (not available here): told of a platform operation's progress.
package javax.baja.platform;

public interface IPlatformOperationListener
{
  void notifyStatus(String msg);
  boolean isCanceled();
}
