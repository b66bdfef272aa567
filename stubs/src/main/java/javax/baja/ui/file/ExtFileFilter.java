// Stand-in for the host framework (not available here): a file chooser's filter by file extensions.
package javax.baja.ui.file;

import java.util.*;

public class ExtFileFilter
{
  public ExtFileFilter(String description, String[] extensions) { this.description = description; this.extensions = extensions.clone(); }
  public ExtFileFilter(String description, String extension) { this(description, new String[] { extension }); }

  public String getDescription() { return description; }
  public String[] getExtensions() { return extensions.clone(); }
  public boolean accept(String fileName)
  {
    for (String e : extensions) if (fileName.toLowerCase().endsWith("." + e.toLowerCase())) return true;
    return false;
  }
  public String toString() { return description + " " + Arrays.toString(extensions); }

  private final String description;
  private final String[] extensions;
}
