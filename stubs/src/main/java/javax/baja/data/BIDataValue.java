// Stand-in for the host framework (not available here): a simple value that may be a facet or tag value.
package javax.baja.data;

import javax.baja.sys.BInterface;

public interface BIDataValue extends BInterface
{
}
