/*
 * Drives a Format field editor through text commands handled by ViewCommands, each writing its
 * output to a print stream that the test reads back as a string. One test views a Format slot by
 * handle ord, presses Help, types new text, saves and checks the component's slot changed; the
 * other checks which help text the Help button shows with and without a helpText facet.
 */
package com.tridium.help.bajadoc.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import javax.baja.sys.*;
import javax.baja.util.BFormat;
import org.junit.jupiter.api.Test;
import standin.ViewCommands;

class BFormatFETest
{
  private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
  private final PrintStream out = new PrintStream(buf, true);

  /**
   * Resetting the buffer first makes the returned string hold only this command's output; the
   * assertion fails the test when ViewCommands reports the command as not handled.
   */
  private String run(String cmd, String args)
  {
    buf.reset();
    assertTrue(ViewCommands.handle(cmd, args, out));
    return buf.toString();
  }

  /** view loads the Format into the editor, type edits it (the editor is modified), save writes it back. */
  @Test
  void loadEditSave()
  {
    BComponent c = new BComponent();
    c.add("fmt", BFormat.make("%displayName%"), 0, BFacets.make("helpText", "%lexicon(help:bformatfe.help)% More."));
    // The ord names the component by its handle and then the slot, so saving writes into c's "fmt"
    // property, as the final equality check confirms.
    String ord = "h:" + c.getHandle() + "|slot:fmt";

    String shown = run("view", ord);
    assertTrue(shown.contains("agent help:FormatFE"), shown);
    assertTrue(shown.contains("field [0] \"%displayName%\""), shown);
    assertTrue(shown.contains("button \"Help\""), shown);

    String help = run("press", "Help");
    assertTrue(help.contains("A format is text") && help.contains("More."), help);

    // The text starts with the index 0, the same index the view output listed the field under.
    String typed = run("type", "0 %name% in alarm");
    assertTrue(typed.contains("editor help:FormatFE (modified)"), typed);

    String saved = run("save", "");
    assertTrue(saved.contains("saved: baja:Format \"%name% in alarm\""), saved);
    assertEquals(BFormat.make("%name% in alarm"), c.get("fmt"));
    run("close", "");
  }

  /** Without the helpText facet the help button shows the lexicon's text; a plain facet text is shown as it is. */
  @Test
  void helpText()
  {
    BComponent c = new BComponent();
    c.add("a", BFormat.make("x"));
    c.add("b", BFormat.make("y"), 0, BFacets.make("helpText", "Plain help."));

    run("view", "h:" + c.getHandle() + "|slot:a");
    String a = run("press", "Help");
    assertTrue(a.contains("A format is text") && !a.contains("More."), a);

    run("view", "h:" + c.getHandle() + "|slot:b");
    String b = run("press", "Help");
    // The plain facet text replaces the lexicon text entirely rather than being appended to it.
    assertTrue(b.contains("Plain help.") && !b.contains("A format is text"), b);
    run("close", "");
  }
}
