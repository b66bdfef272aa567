/*
 * Tests how a history config's path tag is derived from its source ords. One test goes through
 * BModelHelper.addHelperTags and checks the single nc:historyPath element written to a
 * ValueDocEncoder. The other calls BHistoryConfigModelHelper.getHistoryPath directly with zero,
 * one or two source ords, using either a plain encoder or a ComponentEncoder whose local history
 * names include T.
 */
package com.tridium.clUtils.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tridium.cloudLink.forge.model.ComponentEncoder;
import com.tridium.cloudLink.forge.model.ModelEncoderPlugin;
import java.io.ByteArrayOutputStream;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.io.ValueDocEncoder;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import org.junit.jupiter.api.Test;

class BHistoryConfigModelHelperTest
{
  /**
   * Builds a config with id /S1/T whose source list holds the given ords in order; with no
   * arguments the source list is empty.
   */
  private static BHistoryConfig config(String... ords)
  {
    BHistoryConfig c = new BHistoryConfig();
    c.setId(BHistoryId.make("/S1/T"));
    BOrd[] o = new BOrd[ords.length];
    for (int i = 0; i < ords.length; i++) o[i] = BOrd.make(ords[i]);
    c.setSource(BOrdList.make(o));
    return c;
  }

  @Test
  void helperDispatchWritesHistoryPathTag() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ValueDocEncoder enc = new ValueDocEncoder(out);
    // Two source ords are given and the expected tag comes from the second, whose escaped slot
    // name T$20A is written unescaped as "T A".
    BModelHelper.addHelperTags(enc, config("ip:a|foxs:|station:|slot:/x", "station:|slot:/Drivers/Dev/T$20A"));
    enc.close();
    assertEquals("<p nc:historyPath=\"/Drivers/Dev/T A\"></p>", out.toString("UTF-8"));
  }

  @Test
  void historyPathFromZeroOneOrMoreSourceOrds()
  {
    ComponentEncoder local = new ComponentEncoder(new ModelEncoderPlugin(new ByteArrayOutputStream()));
    BComponent names = new BComponent();
    names.add("T", BString.make("x"));
    local.setLocalHistoryNames(names);
    ValueDocEncoder plain = new ValueDocEncoder(new ByteArrayOutputStream());

    // With no source ord the path falls back to the history id /S1/T.
    assertEquals("/S1/T", BHistoryConfigModelHelper.getHistoryPath(config(), local));
    // One source ord yields the id when the encoder is plain, but the slot path /A/T when it is a
    // ComponentEncoder that knows T as a local history name.
    assertEquals("/S1/T", BHistoryConfigModelHelper.getHistoryPath(config("station:|slot:/A/T"), plain));
    assertEquals("/A/T", BHistoryConfigModelHelper.getHistoryPath(config("station:|slot:/A/T"), local));
    // With two ords and a plain encoder the slot path of the last ord, /B/T, is used.
    assertEquals("/B/T", BHistoryConfigModelHelper.getHistoryPath(config("station:|slot:/A/T", "slot:/B/T"), plain));
  }
}
