// Stand-in for the host framework (not available here): a multi-line text editor.
package javax.baja.ui.text;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BTextEditor extends BWidget
{
  public static final Topic textModified = newTopic(0);

  public BTextEditor() {}
  public BTextEditor(String text) { model.setText(text); }
  public BTextEditor(String text, boolean editable) { this(text); this.editable = editable; }

  public TextModel getModel() { return model; }
  public String getText() { return model.getText(); }
  public void setText(String t) { model.setText(t); }
  public boolean isEditable() { return editable; }
  public void setEditable(boolean e) { editable = e; }
  /**
   * Ignored in this stub; the framework's editor moves its caret there.
   */
  public void moveCaretPosition(int pos) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextEditor.class);

  private final TextModel model = new TextModel();
  private boolean editable = true;
}
