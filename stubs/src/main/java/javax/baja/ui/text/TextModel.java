// Stand-in for the host framework (not available here): the text of a text editor.
package javax.baja.ui.text;

public class TextModel
{
  public String getText() { return text.toString(); }
  public void setText(String t) { text.setLength(0); text.append(t == null ? "" : t); }
  public void append(String t) { text.append(t); }
  public void insert(int pos, String t) { text.insert(pos, t); }
  public int getLineCount() { return text.length() == 0 ? 0 : text.toString().split("\n", -1).length; }
  public int getEndPosition() { return text.length(); }

  private final StringBuilder text = new StringBuilder();
}
