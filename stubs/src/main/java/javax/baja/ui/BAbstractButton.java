// Stand-in for the host framework (not available here): a button: its text, image, command and
// selection; pressing it invokes its command and fires actionPerformed.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.*;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.event.BWidgetEvent;

public abstract class BAbstractButton extends BWidget
{
  public static final Topic actionPerformed = newTopic(0);

  /** A button for the command: a check box for a toggle command, else a push button. */
  public static BAbstractButton make(Command c) { return c instanceof ToggleCommand ? new BCheckBox((ToggleCommand)c) : new BButton(c); }

  protected BAbstractButton() {}
  protected BAbstractButton(String text) { this.text = text == null ? "" : text; }
  protected BAbstractButton(BImage image, String text) { this(text); this.image = image; }
  protected BAbstractButton(Command c)
  {
    this(c.getLabel());
    this.command = c;
    this.image = c.getIcon() == null ? BImage.NULL : c.getIcon();
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text == null ? "" : text; }
  public BImage getImage() { return image; }
  public void setImage(BImage image) { this.image = image; }
  public Command getCommand() { return command; }
  public void setCommand(Command c) { command = c; if (c != null) text = c.getLabel(); }
  /** Takes the command; its label becomes the button's text only with useLabel (else the text stays). */
  public void setCommand(Command c, boolean useLabel, boolean useIcon) { command = c; if (useLabel && c != null) text = c.getLabel(); }
  public void setHalign(javax.baja.ui.enums.BHalign a) {}
  public BButtonStyle getButtonStyle() { return style; }
  public void setButtonStyle(BButtonStyle s) { style = s; }
  public boolean isSelected() { return command instanceof ToggleCommand ? ((ToggleCommand)command).isSelected() : selected; }
  public void setSelected(boolean s) { if (command instanceof ToggleCommand) ((ToggleCommand)command).setSelected(s); else selected = s; }
  public boolean isEnabled() { return super.isEnabled() && (command == null || command.isEnabled()); }

  /** What a click does: invoke the command (if any) and fire actionPerformed. */
  public void doClick() throws Exception
  {
    if (!isEnabled()) return;
    if (command != null) command.invoke();
    fire(actionPerformed, new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, this));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractButton.class);

  private String text = "";
  private BImage image = BImage.NULL;
  private Command command;
  private BButtonStyle style = BButtonStyle.normal;
  boolean selected;
}
