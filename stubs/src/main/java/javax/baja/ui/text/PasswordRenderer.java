// Stand-in for the host framework (not available here): shows a text field's text as stars.
package javax.baja.ui.text;

public class PasswordRenderer
{
  public String render(String text) { return text == null ? "" : "*".repeat(text.length()); }
}
