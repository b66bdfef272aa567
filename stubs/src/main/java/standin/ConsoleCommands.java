// Stand-in for the host framework (not available here): more console commands, found with
// java.util.ServiceLoader (META-INF/services/standin.ConsoleCommands).
package standin;

import java.io.PrintStream;

public interface ConsoleCommands
{
  /** Runs the command and answers true, or answers false when the command is not one of these. */
  boolean handle(String command, java.util.List<String> args, PrintStream out) throws Exception;
}
