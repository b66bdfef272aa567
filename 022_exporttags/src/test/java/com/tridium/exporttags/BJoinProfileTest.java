/*
 * Builds a small station in memory, with a subordinate export-tag extension under Services and two
 * Niagara stations under a Niagara network that each hold a join profile, then starts it and
 * checks what the enabled profile wrote under the station home. The station home system property
 * is pointed at a fresh temporary directory for the test and put back in the finally block. A
 * second test logs three entries to a supervisor join job and checks that reading the join job log
 * back gives equal items.
 */
package com.tridium.exporttags;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import javax.baja.io.ValueDocDecoder;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.util.BFolder;
import org.junit.jupiter.api.*;

class BJoinProfileTest
{
  @Test
  void profileWritesItsStationFileWhenMissing() throws Exception
  {
    // The temporary directory becomes the station home, so the ord
    // "file:^joinProfiles/Sup_profile.bog" resolves beneath it, which the check on the written
    // file relies on.
    File home = Files.createTempDirectory("sub").toFile();
    String oldHome = System.getProperty("station.home");
    System.setProperty("station.home", home.getPath());
    BStation station = new BStation();
    try
    {
      BServiceContainer services = new BServiceContainer();
      station.add("Services", services);
      services.add("SubordinateExportTagNetworkExt", new BSubordinateExportTagNetworkExt());
      BFolder drivers = new BFolder();
      station.add("Drivers", drivers);
      BNiagaraNetwork network = new BNiagaraNetwork();
      drivers.add("NiagaraNetwork", network);
      BNiagaraStation sup = new BNiagaraStation(), off = new BNiagaraStation();
      network.add("Sup", sup);
      network.add("Off", off);
      BJoinProfile profile = new BJoinProfile();
      profile.setEnabled(true);
      sup.add("exportTags_JoinProfile", profile);
      // Only the profile on Sup is enabled; the one on Off keeps its default, and the assertions
      // below expect it to be disabled, to write no file and to return a null ord from join.
      off.add("exportTags_JoinProfile", new BJoinProfile());
      Sys.setStation(station);
      station.startTree();

      assertEquals("file:^joinProfiles/Sup_profile.bog", profile.getProcessedStationFileOrd().toString());
      File written = new File(home, "joinProfiles/Sup_profile.bog");
      try (ValueDocDecoder d = new ValueDocDecoder(new FileInputStream(written)))
      {
        BComponent root = (BComponent)d.decodeDocument();
        assertTrue(root.get("niagaraStation") instanceof BNiagaraStation);
      }
      assertFalse(new File(home, "joinProfiles/Off_profile.bog").exists());
      assertTrue(((BJoinProfile)off.get("exportTags_JoinProfile")).getStatus().isDisabled());
      assertEquals(BOrd.NULL, ((BJoinProfile)off.get("exportTags_JoinProfile")).join());
    }
    finally
    {
      station.stopTree();
      Sys.setStation(null);
      // Restoring the old value, or clearing it when there was none, keeps later tests from seeing
      // the temporary home.
      if (oldHome == null) System.clearProperty("station.home"); else System.setProperty("station.home", oldHome);
    }
  }

  @Test
  void jobLogPassesBackAsATable()
  {
    BSupervisorJoinJob job = new BSupervisorJoinJob();
    job.log().message("one");
    job.log().success("exportTags", "supervisorJoinJob.addedStation", "/Drivers/NiagaraNetwork/Sub1");
    job.log().failed("three", new IllegalStateException("why"));

    JobLog back = job.readJoinJobLog();
    // Equal item arrays show that a plain message, a success with lexicon key and argument, and a
    // failure with its exception all survive the round trip; item 1 comes back with the station
    // path filled into its pattern.
    assertArrayEquals(job.log().getItems(), back.getItems());
    assertEquals("Added station /Drivers/NiagaraNetwork/Sub1", back.getItems()[1].getMessagePattern());
    assertEquals(JobLogItem.FAILED, back.getItems()[2].getId());
  }
}
