/*
 * Boots one station from a copy of the demo config in a temporary directory. The tests add BACnet,
 * N2 and Modbus networks, a schedule, point groups, spaces and equipment to it, then run the CSV
 * export and compare the whole exportInfo.txt with the expected rows. All tests share this
 * station, which is booted once before them and shut down after them. The trunk test removes what
 * it adds, but the full export test leaves its additions in place. Every export writes the same
 * file in the station directory, so each test reads it straight after its own run.
 */
package com.rennovio.jciAutoExport;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciBACnetTEC.BJciBACnetTEC3000Model3;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciFxDriver.appliance.*;
import com.rennovio.jciMeters.BJciModbusTCPDeviceEnergyMeter;
import com.rennovio.jciSpaces.*;
import com.rennovio.jcin2.*;
import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.link.mstp.BBacnetMstpLinkLayer;
import com.tridium.bacnet.stack.network.BNetworkPort;
import com.tridium.modbusAsync.*;
import com.tridium.modbusTcp.BModbusTcpNetwork;
import java.nio.file.*;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.*;
import javax.baja.naming.BOrd;
import javax.baja.schedule.*;
import javax.baja.serial.BSerialBaudRate;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Station;

/** The export of a copy of the demo station, filled with a network of each kind, a schedule, groups, equipment and spaces. */
public class AutoExportTest
{
  @TempDir static Path root;
  /**
   * The station's own directory; the export writes exportInfo.txt here.
   */
  static Path home;

  @BeforeAll static void boot() throws Exception
  {
    // The station sits at stations/demo, and the expected WorkbenchDir row is the parent stations
    // directory.
    home = Files.createDirectories(root.resolve("stations/demo"));
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Station.boot(home.toFile());
  }

  /**
   * Runs once after every test, so station state carries over from one test to the next.
   */
  @AfterAll static void stop() { Station.shutdown(); }

  /**
   * Resolves a slot path in the running station and casts the result, so the path must name a
   * component.
   */
  static BComponent at(String path) { return (BComponent)BOrd.make("station:|slot:" + path).get(); }

  /**
   * Returns the child it added, so calls can nest, as when the Modbus TCP network and its meter
   * are added in one line.
   */
  static <T extends BComponent> T add(BComponent parent, String name, T c) { parent.add(name, c); return c; }

  @Test void exportWritesOneRowPerNetworkDeviceScheduleGroupEquipmentAndSpace() throws Exception
  {
    BComponent drivers = at("/Drivers");
    // The next line gives the IP port network number 1, which is the last column of the BACNET IP
    // row.
    BBacnetNetwork bac = (BBacnetNetwork)at("/Drivers/BacnetNetwork");
    ((BBacnetStack)bac.getBacnetComm()).getNetwork().getIpPort().setNetworkNumber(1);
    // This port, with network number 2 and an MS/TP link on COM2, becomes the MSTP row; the test
    // never sets the 38400 baud shown in that row.
    BNetworkPort mstp = add(((BBacnetStack)bac.getBacnetComm()).getNetwork(), "MSTP1", new BNetworkPort());
    mstp.setNetworkNumber(2);
    BBacnetMstpLinkLayer link = add(mstp, "link", new BBacnetMstpLinkLayer());
    link.setPortName("COM2");
    // Removes the demo station's own device, so the BACnet device rows are only the ones added
    // here.
    bac.remove("AHU1");
    BBacnetDevice rtu = add(bac, "RTU1", new BJciBACnetTEC3000Model3());
    rtu.getAddress().setAddressType(3);
    rtu.getAddress().setMacAddress((BBacnetOctetString)BBacnetOctetString.DEFAULT.decodeFromString("0A"));
    // Instance 1010 is the last column of RTU1's row; AHU2's 2020 ends its row the same way.
    rtu.getConfig().getDeviceObject().setObjectId(BBacnetObjectIdentifier.make(8, 1010));
    BBacnetDevice ahu = add(bac, "AHU2", new BBacnetDevice());
    ahu.getAddress().setMacAddress((BBacnetOctetString)BBacnetOctetString.DEFAULT.decodeFromString("C0 A8 01 0A BA C0"));
    ahu.getConfig().getDeviceObject().setObjectId(BBacnetObjectIdentifier.make(8, 2020));
    // The mix-in's system type override gives AHU2's VavBox column. The resource file name
    // ahu2.caf goes into its row, and that file's directory becomes the ResourceDir header.
    BJciDeviceMixIn mi = (BJciDeviceMixIn)ahu.getMixIn(BJciDeviceMixIn.TYPE);
    mi.setSystemTypeOverride("Vav Single Duct");
    mi.getResourceFileInfo().setResourceFile(BOrd.make("local:|file:/C:/proj/res/ahu2.caf"));
    BJciN2Network n2 = (BJciN2Network)at("/Drivers/N2Network");
    n2.getSerialPortConfig().setPortName("COM1");
    // Address 4 is the address column of the VMA1 row, just as device address 7 fills the Meter1
    // row.
    add(n2, "VMA1", new BJciN2BDevice()).setAddress(4);
    BModbusAsyncNetwork mb = add(drivers, "ModbusAsync", new BModbusAsyncNetwork());
    mb.getSerialPortConfig().setBaudRate(BSerialBaudRate.baud19200);
    add(mb, "Meter1", new BModbusAsyncDevice()).setDeviceAddress(7);
    add(add(drivers, "ModbusTcp", new BModbusTcpNetwork()), "EM3", new BJciModbusTCPDeviceEnergyMeter()).setIpAddress("127.0.0.1");

    // The slot name holds an escaped space, and the schedule row shows it unescaped as Occ Sched.
    BBooleanSchedule occ = add(at("/"), "Occ$20Sched", new BBooleanSchedule());
    // These texts give the Occupied:Unoccupied column, and falseText also gives the Unoccupied
    // default.
    occ.setFacets(BFacets.make(new String[] { "trueText", "falseText" }, new BObject[] { BString.make("Occupied"), BString.make("Unoccupied") }));
    // One Monday entry from 08:00 to 17:00 with value true is written as
    // Monday;08:00:00;17:00:00;Occupied, with true shown by its trueText.
    occ.get(BWeekday.monday).add("t1", new BTimeSchedule(BTime.make(8, 0, 0), BTime.make(17, 0, 0), new BStatusBoolean(true)));

    BJciPointGroup groups = ((BJciApplianceApp)at("/fxApp")).getPointGroupHome();
    BJciPointGroupFolder floor = add(groups, "Floor1", new BJciPointGroupFolder());
    // The point ord points at RTU1's Zone$20Temp, and the Floor1 group row shows that name
    // unescaped.
    add(floor, "p", new BJciPointGroupPoint()).setPointOrd(BOrd.make("station:|slot:/Drivers/BacnetNetwork/RTU1/points/Zone$20Temp"));
    // A definition carries its NEQL query, which is copied into the Temps group row.
    add(floor, "Temps", new BJciPointGroupDefinition()).setNeqlString("n:type=baja:NumericPoint");

    // this export's own space and equipment trees replace the demo station's (fxApp/spaceRoot, equipmentRoot)
    at("/fxApp").remove("spaceRoot");
    at("/fxApp").remove("equipmentRoot");
    BJciSpaceRoot spaces = add(at("/"), "Spaces", new BJciSpaceRoot());
    BJciSpaceNode room = add(spaces, "Room101", new BJciSpaceNode());
    // The served-by link to RTU1 puts MSTP1\RTU1 in the Room101 row, with the device named through
    // its trunk rather than the BacnetNetwork folder.
    add(room, "sb", new BJciSpaceServedBy()).set("equipmentNodeOrd", BOrd.make("slot:/Drivers/BacnetNetwork/RTU1"));
    BJciEquipmentRoot equip = add(at("/"), "Equipment", new BJciEquipmentRoot());
    BJciEquipmentNode unit = add(equip, "RTU", new BJciEquipmentNode());
    unit.set("equipmentOrd", BOrd.make("slot:/Drivers/BacnetNetwork/RTU1"));
    // The equipment is placed in Room101 through the room's slot path ord.
    add(unit, "loc", new BJciEquipmentLocatedInSpace()).set("spaceOrd", room.getSlotPathOrd());

    BJciAutoExportCsv export = add(at("/"), "Export", new BJciAutoExportCsv());
    // The file is read right after this call, so the test relies on the export finishing before
    // the call returns.
    export.runAutoExportCsv();
    String out = new String(Files.readAllBytes(home.resolve("exportInfo.txt")));
    // Rows are joined with CRLF, and one CRLF also ends the last row.
    assertEquals(String.join("\r\n", "StationName,demo", "WorkbenchDir," + root.resolve("stations"), "LibraryDir,", "ResourceDir,C:\\proj\\res", "ImagesDir,",
      "Network,BACNET IP,BacnetNetwork,,,1", "Network,MSTP,MSTP1,COM2,38400,2", "Network,N2,N2Network,COM1,9600,",
      "Network,MODBUS ASYNC,ModbusAsync,none,19200,", "Network,MODBUS TCP,ModbusTcp,,,",
      "Device,MSTP1,RTU1,10,,,,TEC3000Model3RTHP (MSTP),,RooftopUnit,1010", "Device,BacnetNetwork,AHU2,192.168.1.10,,ahu2.caf,,,,VavBox,2020",
      "Device,N2Network,VMA1,4,,,,VMA (N2B),,VavBox,", "Device,ModbusAsync,Meter1,7,,,,,,,", "Device,ModbusTcp,EM3,127.0.0.1,,,,EM3000 (Modbus TCP),,ElectricMeter,",
      "Schedule,Boolean,Occ Sched,Occupied:Unoccupied,Unoccupied,Monday;08:00:00;17:00:00;Occupied",
      "Group,Floor1,Zone Temp,,2", "Group,Temps,,n:type=baja:NumericPoint,3",
      "Equipment,3,3,,Equipment,,,,,,", "Equipment,4,3,,RTU,3,MSTP1\\RTU1,4,,,",
      "Space,3,3,Site,Spaces,,,", "Space,4,3,,Room101,3,MSTP1\\RTU1,") + "\r\n", out);
    assertEquals(BStatus.ok, export.getStatus());
    assertEquals(5, export.getDeviceExportCount());
    // Two Space rows are written but the count is 1, so the Spaces root row is not counted; the
    // device count of 5 matches the five Device rows.
    assertEquals(1, export.getSpaceExportCount());
  }

  @Test void eachMstpDeviceIsLabelledWithItsOwnTrunk() throws Exception
  {
    BBacnetNetwork bac = (BBacnetNetwork)at("/Drivers/BacnetNetwork");
    BComponent layer = ((BBacnetStack)bac.getBacnetComm()).getNetwork();
    BComponent[] added = new BComponent[4];
    try
    {
      // Two trunks get network numbers 5 and 6. Each device is given the same network number as
      // its trunk, so the export must match devices to trunks by that number.
      for (int t = 0; t < 2; t++)
      {
        BNetworkPort trunk = add(layer, "Trunk" + t, new BNetworkPort());
        trunk.setNetworkNumber(5 + t);
        add(trunk, "link", new BBacnetMstpLinkLayer());
        BBacnetDevice vav = add(bac, "Vav" + t, new BBacnetDevice());
        vav.getAddress().setAddressType(3);
        vav.getAddress().setNetworkNumber(5 + t);
        vav.getAddress().setMacAddress((BBacnetOctetString)BBacnetOctetString.DEFAULT.decodeFromString("0" + (t + 1)));
        added[2 * t] = trunk;
        added[2 * t + 1] = vav;
      }
      add(at("/"), "TrunkExport", new BJciAutoExportCsv()).runAutoExportCsv();
      String out = new String(Files.readAllBytes(home.resolve("exportInfo.txt")));
      // The output is passed as the failure message, so a failed match shows the whole file.
      assertTrue(out.contains("\r\nDevice,Trunk0,Vav0,1,") && out.contains("\r\nDevice,Trunk1,Vav1,2,"), out);
    }
    finally
    {
      at("/").remove("TrunkExport");
      for (BComponent c : added) if (c != null) ((BComponent)c.getParent()).remove(c.getName());
    }
  }

  /**
   * The values are set before the component is added. Adding it to the running station starts it,
   * and starting clears them and fills in the station name.
   */
  @Test void startClearsTheCountsAndTakesTheStationName()
  {
    BJciAutoExportCsv c = new BJciAutoExportCsv();
    c.setNetworkExportCount(4);
    c.setResourceDir("C:\\old");
    at("/").add("Started", c);
    assertEquals(0, c.getNetworkExportCount());
    assertEquals("", c.getResourceDir());
    assertEquals("demo", c.getStationName());
    assertTrue(c.getStatus().isNull());
  }
}
