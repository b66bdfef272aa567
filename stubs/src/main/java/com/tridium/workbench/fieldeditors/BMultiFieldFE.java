// Stand-in for the host framework (not available here): a field editor made of several numeric
// fields and labels in a row (e.g. hours, minutes, seconds); the text shown is the fields' texts
// in order. A subclass fills fields[] when it loads a value and reads the fields' values to save;
// the fields are shown as widgets one types into.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public abstract class BMultiFieldFE extends BWbFieldEditor
{
  /** One field: a number from 0 to max shown with length digits. */
  public class Field
  {
    int value;
    void set(int v) { value = v; }
    int length() { return 2; }
    int max() { return 99; }
    String string()
    {
      String s = String.valueOf(value);
      while (s.length() < length()) s = "0" + s;
      return s;
    }
  }

  public class BigHourField extends Field { int length() { return 2; } int max() { return 99999; } }
  public class MinuteField extends Field { int length() { return 2; } int max() { return 59; } }
  public class SecondField extends Field { int length() { return 2; } int max() { return 59; } }
  public class MillisecondField extends Field { int length() { return 3; } int max() { return 999; } }

  /** Fixed text between fields. */
  public class LabelField extends Field
  {
    public LabelField(String label) { this.label = label; }
    String string() { return label; }
    int length() { return label.length(); }
    int max() { return 0; }
    private final String label;
  }

  /** The editor's text: its fields' texts in order. */
  public String getText()
  {
    StringBuilder sb = new StringBuilder();
    if (fields != null) for (Field f : fields) sb.append(f.string());
    return sb.toString();
  }

  public BMultiFieldFE() { add("fields", pane); }

  /** Loads the value, then shows each field as a widget: a text field for a number (typing sets it,
      kept within 0..max, or picks the value whose text it is), a label for a fixed text. */
  public void loadValue(BObject value, Context cx)
  {
    super.loadValue(value, cx);
    pane.removeAll();
    for (Field f : fields)
    {
      if (f instanceof LabelField) { pane.add(null, new BLabel(f.string())); continue; }
      pane.add(null, new BTextField(f.string())
      {
        public void fired(Topic t, BValue event, Context cx)
        {
          if (t != textModified) return;
          int old = f.value;
          try { f.set(Math.max(0, Math.min(Integer.parseInt(getText().trim()), f.max()))); }
          catch (NumberFormatException e)
          {
            f.set(0);
            while (f.value < f.max() && !f.string().equals(getText().trim())) f.set(f.value + 1);
            if (!f.string().equals(getText().trim())) f.set(old);
          }
          if (!getText().equals(f.string())) setText(f.string());
          setModified();
        }
      });
    }
  }

  protected Field[] fields;
  /** A widget shown after the fields (a date picker, or a label), or null. */
  protected BWidget datePickerButton;

  private final BGridPane pane = new BGridPane(0);

  public static final Type TYPE = Sys.loadType(BMultiFieldFE.class);
}
