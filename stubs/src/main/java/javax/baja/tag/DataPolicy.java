// Stand-in for the host framework (not available here): how a tag's value is kept.
package javax.baja.tag;

public interface DataPolicy
{
}
