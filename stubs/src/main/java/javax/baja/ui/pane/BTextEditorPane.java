// Stand-in for the host framework (not available here): a pane that scrolls a text editor.
package javax.baja.ui.pane;

import javax.baja.sys.*;
import javax.baja.ui.text.BTextEditor;

public class BTextEditorPane extends BPane
{
  public BTextEditorPane() { this("", 0, 0, true); }
  /**
   * Rows and columns are ignored here, whereas Niagara sizes the editor by them.
   */
  public BTextEditorPane(String text, int rows, int columns, boolean editable)
  {
    BTextEditor e = new BTextEditor(text);
    e.setEditable(editable);
    setChild("editor", e);
  }

  public BTextEditorPane(BTextEditor editor, int rows, int columns) { setChild("editor", editor); }

  public BTextEditor getEditor() { return (BTextEditor)getChild("editor"); }
  public String getText() { return getEditor().getText(); }
  public void setText(String t) { getEditor().setText(t); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextEditorPane.class);
}
