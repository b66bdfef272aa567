// Stand-in for the host framework (not available here): a Runnable that may throw.
package javax.baja.nre.function;

@FunctionalInterface
public interface RunnableCanThrowException<E extends Exception>
{
  void run() throws E;
}
