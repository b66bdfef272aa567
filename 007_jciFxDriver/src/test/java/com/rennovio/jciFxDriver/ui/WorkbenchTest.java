/*
 * Drives the workbench views and tools through ViewCommands, a console that opens a view by ord,
 * types into numbered fields, presses buttons, answers dialogs and returns what the view prints.
 * boot() makes a demo station home under a temp root, copies a station config.bog into it, points
 * user.home.baja at a separate user folder and boots the station once for the whole class; stop()
 * shuts it down. All tests share that station and user folder, so a test that adds components
 * removes them in finally and closes its view. Dialog answers queued with answer() or the "answer"
 * command are consumed by the prompts that follow, so their order must match the order in which
 * the code asks.
 */
package com.rennovio.jciFxDriver.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.*;

/** The workbench side of 007 run from the console's view commands on the demo station. */
public class WorkbenchTest
{
  @TempDir static Path root;
  static Path home, user;

  @BeforeAll static void boot() throws Exception
  {
    home = Files.createDirectories(root.resolve("stations/demo"));
    user = Files.createDirectories(root.resolve("u"));
    // Set before the station boots so user stations and user settings are found under u; cleared
    // in stop().
    System.setProperty("user.home.baja", user.toString());
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Station.boot(home.toFile());
  }

  @AfterAll static void stop() { Station.shutdown(); System.clearProperty("user.home.baja"); }

  /**
   * Collects everything the command prints through an autoflushing stream and returns it, so tests
   * can assert on the printed view.
   */
  static String run(String cmd, String args)
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    ViewCommands.handle(cmd, args, new PrintStream(b, true));
    return b.toString();
  }

  static void answer(String... answers) { for (String a : answers) Dialogs.queue(a); }

  /** A path the code builds with Windows separators: on this machine one name in the parent folder. */
  static Path win(Path base, String rest) { return base.resolveSibling(base.getFileName() + "\\" + rest.replace('/', '\\')); }

  @Test void optionEditorsLoadAndSaveTheUserOptions()
  {
    // The printed view names the slot's field editor and lists its choices, here Do Not Save and
    // Save.
    String out = run("view", "options:jciFxDriver:JCIOptions|slot:saveResourceFilesOnImport");
    assertTrue(out.contains("editor jciFxDriver:JCISaveResFilesFE") && out.contains("\"Save\" choices: Do Not Save | Save"), out);
    // "type N text" puts text into field N of the open view.
    run("type", "0 Do Not Save");
    assertTrue(run("save", "").contains("Do Not Save"));
    assertEquals("Do Not Save", BJCIOptions.make().getSaveResourceFilesOnImport());
    run("view", "options:jciFxDriver:JCIOptions|slot:CPTInstallLocation");
    run("type", "0 " + user);
    run("save", "");
    assertEquals(user.toString(), BJCIOptions.make().getCPTInstallLocation());
    run("view", "options:jciFxDriver:JCIOptions|slot:masterProjectFileLocation");
    // Queued before button #0 opens the file chooser; the saved option holds the ord resolved
    // against the Baja home as a plain path, as the next assertion reads.
    run("answer", "file:!jciStandards/projectFile.xlsm");
    run("press", "#0");
    run("save", "");
    assertEquals(Sys.getBajaHome() + "/jciStandards/projectFile.xlsm", BJCIOptions.make().getMasterProjectFileLocation());
    run("close", "");
  }

  @Test void systemTypeEditorSavesTheFriendlyText()
  {
    String out = run("view", "/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn/systemTypeOverride jciFxDriver:SystemTypeFE");
    // The current override is printed as spaced text; the text typed next is stored in the slot
    // exactly as typed.
    assertTrue(out.contains("Vav Single Duct"), out);
    run("type", "0 Fan Coil");
    run("save", "");
    assertEquals("Fan Coil", BOrd.make("station:|slot:/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn").get().asComplex().get("systemTypeOverride").toString());
    assertTrue(run("view", "/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn/resourceFileInfo/systemOfUnits jciFxDriver:SystemOfUnitsFE").contains("\"Imperial\" choices: Metric | Imperial"));
    run("view", "/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn/useExistingGraphicFile jciFxDriver:LinkOrdFE");
    // The field editor stores the typed ord unchanged, as the following read-back shows.
    run("type", "0 file:^Graphics/x.px");
    run("save", "");
    assertEquals("file:^Graphics/x.px", BOrd.make("station:|slot:/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn").get().asComplex().get("useExistingGraphicFile").toString());
    run("close", "");
  }

  @Test void trimListIsWrittenAndAppliedToALocalStation() throws Exception
  {
    // win(user, "stations/s1") gives u\stations\s1, a single name beside u on a system whose
    // separator is "/", which is where code joining with backslashes ends up.
    Path stn = Files.createDirectories(win(user, "stations/s1"));
    Files.write(win(stn, "Graphics/tquill.png"), new byte[] { 1 });
    Files.write(win(stn, "keep.txt"), new byte[] { 1 });
    JciUpgradeUtils u = new JciUpgradeUtils(new ViewShell(BOrd.make("station:"), BOrd.make("station:").resolve(), System.out));
    // Trims the named local station: afterwards Graphics\tquill.png is gone, keep.txt remains, and
    // a TrimFileList.txt exists under the Baja home.
    u.trimFilesLocal("s1");
    // With one 7-byte file in the sizes folder, its CSV row reads "DIR:sizes",7.
    Files.write(Files.createDirectories(home.resolve("sizes")).resolve("a.txt"), new byte[7]);
    assertTrue(u.getRootFileSizesCSV().contains("\"DIR:sizes\",7\n"));
    u.addLogMessage("trimmed s1");
    // Messages added so far go to upgradeLog.txt in the station home, each ending in CRLF.
    u.saveLogMessages();
    assertEquals("trimmed s1\r\n", new String(Files.readAllBytes(home.resolve("upgradeLog.txt"))));
    assertFalse(Files.exists(win(stn, "Graphics/tquill.png")));
    assertTrue(Files.exists(win(stn, "keep.txt")));
    Path list = win(Sys.getBajaHome().toPath(), "jciStandards/Properties/TrimFileList.txt");
    // Either separator is accepted for the listed entry.
    assertTrue(new String(Files.readAllBytes(list)).contains("Graphics\\tquill.png") || new String(Files.readAllBytes(list)).contains("Graphics/tquill.png"));
  }

  @Test void removeJciWritesAStationCopyWithoutJciTypes() throws Exception
  {
    // The source bog sits under the slash path while a same-named backslash-joined folder is also
    // created; the tool's station list must then include plain.
    Path old = Files.createDirectories(user.resolve("stations/plain"));
    // One component of a driver type (jf:), one of a support type (js:) and a Facets value naming
    // a support enum range; the copy must keep the first two by name without those types and
    // inline the range.
    String bog = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<bajaObjectGraph version=\"4.0\">\n<p m=\"b=baja\" t=\"b:Station\">\n"
      + "<p n=\"FxService\" m=\"jf=jciFxDriver\" t=\"jf:FxService\"/>\n<p n=\"mix\" m=\"js=jciSupport\" t=\"js:JciProxyPointMixin\"/>\n"
      + "<p n=\"occ\" t=\"b:Folder\"><p n=\"f\" t=\"b:Facets\" v=\"range=E:js:JciBACnetOccupanyScheduleEnum\"/></p>\n</p>\n</bajaObjectGraph>\n";
    Files.write(old.resolve("config.bog"), bog.getBytes());
    Files.createDirectories(win(user, "stations/plain"));
    // the px step reads the new station's Graphics through the file space (with "/")
    Files.write(Files.createDirectories(user.resolve("stations/clean/Graphics")).resolve("a.px"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<px version=\"1.0\">"
      + "<content><CanvasPane><JciSlickPointManager/><Label text=\"x\" ord=\"station:|slot:/a|view:jciFxDriver:JciSlickPointManager\"/></CanvasPane></content></px>").getBytes());
    // Opens the tool on the local host; its printed output lists the stations it found.
    String out = run("view", "local: jciFxDriver:RemoveJciFromStation");
    assertTrue(out.contains("plain"), out);
    // Only the new station name, field 1, is typed here.
    run("type", "1 clean");
    run("press", "Create New Station");
    Path written = win(user, "stations/clean/config.bog");
    String xml;
    // The written config.bog is a zip whose first entry holds the XML.
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(written))) { z.getNextEntry(); xml = new String(z.readAllBytes()); }
    assertTrue(xml.contains("n=\"FxService\"") && xml.contains("n=\"mix\""), xml);
    assertFalse(xml.contains("jf:FxService") || xml.contains("js:JciProxyPointMixin"), xml);
    // The enum range facet is rewritten with its values inline.
    assertTrue(xml.contains("range=E:{Occupied=1,Unoccupied=2,Standby=3,NotSet=4}"), xml);
    // The cleaned px sits at a name joining Graphics and a.px with two backslashes, while the
    // input px was placed under the slash path stations/clean/Graphics.
    String px = new String(Files.readAllBytes(win(user, "stations/clean/Graphics//a.px")));
    // The label keeps its ord without the view part, the manager element is removed and the
    // surrounding pane stays.
    assertTrue(px.contains("ord=\"station:|slot:/a\"") && px.contains("</CanvasPane>") && !px.contains("JciSlickPointManager"), px);
    run("close", "");
  }

  @Test void removeJciTurnsAJciEnumSlotIntoADynamicEnumWithItsRange() throws Exception
  {
    // A slot typed as a support enum holding the value Winter.
    Files.write(Files.createDirectories(user.resolve("stations/enums")).resolve("config.bog"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<bajaObjectGraph version=\"4.0\">\n"
      + "<p m=\"b=baja\" t=\"b:Station\">\n<p n=\"sw\" m=\"js=jciSupport\" t=\"js:JciBACnetSummerWinterEnum\" v=\"Winter\"/>\n</p>\n</bajaObjectGraph>\n").getBytes());
    Files.createDirectories(win(user, "stations/enums"));
    run("view", "local: jciFxDriver:RemoveJciFromStation");
    run("type", "0 enums");
    run("type", "1 enumsClean");
    run("press", "Create New Station");
    run("close", "");
    String xml;
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(win(user, "stations/enumsClean/config.bog")))) { z.getNextEntry(); xml = new String(z.readAllBytes()); }
    // Winter becomes ordinal 2 of a DynamicEnum that carries its full range {Summer=1,Winter=2}.
    assertTrue(xml.contains("<p n=\"sw\" t=\"b:DynamicEnum\" v=\"2@{Summer=1,Winter=2}\">"), xml);
  }

  @Test void removeJciWithNoNameCleansThePxOfTheNoJciCopy() throws Exception
  {
    Files.write(Files.createDirectories(user.resolve("stations/plain")).resolve("config.bog"), Files.readAllBytes(Paths.get("stubs/station/config.bog")));
    Files.createDirectories(win(user, "stations/plain"));
    // With no new name typed, the copy is named plainNoJCI; its px is placed there in advance and
    // must come out without the manager element.
    Files.write(Files.createDirectories(user.resolve("stations/plainNoJCI/Graphics")).resolve("a.px"),
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<px version=\"1.0\"><content><JciSlickPointManager/></content></px>".getBytes());
    run("view", "local: jciFxDriver:RemoveJciFromStation");
    run("type", "0 plain");
    run("press", "Create New Station");
    run("close", "");
    assertFalse(new String(Files.readAllBytes(win(user, "stations/plainNoJCI/Graphics//a.px"))).contains("JciSlickPointManager"));
  }

  @Test void removeJciWithTheSelectedStationsOwnNameKeepsThatStation() throws Exception
  {
    Files.write(Files.createDirectories(user.resolve("stations/same")).resolve("config.bog"), Files.readAllBytes(Paths.get("stubs/station/config.bog")));
    Path keep = Files.write(Files.createDirectories(win(user, "stations/same")).resolve("keep.txt"), new byte[] { 1 });
    run("view", "local: jciFxDriver:RemoveJciFromStation");
    run("type", "0 same");
    // Typing the selected station's own name as the new name must leave that station's other files
    // in place.
    run("type", "1 same");
    String out = run("press", "Create New Station");
    run("close", "");
    assertTrue(Files.exists(keep), out);
  }

  @Test void projectFileIsCopiedAndOpenedAsItsOwnArgument() throws Exception
  {
    // The master workbook is copied into the destination folder under the name typed in field 2
    // plus .xlsm, so site1 gives site1.xlsm.
    Path master = Files.write(root.resolve("master.xlsm"), "wb".getBytes());
    Path dest = Files.createDirectories(root.resolve("proj"));
    BJCIOptions o = BJCIOptions.make();
    o.setMasterProjectFileLocation(master.toString());
    o.setProjectFileDestinationFolder(dest.toString());
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    PrintStream was = System.err;
    // Opening the copy runs cmd.exe; where that cannot start, the error is printed to System.err,
    // captured here and restored in finally.
    System.setErr(new PrintStream(err, true));
    try
    {
      run("view", "local: jciFxDriver:JciInvokeProjectFile");
      run("type", "2 site1");
      run("press", "Save");
    }
    finally { System.setErr(was); }
    assertEquals("wb", new String(Files.readAllBytes(dest.resolve("site1.xlsm"))));
    assertTrue(err.toString().contains("Cannot run program \"cmd.exe\""), err.toString());
    run("close", "");
  }

  @Test void pointManagerKeepsItsBrandCheck()
  {
    BComponent points = (BComponent)BOrd.make("station:|slot:/Drivers/BacnetNetwork/AHU1/points").get();
    javax.baja.control.BNumericWritable znt = new javax.baja.control.BNumericWritable();
    // A writable point on a BACnet proxy extension, added only to check that the manager's printed
    // view leaves it out; removed in finally so the shared station is unchanged.
    znt.setProxyExt(new javax.baja.bacnet.point.BBacnetProxyExt());
    points.add("ZnT", znt);
    try { assertFalse(run("view", "/Drivers/BacnetNetwork/AHU1/points").contains("ZnT")); }
    finally { points.remove("ZnT"); run("close", ""); }
  }

  /** A numeric prototype with a COV trend under the appliance's point extension defaults (remove "np" after). */
  private static BComponent addFastCovPrototype()
  {
    BComponent protos = (BComponent)BOrd.make("station:|slot:/fxApp/pointExtensionDefaults").get();
    javax.baja.control.BNumericPoint proto = new javax.baja.control.BNumericPoint();
    // Named fastCov on the prototype; a point given this trend through the manager gets it as
    // FastCov, as the assertions read.
    proto.add("fastCov", new javax.baja.history.ext.BNumericCovHistoryExt());
    protos.add("np", proto);
    return protos;
  }

  /** A numeric writable on a writable BACnet analog value. */
  private static javax.baja.control.BNumericWritable writableAvPoint()
  {
    javax.baja.control.BNumericWritable znt = new javax.baja.control.BNumericWritable();
    javax.baja.bacnet.point.BBacnetProxyExt av = new javax.baja.bacnet.point.BBacnetProxyExt();
    // Object type 2 instance 3183, with writeStatus given as a string slot reading Writable.
    av.setObjectId(javax.baja.bacnet.datatypes.BBacnetObjectIdentifier.make(2, 3183));
    av.set("writeStatus", BString.make("Writable"));
    znt.setProxyExt(av);
    return znt;
  }

  /** Begins behind the brand check: the rows and menus its doLoadValue builds, then the user's choices, save and tuning. */
  @Test void pointManagerAddsTheChosenPrototypeExtensionDisablesAndTunes() throws Exception
  {
    BComponent points = (BComponent)BOrd.make("station:|slot:/Drivers/BacnetNetwork/AHU1/points").get();
    BComponent protos = addFastCovPrototype();
    javax.baja.control.BNumericWritable znt = writableAvPoint();
    javax.baja.bacnet.point.BBacnetProxyExt av = (javax.baja.bacnet.point.BBacnetProxyExt)znt.getProxyExt();
    javax.baja.control.BNumericPoint sat = new javax.baja.control.BNumericPoint();
    javax.baja.bacnet.point.BBacnetProxyExt ai = new javax.baja.bacnet.point.BBacnetProxyExt();
    // Object type 0 is an analog input in BACnet, so SaT is a read-only input point beside the
    // writable ZnT.
    ai.setObjectId(javax.baja.bacnet.datatypes.BBacnetObjectIdentifier.make(0, 1));
    sat.setProxyExt(ai);
    points.add("ZnT", znt);
    points.add("SaT", sat);
    try
    {
      run("view", "/Drivers/BacnetNetwork/AHU1/points");
      // The view's brand check stops its own load from filling these points, so deviceExt,
      // isBacnet and rows are set directly to what doLoadValue would build.
      BJciSlickPointManager m = (BJciSlickPointManager)ViewCommands.getOpen();
      m.deviceExt = (javax.baja.driver.point.BPointDeviceExt)points;
      m.isBacnet = true;
      for (javax.baja.control.BControlPoint p : m.deviceExt.getPoints()) m.rows.add(m.new Row(p, true));
      // With only the np prototype's COV trend available, one numeric trend command results.
      m.makePtExtCmds();
      assertEquals(1, m.trendNumericPtExtCmds.size());
      for (int i = 0; i < m.rows.size(); i++)
      {
        BJciSlickPointManager.Row r = (BJciSlickPointManager.Row)m.rows.get(i);
        // activerow is set before invoking because the command acts on the active row.
        if (r.point == znt) { m.activerow = i; ((javax.baja.ui.Command)m.trendNumericPtExtCmds.get(0)).invoke(); }
        if (r.point == sat) r.toggleEnable();
      }
      // Saving applies the picked extension and the enable toggles: ZnT gains FastCov, SaT's
      // extension becomes disabled and ZnT's stays enabled.
      m.doSaveValue(null, null);
      assertTrue(znt.get("FastCov") instanceof javax.baja.history.ext.BNumericCovHistoryExt);
      assertFalse(ai.getEnabled());
      assertTrue(av.getEnabled());
      // Tuning then gives the writable value PersistedSlowPolicy and the analog input
      // HardwareNormalPolicy.
      m.doTuning(null);
      assertEquals("PersistedSlowPolicy", av.getTuningPolicyName());
      assertEquals("HardwareNormalPolicy", ai.getTuningPolicyName());
    }
    finally { points.remove("ZnT"); points.remove("SaT"); protos.remove("np"); run("close", ""); }
  }

  /** A trend picked for a row whose trend is already checked is added beside the existing one; hiding the set action keeps its other flags. */
  @Test void pointManagerAddsToACheckedTrendAndHidesOnlyTheSetAction() throws Exception
  {
    BComponent points = (BComponent)BOrd.make("station:|slot:/Drivers/BacnetNetwork/AHU1/points").get();
    BComponent protos = addFastCovPrototype();
    javax.baja.control.BNumericWritable znt = writableAvPoint();
    // An existing trend makes the row's trend flag true before any pick, as the assertion below
    // checks.
    znt.add("oldTrend", new javax.baja.history.ext.BNumericIntervalHistoryExt());
    points.add("ZnT", znt);
    Slot set = znt.getAction("set");
    // The set action starts with OPERATOR and CONFIRM_REQUIRED; after the toggle and save only
    // HIDDEN is added to those.
    znt.setFlags(set, Flags.OPERATOR | Flags.CONFIRM_REQUIRED);
    try
    {
      run("view", "/Drivers/BacnetNetwork/AHU1/points");
      BJciSlickPointManager m = (BJciSlickPointManager)ViewCommands.getOpen();
      m.deviceExt = (javax.baja.driver.point.BPointDeviceExt)points;
      m.isBacnet = true;
      m.rows.add(m.new Row(znt, true));
      m.makePtExtCmds();
      m.activerow = m.rows.size() - 1;
      BJciSlickPointManager.Row r = (BJciSlickPointManager.Row)m.rows.get(m.activerow);
      assertTrue(r.trend);
      ((javax.baja.ui.Command)m.trendNumericPtExtCmds.get(0)).invoke();
      r.toggleShowSetCommnand();
      m.doSaveValue(null, null);
      assertTrue(znt.get("FastCov") instanceof javax.baja.history.ext.BNumericCovHistoryExt);
      assertNotNull(znt.get("oldTrend"));
      assertEquals(Flags.OPERATOR | Flags.CONFIRM_REQUIRED | Flags.HIDDEN, znt.getFlags(set));
    }
    finally { points.remove("ZnT"); protos.remove("np"); run("close", ""); }
  }

  @Test void migrateDialogWritesTheBatchFile() throws Exception
  {
    run("view", "local: jciFxDriver:JciInvokeMigrateTool");
    run("type", "\"PC Station\" true");
    // The chooser answer names the dist file; the batch file is named after it, s1.dist giving
    // stations/s1.bat under the user home.
    run("answer", root.resolve("b/s1.dist").toString());
    run("press", "#0");
    run("press", "Migrate");
    String bat = new String(Files.readAllBytes(user.resolve("stations/s1.bat")));
    assertTrue(bat.contains("n4mig.exe -o -t:2 ") && bat.contains("s1.dist") && bat.contains("explorer.exe"), bat);
    run("close", "");
  }

  @Test void bogDialogSavesAComponentAndRestoresItIntoAnother() throws Exception
  {
    BComponent src = new BComponent(), dst = new BComponent();
    src.add("kid", new BComponent());
    Sys.getStation().add("src", src);
    Sys.getStation().add("dst", dst);
    Files.write(home.resolve("pe.bog"), new byte[0]);
    // The trailing argument picks the dialog's mode: 0 for save, 1 for restore, matching the Save
    // and Restore buttons pressed.
    run("view", "station: jciFxDriver:JciSaveToRestoreFromBog 0");
    run("answer", "file:^pe.bog");
    run("press", "#0");
    run("type", "1 slot:/src");
    run("press", "Save");
    run("view", "station: jciFxDriver:JciSaveToRestoreFromBog 1");
    run("answer", "file:^pe.bog");
    run("press", "#0");
    // Taken by chooser #1 as the component that receives the restored children.
    run("answer", "/dst");
    run("press", "#1");
    run("press", "Restore");
    assertNotNull(dst.get("kid"));
    run("close", "");
  }

  @Test void bogDialogWithNoFileChosenSaysItFailed()
  {
    run("view", "station: jciFxDriver:JciSaveToRestoreFromBog 0");
    // No file is chosen, so both actions must report failure in the printed text.
    run("type", "1 slot:/Drivers");
    String said = run("press", "Save");
    run("view", "station: jciFxDriver:JciSaveToRestoreFromBog 1");
    run("type", "1 slot:/Drivers");
    said += run("press", "Restore");
    run("close", "");
    assertTrue(said.contains("Could not save the bog file") && said.contains("Could not restore from the bog file"), said);
  }

  @Test void alarmProfileKeepsFileAndHelpMenusOnly()
  {
    assertTrue(run("view", "local: jciFxDriver:JciAlarmProfile").contains("menu \"Help\"\n  button \"Help\""));
    BJciAlarmProfile p = new BJciAlarmProfile();
    // The profile's bar drops the alarm menu, recent ords and About, and the tool bar drops open
    // and export.
    javax.baja.ui.BMenuBar bar = (javax.baja.ui.BMenuBar)p.makeMenuBar();
    assertNull(bar.getMenu("alarm"));
    assertNull(((javax.baja.ui.BMenu)bar.getMenu("file")).get("recentOrds"));
    javax.baja.ui.BMenu help = (javax.baja.ui.BMenu)bar.getMenu("help");
    assertNull(help.get("about"));
    assertNotNull(help.get("help"));
    javax.baja.ui.toolbar.BIToolBar tools = p.makeToolBar();
    assertNull(tools.getButton("open"));
    assertNull(tools.getButton("export"));
  }

  @Test void pctDialogCopiesTheStationCafAndBuildsTheLaunchCommand() throws Exception
  {
    // The CAF sits in the station home and AHU1's resource info points at it, so launching copies
    // it into the CAF copy location.
    Files.write(home.resolve("a.caf"), "<caf/>".getBytes());
    Path copies = Files.createDirectories(root.resolve("caf"));
    BJCIOptions.make().setCAFCopyLocation(copies.toString());
    ((com.rennovio.jciFxDriver.BResourceFileInformation)BOrd.make("station:|slot:/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn/resourceFileInfo").get())
      .setResourceFile(BOrd.make("file:^a.caf"));
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream was = System.out;
    // The launch command lines are printed to System.out, captured here and restored in finally.
    System.setOut(new PrintStream(printed, true));
    try
    {
      assertTrue(run("view", "station: jciFxDriver:JciInvokePCT").contains("AHU1 | file:^a.caf"));
      run("pick", "0");
      run("press", "Launch PCT");
    }
    finally { System.setOut(was); run("close", ""); }
    assertEquals("<caf/>", new String(Files.readAllBytes(copies.resolve("a.caf"))));
    // Command[1] is "-" and Command[2] is the copied CAF's path in the copy location.
    assertTrue(printed.toString().contains("Launch.exe\nCommand[1] = -\nCommand[2] = " + copies + "/a.caf"), printed.toString());
  }

  @Test void pctDialogWithAMissingOrUncopiedCafSaysSoAndLaunchesWithoutIt() throws Exception
  {
    Files.write(home.resolve("b.caf"), "<caf/>".getBytes());
    // The copy location is a regular file, so copying cannot succeed.
    BJCIOptions.make().setCAFCopyLocation(Files.write(root.resolve("notADir"), new byte[0]).toString());
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream was = System.out;
    System.setOut(new PrintStream(printed, true));
    String said = "";
    try
    {
      // One missing CAF and one existing but uncopyable CAF; both must report the failure and
      // still launch.
      for (String caf : new String[] { "file:^missing.caf", "file:^b.caf" })
      {
        ((com.rennovio.jciFxDriver.BResourceFileInformation)BOrd.make("station:|slot:/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn/resourceFileInfo").get())
          .setResourceFile(BOrd.make(caf));
        run("view", "station: jciFxDriver:JciInvokePCT");
        run("pick", "0");
        said += run("press", "Launch PCT");
      }
    }
    finally { System.setOut(was); run("close", ""); }
    // Splitting with limit -1 keeps trailing pieces, so pieces minus one counts occurrences: two
    // messages give three pieces.
    assertEquals(2, said.split("could not be copied from the station", -1).length - 1, said);
    assertEquals(2, printed.toString().split("Launch.exe\nabout to exec", -1).length - 1, printed.toString());
  }

  @Test void platformUtilsStartAndStopALocalStation() throws Exception
  {
    Files.copy(Paths.get("stubs/station/config.bog"), Files.createDirectories(user.resolve("stations/s2")).resolve("config.bog"));
    JciPlatformUtils pu = new JciPlatformUtils(new ViewShell(BOrd.make("station:"), BOrd.make("station:").resolve(), System.out));
    // startStation returns a handle whose status is running, and idle once stopStation returns.
    javax.baja.platform.RemoteStation st = pu.startStation("s2");
    assertEquals(javax.baja.platform.BStationStatus.running, st.getStatus());
    pu.stopStation("s2");
    assertEquals(javax.baja.platform.BStationStatus.idle, st.getStatus());
  }

  @Test void platformOperationThatEndsAtOnceRunsOnceItsDialogIsShown() throws Exception
  {
    JciPlatformUtils pu = new JciPlatformUtils(new ViewShell(BOrd.make("station:"), BOrd.make("station:").resolve(), System.out));
    boolean[] shown = new boolean[1];
    pu.new PlatformOperation()
    {
      // the worker gets up to half a second before execute goes on to open the dialog
      public void start() { super.start(); try { join(500); } catch (InterruptedException e) { throw new RuntimeException(e); } }
      String description() { return "Nothing to do..."; }
      // Records whether the dialog is already open when the work runs; true means execute opens
      // the dialog before doRun starts, even though start gave the worker time to finish first.
      void doRun() { shown[0] = dialog.isOpen(); }
    }.execute();
    assertTrue(shown[0]);
  }

  @Test void platformUtilsInstallUpdateAndLogInToARemotePlatform() throws Exception
  {
    Path jace = root.resolve("jace");
    Files.copy(Paths.get("stubs/station/config.bog"), Files.createDirectories(user.resolve("stations/s1")).resolve("config.bog"));
    Files.copy(Paths.get("stubs/station/config.bog"), Files.createDirectories(jace.resolve("stations/old")).resolve("config.bog"));
    Files.write(Files.createDirectories(Sys.getBajaHome().toPath().resolve("modules")).resolve("x.jar"), "jar".getBytes());
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(root.resolve("bk.dist").toFile())))
    { z.putNextEntry(new ZipEntry("bk/config.bog")); z.write(Files.readAllBytes(Paths.get("stubs/station/config.bog"))); }
    ByteArrayOutputStream said = new ByteArrayOutputStream();
    // The remote platform's files are read and written under jace, named by platform.remote.home;
    // cleared in finally.
    System.setProperty("platform.remote.home", jace.toString());
    JciPlatformUtils pu = new JciPlatformUtils(new ViewShell(BOrd.make("station:"), BOrd.make("station:").resolve(), System.out));
    try
    {
      // Consumed in the order the install asks: four login fields, OK, then No to the question
      // that follows.
      answer("type 1 ip", "type 2 127.0.0.1", "type 3 admin", "type 4 pw", "OK", "No");
      pu.installSite("s1");
      // Installing s1 removes the station that was there, old.
      assertTrue(Files.exists(jace.resolve("stations/s1/config.bog")) && !Files.exists(jace.resolve("stations/old")));
      // A file:! ord is relative to the Baja home, so modules/x.jar arrives as jace/modules/x.jar.
      answer("type 0 ip", "type 1 127.0.0.1", "type 4 file:!modules/x.jar", "press Transfer", "press Close");
      pu.updateRemoteSite();
      assertEquals("jar", new String(Files.readAllBytes(jace.resolve("modules/x.jar"))));
      // The dist holds bk/config.bog, so station bk is installed and s1 removed.
      answer("type 0 ip", "type 1 127.0.0.1", "type 4 file:" + root.resolve("bk.dist"), "OK", "No");
      pu.installBackupStation();
      assertTrue(Files.exists(jace.resolve("stations/bk/config.bog")) && !Files.exists(jace.resolve("stations/s1")));
      // The second dialog takes the new user name and the password twice.
      answer("type 0 ip", "type 1 127.0.0.1", "OK", "type 0 jadmin", "type 1 s3cret", "type 2 s3cret", "OK");
      pu.updateRemoteCredentials();
      // Dialog messages are captured to check the reboot outcome; restored to System.out in
      // finally.
      Dialogs.out = new PrintStream(said, true);
      // Without a user and password the reboot only asks to log in to the platform daemon; with
      // them, the next call reboots.
      answer("type 0 ip", "type 1 127.0.0.1", "OK");
      pu.rebootRemoteSite();
      assertTrue(said.toString().contains("login to the platform daemon") && !said.toString().contains("Rebooting"), said.toString());
      answer("type 0 ip", "type 1 127.0.0.1", "type 2 jadmin", "type 3 s3cret", "OK");
      pu.rebootRemoteSite();
      assertTrue(said.toString().contains("Rebooting host"), said.toString());
    }
    finally { System.clearProperty("platform.remote.home"); Dialogs.out = System.out; }
  }

  @Test void sidebarShowsTheSessionsNavFileAndAsksForARebuild() throws Exception
  {
    int port = ((javax.baja.web.BWebService)BOrd.make("station:|slot:/Services/WebService").get()).getHttpsPort().getBindingPort();
    // A fox session to the station's HTTPS port, so the sidebar has a live session node whose menu
    // can be checked.
    com.tridium.fox.sys.BFoxSession s = com.tridium.fox.sys.BFoxSession.make("demo", javax.baja.naming.BLocalHost.INSTANCE, 0, javax.baja.fox.FoxConnectionTypeEnum.FOXS_OR_FOXWSS, port);
    s.connect();
    try
    {
      run("view", "station: jciFxDriver:JciApplianceSideBar jciFxDriver:JciApplianceProfile");
      BJciApplianceSideBar bar = (BJciApplianceSideBar)ViewCommands.getOpen();
      javax.baja.ui.tree.TreeNode root = bar.model.getRoot(0);
      StringBuilder kids = new StringBuilder();
      for (int i = 0; i < root.getChildCount(); i++) kids.append(root.getChild(i).getText()).append('|');
      assertEquals("Device Networks|Point Summary|Schedules|Links|spaceRoot|equipmentRoot|Point Groups|Global Point Extensions|Point Histories|Meters|", kids.toString());
      assertTrue(run("menu", "node Fox Session").contains("\"Install Site\"\n  button \"Connect\" (disabled)\n  button \"Disconnect\"\n  button \"Close\""));
      run("press", "Refresh Tree");
      // Refresh Tree records a rebuildNavFile slot on fxApp, starting with "rebuildNavFile at ".
      assertTrue(((BComponent)BOrd.make("station:|slot:/fxApp").get()).get("rebuildNavFile").toString().startsWith("rebuildNavFile at "));
      run("menu", "node Fox Session");
      run("press", "Disconnect");
      assertFalse(s.isConnected());

      // the desktop asks for the user of a session opened from an ord: logged in as admin, the
      // tree is admin's nav file and help is admin's; the session info says who it is connected as
      com.tridium.ui.UiEnv.set(new com.tridium.ui.UiEnv());
      answer("type 0 admin", "type 1 pw");
      javax.baja.naming.BISession admin = (javax.baja.naming.BISession)BOrd.make("local:|foxwss:0").get();
      run("view", "station: jciFxDriver:JciApplianceSideBar");
      bar = (BJciApplianceSideBar)ViewCommands.getOpen();
      root = bar.findRoot(admin);
      kids.setLength(0);
      for (int i = 0; i < root.getChildCount(); i++) kids.append(root.getChild(i).getText()).append('|');
      assertTrue(kids.toString().endsWith("|Alarm Console|Point Histories|Meters|Administration|"), kids.toString());
      // Logged in as admin, the help file is AdminHelp.pdf.
      assertEquals("AdminHelp.pdf", bar.userHelpFile);
      String info = run("view", "local:|foxwss:0 workbench:SessionInfoDialog");
      assertTrue(info.contains("Connected as admin") && info.contains("button \"OK\""), info);
    }
    finally { com.tridium.ui.UiEnv.set(new com.tridium.ui.NullUiEnv()); javax.baja.naming.BLocalHost.INSTANCE.disconnect(); run("close", ""); }
  }

  @Test void resourceFileEditorFollowsTheTypedFileAndSaves() throws Exception
  {
    Path lib = Files.createDirectories(Sys.getBajaHome().toPath().resolve("jciStandards/sysLib"));
    Files.write(lib.resolve("AhuLib.xml"), "<SysLib><Graphics><Files Type=\"WB\"><FileName1 Condition1=\"\">AhuGraphic</FileName1></Files></Graphics></SysLib>".getBytes());
    // UnitSystem SI here and IP in vav.apd; the tests expect units 0 (Metric) for SI and 1 for IP.
    Files.write(Files.createDirectories(home.resolve("res")).resolve("ahu.apd"), "<Apd><UnitSystem>SI</UnitSystem><Supervisor><SysLib>AhuLib.xml</SysLib></Supervisor></Apd>".getBytes());
    Files.write(lib.resolve("VavLib.xml"), "<SysLib/>".getBytes());
    Files.write(home.resolve("res/vav.apd"), "<Apd><UnitSystem>IP</UnitSystem><Supervisor><SysLib>VavLib.xml</SysLib></Supervisor></Apd>".getBytes());
    run("view", "/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn/resourceFileInfo");
    // Typing the ord reanalyses at once: before saving, the view already shows AhuLib.xml and
    // Metric.
    String out = run("type", "0 file:^res/ahu.apd");
    assertTrue(out.contains("/jciStandards/sysLib/AhuLib.xml\"") && out.contains("\"Metric\""), out);
    run("save", "");
    com.rennovio.jciFxDriver.BResourceFileInformation v = (com.rennovio.jciFxDriver.BResourceFileInformation)
      BOrd.make("station:|slot:/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn/resourceFileInfo").get();
    assertEquals(0, v.getSystemOfUnits());
    assertTrue(v.getSystemLibraryFile().toString().endsWith("/jciStandards/sysLib/AhuLib.xml"), out);
    assertEquals("file:^res/ahu.apd", v.getResourceFile().toString());
    // a file chosen with the browse button is the one analysed and saved
    answer("file:^res/vav.apd");
    // Button #0 takes the queued chooser answer, and that file is the one analysed and saved.
    run("press", "#0");
    run("save", "");
    run("close", "");
    v = (com.rennovio.jciFxDriver.BResourceFileInformation)BOrd.make("station:|slot:/Drivers/BacnetNetwork/AHU1/jciFxDriver_JciDeviceMixIn/resourceFileInfo").get();
    assertTrue(v.getSystemLibraryFile().toString().endsWith("/jciStandards/sysLib/VavLib.xml") && v.getSystemOfUnits() == 1, v.getSystemLibraryFile().toString());
  }
}
