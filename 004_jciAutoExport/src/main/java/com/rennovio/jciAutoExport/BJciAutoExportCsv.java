/*
 * Walks the station's driver networks, schedules, point groups, space tree and equipment tree, and
 * builds one block of comma-separated rows for each in instance fields. It then writes them, after
 * five header lines, to a single text file. doRunAutoExportCsv fixes the order of the steps.
 * Networks and devices come first because they fill deviceList with the numeric ids that space and
 * equipment rows refer to. Spaces come before equipment because equipment rows look up space ids
 * in spaceList. The read-only count properties and status report each run's result.
 */
package com.rennovio.jciAutoExport;

import com.rennovio.jciBACnetColorTEC.BJciBACnetColorTEC3000Model1;
import com.rennovio.jciBACnetColorTEC.BJciBACnetColorTEC3000Model2;
import com.rennovio.jciBACnetColorTEC.BJciBACnetColorTEC3000Model3;
import com.rennovio.jciBACnetTEC.BJciBACnetTEC3000Model1;
import com.rennovio.jciBACnetTEC.BJciBACnetTEC3000Model2;
import com.rennovio.jciBACnetTEC.BJciBACnetTEC3000Model3;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciFxDriver.appliance.BJciPointGroup;
import com.rennovio.jciFxDriver.appliance.BJciPointGroupDefinition;
import com.rennovio.jciFxDriver.appliance.BJciPointGroupFolder;
import com.rennovio.jciFxDriver.appliance.BJciPointGroupPoint;
import com.rennovio.jciMeters.BJciBacnetDeviceEnergyMeter;
import com.rennovio.jciMeters.BJciModbusAsyncDeviceEnergyMeter;
import com.rennovio.jciMeters.BJciModbusTCPDeviceEnergyMeter;
import com.rennovio.jciN2ColorTEC.BJciN2ColorTEC3000Model1;
import com.rennovio.jciN2ColorTEC.BJciN2ColorTEC3000Model2;
import com.rennovio.jciN2ColorTEC.BJciN2ColorTEC3000Model3;
import com.rennovio.jciN2TEC.BJciN2TEC3000Model1;
import com.rennovio.jciN2TEC.BJciN2TEC3000Model2;
import com.rennovio.jciN2TEC.BJciN2TEC3000Model3;
import com.rennovio.jciSpaces.BJciEquipmentLocatedInSpace;
import com.rennovio.jciSpaces.BJciEquipmentNode;
import com.rennovio.jciSpaces.BJciEquipmentRoot;
import com.rennovio.jciSpaces.BJciEquipmentServedBy;
import com.rennovio.jciSpaces.BJciSpaceNode;
import com.rennovio.jciSpaces.BJciSpaceRoot;
import com.rennovio.jciSpaces.BJciSpaceServedBy;
import com.rennovio.jcin2.BJciDx9100Device;
import com.rennovio.jcin2.BJciN2BDevice;
import com.rennovio.jcin2.BJciN2Device;
import com.rennovio.jcin2.BJciN2Network;
import com.rennovio.jcin2.BJciN2ODevice;
import com.rennovio.jcin2.BJciTc9100Device;
import com.rennovio.jcin2.BJciXt9100Device;
import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.link.BBacnetLinkLayer;
import com.tridium.bacnet.stack.link.mstp.BBacnetMstpLinkLayer;
import com.tridium.bacnet.stack.network.BBacnetNetworkLayer;
import com.tridium.bacnet.stack.network.BNetworkPort;
import com.tridium.modbusAsync.BModbusAsyncDevice;
import com.tridium.modbusAsync.BModbusAsyncNetwork;
import com.tridium.modbusTcp.BModbusTcpDevice;
import com.tridium.modbusTcp.BModbusTcpNetwork;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetOctetString;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverContainer;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.SystemFiles;
import javax.baja.nre.util.TextUtil;
import javax.baja.schedule.BBooleanSchedule;
import javax.baja.schedule.BDaySchedule;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.schedule.BNumericSchedule;
import javax.baja.schedule.BTimeSchedule;
import javax.baja.schedule.BWeeklySchedule;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BTime;
import javax.baja.sys.BWeekday;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;
import javax.baja.util.Lexicon;

/*
 * This class reads the system networks, devices, schedules, point groups, spaces and equipment and loads into a file.
 * The file output format is specified to allow the consumer to process a single file for all the exported configuration
 * information.
 * Data is saved in the '^exportInfo.txt' file.
 */
@NiagaraType()
@NiagaraProperties({
// The annotation block generates the slot constants and accessors near the end of the class.
// Properties flagged READONLY are meant to be written only by this component's own code, such as
// the counts, status and directory paths.
@NiagaraProperty( name = "enabled", type = "boolean", defaultValue = "true" ),
@NiagaraProperty( name = "status", type = "BStatus", defaultValue = "BStatus.make(0)", flags = Flags.READONLY ),
@NiagaraProperty( name = "faultCause", type = "String", defaultValue = "", flags = Flags.READONLY ),
@NiagaraProperty( name = "trace", type = "boolean", defaultValue = "true" ),
@NiagaraProperty( name = "stationName", type = "String", defaultValue = "" ),
@NiagaraProperty( name = "workbenchDir", type = "String", defaultValue = "", flags = Flags.READONLY ),
@NiagaraProperty( name = "resourceDir", type = "String", defaultValue = "", flags = Flags.READONLY ),
@NiagaraProperty( name = "libraryDir", type = "String", defaultValue = "", flags = Flags.READONLY ),
@NiagaraProperty( name = "spaceImageDir", type = "String", defaultValue = "", flags = Flags.READONLY ),
@NiagaraProperty( name = "networkExportCount", type = "int", defaultValue = "0", flags = Flags.READONLY ),
@NiagaraProperty( name = "deviceExportCount", type = "int", defaultValue = "0", flags = Flags.READONLY ),
@NiagaraProperty( name = "scheduleExportCount", type = "int", defaultValue = "0", flags = Flags.READONLY ),
@NiagaraProperty( name = "groupExportCount", type = "int", defaultValue = "0", flags = Flags.READONLY ),
@NiagaraProperty( name = "equipmentExportCount", type = "int", defaultValue = "0", flags = Flags.READONLY ),
@NiagaraProperty( name = "spaceExportCount", type = "int", defaultValue = "0", flags = Flags.READONLY )
})
@NiagaraAction(name = "runAutoExportCsv")
public class BJciAutoExportCsv
  extends    BComponent
{
  // Prints to standard output only while the trace property is true, and trace defaults to true.
  // Every progress line in the export goes through here.
  public void tracemessage(String msg) {
    if (getTrace() == true) {
      System.out.println(msg);
    }
  }

///////////////////////////////////////////////////////////////////////////
// Lifecycle
///////////////////////////////////////////////////////////////////////////

  @Override
  public void started()
    throws Exception
  {
    // Startup resets the status and the six export counters so that values from a previous station
    // run are not shown before the action is invoked again.
    tracemessage("jciAutoExport STARTED");
    // Traces the component two levels up the tree, the parent of this component's parent, and its
    // slot path ORD.
    tracemessage("jciAutoExport STARTED, parent = " + this.getParent().getParentComponent());
    BComponent parent = this.getParent().getParentComponent();
    tracemessage("jciAutoExport STARTED, parent ORD = " + parent.getSlotPathOrd());
    // nullStatus marks that no export has run yet since start; doRunAutoExportCsv later moves it
    // to ok or fault.
    setStatus(BStatus.nullStatus);
    setNetworkExportCount(0);
    setDeviceExportCount(0);
    setScheduleExportCount(0);
    setGroupExportCount(0);
    setEquipmentExportCount(0);
    setSpaceExportCount(0);
    // The station name and the cleared directory properties are set only when enabled. A disabled
    // component keeps whatever values it last held.
    if (getEnabled()) {
      tracemessage("jciAutoExport STARTED, Enabled!");
      // The station name is written as the first header line of the export file.
      setStationName(Sys.getStation().getStationName());
      setWorkbenchDir("");
      setResourceDir("");
      setLibraryDir("");
      setSpaceImageDir("");
    }
    super.started();
  }

///////////////////////////////////////////////////////////////////////////
// runAutoExportCsv
///////////////////////////////////////////////////////////////////////////

  public void doRunAutoExportCsv() {
    // Runs the whole export on each invocation of the runAutoExportCsv action.
    tracemessage("jciAutoExport: doRunAutoExportCsv");
    // When disabled, the run returns before touching status, counters or the row buffers, so the
    // previous results stay visible.
    if (!getEnabled()) {
      tracemessage("AutoExportCsv Error Execute - DISABLED");
      return;
    }
    tracemessage("doRunAutoExportCsv Execute");
    // Status and fault cause are cleared first so that a fault from an earlier run cannot survive
    // a successful one.
    setStatus(BStatus.nullStatus);
    setFaultCause("");
    setNetworkExportCount(0);
    setDeviceExportCount(0);
    setScheduleExportCount(0);
    setGroupExportCount(0);
    setEquipmentExportCount(0);
    setSpaceExportCount(0);
    // Fresh lists are made on each run, so ids from an earlier run can never resolve in this one.
    deviceList = new Array(DeviceExport.class);
    // deviceindex starts at 2 and is incremented before each use, so the first device gets id 3.
    // getDeviceRefFromId relies on that offset of 3.
    deviceindex = 2;
    spaceList = new Array(SpaceExport.class);
    // spaceindex is reset here, but space ids are actually taken from spaceLineNbr inside
    // getSpaceExport.
    spaceindex = 2;

    // Must stay first, because it is the only step that fills deviceList, and the space and
    // equipment steps read device ids from it.
    getNetworkAndDeviceExport();

    getScheduleExport();

    getGroupExport();

    // Must run before getEquipmentExport, because equipment rows resolve their space id through
    // spaceList, which only this step fills.
    getSpaceExport();
    
    getEquipmentExport();

    // Empty arguments make saveExportFile fall back to its default file name.
    saveExportFile("","");

    // This is reached only if no step throws. Steps that catch their own exceptions still let the
    // run reach it, but a failed file write leaves its fault status in place.
    if (!getStatus().isFault()) {
      setStatus(BStatus.ok);
    }
  }

  // Builds networkCsv and devicesCsv from every child network of the Drivers container. Only N2,
  // Modbus Async, Modbus TCP and BACnet networks are exported; other network types add no rows and
  // none of their devices. Each exported device is appended to deviceList with a consecutive id,
  // which later steps use to cross-reference devices.
  public void getNetworkAndDeviceExport() {
    networkCsv = "";
    devicesCsv = "";
    tracemessage("jciAutoExport, getNetworksAndDevices, Starting.");
    // Resolves the station's Drivers folder directly by slot path. The cast fails with an
    // exception if that slot holds something other than a driver container, and nothing here
    // catches it.
    BOrd driversOrd = BOrd.make("station:|slot:/Drivers");
    BDriverContainer driverContainer = (BDriverContainer) driversOrd.resolve().get();
    // Loads the container's slots before its children are read, so getChildren sees every network.
    driverContainer.loadSlots();
    BDeviceNetwork[] deviceNetworks = (BDeviceNetwork[]) driverContainer.getChildren(BDeviceNetwork.class);
    tracemessage("jciAutoExport, getNetworksAndDevices, number of Device Networks is: " + deviceNetworks.length);
    for (int i = 0; i < deviceNetworks.length; i++) {
      BDeviceNetwork net = deviceNetworks[i];
      tracemessage("jciAutoExport, getNetworksAndDevices, Device Network "+ i +" is " + net.getDisplayName(null));
      String nettype = "";
      String netname = "";
      String netport = "";
      String netbaud = "";
      String netnmbr = "";
      String bacnetIPname = "";
      String bacnetMSTPname = "";
      // Maps a BACnet network number to the display name of the MSTP port carrying it. It is
      // filled only inside the BACnet branch and is rebuilt for each network.
      Map<Integer,String> mstpNames = new HashMap<Integer,String>();
      // Set by each recognised network type. It decides whether the network's devices are
      // exported.
      boolean getDevicesForNetwork = false;

      // ****************************
      //  N2
      // ****************************
      if (net instanceof BJciN2Network) {
        getDevicesForNetwork = true;
        nettype = "N2";
        netname = net.getDisplayName(null);
        // Port name and baud rate come from the network's serial port configuration. The network
        // number column stays empty for N2.
        netport = ((BJciN2Network) net).getSerialPortConfig().getPortName();
        netbaud = getBaudValue(((BJciN2Network) net).getSerialPortConfig().getBaudRate().toString());
        setNetworkExportCount(getNetworkExportCount() + 1);
        // Network rows are always "Network,type,name,port,baud,number". Columns that do not apply
        // stay as empty strings, so every row keeps six fields.
        networkCsv = networkCsv + "Network,"+nettype+","+netname+","+netport+","+netbaud+","+netnmbr+"\r\n";
      }

      // ****************************
      //  ModbusAsync
      // ****************************
      if (net instanceof BModbusAsyncNetwork) {
        getDevicesForNetwork = true;
        nettype = "MODBUS ASYNC";
        netname = net.getDisplayName(null);
        netport = ((BModbusAsyncNetwork) net).getSerialPortConfig().getPortName();
        netbaud = getBaudValue(((BModbusAsyncNetwork) net).getSerialPortConfig().getBaudRate().toString());
        setNetworkExportCount(getNetworkExportCount() + 1);
        networkCsv = networkCsv + "Network,"+nettype+","+netname+","+netport+","+netbaud+","+netnmbr+"\r\n";
      }

      // ****************************
      //  ModbusTcp
      // ****************************
      if (net instanceof BModbusTcpNetwork) {
        // A Modbus TCP network has no serial port, so its row carries only type and name, with
        // empty port, baud and number.
        getDevicesForNetwork = true;
        nettype = "MODBUS TCP";
        netname = net.getDisplayName(null);
        setNetworkExportCount(getNetworkExportCount() + 1);
        networkCsv = networkCsv + "Network,"+nettype+","+netname+","+netport+","+netbaud+","+netnmbr+"\r\n";
      }

      // ****************************
      // Bacnet IP, MSTP networks
      // ****************************
      if (net instanceof BBacnetNetwork) {
        getDevicesForNetwork = true;
        nettype = "BACNET IP";
        netname = net.getDisplayName(null);
        bacnetIPname = netname;
        // The network's comm object is cast to BBacnetStack so that the network layer, and from it
        // the IP port and the MSTP ports, can be reached.
        BBacnetStack bacnetStack = (BBacnetStack) ((BBacnetNetwork) net).getBacnetComm();
        BBacnetNetworkLayer bacnetNetworkLayer = bacnetStack.getNetwork();
        setNetworkExportCount(getNetworkExportCount() + 1);
        // The BACnet IP row uses the network number of the stack's IP port. Its port and baud
        // columns stay empty because they are only filled in the MSTP loop below.
        int nnbr = bacnetNetworkLayer.getIpPort().getNetworkNumber();
        netnmbr = BInteger.make(nnbr).toString();
        networkCsv = networkCsv + "Network,"+nettype+","+netname+","+netport+","+netbaud+","+netnmbr+"\r\n";

        // ****************************
        //  Bacnet MSTP Sub-Networks
        // ****************************
        BComponent[] ports = bacnetNetworkLayer.getChildComponents();
        tracemessage("BJciInvokeMakeCsvFile, getNetworksAndDevices,  Net Comp Count: " + ports.length);
        // Every network port under the network layer whose link is an MSTP link adds its own
        // "MSTP" network row, after the BACnet IP row of the same network.
        for (int m = 0; m < ports.length; m++) {
          BComponent comp = ports[m];
          tracemessage("BJciInvokeMakeCsvFile, getNetworksAndDevices,  Type: "+comp.getType()+", COMP: "+comp);
          if (comp instanceof BNetworkPort) {
            BNetworkPort networkport = (BNetworkPort) ports[m];
            BBacnetLinkLayer link = networkport.getLink();
            if (link instanceof BBacnetMstpLinkLayer) {
              BBacnetMstpLinkLayer mstp = (BBacnetMstpLinkLayer) link;
              nettype = "MSTP";
              netname = comp.getDisplayName(null);
              // Port name, baud and network number are read from the MSTP link and the network
              // port, overwriting the values used for the IP row.
              netport = mstp.getPortName();
              netbaud = getBaudValue(mstp.getBaudRate().toString());
              nnbr = networkport.getNetworkNumber();
              netnmbr = BInteger.make(nnbr).toString();
              // Each MSTP port's display name is kept by its network number, so a device whose
              // address type is 3 is labelled with its own trunk's name.
              bacnetMSTPname = netname;
              mstpNames.put(nnbr, netname);
              networkCsv = networkCsv + "Network,"+nettype+","+netname+","+netport+","+netbaud+","+netnmbr+"\r\n";
            }
          }
        }
      }

      // ****************************
      //  Devices
      // ****************************
      if (getDevicesForNetwork) {
        // Devices are exported once per recognised network, after that network's row or rows, so
        // the device rows follow the order of networks in the Drivers folder.
        BDevice[] devs = net.getDevices();
        for (int j = 0; j < devs.length; j++) {
          BDevice adev = devs[j];
          setDeviceExportCount(getDeviceExportCount() + 1);
          // Each exported device is expected to carry a BJciDeviceMixIn. Its resource and system
          // library file ORDs supply both the directory header lines and the file-name columns.
          BJciDeviceMixIn mi = (BJciDeviceMixIn) adev.getMixIn(BJciDeviceMixIn.TYPE);
          // Only the first device whose ORDs are set fills the directory properties;
          // setProjectPaths ignores later calls once both paths have been found.
          setProjectPaths(mi.getResourceFile(), mi.getSystemLibraryFile());
          String devname = adev.getDisplayName(null);
          String devaddr = getDeviceAddress(adev);
          String devresf = getFileNameOnly((mi.getResourceFile()).toString());
          String devlibf = getFileNameOnly((mi.getSystemLibraryFile()).toString());
          String devtype = getDeviceType(adev);
          String devaltp = "";
          String deveqpt = getEquipmentType(adev);
          String devbacid = getDeviceBacoid(adev);
          tracemessage("BJciInvokeMakeCsvFile, getNetworksAndDevices,  Device: " + adev.getDisplayName(null));
          // Incremented before the DeviceExport is built, so deviceList index k always holds id
          // k+3. For example, the fifth device exported gets id 7 and sits at index 4.
          deviceindex++;
          String mstpname = bacnetMSTPname;
          if (adev instanceof BBacnetDevice) {
            // For a BACnet device, the MSTP label is taken from the port whose network number
            // matches the device address. It falls back to the last MSTP port seen on this
            // network, or to the empty string if there was none.
            mstpname = mstpNames.getOrDefault(((BBacnetDevice) adev).getAddress().getNetworkNumber(), bacnetMSTPname);
          }
          // The chosen label is both the device row's network column and the network half of the
          // "net\device" reference later written into equipment and space rows.
          netname = getBacnetNetworkType(adev, netname, bacnetIPname, mstpname);
          DeviceExport de = new DeviceExport(netname,devname,deviceindex,adev.getSlotPathOrd());
          deviceList.add(de);
          // Device rows are
          // "Device,net,name,address,,resource,library,type,altType,equipment,bacnetId". The fifth
          // column and the altType column are always empty here, and only BACnet devices get an
          // object id.
          devicesCsv = devicesCsv + "Device,"+netname+","+devname+","+devaddr+",,"+devresf+","+devlibf+","+devtype+","+devaltp+","+deveqpt+","+devbacid+"\r\n";
        }
      }
    }
    tracemessage(networkCsv + "\r\n" + devicesCsv);
    tracemessage("\nDevice List:");
    // The trace listing pairs each id with its slot path ORD string, the same string later matched
    // against equipment and served-by ORDs.
    for (int k=0; k<deviceList.size(); k++) {
      DeviceExport dexp = deviceList.get(k);
      String devord = dexp.devOrdStr;
      int idx = dexp.devId;
      tracemessage(idx+" : "+devord+", DeviceRef: "+dexp.netName+"\\"+dexp.devName);
    }
  }

  // Turns a resource or library file ORD into a backslash-separated directory. The "local:|" and
  // "file:/" prefixes are removed and the last path segment, the file name, is dropped. For
  // example, "local:|file:/C:/proj/res/a.xml" becomes "C:\proj\res".
  public void setProjectPaths(BOrd resourceFile, BOrd systemLibraryFile) {
    // foundResourcePath and foundLibraryPath are instance fields that doRunAutoExportCsv does not
    // clear. Once both are set, every later call returns here, even in later runs.
    if (foundLibraryPath && foundResourcePath) { return; }

    // A null ORD leaves the resource directory unset, so the next device with a resource file gets
    // a chance to supply it.
    if (!resourceFile.isNull()) {
      String respath = resourceFile.toString();
      respath = respath.replace("local:|","");
      respath = respath.replace("file:/","");
      String[] resparts = respath.split("/");
      String res = "";
      // Joins all segments except the last with backslashes. A path with a single segment gives an
      // empty directory.
      for (int i=0; i<resparts.length-1; i++) {
        if (i > 0) {
          res = res + "\\";
        }
        res = res + resparts[i];
      }
      tracemessage("setProjectPaths, ResDir = "+res);
      setResourceDir(res);
      foundResourcePath = true;
      // The workbench directory is the Niagara home path. It is set only together with a resource
      // directory, so a station whose devices have no resource files leaves it empty.
      setWorkbenchDir(SystemFiles.getNiagaraHomeDirectory().getPath());
    }

    if (!systemLibraryFile.isNull()) {
      String libpath = systemLibraryFile.toString();
      libpath = libpath.replace("local:|","");
      libpath = libpath.replace("file:/","");
      String[] libparts = libpath.split("/");
      String lib = "";
      for (int i=0; i<libparts.length-1; i++) {
        if (i > 0) {
          lib = lib + "\\";
        }
        lib = lib + libparts[i];
      }
      tracemessage("setProjectPaths, LibDir = "+lib);
      setLibraryDir(lib);
      foundLibraryPath = true;
    }
  }

  // Derives the images directory from a space image the same way setProjectPaths derives its
  // directories. It also strips a "file:^" prefix, and the first non-null image wins.
  public void setImagesPath(BImage imageFile) {
    if (foundImagesPath) { return; }

    if (!imageFile.isNull()) {
      String imgpath = imageFile.toString();
      imgpath = imgpath.replace("local:|","");
      imgpath = imgpath.replace("file:/","");
      imgpath = imgpath.replace("file:^","");
      String[] imgparts = imgpath.split("/");
      String img = "";
      for (int i=0; i<imgparts.length-1; i++) {
        if (i > 0) {
          img = img + "\\";
        }
        img = img + imgparts[i];
      }
      tracemessage("setImagesPath, ImgDir = "+img);
      setSpaceImageDir(img);
      foundImagesPath = true;
    }
  }

  // Strips the word "Baud", underscores and spaces from a baud-rate text. A value such as "Baud
  // 9600" becomes "9600", and text without those parts comes back unchanged.
  public String getBaudValue(String bigbaud) {
    String baud = "";

    baud = bigbaud.replace("Baud", "");
    baud = baud.replace("_", "");
    baud = baud.replace(" ", "");

    return baud;
  }
  
  // Returns the text after the last '/' of a path or ORD string. For example,
  // "local:|file:/a/b/c.xml" gives "c.xml".
  public String getFileNameOnly(String fullPath) {
    // A null ORD prints as "null", and that text in any letter case is turned into an empty column
    // rather than exported as a file name.
    if (fullPath.equalsIgnoreCase("null")) {
      return "";
    }

    String resFile = "";
    // A string with no '/' comes back whole as the single part.
    String[] parts = TextUtil.split(fullPath, '/');
    if (parts.length > 0) {
      resFile = parts[parts.length - 1];
    }
    return resFile;
  }

  // Picks the network label for a device row. BACnet address type 3 gets the MSTP name, types 2
  // and 1 get the BACnet IP network name, and every other type and every non-BACnet device keep
  // the netname passed in.
  public String getBacnetNetworkType(BDevice dev, String netname, String ipname, String mstpname) {

    if (dev instanceof BBacnetDevice) {
      BBacnetAddress addr = ((BBacnetDevice)dev).getAddress();
      int addrType = addr.getAddressType();

      if (addrType == 3) {
        tracemessage("getBacnetNetworkType, getDeviceAddress, type = "+addrType+" = MSTP, name = "+mstpname);
        return mstpname;
      }

      else if (addrType == 2) {
        tracemessage("getBacnetNetworkType, getDeviceAddress, type = "+addrType+" = IP, name = "+ipname);
        return ipname;
      }

      else if (addrType == 1) {
        tracemessage("getBacnetNetworkType, getDeviceAddress, type = "+addrType+" = ETHERNET, name = "+ipname);
        return ipname;
      }
    }

    return netname;
  }

  // Formats a device address for its driver. N2 and Modbus Async devices give their integer
  // address, Modbus TCP devices their IP address text, and BACnet devices a form chosen by address
  // type. Any other device returns an empty string.
  public String getDeviceAddress(BDevice dev) {
    String devaddr = "";

    if (dev instanceof BJciN2Device) {
      int addr = ((BJciN2Device) dev).getAddress();
      devaddr = BInteger.make(addr).toString();
    }

    if (dev instanceof BModbusAsyncDevice) {
      int addr = ((BModbusAsyncDevice) dev).getDeviceAddress();
      devaddr = BInteger.make(addr).toString();
    }

    if (dev instanceof BModbusTcpDevice) {
      devaddr = ((BModbusTcpDevice) dev).getIpAddress();
    }

    if (dev instanceof BBacnetDevice) {
      BBacnetAddress addr = ((BBacnetDevice)dev).getAddress();
      int addrType = addr.getAddressType();
      int netnbr = addr.getNetworkNumber();
      BBacnetOctetString mac = addr.getMacAddress();
      byte[] octstr = mac.getBytes();
      // The MAC text is split on spaces so that its first token can be read on its own in the MSTP
      // case.
      String[] macbytes = TextUtil.split(mac.toString(), ' ');

      if (addrType == 3) {
        // Address type 3 uses only the first MAC token, read as hexadecimal. For example, a first
        // token of "1A" is exported as "26".
        int adr = Integer.parseInt(macbytes[0],16);
        devaddr = BInteger.make(adr).toString();
      }

      else if (addrType == 2) {
        // Address type 2 formats the first four MAC octets as a dotted address. Masking with 0xFF
        // turns Java's signed bytes into 0 to 255, so a byte of -64 prints as 192.
        String ipAddrStr = (0xFF & octstr[0]) + "." + (0xFF & octstr[1]) + "." +  (0xFF & octstr[2]) + "." + (0xFF & octstr[3]);
        devaddr = ipAddrStr;
      }

      else if (addrType == 1) {
        // Address type 1 exports the MAC address text as it is.
        devaddr = mac.toString();
      }

      tracemessage("jciAutoExport, getDeviceAddress, type = "+addrType+", net "+netnbr+", mac = "+mac+", devaddr = "+devaddr);
    }

    return devaddr;
  }

  // Returns the instance number of a BACnet device's device object as text, or an empty string for
  // any non-BACnet device.
  public String getDeviceBacoid(BDevice dev) {
    String bacoid = "";

    if (dev instanceof BBacnetDevice) {
      BBacnetDevice bacdev = (BBacnetDevice) dev;
      int oid = bacdev.getConfig().getDeviceObject().getObjectId().getInstanceNumber();
      bacoid = BInteger.make(oid).toString();

      tracemessage("jciAutoExport, getDeviceBacoid, bacoid = "+bacoid);
    }

    return bacoid;
  }

  // Maps a device's class to a display type label. The checks are independent ifs, so if a device
  // matched more than one class the last match would win. Any unlisted class gives an empty
  // string.
  public String getDeviceType(BDevice dev) {
    String deviceType = "";

    if (dev instanceof BJciModbusAsyncDeviceEnergyMeter) {
      deviceType = "EM1000 (Modbus Async)";
    }

    if (dev instanceof BJciBacnetDeviceEnergyMeter) {
      deviceType = "EM2000 (BACnet IP)";
    }

    if (dev instanceof BJciModbusTCPDeviceEnergyMeter) {
      deviceType = "EM3000 (Modbus TCP)";
    }

    //  N2
    if (dev instanceof BJciN2ODevice ) {
      deviceType = "VND (N2Open)";
    }
    if (dev instanceof BJciN2BDevice ) {
      deviceType = "VMA (N2B)";
    }
    if (dev instanceof BJciDx9100Device ) {
      deviceType = "DX (DX9100)";
    }
    if (dev instanceof BJciTc9100Device ) {
      deviceType = "TC (TC9100)";
    }
    if (dev instanceof BJciXt9100Device ) {
      deviceType = "XTM (XT9100)";
    }

    //  TEC3000  MSTP
    if (dev instanceof BJciBACnetTEC3000Model1 ) {
      deviceType = "TEC3000Model1FloatingFC (MSTP)";
    }
    if (dev instanceof BJciBACnetTEC3000Model2 ) {
      deviceType = "TEC3000Model2PropFC (MSTP)";
    }
    if (dev instanceof BJciBACnetTEC3000Model3 ) {
      deviceType = "TEC3000Model3RTHP (MSTP)";
    }

    //  TEC3000  N2
    if (dev instanceof BJciN2TEC3000Model1 ) {
      deviceType = "TEC3000Model1FloatingFC (N2Open)";
    }
    if (dev instanceof BJciN2TEC3000Model2 ) {
      deviceType = "TEC3000Model2PropFC (N2Open)";
    }
    if (dev instanceof BJciN2TEC3000Model3 ) {
      deviceType = "TEC3000Model3RTHP (N2Open)";
    }

    //  ColorTEC3000  MSTP
    if (dev instanceof BJciBACnetColorTEC3000Model1 ) {
      deviceType = "ColorTEC3000Model1FloatingFC (MSTP)";
    }
    if (dev instanceof BJciBACnetColorTEC3000Model2 ) {
      deviceType = "ColorTEC3000Model2PropFC (MSTP)";
    }
    if (dev instanceof BJciBACnetColorTEC3000Model3 ) {
      deviceType = "ColorTEC3000Model3RTHP (MSTP)";
    }

    //  ColorTEC3000  N2
    if (dev instanceof BJciN2ColorTEC3000Model1 ) {
      deviceType = "ColorTEC3000Model1FloatingFC (N2Open)";
    }
    if (dev instanceof BJciN2ColorTEC3000Model2 ) {
      deviceType = "ColorTEC3000Model2PropFC (N2Open)";
    }
    if (dev instanceof BJciN2ColorTEC3000Model3 ) {
      deviceType = "ColorTEC3000Model3RTHP (N2Open)";
    }

    return deviceType;
  }

  // Classifies a device into an equipment category. Known device classes return at the first
  // match. Any other device falls back to the system type override on its BJciDeviceMixIn, which
  // is mapped by name into a category.
  public String getEquipmentType(BDevice dev) {
    String equipType = "";

    if (dev instanceof BJciModbusAsyncDeviceEnergyMeter) {
      equipType = "ElectricMeter";
      return equipType;
    }

    if (dev instanceof BJciBacnetDeviceEnergyMeter) {
      equipType = "ElectricMeter";
      return equipType;
    }

    if (dev instanceof BJciModbusTCPDeviceEnergyMeter) {
      equipType = "ElectricMeter";
      return equipType;
    }

    //  N2
    if (dev instanceof BJciN2BDevice ) {
      equipType = "VavBox";
      return equipType;
    }
    if (dev instanceof BJciDx9100Device ) {
      equipType = "Other";
      return equipType;
    }
    if (dev instanceof BJciTc9100Device ) {
      equipType = "FanCoilUnit";
      return equipType;
    }
    if (dev instanceof BJciXt9100Device ) {
      equipType = "Other";
      return equipType;
    }

    //  TEC3000
    if (dev instanceof BJciBACnetTEC3000Model1 ) {
      equipType = "FanCoilUnit";
      return equipType;
    }
    if (dev instanceof BJciBACnetColorTEC3000Model1 ) {
      equipType = "FanCoilUnit";
      return equipType;
    }

    if (dev instanceof BJciBACnetTEC3000Model2 ) {
      equipType = "FanCoilUnit";
      return equipType;
    }
    if (dev instanceof BJciBACnetColorTEC3000Model2 ) {
      equipType = "FanCoilUnit";
      return equipType;
    }

    if (dev instanceof BJciBACnetTEC3000Model3 ) {
      equipType = "RooftopUnit";
      return equipType;
    }
    if (dev instanceof BJciBACnetColorTEC3000Model3 ) {
      equipType = "RooftopUnit";
      return equipType;
    }

    if (dev instanceof BJciN2TEC3000Model1 ) {
      equipType = "FanCoilUnit";
      return equipType;
    }
    if (dev instanceof BJciN2ColorTEC3000Model1 ) {
      equipType = "FanCoilUnit";
      return equipType;
    }

    if (dev instanceof BJciN2TEC3000Model2 ) {
      equipType = "FanCoilUnit";
      return equipType;
    }
    if (dev instanceof BJciN2ColorTEC3000Model2 ) {
      equipType = "FanCoilUnit";
      return equipType;
    }

    if (dev instanceof BJciN2TEC3000Model3 ) {
      equipType = "RooftopUnit";
      return equipType;
    }
    if (dev instanceof BJciN2ColorTEC3000Model3 ) {
      equipType = "RooftopUnit";
      return equipType;
    }

    // Examine the system type override of a device.
    BJciDeviceMixIn mi = (BJciDeviceMixIn)dev.getMixIn(BJciDeviceMixIn.TYPE);
    // The override is read only for devices that matched none of the classes above. This path also
    // requires the device to carry the mixin.
    String sysType = mi.getSystemTypeOverride();
    // Spaces are removed before matching, so an override of "Vav Single Duct" compares as
    // "VavSingleDuct" and returns "VavBox". All comparisons ignore letter case.
    sysType = TextUtil.replace(sysType, " ", "");

    if (sysType.equalsIgnoreCase("100PctOADualDuct") ||
        sysType.equalsIgnoreCase("100PctOASingleDuct") ||
        sysType.equalsIgnoreCase("FXMADD") ||
        sysType.equalsIgnoreCase("FXMASD") ||
        sysType.equalsIgnoreCase("FXOADD") ||
        sysType.equalsIgnoreCase("FXOASD") ||
        sysType.equalsIgnoreCase("MixedAirDualDuct") ||
        sysType.equalsIgnoreCase("MixedAirSingleDuct") ||
        sysType.equalsIgnoreCase("PCTMADD") ||
        sysType.equalsIgnoreCase("PCTMASD") ||
        sysType.equalsIgnoreCase("PCTMultiZone") ||
        sysType.equalsIgnoreCase("PCTOADD") ||
        sysType.equalsIgnoreCase("PCTOASD") ||
        sysType.equalsIgnoreCase("FXZoning") ||
        sysType.equalsIgnoreCase("ZoningApplicTEC")
      ) {
      // Air Handling Unit
      return "Ahu";
    }

    // FXHeatingSystem and FXHotWaterSystem also appear in the HeatPump list below. Because this
    // check comes first, they always return "Boiler".
    if (sysType.equalsIgnoreCase("FXHeatingSystem") ||
        sysType.equalsIgnoreCase("FXHotWaterSystem") ||
        sysType.equalsIgnoreCase("PCTCentralHeating")
      ) {
      // Boiler
      return "Boiler";
    }

    if (sysType.equalsIgnoreCase("PCTCentralCooling") ||
        sysType.equalsIgnoreCase("PCTCentralCoolingOpt")
      ) {
      // Chiller
      return "Chiller";
    }

    if (sysType.equalsIgnoreCase("PCTSimpleCentralPlant")
      ) {
      // SimplePlant
      return "SimplePlant";
    }

    if (sysType.equalsIgnoreCase("ElectricMeter")) {
      return "ElectricMeter";
    }

    if (sysType.equalsIgnoreCase("FanCoil") ||
        sysType.equalsIgnoreCase("FXFanCoilUnit") ||
        sysType.equalsIgnoreCase("PCTFanCoilUnit") ||
        sysType.equalsIgnoreCase("TCFanCoil")
      ) {
      // FanCoilUnit
      return "FanCoilUnit";
    }

    if (sysType.equalsIgnoreCase("FXHeatPump") ||
        sysType.equalsIgnoreCase("HeatPump") ||
        sysType.equalsIgnoreCase("PCTHeatPump") ||
        sysType.equalsIgnoreCase("FXHeatingSystem") ||
        sysType.equalsIgnoreCase("FXHotWaterSystem") ||
        sysType.equalsIgnoreCase("FXSecPump")
      ) {
      // HeatPump
      return "HeatPump";
    }

    if (sysType.equalsIgnoreCase("FcuRtuTEC") ||
        sysType.equalsIgnoreCase("FXRooftop") ||
        sysType.equalsIgnoreCase("PCTRooftop") ||
        sysType.equalsIgnoreCase("RoofTop") ||
        sysType.equalsIgnoreCase("Rooftop")
      ) {
      // RooftopUnit
      return "RooftopUnit";
    }

    if (sysType.equalsIgnoreCase("PCTUnitVentilator") ||
        sysType.equalsIgnoreCase("UnitVentilator") ||
        sysType.equalsIgnoreCase("FXUnitVentilator") ||
        sysType.equalsIgnoreCase("CabUH2PipePerimTEC") ||
        sysType.equalsIgnoreCase("UnitVentilator")
      ) {
      // UnitVentilator
      return "UnitVentilator";
    }

    if (sysType.equalsIgnoreCase("FXVMASingleDuct") ||
        sysType.equalsIgnoreCase("PCTVAVDD") ||
        sysType.equalsIgnoreCase("PCTVAVSD") ||
        sysType.equalsIgnoreCase("PCTVAVSDD") ||
        sysType.equalsIgnoreCase("PCTVAVSSD") ||
        sysType.equalsIgnoreCase("VavDualDuct") ||
        sysType.equalsIgnoreCase("VavSingleDuct") ||
        sysType.equalsIgnoreCase("VavSingleDuctCZP") ||
        sysType.equalsIgnoreCase("VavSingleDuctFan") ||
        sysType.equalsIgnoreCase("VmaDualDuct") ||
        sysType.equalsIgnoreCase("VmaSingleDuct") ||
        sysType.equalsIgnoreCase("VmaSingleDuctCZP") ||
        sysType.equalsIgnoreCase("VmaSingleDuctFan") ||
        sysType.equalsIgnoreCase("VmaSingleDuctFan")
      ) {
      // VAV Box
      return "VavBox";
    }

    // An override that matches no list is exported as its own space-stripped text, and an empty
    // override gives an empty equipment column.
    return sysType;
  }

  // Builds schedulesCsv from a BQL query over every schedule in the station. Each row is
  // "Schedule,type,name,units,default,times". Boolean, enum and numeric schedules are resolved to
  // fill units, default and times. Any other schedule type still gets a row with its name and the
  // other columns empty, and it is not counted.
  public String getScheduleExport() {

    schedulesCsv = "";
    try {
      // Selects slot path, name and type for every AbstractSchedule. The column indexes 0, 1 and 2
      // read below depend on that select order.
      String bql = "station:|slot:/|bql:select slotPath,name, type from schedule:AbstractSchedule stop ";
      BITable<?> result = (BITable<?>) BOrd.make(bql).get();
      TableCursor<?> cursor = result.cursor();
      Column colSlotPath = result.getColumns().get(0);
      Column colSchName = result.getColumns().get(1);
      Column colSchType = result.getColumns().get(2);
      while (cursor.next())
      {
        // Each row has its own try, so a schedule that cannot be resolved or read is logged and
        // skipped without stopping the loop.
        try {
        String schPath  = cursor.cell(colSlotPath).toString();
        String schName  = cursor.cell(colSchName).toString();
        String schType  = cursor.cell(colSchType).toString();
        // Names from the query are slot-escaped, so they are unescaped before export.
        schName = SlotPath.unescape(schName);
        tracemessage("getScheduleExport, path: "+schPath+", name: "+schName+", type: "+schType);
        String schedName = schName;
        String schedType = "";
        String schedUnits = "";
        String schedDefault = "";
        String schedTimes = "";
        // **************************************
        // Boolean Schedule
        // **************************************
        if (schType.equalsIgnoreCase("schedule:BooleanSchedule")) {
          schedType = "Boolean";
          BBooleanSchedule bsched = (BBooleanSchedule) BOrd.make(schPath).resolve(this).get();
          BFacets boolfac = bsched.getFacets();
          String truefacet = boolfac.gets("trueText","");
          String falsefacet = boolfac.gets("falseText","");
          // Boolean units are exported as "trueText:falseText" from the facets. Missing facet text
          // gives an empty part, for example ":" when neither text is set.
          schedUnits = truefacet+":"+falsefacet;
          // The default column holds the facet text that matches the default output, not the raw
          // true or false.
          if (bsched.getDefaultOutput().getValueValue().toString().equalsIgnoreCase("true")) {
            schedDefault = truefacet;
          } else {
            schedDefault = falsefacet;
          }
          setScheduleExportCount(getScheduleExportCount() + 1);
          schedTimes = getWeeklyScheduleTimes(bsched, truefacet, falsefacet);
        }
        // **************************************
        // Enum Schedule
        // **************************************
        if (schType.equalsIgnoreCase("schedule:EnumSchedule")) {
          schedType = "Enum";
          BEnumSchedule esched = (BEnumSchedule) BOrd.make(schPath).resolve(this).get();
          schedDefault = esched.getDefaultOutput().getValueValue().toString();
          BFacets enumFac = esched.getFacets();
          // Enum units are the range's tags joined by ':' in ordinal order. For example, ordinals
          // 0, 1 and 2 tagged off, on and auto give "off:on:auto".
          BEnumRange rng = (BEnumRange)enumFac.getFacets().get("range");
          int[] ordinals = rng.getOrdinals();
          for (int i = 0; i < ordinals.length; i++ ) {
            tracemessage("EnumRange values, ordinal: "+ordinals[i]+", value: "+rng.get(ordinals[i]));
            if (i > 0) {
              schedUnits = schedUnits+":";
            }
            schedUnits = schedUnits+rng.get(ordinals[i]);
          }
          setScheduleExportCount(getScheduleExportCount() + 1);
          schedTimes = getWeeklyScheduleTimes(esched, "", "");
        }
        // **************************************
        // Numeric Schedule
        // **************************************
        if (schType.equalsIgnoreCase("schedule:NumericSchedule")) {
          schedType = "Numeric";
          BNumericSchedule nsched = (BNumericSchedule) BOrd.make(schPath).resolve(this).get();
          BFacets numfac = nsched.getFacets();
          // Numeric units are shortened to codes such as DegF by getNumericFacetString. Unknown
          // units keep their unit name.
          schedUnits = getNumericFacetString(numfac);
          schedDefault = nsched.getDefaultOutput().getValueValue().toString();
          schedTimes = getWeeklyScheduleTimes(nsched, "", "");
          setScheduleExportCount(getScheduleExportCount() + 1);
        }

        // The times column holds the whole week as one semicolon-separated list, so it adds no
        // extra commas to the row.
        schedulesCsv = schedulesCsv + "Schedule,"+schedType+","+schedName+","+schedUnits+","+schedDefault+","+schedTimes+"\r\n";
        } catch (Exception e) {
          // A schedule that fails is skipped and the remaining schedules are still exported.
          System.out.println("getScheduleExport Schedule ERROR : "+e.getMessage());
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      // A failed query abandons the schedule export, but rows already built are kept and still
      // written.
      System.out.println("getScheduleExport Schedule ERROR : "+e.getMessage());
      e.printStackTrace();
    }

    tracemessage("\n" + schedulesCsv);

    return schedulesCsv;
  }

  // Flattens a weekly schedule into one string of four fields per entry: day, start, end and
  // value, all separated by ';'. Days are visited Sunday to Saturday, with each day's entries in
  // time order. Boolean values are replaced by the true or false facet text; other values are kept
  // as their text.
  public String getWeeklyScheduleTimes(BWeeklySchedule wklySch,String truefacet,String falsefacet) {
    String times = "";
    String dow = "";
    String start = "";
    String end = "";
    String value = "";
    String schvalue = "";

    // Each day block runs only when the weekly schedule returns a day schedule for that weekday.
    if (wklySch.get(BWeekday.sunday) != null) {
      BDaySchedule sun = (BDaySchedule)wklySch.get(BWeekday.sunday);
      BTimeSchedule[] sunts = sun.getTimesInOrder();
      for (int i = 0; i < sunts.length; i++) {
        BTime startTime = sunts[i].getStart();
        BTime endTime = sunts[i].getFinish();
        BStatusValue eff = sunts[i].getEffectiveValue();
        dow = "Sunday";
        start = startTime.toString();
        end = endTime.toString();
        value = eff.getValueValue().toString();
        // Any value whose text is "true" or "false", ignoring case, is replaced by the facet text
        // passed in. Callers other than the boolean export pass empty strings, so such a value
        // would become empty.
        if (value.equalsIgnoreCase("true")) {
          schvalue = truefacet;
        } else if (value.equalsIgnoreCase("false")) {
          schvalue = falsefacet;
        } else {
          schvalue = value;
        }
        tracemessage("getWeeklyScheduleTimes for: "+dow+", from: "+start+", to: "+end+", value: "+value+", schvalue = "+schvalue);
        // A ';' is added before every entry except the first, so two Monday entries give
        // "Monday;s1;e1;v1;Monday;s2;e2;v2".
        if (times.length() > 0) {
          times = times + ";";
        }
        times = times + dow + ";" + start + ";" + end + ";" + schvalue;
      }
    }
    // Monday through Saturday repeat the Sunday block and differ only in the weekday read and the
    // day name written.
    if (wklySch.get(BWeekday.monday) != null) {
      BDaySchedule sun = (BDaySchedule)wklySch.get(BWeekday.monday);
      BTimeSchedule[] sunts = sun.getTimesInOrder();
      for (int i = 0; i < sunts.length; i++) {
        BTime startTime = sunts[i].getStart();
        BTime endTime = sunts[i].getFinish();
        BStatusValue eff = sunts[i].getEffectiveValue();
        dow = "Monday";
        start = startTime.toString();
        end = endTime.toString();
        value = eff.getValueValue().toString();
        if (value.equalsIgnoreCase("true")) {
          schvalue = truefacet;
        } else if (value.equalsIgnoreCase("false")) {
          schvalue = falsefacet;
        } else {
          schvalue = value;
        }
        tracemessage("getWeeklyScheduleTimes for: "+dow+", from: "+start+", to: "+end+", value: "+value+", schvalue = "+schvalue);
        if (times.length() > 0) {
          times = times + ";";
        }
        times = times + dow + ";" + start + ";" + end + ";" + schvalue;
      }
    }
    if (wklySch.get(BWeekday.tuesday) != null) {
      BDaySchedule sun = (BDaySchedule)wklySch.get(BWeekday.tuesday);
      BTimeSchedule[] sunts = sun.getTimesInOrder();
      for (int i = 0; i < sunts.length; i++) {
        BTime startTime = sunts[i].getStart();
        BTime endTime = sunts[i].getFinish();
        BStatusValue eff = sunts[i].getEffectiveValue();
        dow = "Tuesday";
        start = startTime.toString();
        end = endTime.toString();
        value = eff.getValueValue().toString();
        if (value.equalsIgnoreCase("true")) {
          schvalue = truefacet;
        } else if (value.equalsIgnoreCase("false")) {
          schvalue = falsefacet;
        } else {
          schvalue = value;
        }
        tracemessage("getWeeklyScheduleTimes for: "+dow+", from: "+start+", to: "+end+", value: "+value+", schvalue = "+schvalue);
        if (times.length() > 0) {
          times = times + ";";
        }
        times = times + dow + ";" + start + ";" + end + ";" + schvalue;
      }
    }
    if (wklySch.get(BWeekday.wednesday) != null) {
      BDaySchedule sun = (BDaySchedule)wklySch.get(BWeekday.wednesday);
      BTimeSchedule[] sunts = sun.getTimesInOrder();
      for (int i = 0; i < sunts.length; i++) {
        BTime startTime = sunts[i].getStart();
        BTime endTime = sunts[i].getFinish();
        BStatusValue eff = sunts[i].getEffectiveValue();
        dow = "Wednesday";
        start = startTime.toString();
        end = endTime.toString();
        value = eff.getValueValue().toString();
        if (value.equalsIgnoreCase("true")) {
          schvalue = truefacet;
        } else if (value.equalsIgnoreCase("false")) {
          schvalue = falsefacet;
        } else {
          schvalue = value;
        }
        tracemessage("getWeeklyScheduleTimes for: "+dow+", from: "+start+", to: "+end+", value: "+value+", schvalue = "+schvalue);
        if (times.length() > 0) {
          times = times + ";";
        }
        times = times + dow + ";" + start + ";" + end + ";" + schvalue;
      }
    }
    if (wklySch.get(BWeekday.thursday) != null) {
      BDaySchedule sun = (BDaySchedule)wklySch.get(BWeekday.thursday);
      BTimeSchedule[] sunts = sun.getTimesInOrder();
      for (int i = 0; i < sunts.length; i++) {
        BTime startTime = sunts[i].getStart();
        BTime endTime = sunts[i].getFinish();
        BStatusValue eff = sunts[i].getEffectiveValue();
        dow = "Thursday";
        start = startTime.toString();
        end = endTime.toString();
        value = eff.getValueValue().toString();
        if (value.equalsIgnoreCase("true")) {
          schvalue = truefacet;
        } else if (value.equalsIgnoreCase("false")) {
          schvalue = falsefacet;
        } else {
          schvalue = value;
        }
        tracemessage("getWeeklyScheduleTimes for: "+dow+", from: "+start+", to: "+end+", value: "+value+", schvalue = "+schvalue);
        if (times.length() > 0) {
          times = times + ";";
        }
        times = times + dow + ";" + start + ";" + end + ";" + schvalue;
      }
    }
    if (wklySch.get(BWeekday.friday) != null) {
      BDaySchedule sun = (BDaySchedule)wklySch.get(BWeekday.friday);
      BTimeSchedule[] sunts = sun.getTimesInOrder();
      for (int i = 0; i < sunts.length; i++) {
        BTime startTime = sunts[i].getStart();
        BTime endTime = sunts[i].getFinish();
        BStatusValue eff = sunts[i].getEffectiveValue();
        dow = "Friday";
        start = startTime.toString();
        end = endTime.toString();
        value = eff.getValueValue().toString();
        if (value.equalsIgnoreCase("true")) {
          schvalue = truefacet;
        } else if (value.equalsIgnoreCase("false")) {
          schvalue = falsefacet;
        } else {
          schvalue = value;
        }
        tracemessage("getWeeklyScheduleTimes for: "+dow+", from: "+start+", to: "+end+", value: "+value+", schvalue = "+schvalue);
        if (times.length() > 0) {
          times = times + ";";
        }
        times = times + dow + ";" + start + ";" + end + ";" + schvalue;
      }
    }
    if (wklySch.get(BWeekday.saturday) != null) {
      BDaySchedule sun = (BDaySchedule)wklySch.get(BWeekday.saturday);
      BTimeSchedule[] sunts = sun.getTimesInOrder();
      for (int i = 0; i < sunts.length; i++) {
        BTime startTime = sunts[i].getStart();
        BTime endTime = sunts[i].getFinish();
        BStatusValue eff = sunts[i].getEffectiveValue();
        dow = "Saturday";
        start = startTime.toString();
        end = endTime.toString();
        value = eff.getValueValue().toString();
        if (value.equalsIgnoreCase("true")) {
          schvalue = truefacet;
        } else if (value.equalsIgnoreCase("false")) {
          schvalue = falsefacet;
        } else {
          schvalue = value;
        }
        tracemessage("getWeeklyScheduleTimes for: "+dow+", from: "+start+", to: "+end+", value: "+value+", schvalue = "+schvalue);
        if (times.length() > 0) {
          times = times + ";";
        }
        times = times + dow + ";" + start + ";" + end + ";" + schvalue;
      }
    }

    return times;
  }

  // Compares the units facet's unit name with database units looked up by name, returning a short
  // code for Fahrenheit, Celsius, percent, psi, BTU, CFM or ppm. For an unlisted unit it returns
  // the unit's own name.
  public String getNumericFacetString(BFacets facets) {
    BUnit someUnits = null;
    String unitsString = "";
    String unitName = "";
    try
    {
      UnitDatabase.getDefault();
      // A facet set with no units entry fails when its unit name is read. The catch below then
      // prints the trace and the method returns the empty string.
      someUnits = (BUnit)(facets.get("units"));
      unitsString = someUnits.getUnitName();
      // Each candidate is looked up by name in the unit database, so a lookup that finds nothing
      // also lands in the catch. The result is then whatever unitsString held at that point.
      unitName = UnitDatabase.getUnit("fahrenheit").getUnitName();
      tracemessage("getNumericFacetString, units = "+unitsString+", unitName = "+unitName);
      if (unitsString.equalsIgnoreCase(unitName)) {
        return "DegF";
      }
      unitName = UnitDatabase.getUnit("celsius").getUnitName();
      if (unitsString.equalsIgnoreCase(unitName)) {
        return "DegC";
      }
      unitName = UnitDatabase.getUnit("percent").getUnitName();
      if (unitsString.equalsIgnoreCase(unitName)) {
        return "Pct";
      }
      unitName = UnitDatabase.getUnit("pounds per square inch").getUnitName();
      if (unitsString.equalsIgnoreCase(unitName)) {
        return "PSI";
      }
      unitName = UnitDatabase.getUnit("btu").getUnitName();
      if (unitsString.equalsIgnoreCase(unitName)) {
        return "BTU";
      }
      unitName = UnitDatabase.getUnit("cubic feet per minute").getUnitName();
      if (unitsString.equalsIgnoreCase(unitName)) {
        return "CFM";
      }
      unitName = UnitDatabase.getUnit("ppm").getUnitName();
      if (unitsString.equalsIgnoreCase(unitName)) {
        return "PPM";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return unitsString;
  }

  // Builds groupsCsv from the children of the fxApp point group home. Folders and group
  // definitions become "Group,name,point,neql,parent" rows in depth-first order, each followed at
  // once by its own descendants. Point entries produce no row of their own.
  public void getGroupExport() {
    BJciPointGroup groupRoot = null;
    // Group rows are numbered from 3, since the counter starts at 2 and is incremented before use.
    // Top-level rows name 2 as their parent. For example, folder A is 3 with parent 2, its child B
    // is 4 with parent 3, and the next top-level folder is 5 with parent 2.
    groupLineNbr = 2;
    int parent = 2;
    groupsCsv = "";

    try {
      // Any failure, including a missing or mistyped home component, is caught below. Rows already
      // built are kept.
      BOrd ord= BOrd.make("station:|slot:/fxApp/pointGroupHome");
      BComponent comp = ord.get(this).asComponent();
      groupRoot = (BJciPointGroup) comp;
      BComponent grp = null;

      BComponent[] grps = groupRoot.getChildComponents();
      for (int i=0; i<grps.length; i++) {
        String grpname = "";
        String grppts = "";
        String grpneql = "";
        grp = (BComponent) grps[i];
        grpname = grp.getDisplayName(null);

        if (grp instanceof BJciPointGroupFolder) {
          groupLineNbr++;
          grpname = grp.getDisplayName(null);
          // A folder's point column is the name of its first point only; a folder without points
          // gets an empty column.
          grppts = getPointGroupPointName(grp);
          grpneql = "";
          setGroupExportCount(getGroupExportCount() + 1);
          groupsCsv = groupsCsv + "Group,"+grpname+","+grppts+","+grpneql+","+parent+"\r\n";
          tracemessage("getGroupExport   Folder, Group Name = "+grpname+", line = "+groupLineNbr+", parent = "+parent);
          // The row number just assigned becomes the parent number for this folder's children.
          // Because recursion happens before the next sibling, the numbers follow row order in the
          // file.
          getPointGroupChildren(grp, groupLineNbr);
        }
        if (grp instanceof BJciPointGroupPoint) {
        }
        if (grp instanceof BJciPointGroupDefinition) {
          groupLineNbr++;
          grpname = grp.getDisplayName(null);
          grppts = "";
          grpneql = "";
          BJciPointGroupDefinition pgd = (BJciPointGroupDefinition) grp;
          // A definition exports its NEQL string and no point name. Its children are still walked
          // and get this row's number as their parent.
          grpneql = pgd.getNeqlString();

          setGroupExportCount(getGroupExportCount() + 1);
          groupsCsv = groupsCsv + "Group,"+grpname+","+grppts+","+grpneql+","+parent+"\r\n";
          tracemessage("getGroupExport   GrpDef, Group Name = "+grpname+", line = "+groupLineNbr+", parent = "+parent);
          getPointGroupChildren(grp, groupLineNbr);
        }
      }
    } catch (Exception e) {
      tracemessage("getGroupExport EXCEPTION");
      e.printStackTrace();
    }

    tracemessage(groupsCsv);
  }

  // Pulls Point name for name of Group with one point in PointGroup children
  public String getPointGroupPointName(BComponent grpParent) {
    String pointName = "";
    // Only direct point children are considered, and only the first of them is used.
    BComponent[] pgp = grpParent.getChildren(BJciPointGroupPoint.class);
    if (pgp.length > 0) {
      BJciPointGroupPoint pgpdef = (BJciPointGroupPoint) pgp[0];
      // The point name is the last '/' segment of the point ORD text, with slot escaping removed.
      String ptord = pgpdef.getPointOrd().toString();
      String[] ordparts = TextUtil.split(ptord, '/');
      if (ordparts.length > 0) {
        pointName = ordparts[ordparts.length - 1];
        pointName = SlotPath.unescape(pointName);
      }
    }
    return pointName;
  }

  // Recursive half of getGroupExport. It shares the groupLineNbr counter so numbering continues
  // across levels, and writes parentLine into each child's row.
  public void getPointGroupChildren(BComponent grpParent, int parentLine) {

    BComponent[] grps = grpParent.getChildComponents();
    BComponent grp = null;
    for (int i=0; i<grps.length; i++) {
      String grpname = "";
      String grppts = "";
      String grpneql = "";
      grp = (BComponent) grps[i];
      grpname = grp.getDisplayName(null);

      if (grp instanceof BJciPointGroupFolder) {
        groupLineNbr++;
        grpname = grp.getDisplayName(null);
        grppts = getPointGroupPointName(grp);
        grpneql = "";
        setGroupExportCount(getGroupExportCount() + 1);
        groupsCsv = groupsCsv + "Group,"+grpname+","+grppts+","+grpneql+","+parentLine+"\r\n";
        tracemessage("getGroupChildren Folder, Group Name = "+grpname+", line = "+groupLineNbr+", parent = "+parentLine);
        getPointGroupChildren(grp, groupLineNbr);
      }
      if (grp instanceof BJciPointGroupPoint) {
      }
      if (grp instanceof BJciPointGroupDefinition) {
        groupLineNbr++;
        grpname = grp.getDisplayName(null);
        grppts = "";
        grpneql = "";
        BJciPointGroupDefinition pgd = (BJciPointGroupDefinition) grp;
        grpneql = pgd.getNeqlString();

        setGroupExportCount(getGroupExportCount() + 1);
        groupsCsv = groupsCsv + "Group,"+grpname+","+grppts+","+grpneql+","+parentLine+"\r\n";
        tracemessage("getGroupChildren GrpDef, Group Name = "+grpname+", line = "+groupLineNbr+", parent = "+parentLine);
        getPointGroupChildren(grp, groupLineNbr);
      }
    }
  }

  // Builds equipmentCsv from the single equipment root found by BQL. The root gets row id 3 and
  // names 3 as its own parent, and its direct children also name 3. Deeper nodes name their
  // parent's id, assigned depth-first through getEquipmentChildren. Device and space ids come from
  // the lists filled by the earlier steps.
  public void getEquipmentExport() {

    BJciEquipmentRoot equipRoot = getEquipmentRootComp();
    equipmentCsv = "";
    // Equipment ids start at 3, like device and space ids, but they are a separate sequence and
    // are written in their own column.
    equipLineNbr = 2;
    int parent = 3;

    if (equipRoot != null) {

      BComponent[] equipkids = equipRoot.getChildren(BJciEquipmentNode.class);
      // The root takes id 3 before its children are numbered. Unlike every child, the root row
      // does not increase equipmentExportCount.
      equipLineNbr++;
      int cnt = equipkids.length;
      int      equipid = equipLineNbr; // starting with 3 for Equipment
      int    parentid = parent;
      String equiptype = equipRoot.getEquipmentType();
      String equipname = equipRoot.getDisplayName(null);
      // The equipment ORD is matched against device slot path ORDs. An equipment node bound to no
      // exported device gets id 0, which is written as empty columns.
      int      deviceid = getDeviceIdFromOrd(equipRoot.getEquipmentOrd().toString());
      String deviceref = getDeviceRefFromId(deviceid);
      int      spaceid = getSpaceIdForEquipment(equipRoot);
      String spaceref = getSpaceRefFromId(spaceid);
      String imageFile = getFileNameOnly(equipRoot.getEquipmentImage().toString());
      String servedby = getEquipmentServedBy(equipRoot);
      String devidstr = getDeviceIdString(deviceid);
      // getDeviceIdString only turns 0 into an empty string, so it is reused here for the space
      // id.
      String spcidstr = getDeviceIdString(spaceid);

      equipmentCsv = equipmentCsv + "Equipment,"+equipid+","+parentid+","+equiptype+","+equipname+
                                    ","+devidstr+","+deviceref+","+spcidstr+","+spaceref+","+imageFile+","+servedby+"\r\n";

      // Each direct child is written, then its whole subtree, before the next child. This keeps
      // ids increasing in file order.
      for (int i=0; i<cnt; i++) {
        equipLineNbr++;
        BJciEquipmentNode kid = (BJciEquipmentNode) equipkids[i];
        equipid = equipLineNbr; // starting with 3 for Equipment
        parentid = parent;
        equiptype = kid.getEquipmentType();
        equipname = kid.getDisplayName(null);
        deviceid = getDeviceIdFromOrd(kid.getEquipmentOrd().toString());
        deviceref = getDeviceRefFromId(deviceid);
        spaceid = getSpaceIdForEquipment(kid);
        spaceref = getSpaceRefFromId(spaceid);
        imageFile = getFileNameOnly(kid.getEquipmentImage().toString());
        servedby = getEquipmentServedBy(kid);
        devidstr = getDeviceIdString(deviceid);
        spcidstr = getDeviceIdString(spaceid);

        setEquipmentExportCount(getEquipmentExportCount() + 1);
        equipmentCsv = equipmentCsv + "Equipment,"+equipid+","+parentid+","+equiptype+","+equipname+
                                      ","+devidstr+","+deviceref+","+spcidstr+","+spaceref+","+imageFile+","+servedby+"\r\n";

        tracemessage("getEquipmentExport, ID: "+equipid +", PID: "+parentid +", Name: "+equipname +", Type: "+equiptype+", spaceID: "+spaceid+", devID: "+deviceid);
        getEquipmentChildren(kid, equipLineNbr);
      }

    } else {
      tracemessage("getEquipmentExport, NO EQUIPMENT NODES to Export ");
    }

    tracemessage(equipmentCsv);
  }

  // Formats an id for export, with 0, meaning no match, written as an empty column and any other
  // value as its decimal text.
  public String getDeviceIdString(int deviceid)
  {
    if (deviceid == 0)
    {
      return "";
    }

    String devid = "" + deviceid;
    return devid;
  }

  // Recursive half of getEquipmentExport. It shares equipLineNbr so ids keep increasing across
  // levels, and passes each child's id down as the parent of its own children.
  public void getEquipmentChildren(BJciEquipmentNode equipnode, int parent) {

    if (equipnode != null) {

      BComponent[] equipkids = equipnode.getChildren(BJciEquipmentNode.class);
      int cnt = equipkids.length;
      for (int i=0; i<cnt; i++) {
        equipLineNbr++;
        BJciEquipmentNode kid = (BJciEquipmentNode) equipkids[i];
        int equipid = equipLineNbr; // starting with 3 for Equipment
        int parentid = parent;
        String equiptype = kid.getEquipmentType();
        String equipname = kid.getDisplayName(null);
        int      deviceid = getDeviceIdFromOrd(kid.getEquipmentOrd().toString());
        String deviceref = getDeviceRefFromId(deviceid);
        int      spaceid = getSpaceIdForEquipment(kid);
        String spaceref = getSpaceRefFromId(spaceid);
        String imageFile = getFileNameOnly(kid.getEquipmentImage().toString());
        String servedby = getEquipmentServedBy(kid);
        String devidstr = getDeviceIdString(deviceid);
        String spcidstr = getDeviceIdString(spaceid);

        setEquipmentExportCount(getEquipmentExportCount() + 1);
        equipmentCsv = equipmentCsv + "Equipment,"+equipid+","+parentid+","+equiptype+","+equipname+
                                      ","+devidstr+","+deviceref+","+spcidstr+","+spaceref+","+imageFile+","+servedby+"\r\n";

        tracemessage("getEquipmentExport, ID: "+equipid+", PID: "+parentid+", Name: "+equipname+", Type: "+equiptype+", spaceID: "+spaceid+", devID: "+deviceid+", devRef: "+deviceref);
        getEquipmentChildren(kid, equipLineNbr);
      }

    } else {
      tracemessage("getEquipmentChildren, NO EQUIPMENT CHILD NODES to Export ");
    }
  }

  // Runs a BQL query over JciEquipmentRoot components and resolves only the first row, because the
  // loop breaks after one pass. With no rows, or a failed resolve, it returns null and no
  // equipment is exported.
  public BJciEquipmentRoot getEquipmentRootComp() {
    BJciEquipmentRoot equipmentRootObj = null;
    // return the component in the database that is the Equipment Root
    String bql = "station:|slot:/|bql:select navOrd, equipmentType from jciSpaces:JciEquipmentRoot";
    // The query itself is not inside the try, so a failure here propagates out of
    // getEquipmentExport and out of the action.
    BITable<?> result = (BITable<?>) BOrd.make(bql).get();
    TableCursor<?> cursor = result.cursor();
    Column colNavOrd = result.getColumns().get(0);

    while (cursor.next()) {
      String navOrd = cursor.cell(colNavOrd).toString();
      try {
        equipmentRootObj = (BJciEquipmentRoot) BOrd.make(navOrd).resolve().get();
      }
      catch (Exception e) {
        e.printStackTrace();
      }

      break;
    }

    return equipmentRootObj;
  }

  // Linear search of deviceList for a slot path ORD string, ignoring case. It returns the first
  // matching id, or 0 when nothing matches, and 0 is never a real id.
  public int getDeviceIdFromOrd(String devOrd) {
    int devid = 0;
    for (int k=0; k<deviceList.size(); k++) {
      DeviceExport dexp = deviceList.get(k);
      String dev = dexp.devOrdStr;
      if (devOrd.equalsIgnoreCase(dev)) {
        int idx = dexp.devId;
        tracemessage(idx+" : "+dev);
        return idx;
      }
    }

    return devid;
  }

  // Uses only the first located-in-space child of the node. It returns the id of the space whose
  // slot path ORD string matches that child's space ORD, or 0 when there is none or nothing
  // matches.
  public int getSpaceIdForEquipment(BJciEquipmentNode equip) {
    int spaceid = 0;
    String spaceOrd = "";
    BJciEquipmentLocatedInSpace[] locInSpace = equip.getChildren(BJciEquipmentLocatedInSpace.class);
    if (locInSpace.length > 0) {
      BJciEquipmentLocatedInSpace loc = locInSpace[0];
      spaceOrd = loc.getSpaceOrd().toString();
      for (int k=0; k<spaceList.size(); k++) {
        SpaceExport spexp = spaceList.get(k);
        String spOrd = spexp.spaceOrdStr;
        if (spOrd.equalsIgnoreCase(spaceOrd)) {
          int idx = spexp.spaceId;
          tracemessage("Space ID: "+idx+" : "+spOrd);
          return idx;
        }
      }
    }

    return spaceid;
  }

  // Builds the "network\device" reference for a device id. Ids below 3, including 0, give an empty
  // string.
  public String getDeviceRefFromId(int devid) {
    String devref = "";
    if (devid >= 3) {
      try {
        // Ids were handed out consecutively from 3 in list order, so id 7 maps to list index 4. An
        // id past the end of the list throws, which is caught and gives an empty reference.
        int adjdevid = devid - 3;
        DeviceExport dexp = deviceList.get(adjdevid);
        devref = dexp.netName + "\\" + dexp.devName;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return devref;
  }

  // Same offset rule as getDeviceRefFromId, but returns the space's node path recorded when the
  // space row was written.
  public String getSpaceRefFromId(int spid) {
    String spref = "";
    if (spid >= 3) {
      try {
        int adjspid = spid - 3;
        SpaceExport spexp = spaceList.get(adjspid);
        spref = spexp.spacePath;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return spref;
  }

  // Joins, with ';', the device ids of every served-by child whose ORD matches an exported device,
  // skipping unmatched ones. For example, matches 5 and 9 give "5;9".
  public String getEquipmentServedBy(BJciEquipmentNode equip) {
    String servby = "";
    BComponent[] servedbys = equip.getChildren(BJciEquipmentServedBy.class);
    for (int i=0; i<servedbys.length; i++) {
      BJciEquipmentServedBy kid = (BJciEquipmentServedBy) servedbys[i];
      int devid = getDeviceIdFromOrd(kid.getEquipmentNodeOrd().toString());
      if (devid != 0) {
        if (servby.length() > 0) {
          servby = servby + ";";
        }
        servby = servby + devid;
      }
    }

    return servby;
  }

  // Builds spaceCsv from the single space root and its subtree, and records each space in
  // spaceList with its id. Root and numbering rules match the equipment export: the root is 3,
  // direct children name 3 as parent, and deeper nodes name their parent's id.
  public void getSpaceExport() {
    BJciSpaceRoot spaceRoot = getSpaceRootComp();
    spaceCsv = "";
    spaceLineNbr = 2;
    int parent = 3;

    if (spaceRoot != null) {

      BComponent[] spacekids = spaceRoot.getChildren(BJciSpaceNode.class);
      spaceLineNbr++;
      int cnt = spacekids.length;
      int      spaceid = spaceLineNbr; // starting with 3 for Space
      int    parentid = parent;
      String spacetype = spaceRoot.getSpaceType();
      String spacename = spaceRoot.getDisplayName(null);
      // Served-by device ids, possibly several joined with ';', go straight into the device id
      // column.
      String deviceid = getServedByDeviceId(spaceRoot);
      String deviceref = "";

      // A device reference is filled only when there is exactly one served-by id. With "5" it
      // names device 5; with "5;9" it stays empty.
      if ((deviceid.length() > 0) && (deviceid.indexOf(";") == -1)) {
        deviceref = getDeviceRefFromId(BInteger.make(deviceid).getInt());
      }

      String imageFile = getFileNameOnly(spaceRoot.getSpaceImage().toString());

      // Save space info to array of object
      SpaceExport se = new SpaceExport(spaceLineNbr,spaceRoot.getSlotPathOrd().toString(),spaceRoot.getNodePath());
      // Each SpaceExport is added in the same order as its id is assigned, so spaceList index k
      // always holds id k+3, which getSpaceRefFromId relies on.
      spaceList.add(se);

      spaceCsv = spaceCsv + "Space,"+spaceid+","+parentid+","+spacetype+","+spacename+
                                    ","+deviceid+","+deviceref+","+imageFile+"\r\n";

      for (int i=0; i<cnt; i++) {
        spaceLineNbr++;
        BJciSpaceNode kid = (BJciSpaceNode) spacekids[i];
        spaceid = spaceLineNbr; // starting with 3 for Space
        parentid = parent;
        spacetype = kid.getSpaceType();
        spacename = kid.getDisplayName(null);
        deviceid = getServedByDeviceId(kid);
        deviceref = "";

        if ((deviceid.length() > 0) && (deviceid.indexOf(";") == -1)) {
          deviceref = getDeviceRefFromId(BInteger.make(deviceid).getInt());
        }

        imageFile = getFileNameOnly(kid.getSpaceImage().toString());
        // Only first-level spaces are offered to setImagesPath, and the first non-null image among
        // them sets the images directory.
        setImagesPath(kid.getSpaceImage());

        // Unlike the root row, each child space increases spaceExportCount.
        setSpaceExportCount(getSpaceExportCount() + 1);

        // Save space info to array of object
        se = new SpaceExport(spaceLineNbr,kid.getSlotPathOrd().toString(),kid.getNodePath());
        spaceList.add(se);

        spaceCsv = spaceCsv + "Space,"+spaceid+","+parentid+","+spacetype+","+spacename+
                                      ","+deviceid+","+deviceref+","+imageFile+"\r\n";

        tracemessage("getSpaceExport, ID: "+spaceid +", PID: "+parentid +", Name: "+spacename +", Type: "+spacetype+", devID: "+deviceid+", devRef: "+deviceref);
        // The subtree under each child is written before the next child, keeping ids increasing in
        // row order.
        getSpaceChildren(kid, spaceLineNbr);
      }

    } else {
      tracemessage("getSpaceExport, NO SPACE NODES to Export ");
    }

    tracemessage("\n" + spaceCsv);

    tracemessage("\nSpace List:");
    for (int k=0; k<spaceList.size(); k++) {
      SpaceExport spexp = spaceList.get(k);
      int idx = spexp.spaceId;
      String spaceord = spexp.spaceOrdStr;
      String spacepath = spexp.spacePath;
      tracemessage(idx+" : "+idx+", SpaceRef: "+spaceord+", Path: "+spacepath);
    }
  }

  // Recursive half of getSpaceExport. It shares spaceLineNbr and spaceList with it, so every id
  // written also gets a matching list entry.
  public void getSpaceChildren(BJciSpaceNode spacenode, int parent) {

    if (spacenode != null) {

      BComponent[] spacekids = spacenode.getChildren(BJciSpaceNode.class);
      int cnt = spacekids.length;
      for (int i=0; i<cnt; i++) {
        spaceLineNbr++;
        BJciSpaceNode kid = (BJciSpaceNode) spacekids[i];
        int spaceid = spaceLineNbr; // starting with 3 for Space
        int parentid = parent;
        String spacetype = kid.getSpaceType();
        String spacename = kid.getDisplayName(null);
        String deviceid = getServedByDeviceId(kid);
        String deviceref = "";

        if ((deviceid.length() > 0) && (deviceid.indexOf(";") == -1)) {
          deviceref = getDeviceRefFromId(BInteger.make(deviceid).getInt());
        }

        String imageFile = getFileNameOnly(kid.getSpaceImage().toString());

        setSpaceExportCount(getSpaceExportCount() + 1);

        // Save space info to array of object
        SpaceExport se = new SpaceExport(spaceLineNbr,kid.getSlotPathOrd().toString(),kid.getNodePath());
        spaceList.add(se);

        spaceCsv = spaceCsv + "Space,"+spaceid+","+parentid+","+spacetype+","+spacename+
                                      ","+deviceid+","+deviceref+","+imageFile+"\r\n";

        tracemessage("getSpaceChildren, ID: "+spaceid +", PID: "+parentid +", Name: "+spacename +", Type: "+spacetype+", devID: "+deviceid+", devRef: "+deviceref);
        getSpaceChildren(kid, spaceLineNbr);
      }

    } else {
      tracemessage("getSpaceChildren, NO SPACE CHILD NODES to Export ");
    }
  }

  // Like getEquipmentRootComp, it queries JciSpaceRoot components and uses only the first row. A
  // missing root or a failed resolve gives null, and then no spaces are exported.
  public BJciSpaceRoot getSpaceRootComp() {
    BJciSpaceRoot spaceRootObj = null;
    // return the component in the database that is the Space Root
    String bql = "station:|slot:/|bql:select navOrd, spaceType from jciSpaces:JciSpaceRoot";
    BITable<?> result = (BITable<?>) BOrd.make(bql).get();
    TableCursor<?> cursor = result.cursor();
    Column colNavOrd = result.getColumns().get(0);

    while (cursor.next()) {
      String navOrd = cursor.cell(colNavOrd).toString();
      try {
        spaceRootObj = (BJciSpaceRoot) BOrd.make(navOrd).resolve().get();
      }
      catch (Exception e) {
        e.printStackTrace();
      }

      break;
    }

    return spaceRootObj;
  }

  // Same joining rule as getEquipmentServedBy, applied to a space's served-by children. Devices
  // not in deviceList are left out.
  public String getServedByDeviceId(BJciSpaceNode spnode) {
    String servby = "";
    BComponent[] servedbys = spnode.getChildren(BJciSpaceServedBy.class);
    for (int i=0; i<servedbys.length; i++) {
      BJciSpaceServedBy kid = (BJciSpaceServedBy) servedbys[i];
      int devid = getDeviceIdFromOrd(kid.getEquipmentNodeOrd().toString());
      if (devid != 0) {
        if (servby.length() > 0) {
          servby = servby + ";";
        }
        servby = servby + devid;
      }
    }

    return servby;
  }

  // Writes five header lines, then the row blocks in the order networks, devices, schedules,
  // groups, equipment and spaces, each row ending in CRLF. The equipment block comes before spaces
  // in the file even though spaces are built first. Directory headers are whatever the properties
  // hold at write time.
  public void saveExportFile(String exportFile, String exportInfo) {
    // An empty name selects the default export file.
    if (exportFile == "") {
      exportFile = "^exportInfo.txt";
    }
    try {
      BFileSystem fs = BFileSystem.INSTANCE;
      // makeFile is given the path and a null context, and the whole file is written through one
      // PrintWriter and closed at the end.
      BIFile expFile = fs.makeFile(new FilePath(exportFile), null);
      tracemessage("saveExportFile to: path: "+expFile.getFilePath()+", name: "+expFile.getFileName());
      PrintWriter out = new PrintWriter(expFile.getOutputStream());
      // Header lines use the same "Tag,value" comma layout as the row blocks, so a reader can
      // split every line on the first comma to find its tag.
      out.print("StationName,"+getStationName()+"\r\n");
      out.print("WorkbenchDir,"+getWorkbenchDir()+"\r\n");
      out.print("LibraryDir,"+getLibraryDir()+"\r\n");
      out.print("ResourceDir,"+getResourceDir()+"\r\n");
      out.print("ImagesDir,"+getSpaceImageDir()+"\r\n");
      out.print(networkCsv);
      out.print(devicesCsv);
      out.print(schedulesCsv);
      out.print(groupsCsv);
      out.print(equipmentCsv);
      out.print(spaceCsv);
      out.close();
    } catch (Exception e) {
      // A write failure sets fault status, which doRunAutoExportCsv leaves in place.
      setStatus(BStatus.fault);
      setFaultCause("saveExportFile: " + e);
      e.printStackTrace();
    }
  }

// Nested classes for devices and spaces - to get ids for exporting Equipment and Space info
  class DeviceExport {
    /**
     * Network label chosen by getBacnetNetworkType. Together with devName it forms the
     * "net\device" reference in space and equipment rows.
     */
    String netName;
    String devName;
    /**
     * Consecutive id starting at 3, matching this entry's position in deviceList plus 3.
     */
    int devId;
    BOrd devOrd;
    String devOrdStr;
    DeviceExport(String netname, String devname, int devid, BOrd devord) {
      this.netName = netname;
      this.devName = devname;
      this.devId = devid;
      this.devOrd = devord;
      // A null ORD is stored as an empty string, so string matches in getDeviceIdFromOrd never see
      // null.
      if (devord != null) {
        this.devOrdStr = devord.toString();
      } else {
        this.devOrdStr = "";
      }
    }
  }

  class SpaceExport {
    /**
     * Space row id, equal to this entry's position in spaceList plus 3.
     */
    int spaceId;
    String spaceOrdStr;
    /**
     * Node path of the space, exported as the space reference column of equipment rows.
     */
    String spacePath;

    SpaceExport(int spaceid, String spaceord, String spacepath) {
      this.spaceId = spaceid;
      this.spaceOrdStr = spaceord;
      this.spacePath = spacepath;
    }
  }

  String spaceRootName = "";
  String equipmentRootName = "";

  // Set once the matching directory has been found. None of these flags is cleared by
  // doRunAutoExportCsv or by started.
  boolean foundResourcePath = false;
  boolean foundLibraryPath = false;
  boolean foundImagesPath = false;
  // Rebuilt by each run. It is the lookup table for device ids and references in all later export
  // steps.
  Array<DeviceExport> deviceList = null;
  // Last device id handed out, so after a run it equals the device count plus 2.
  int deviceindex = 0;
  Array<SpaceExport> spaceList = null;
  int spaceindex = 0;

  // Per-run row buffers. Each build step resets its own, and saveExportFile concatenates them.
  String networkCsv = "";
  String devicesCsv = "";
  String schedulesCsv = "";
  String groupsCsv = "";
  String equipmentCsv = "";
  String spaceCsv = "";
  // Row counters for the group, equipment and space numbering. Each build step resets its own to
  // 2, and the recursive helpers advance them.
  int groupLineNbr = 0;
  int equipLineNbr = 0;
  int spaceLineNbr = 0;

///////////////////////////////////////////////////////////////////////////
// Property Access
///////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// Property "enabled"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  public static final Property enabled = newProperty(0, true, null);

  /**
   * Get the {@code enabled} property.
   * @see #enabled
   */
  public boolean getEnabled() { return getBoolean(enabled); }

  /**
   * Set the {@code enabled} property.
   * @see #enabled
   */
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

////////////////////////////////////////////////////////////////
// Property "status"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code status} property.
   * @see #getStatus
   * @see #setStatus
   */
  public static final Property status = newProperty(Flags.READONLY, BStatus.make(0), null);

  /**
   * Get the {@code status} property.
   * @see #status
   */
  public BStatus getStatus() { return (BStatus)get(status); }

  /**
   * Set the {@code status} property.
   * @see #status
   */
  public void setStatus(BStatus v) { set(status, v, null); }

////////////////////////////////////////////////////////////////
// Property "faultCause"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code faultCause} property.
   * @see #getFaultCause
   * @see #setFaultCause
   */
  public static final Property faultCause = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code faultCause} property.
   * @see #faultCause
   */
  public String getFaultCause() { return getString(faultCause); }

  /**
   * Set the {@code faultCause} property.
   * @see #faultCause
   */
  public void setFaultCause(String v) { setString(faultCause, v, null); }

////////////////////////////////////////////////////////////////
// Property "trace"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code trace} property.
   * @see #getTrace
   * @see #setTrace
   */
  public static final Property trace = newProperty(0, true, null);

  /**
   * Get the {@code trace} property.
   * @see #trace
   */
  public boolean getTrace() { return getBoolean(trace); }

  /**
   * Set the {@code trace} property.
   * @see #trace
   */
  public void setTrace(boolean v) { setBoolean(trace, v, null); }

////////////////////////////////////////////////////////////////
// Property "stationName"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code stationName} property.
   * @see #getStationName
   * @see #setStationName
   */
  public static final Property stationName = newProperty(0, "", null);

  /**
   * Get the {@code stationName} property.
   * @see #stationName
   */
  public String getStationName() { return getString(stationName); }

  /**
   * Set the {@code stationName} property.
   * @see #stationName
   */
  public void setStationName(String v) { setString(stationName, v, null); }

////////////////////////////////////////////////////////////////
// Property "workbenchDir"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code workbenchDir} property.
   * @see #getWorkbenchDir
   * @see #setWorkbenchDir
   */
  public static final Property workbenchDir = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code workbenchDir} property.
   * @see #workbenchDir
   */
  public String getWorkbenchDir() { return getString(workbenchDir); }

  /**
   * Set the {@code workbenchDir} property.
   * @see #workbenchDir
   */
  public void setWorkbenchDir(String v) { setString(workbenchDir, v, null); }

////////////////////////////////////////////////////////////////
// Property "resourceDir"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code resourceDir} property.
   * @see #getResourceDir
   * @see #setResourceDir
   */
  public static final Property resourceDir = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code resourceDir} property.
   * @see #resourceDir
   */
  public String getResourceDir() { return getString(resourceDir); }

  /**
   * Set the {@code resourceDir} property.
   * @see #resourceDir
   */
  public void setResourceDir(String v) { setString(resourceDir, v, null); }

////////////////////////////////////////////////////////////////
// Property "libraryDir"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code libraryDir} property.
   * @see #getLibraryDir
   * @see #setLibraryDir
   */
  public static final Property libraryDir = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code libraryDir} property.
   * @see #libraryDir
   */
  public String getLibraryDir() { return getString(libraryDir); }

  /**
   * Set the {@code libraryDir} property.
   * @see #libraryDir
   */
  public void setLibraryDir(String v) { setString(libraryDir, v, null); }

////////////////////////////////////////////////////////////////
// Property "spaceImageDir"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code spaceImageDir} property.
   * @see #getSpaceImageDir
   * @see #setSpaceImageDir
   */
  public static final Property spaceImageDir = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code spaceImageDir} property.
   * @see #spaceImageDir
   */
  public String getSpaceImageDir() { return getString(spaceImageDir); }

  /**
   * Set the {@code spaceImageDir} property.
   * @see #spaceImageDir
   */
  public void setSpaceImageDir(String v) { setString(spaceImageDir, v, null); }

////////////////////////////////////////////////////////////////
// Property "networkExportCount"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code networkExportCount} property.
   * @see #getNetworkExportCount
   * @see #setNetworkExportCount
   */
  public static final Property networkExportCount = newProperty(Flags.READONLY, 0, null);

  /**
   * Get the {@code networkExportCount} property.
   * @see #networkExportCount
   */
  public int getNetworkExportCount() { return getInt(networkExportCount); }

  /**
   * Set the {@code networkExportCount} property.
   * @see #networkExportCount
   */
  public void setNetworkExportCount(int v) { setInt(networkExportCount, v, null); }

////////////////////////////////////////////////////////////////
// Property "deviceExportCount"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code deviceExportCount} property.
   * @see #getDeviceExportCount
   * @see #setDeviceExportCount
   */
  public static final Property deviceExportCount = newProperty(Flags.READONLY, 0, null);

  /**
   * Get the {@code deviceExportCount} property.
   * @see #deviceExportCount
   */
  public int getDeviceExportCount() { return getInt(deviceExportCount); }

  /**
   * Set the {@code deviceExportCount} property.
   * @see #deviceExportCount
   */
  public void setDeviceExportCount(int v) { setInt(deviceExportCount, v, null); }

////////////////////////////////////////////////////////////////
// Property "scheduleExportCount"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code scheduleExportCount} property.
   * @see #getScheduleExportCount
   * @see #setScheduleExportCount
   */
  public static final Property scheduleExportCount = newProperty(Flags.READONLY, 0, null);

  /**
   * Get the {@code scheduleExportCount} property.
   * @see #scheduleExportCount
   */
  public int getScheduleExportCount() { return getInt(scheduleExportCount); }

  /**
   * Set the {@code scheduleExportCount} property.
   * @see #scheduleExportCount
   */
  public void setScheduleExportCount(int v) { setInt(scheduleExportCount, v, null); }

////////////////////////////////////////////////////////////////
// Property "groupExportCount"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code groupExportCount} property.
   * @see #getGroupExportCount
   * @see #setGroupExportCount
   */
  public static final Property groupExportCount = newProperty(Flags.READONLY, 0, null);

  /**
   * Get the {@code groupExportCount} property.
   * @see #groupExportCount
   */
  public int getGroupExportCount() { return getInt(groupExportCount); }

  /**
   * Set the {@code groupExportCount} property.
   * @see #groupExportCount
   */
  public void setGroupExportCount(int v) { setInt(groupExportCount, v, null); }

////////////////////////////////////////////////////////////////
// Property "equipmentExportCount"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code equipmentExportCount} property.
   * @see #getEquipmentExportCount
   * @see #setEquipmentExportCount
   */
  public static final Property equipmentExportCount = newProperty(Flags.READONLY, 0, null);

  /**
   * Get the {@code equipmentExportCount} property.
   * @see #equipmentExportCount
   */
  public int getEquipmentExportCount() { return getInt(equipmentExportCount); }

  /**
   * Set the {@code equipmentExportCount} property.
   * @see #equipmentExportCount
   */
  public void setEquipmentExportCount(int v) { setInt(equipmentExportCount, v, null); }

////////////////////////////////////////////////////////////////
// Property "spaceExportCount"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code spaceExportCount} property.
   * @see #getSpaceExportCount
   * @see #setSpaceExportCount
   */
  public static final Property spaceExportCount = newProperty(Flags.READONLY, 0, null);

  /**
   * Get the {@code spaceExportCount} property.
   * @see #spaceExportCount
   */
  public int getSpaceExportCount() { return getInt(spaceExportCount); }

  /**
   * Set the {@code spaceExportCount} property.
   * @see #spaceExportCount
   */
  public void setSpaceExportCount(int v) { setInt(spaceExportCount, v, null); }

////////////////////////////////////////////////////////////////
// Action "runAutoExportCsv"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code runAutoExportCsv} action.
   * @see #doRunAutoExportCsv
   */
  public static final Action runAutoExportCsv = newAction(0, null);

  /**
   * Invoke the {@code runAutoExportCsv} action.
   * @see #runAutoExportCsv
   */
  public void runAutoExportCsv() { invoke(runAutoExportCsv, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  // Registers this class with the Niagara type system; getType returns it.
  public static final Type TYPE = Sys.loadType(BJciAutoExportCsv.class);

  // Lexicon for the module that contains this class.
  static final Lexicon lex = Lexicon.make(BJciAutoExportCsv.class);
}
