// Stand-in for the host framework (not available here): runs a piece of work, timing it in the log
// (logger of the given name, at FINE) when that level is logged.
package com.tridium.nre.diagnostics;

import java.util.function.Supplier;
import java.util.logging.*;

public final class DiagnosticUtil
{
  public static <T> T diagnoseIfLoggable(String name, Supplier<T> work)
  {
    Logger log = Logger.getLogger(name);
    if (!log.isLoggable(Level.FINE)) return work.get();
    long t = System.nanoTime();
    try { return work.get(); }
    finally { log.fine(name + " took " + (System.nanoTime() - t) / 1000000 + " ms"); }
  }

  private DiagnosticUtil() {}
}
