// Stand-in for the host framework (not available here): a command that is selected or not; invoking it toggles it.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.util.Lexicon;

public class ToggleCommand extends Command
{
  public ToggleCommand(BWidget owner, String label) { super(owner, label); }
  public ToggleCommand(BWidget owner, String label, BImage icon, BAccelerator accelerator, String description) { super(owner, label, icon, accelerator, description); }
  public ToggleCommand(BWidget owner, Lexicon lex, String keyBase) { super(owner, lex, keyBase); }
  public ToggleCommand(BWidget owner, javax.baja.ui.util.UiLexicon lex, String keyBase) { super(owner, lex, keyBase); }
  public ToggleCommand(BWidget owner, Lexicon lex, String keyBase, int flags) { super(owner, lex, keyBase, flags); }

  public CommandArtifact invoke()
  {
    if (!isEnabled()) return null;
    setSelected(group != null || !selected);
    try { return doInvoke(); }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new javax.baja.sys.BajaRuntimeException(e.toString(), e); }
  }

  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected)
  {
    if (selected && group != null) group.selected(this);
    this.selected = selected;
  }
  public ToggleCommandGroup<?> getGroup() { return group; }

  ToggleCommandGroup<?> group;
  private boolean selected;
}
