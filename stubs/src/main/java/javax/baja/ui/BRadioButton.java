// Stand-in for the host framework (not available here): a radio button; pressing it selects it.
package javax.baja.ui;

import javax.baja.sys.*;

public class BRadioButton extends BAbstractButton
{
  public BRadioButton() {}
  public BRadioButton(String text) { super(text); }
  public BRadioButton(String text, boolean selected) { super(text); setSelected(selected); }
  public BRadioButton(ToggleCommand c) { super(c); }

  public void doClick() throws Exception
  {
    if (!isEnabled()) return;
    if (getCommand() == null) setSelected(true);
    super.doClick();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRadioButton.class);
}
