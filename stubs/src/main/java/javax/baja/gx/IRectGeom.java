// Stand-in for the host framework (not available here): a rectangle's geometry.
package javax.baja.gx;

public interface IRectGeom
{
  double x();
  double y();
  double width();
  double height();
}
