// Stand-in for the host framework (not available here): the desktop application's user options, one instance per options type.
package javax.baja.ui.options;

import java.util.*;
import javax.baja.sys.*;

public class OptionsManager
{
  public synchronized BUserOptions load(Type t)
  {
    return loaded.computeIfAbsent(t, x -> (BUserOptions)x.getInstance());
  }

  private final Map<Type, BUserOptions> loaded = new HashMap<>();
}
