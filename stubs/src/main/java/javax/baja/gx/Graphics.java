// Stand-in for the host framework (not available here): the painting surface; headless, nothing is painted.
package javax.baja.gx;

public interface Graphics
{
  default void drawImage(BImage image, double x, double y) {}
  default void fillRect(double x, double y, double w, double h) {}
  default void strokeRect(double x, double y, double w, double h) {}
  default void translate(double x, double y) {}
  default void push() {}
  default void pop() {}
  default void setBrush(BBrush b) {}
}
