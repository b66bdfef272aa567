/*
 * Opens the bog file pass phrase dialog three times on an in-memory bog that holds a station with
 * two users. Each run is scripted by queuing the dialog actions beforehand. A weak pass phrase
 * leaves the key source at none. A strong one switches it to external and makes the pass phrase
 * available. A third run that only closes shows the state text and the selected change option. The
 * update callback counts calls, and the dialog output goes to a buffer that finally swaps back.
 */
package com.tridium.workbench.shell;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.file.types.bog.BBogFile;
import com.tridium.nre.security.EncryptionKeySource;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import javax.baja.file.FilePath;
import org.junit.jupiter.api.Test;

class BogFilePassPhraseTest
{
  /**
   * A minimal bog: a station with a user service holding a super-permission admin and a plain op
   * user.
   */
  static final String BOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<bajaObjectGraph version=\"4.0\">\n"
    + "<p m=\"b=baja\" t=\"b:Station\"><p n=\"Services\" t=\"b:ServiceContainer\"><p n=\"UserService\" t=\"b:UserService\">"
    + "<p n=\"admin\" t=\"b:User\"><p n=\"permissions\" v=\"super\"/></p><p n=\"op\" t=\"b:User\"/></p></p></p>\n</bajaObjectGraph>\n";

  @Test
  void addPassPhraseRefusesAWeakOneAndChangesTheState() throws Exception
  {
    BBogFile bog = new BBogFile(new FilePath("file:^x.bog"), BOG.getBytes(StandardCharsets.UTF_8));
    // A one-element array so the lambda can increment it; the count is summed over all three
    // dialogs.
    int[] updates = {0};
    PrintStream old = standin.Dialogs.out;
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    standin.Dialogs.out = new PrintStream(shown, true);
    try
    {
      // state none: add is selected; a weak pass phrase is refused
      for (String a : new String[] {"type \"Pass Phrase\" short", "type \"Confirm Pass Phrase\" short", "Update", "Close"}) standin.Dialogs.queue(a);
      // The queued actions run in this dialog: type both fields, press Update, then Close.
      WbBogFilePassPhraseUtil.openDialog(null, bog, () -> updates[0]++);
      assertEquals(EncryptionKeySource.none, bog.getBogSpace().getBogPasswordObjectEncoder().getKeySource());
      // a strong one is added: the file is unlocked with it
      for (String a : new String[] {"type \"Pass Phrase\" Str0ngPass!23", "type \"Confirm Pass Phrase\" Str0ngPass!23", "Update", "Close"}) standin.Dialogs.queue(a);
      WbBogFilePassPhraseUtil.openDialog(null, bog, () -> updates[0]++);
      assertEquals(EncryptionKeySource.external, bog.getBogSpace().getBogPasswordObjectEncoder().getKeySource());
      assertTrue(bog.isReversibleEncryptionPassPhraseAvailable());
      // Cleared so the text checked at the end comes only from the third dialog.
      shown.reset();
      standin.Dialogs.queue("Close");
      WbBogFilePassPhraseUtil.openDialog(null, bog, () -> updates[0]++);
    }
    finally { standin.Dialogs.out = old; }
    assertEquals(2, updates[0]);
    String text = shown.toString();
    assertTrue(text.contains("encrypted with a pass phrase that has been entered"), text);
    // [x] marks the selected option; once a pass phrase is present, change is the one chosen.
    assertTrue(text.contains("[x] \"Change pass phrase\""), text);
  }
}
