// Stand-in for the host framework (not available here): the painting surface; headless, nothing is painted.
package javax.baja.gx;

public interface Graphics
{
}
