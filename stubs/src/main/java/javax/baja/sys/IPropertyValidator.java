// Stand-in for the host framework (not available here): checks a proposed property value before
// it is set (a component names its validator in getPropertyValidator).
package javax.baja.sys;

public interface IPropertyValidator
{
  void validateSet(Validatable validatable, Context cx);
}
