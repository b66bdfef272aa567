// Stand-in for the host framework (not available here): something that tags can be put on.
package javax.baja.tag;

public interface Entity
{
}
