// Stand-in for the host framework (not available here): a Consumer that may throw.
package javax.baja.nre.function;

@FunctionalInterface
public interface ConsumerCanThrowException<T, E extends Exception>
{
  void accept(T t) throws E;
}
