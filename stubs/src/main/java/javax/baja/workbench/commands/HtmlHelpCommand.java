// Stand-in for the host framework (not available here): a command that shows a help text in a dialog.
package javax.baja.workbench.commands;

import javax.baja.gx.BSize;
import javax.baja.sys.Context;
import javax.baja.ui.*;

public class HtmlHelpCommand extends Command
{
  public HtmlHelpCommand(BWidget owner, String title, String helpText, BSize size, Context cx)
  {
    super(owner, "Help");
    this.title = title; this.helpText = helpText; this.size = size;
  }

  public String getHelpText() { return helpText; }
  public void setHelpText(String helpText) { this.helpText = helpText; }

  public CommandArtifact doInvoke() throws Exception
  {
    BDialog.open(getOwner(), title, helpText, BDialog.OK);
    return null;
  }

  private final String title;
  private String helpText;
  private final BSize size;
}
