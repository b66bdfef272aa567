// Stand-in for the host framework (not available here): a check box; pressing it toggles its selection.
package javax.baja.ui;

import javax.baja.sys.*;

public class BCheckBox extends BAbstractButton
{
  public BCheckBox() {}
  public BCheckBox(String text) { super(text); }
  public BCheckBox(String text, boolean selected) { super(text); setSelected(selected); }
  public BCheckBox(ToggleCommand c) { super(c); }

  public boolean getSelected() { return isSelected(); }

  public void doClick() throws Exception
  {
    if (!isEnabled()) return;
    if (getCommand() == null) setSelected(!isSelected());
    super.doClick();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCheckBox.class);
}
