// Stand-in for the host framework (not available here): a program's command line: options
// "-name:value" (or "-name") and the parameters that follow no dash.
package com.tridium.util;

import java.util.*;

public class CommandLineArguments
{
  public CommandLineArguments(String[] args)
  {
    List<String> opts = new ArrayList<>(), params = new ArrayList<>();
    for (String a : args)
    {
      if (a.startsWith("-") && a.length() > 1)
      {
        int c = a.indexOf(':');
        String name = c < 0 ? a.substring(1) : a.substring(1, c);
        opts.add(name);
        values.put(name, c < 0 ? "" : a.substring(c + 1));
      }
      else params.add(a);
    }
    options = opts.toArray(new String[0]);
    parameters = params.toArray(new String[0]);
  }

  /** The option's value ("" for a bare option), or null when not given. */
  public String getOption(String name) { return values.get(name); }

  public final String[] options;
  public final String[] parameters;
  private final Map<String, String> values = new HashMap<>();
}
