// Stand-in for the host framework (not available here): a field editor made of several numeric
// fields and labels in a row (e.g. hours, minutes, seconds); the text shown is the fields' texts
// in order. A subclass fills fields[] when it loads a value and reads the fields' values to save.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;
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

  /** Types a value into the index-th field (as a user does), kept within 0..max. */
  public void setFieldValue(int index, int v) { fields[index].set(Math.max(0, Math.min(v, fields[index].max()))); }

  protected Field[] fields;
  /** A widget shown after the fields (a date picker, or a label), or null. */
  protected BWidget datePickerButton;

  public static final Type TYPE = Sys.loadType(BMultiFieldFE.class);
}
