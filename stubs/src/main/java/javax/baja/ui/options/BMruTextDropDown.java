// Stand-in for the host framework (not available here): a text field that remembers its most recently
// used texts (kept for the run).
package javax.baja.ui.options;

import java.util.*;
import javax.baja.gx.BImage;
import javax.baja.sys.*;
import javax.baja.ui.*;

public class BMruTextDropDown extends BWidget
{
  public BMruTextDropDown(String historyId) { this.historyId = historyId; add("editor", editor); }

  public BTextField getEditor() { return editor; }
  public String getText() { return editor.getText(); }
  public void setText(String t) { editor.setText(t); }
  public void setImage(BImage i) {}
  /** The text, saved as the most recent one. */
  public String getTextAndSave()
  {
    String t = getText();
    List<String> h = HISTORY.computeIfAbsent(historyId, k -> new ArrayList<>());
    h.remove(t); h.add(0, t);
    return t;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMruTextDropDown.class);

  private static final Map<String, List<String>> HISTORY = new HashMap<>();
  private final String historyId;
  private final BTextField editor = new BTextField();
}
