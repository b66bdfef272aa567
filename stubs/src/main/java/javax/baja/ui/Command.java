// Stand-in for the host framework (not available here): a user command (button, menu item, tool bar
// button) that runs doInvoke when invoked.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.*;
import javax.baja.util.Lexicon;

public class Command
{
  public Command(BWidget owner, String label) { this(owner, label, null, null, null); }
  public Command(BWidget owner, String label, BImage icon, BAccelerator accelerator, String description)
  {
    this.owner = owner; this.label = label; this.icon = icon; this.accelerator = accelerator; this.description = description;
  }
  public Command(BWidget owner, Lexicon lex, String keyBase)
  {
    this(owner, lex.getText(keyBase + ".label"), lex.get(keyBase + ".icon") == null ? null : BImage.make(lex.get(keyBase + ".icon")),
         lex.get(keyBase + ".accelerator") == null ? null : BAccelerator.make(lex.get(keyBase + ".accelerator")), lex.get(keyBase + ".description"));
    this.keyBase = keyBase;
  }
  public String getKeyBase() { return keyBase; }
  private String keyBase;
  public Command(BWidget owner, javax.baja.ui.util.UiLexicon lex, String keyBase) { this(owner, lex.getLexicon(), keyBase); }
  public Command(BWidget owner, BModule module, String keyBase) { this(owner, Lexicon.make(module), keyBase); }
  public Command(BWidget owner, Lexicon lex, String keyBase, int flags) { this(owner, lex, keyBase); this.flags = flags; }

  /** Runs the command if it is enabled (a failure goes on to the caller, unchecked). */
  public CommandArtifact invoke()
  {
    if (!enabled) return null;
    try { return doInvoke(); }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new javax.baja.sys.BajaRuntimeException(e.toString(), e); }
  }

  public CommandArtifact doInvoke() throws Exception { return null; }

  public BWidget getOwner() { return owner; }
  public void setOwner(BWidget owner) { this.owner = owner; }
  public String getLabel() { return label; }
  public void setLabel(String label) { this.label = label; }
  public BImage getIcon() { return icon; }
  public void setIcon(BImage icon) { this.icon = icon; }
  public BAccelerator getAccelerator() { return accelerator; }
  public String getDescription() { return description; }
  public void setDescription(String d) { description = d; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }
  public int getFlags() { return flags; }
  public void setFlags(int flags) { this.flags = flags; }
  public BWidgetShell getShell() { return owner == null ? null : owner.getShell(); }

  public String toString() { return label; }

  public static final int NONE = 0;

  private BWidget owner;
  private String label;
  private BImage icon;
  private BAccelerator accelerator;
  private String description;
  private boolean enabled = true;
  private int flags;
}
