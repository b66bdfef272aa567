// Stand-in for the host framework (not available here): a one-line text field. Its text set (by
// typing or by code) fires textModified; Enter fires actionPerformed.
package javax.baja.ui;

import javax.baja.sys.*;

public class BTextField extends BWidget
{
  public static final Topic textModified = newTopic(0);
  public static final Topic actionPerformed = newTopic(0);

  public BTextField() {}
  public BTextField(String text) { this.text = text == null ? "" : text; }
  public BTextField(String text, int visibleColumns) { this(text); this.columns = visibleColumns; }
  public BTextField(String text, int visibleColumns, boolean editable) { this(text, visibleColumns); this.editable = editable; }

  public String getText() { return text; }
  public void setText(String text) { this.text = text == null ? "" : text; fire(textModified, null); }
  public boolean isEditable() { return editable; }
  public void setEditable(boolean e) { editable = e; }
  public int getVisibleColumns() { return columns; }
  public void setVisibleColumns(int c) { columns = c; }
  /**
   * Empty in this stub, so no text is ever selected, unlike the framework's text field, which
   * selects all of its text.
   */
  public void selectAll() {}
  public javax.baja.ui.text.PasswordRenderer getRenderer() { return renderer; }
  public void setRenderer(javax.baja.ui.text.PasswordRenderer r) { renderer = r; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextField.class);

  private String text = "";
  private boolean editable = true;
  private int columns;
  private javax.baja.ui.text.PasswordRenderer renderer;
}
