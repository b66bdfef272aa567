// Stand-in for the host framework (not available here): the command line of a px file migration:
// options --name=value (e.g. --media-type=uxBuilder:UxMedia, --on-validation-error=skip), the flags
// --dry-run and --preserve-identities, then the root file path and the file name regex (default \.px$).
package com.tridium.workbench.px;

import java.util.*;

public class PxFileMigrationArguments
{
  public PxFileMigrationArguments(String[] args)
  {
    for (String a : args)
    {
      if (a.startsWith("--"))
      {
        int eq = a.indexOf('=');
        options.put(eq < 0 ? a.substring(2) : a.substring(2, eq), eq < 0 ? "true" : a.substring(eq + 1));
      }
      else positional.add(a);
    }
    if (positional.isEmpty()) throw new IllegalArgumentException("usage: [--option=value ...] [--dry-run] [--preserve-identities] <root file path> [file name regex]");
  }

  public boolean isDryRun() { return Boolean.parseBoolean(getOption("dry-run", "false")); }
  public boolean isPreserveIdentities() { return Boolean.parseBoolean(getOption("preserve-identities", "false")); }
  public String getOption(String name, String def) { return options.getOrDefault(name, def); }
  public String getRootFilePath() { return positional.get(0); }
  public String getRegex() { return positional.size() > 1 ? positional.get(1) : "\\.px$"; }

  private final Map<String, String> options = new HashMap<>();
  private final List<String> positional = new ArrayList<>();
}
