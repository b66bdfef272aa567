// Stand-in for the host framework (not available here): a set about to happen: the component and
// the values its properties would have.
package javax.baja.sys;

public class Validatable
{
  public Validatable(BComplex target, Property property, BValue proposed)
  {
    this.target = target;
    this.property = property;
    this.proposed = proposed;
  }

  public BComplex getValidatable() { return target; }
  public BValue getProposedValue(Property p) { return p.equals(property) ? proposed : target.get(p); }
  public boolean isPropertyModified(Property p) { return p.equals(property); }

  private final BComplex target;
  private final Property property;
  private final BValue proposed;
}
