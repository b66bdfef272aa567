/*
 * Lets a user start the external PCT program, either at once through the no-argument constructor
 * or from a dialog that lists candidate devices beside a CAF file path. The dialog walks the
 * station's driver container and keeps devices from BacnetNetwork networks, and JciN2ODevice
 * devices from JciN2Network networks, whose resource file contains ".caf" or is unset. Pressing or
 * double-clicking a row, or pressing a key while a row is selected, copies that row's path into
 * the text field. Browse fills the field from a file chooser instead. Invoke copies a station-side
 * file to the configured copy location when needed, then runs Launch.exe from the install
 * directory. The validFileForDisplay flag, set while rows load or after browsing, decides whether
 * the text field is used.
 */
package com.rennovio.jciFxDriver.ui;

import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciFxDriver.BResourceFileInformation;
import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import com.rennovio.jciSupport.BJciPCTSupport;
import com.rennovio.jciSupport.ReflectUtils;

import java.io.File;
import java.io.IOException;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverContainer;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.util.BTitlePane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.BWbShell;

/**
 * Dialog whose shell, cast from the owner in the three-argument constructor, supplies the active
 * ord for every station lookup: driver service, file chooser start and CAF copy.
 */
public class BJciInvokePCT
  extends BDialog
{
  public Type getType() { return TYPE; } public static final Type TYPE = Sys.loadType(BJciInvokePCT.class);
  public String toString(Context cx) { return "JCI Invoke PCT "; }

  // Launches PCT directly, without a CAF file
  public BJciInvokePCT()
  {
    // The trimmed install path serves both as the prefix of Launch.exe in the command and as the
    // process working directory.
    String installpath = ReflectUtils.trimSpecialCharacter(getPctInstallPath());
    String[] command = buildCommand(installpath, null);
    printCommand(command);
    try
    {
      // A null environment array makes the child inherit this VM's environment; a failed start is
      // only printed and construction carries on.
      Runtime.getRuntime().exec(command, null, new File(installpath));
    } catch (IOException e) {
      e.printStackTrace();
    }
    // The one-second pause runs even when exec threw.
    try {
      Thread.sleep(1000L);
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public BJciInvokePCT(BWidget owner, String title, boolean model)
  {
    super(owner, title, model);
    // The owner must be a BWbShell, or this cast throws and the dialog is not built.
    this.shell = ((BWbShell)owner);

    BEdgePane content = new BEdgePane();

    buildFieldPane(content);

    setContent(content);
  }

  public void buildFieldPane(BEdgePane content)
  {
    BGridPane buttonPane = buildButtonPane();

    BGridPane miscPane = buildMiscControlsPane();

    BTitlePane devPane = buildDevicePane();

    content.setTop(devPane);
    content.setCenter(miscPane);
    content.setBottom(buttonPane);

    content.setRight(new BNullWidget());
    content.setLeft(new BNullWidget());
  }

  private BTitlePane buildDevicePane() {
    // devicerows is still null here, so this first refresh shows zero rows; populateDeviceTable
    // fills the list and refreshes again.
    this.PCTCandidateDevicesTable = new BTable(new DeviceTableModel(), new DeviceTableController());

    this.PCTCandidateDevicesTable.setCellRenderer(new TableCellRenderer());
    this.PCTCandidateDevicesTable.getModel().updateTable(true);

    String tableTitle = lex.getText("launchPCT.tabletitle");

    BTitlePane titlePane = BTitlePane.makePane(tableTitle, this.PCTCandidateDevicesTable);

    populateDeviceTable();
    return titlePane;
  }

  private BGridPane buildMiscControlsPane()
  {
    BGridPane miscPane = new BGridPane(3);

    BLabel selectedCafLabel = new BLabel(lex.getText("launchPCT.selectedCAF"));

    this.fieldFilePath = new BTextField("", 60);

    // The Browse command has an empty label, so this toolbar-style button shows only browseIcon.
    this.buttonSelectFile = new BButton(new Browse(this, 0));
    this.buttonSelectFile.setButtonStyle(BButtonStyle.toolBar);

    miscPane.add(null, selectedCafLabel);
    miscPane.add(null, this.fieldFilePath);
    miscPane.add(null, this.buttonSelectFile);

    return miscPane;
  }

  private BGridPane buildButtonPane()
  {
    BInsets insets = BInsets.make(5.0D, 5.0D, 5.0D, 5.0D);

    BGridPane buttonPane = new BGridPane();

    this.invokeCmd = new InvokePCT(this);
    this.cancelCmd = new Cancel(this);

    this.bInvoke = BAbstractButton.make(this.invokeCmd);
    this.bCancel = BAbstractButton.make(this.cancelCmd);

    // Both buttons start enabled; doInvokePCT disables them, and only a cell press in the table
    // turns them back on.
    this.invokeCmd.setEnabled(true);
    this.bCancel.setEnabled(true);

    this.bInvoke.setPadding(insets);
    this.bCancel.setPadding(insets);

    // With two columns, Cancel lands on the left and Invoke on the right because of the order they
    // are added.
    buttonPane.add("bCancel", this.bCancel);
    buttonPane.add("bSave", this.bInvoke);

    buttonPane.setColumnCount(2);

    return buttonPane;
  }

  // Collects BACnet devices and N2O devices whose resource file is a CAF file or not set
  private void populateDeviceTable() {
    // With no shell the list stays null and the table keeps showing zero rows.
    if (this.shell != null)
      try {
        Array rows = new Array(Row.class);

        // Resolves the driver service relative to the shell's active ord; the cast fails into the
        // catch below if the service is not a BDriverContainer.
        BOrd serv = BOrd.make(this.shell.getActiveOrd(), "service:driver:DriverContainer");

        this.driverContainer = ((BDriverContainer)serv.get());

        this.driverContainer.loadSlots();

        BDeviceNetwork[] deviceNetworks = (BDeviceNetwork[])this.driverContainer.getChildren(BDeviceNetwork.class);

        for (int i = 0; i < deviceNetworks.length; i++) {
          BDeviceNetwork net = deviceNetworks[i];

          if (ReflectUtils.isType(net, "BacnetNetwork")) {
            net.loadSlots();

            BDevice[] devs = net.getDevices();
            for (int j = 0; j < devs.length; j++) {
              BDevice device = devs[j];
              String resfile = getResourceFilePath(device);
              // Keeps a device when ".caf" appears after position 0 or the path is empty or
              // "null", e.g. "file:^cafs/ahu1.caf" passes, "file:^x.dat" does not.
              if ((resfile.indexOf(".caf") > 0) || (resfile.length() == 0) || (resfile.equals("null"))) {
                // This Row constructor reads the resource path again, so getResourceFilePath runs
                // twice for each kept BacnetNetwork device.
                Row r = new Row(net, devs[j]);
                rows.add(r);
              }
            }
          }
          else if (ReflectUtils.isType(net, "JciN2Network")) {
            net.loadSlots();
            BDevice[] devs = net.getDevices();
            for (int j = 0; j < devs.length; j++) {
              BDevice device = devs[j];
              // Only JciN2ODevice children of a JciN2Network are examined; other device types
              // there are skipped.
              if (isN2ODevice(device)) {
                String resfile = getResourceFilePath(device);
                if ((resfile.indexOf(".caf") > 0) || (resfile.length() == 0) || (resfile.equals("null"))) {
                  Row r = new Row(net, device, resfile);
                  rows.add(r);
                }
              }
            }
          }
        }
        // The list is swapped in only after the whole scan, so an exception part-way leaves the
        // previous list and table untouched.
        this.devicerows = rows;
        this.PCTCandidateDevicesTable.getModel().updateTable(true);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
  }

  private void populateFilePath(Row r)
  {
    this.fieldFilePath.setText(r.resourceFilePath);
  }

  /**
   * Climbs parents until one is a BDevice; if none is, getParent eventually gives null, the next
   * call throws, and the catch returns null.
   */
  public BDevice getDevice(BComponent c) {
    try {
      BComplex parent;
      for (parent = c.getParent(); 
        !(parent instanceof BDevice); parent = parent.getParent());
      return (BDevice)parent; } catch (Exception e) {
    }
    return null;
  }

  public BDeviceNetwork getNetwork(BComponent c)
  {
    try {
      BComplex parent;
      for (parent = c.getParent(); 
        !(parent instanceof BDeviceNetwork); parent = parent.getParent());
      return (BDeviceNetwork)parent; } catch (Exception e) {
    }
    return null;
  }

  boolean isN2ODevice(BDevice device)
  {
    boolean result = false;
    if ((device != null) && (ReflectUtils.isType(device, "JciN2ODevice"))) {
      result = true;
    }
    return result;
  }

  boolean isBacnetDevice(BDevice device) {
    boolean result = false;
    if ((device != null) && (ReflectUtils.isType(device, "BacnetDevice"))) {
      result = true;
    }
    return result;
  }

  /**
   * Returns "" for a null device, a device without a BJciDeviceMixIn, or a resource file whose
   * text is "null"; otherwise returns that text.
   */
  String getResourceFilePath(BDevice dev)
  {
    String result = "";
    if (dev != null) {
      dev.loadSlots();

      BJciDeviceMixIn mi = (BJciDeviceMixIn)dev.getMixIn(BJciDeviceMixIn.TYPE);

      if (mi != null) {
        mi.loadSlots();
        BResourceFileInformation resourcefileinfo = mi.getResourceFileInfo();

        resourcefileinfo.loadSlots();
        String filepath = resourcefileinfo.getResourceFile().toString();
        if ((filepath == null) || ("null".equals(filepath)))
          System.out.println("filepath is null -" + filepath + "-");
        else {
          result = filepath;
          // Side effect: any device with a set resource file, CAF or not, enables use of the text
          // field in doInvokePCT for the rest of this dialog's life.
          this.validFileForDisplay = true;
        }
      }
    } else {
      System.out.println("dev is null");
    }
    return result;
  }

  String getBatchFilePath() {
    return "module://jciFxDriver/com/rennovio/jciFxDriver/ui/PCTInvoke.bat";
  }

  // Uses the configured location if it exists, otherwise a default path for the OS
  String getPctInstallPath()
  {
    String PCTInstallPath = BJCIOptions.make().getCCTInstallLocation();
    System.out.println("PCT install path from options is " + PCTInstallPath);
    // A value like "file:/C:/Tools/PCT" becomes "C:/Tools/PCT" by dropping everything up to and
    // including "file:/".
    int fileIndex = PCTInstallPath.indexOf("file:/");
    if (fileIndex >= 0) {
      PCTInstallPath = PCTInstallPath.substring(fileIndex + 6);
      System.out.println("updated location is " + PCTInstallPath);
    }

    File f = new File(PCTInstallPath);

    if (f.exists()) {
      System.out.println("pct dir exists");
      return PCTInstallPath;
    }

    String osname = System.getProperty("os.name");

    boolean is64bit = false;

    // On Windows a 64-bit system is assumed when the ProgramFiles(x86) variable exists; elsewhere
    // the os.arch text must contain "64".
    if (System.getProperty("os.name").indexOf("Windows") >= 0)
    {
      is64bit = System.getenv("ProgramFiles(x86)") != null;
    }
    else
    {
      is64bit = System.getProperty("os.arch").indexOf("64") != -1;
    }

    System.out.println("is64bit is " + is64bit);
    // Only an os.name exactly equal to "windows 7" ignoring case uses the 64-bit check; every
    // other name falls through to the Program Files path.
    if (osname.equalsIgnoreCase("windows 7")) {
      System.out.println("using win7 path");
      if (is64bit)
        PCTInstallPath = "C:/Program Files (x86)/Johnson Controls/PCT";
      else
        PCTInstallPath = "C:/Program Files/Johnson Controls/PCT";
    }
    else {
      System.out.println("using win xp path");
      PCTInstallPath = "C:/Program Files/Johnson Controls/PCT";
    }

    System.out.println("using install path of " + PCTInstallPath);

    return PCTInstallPath;
  }

  String[] buildCommand(String installpath, String caffilepath)
  {
    // "C:/PCT" becomes "C:/PCT\Launch.exe", and updatePath then turns it into "C:/PCT/Launch.exe".
    String updateinstallPath = installpath + "\\Launch.exe";
    updateinstallPath = updatePath(updateinstallPath);
    String updatecaf;
    if (caffilepath == null) {
      String[] command = { updateinstallPath };
      return command;
    }
    updatecaf = updatePath(caffilepath);
    // A CAF file is passed as two arguments, a lone "-" followed by the slash-normalised file
    // path.
    String[] command = { updateinstallPath, "-", updatecaf };
    return command;
  }

  void printCommand(String[] cmd)
  {
    int len = cmd.length;
    for (int i = 0; i < len; i++)
      System.out.println("Command[" + i + "] = " + cmd[i]);
  }

  String updatePath(String installpath)
  {
    // Replaces every backslash with a forward slash; other characters are left as they are.
    installpath = TextUtil.replace(installpath, "\\", "/");

    return installpath;
  }

  class Cancel
    extends Command
  {
    Cancel(BWidget owner)
    {
      super(owner, BJciInvokePCT.lex.getText("launchPCT.buttonCancel"));
    }

    public CommandArtifact doInvoke()
      throws Exception
    {
      return BJciInvokePCT.this.doCancel();
    }
  }

  /**
   * Closes the dialog without launching anything; the table and field contents are simply
   * discarded.
   */
  public CommandArtifact doCancel() throws Exception
  {
    close();
    return null;
  }

  class InvokePCT extends Command
  {
    InvokePCT(BWidget owner) {
      super(owner, BJciInvokePCT.lex.getText("launchPCT.invoke"));
    }

    public CommandArtifact doInvoke()
      throws Exception
    {
      // doInvokePCT takes everything it needs from the dialog's field and options, not from this
      // argument.
      return BJciInvokePCT.this.doInvokePCT(null);
    }
  }

  // Copies a station CAF file to the local copy location if needed, then launches PCT with it
  public CommandArtifact doInvokePCT(BObject obj)
    throws Exception
  {
    // Buttons stay disabled until a table cell is pressed again, which blocks a second launch
    // while this one runs.
    this.bInvoke.setEnabled(false);
    this.bCancel.setEnabled(false);
    try
    {
      String CAFCopyLocation = BJCIOptions.make().getCAFCopyLocation();

      String filename = null;

      // This flag is set by getResourceFilePath or Browse and is never cleared here. Once any
      // device with a resource file has been listed, the text field, if not empty, is treated as a
      // file to pass on.
      if (this.validFileForDisplay && this.fieldFilePath.getText().length() > 0) {
        // The copy location gets the same "file:/" stripping as the install path before it is used
        // as a directory prefix.
        int fileIndex = CAFCopyLocation.indexOf("file:/");
        if (fileIndex >= 0) {
          CAFCopyLocation = CAFCopyLocation.substring(fileIndex + 6);
        }
        filename = this.fieldFilePath.getText();

        fileIndex = filename.indexOf("file:/");
        if (fileIndex >= 0) {
          filename = filename.substring(fileIndex + 6);
        }
        // Only station file ords containing "file:^" are copied locally; any other text goes to
        // PCT as entered, minus a "file:/" prefix.
        int index = filename.indexOf("file:^");
        if (index >= 0) {
          System.out.println("raw file name is " + filename);

          // Adds a separator unless the location already ends in "/" or a double quote, so
          // "C:/copies" becomes "C:/copies/".
          if ((!CAFCopyLocation.endsWith("\"")) && 
            (!CAFCopyLocation.endsWith("/"))) {
            CAFCopyLocation = CAFCopyLocation + "/";
          }
          String[] dirs = TextUtil.split(filename, '/');

          int dirlength = dirs.length;

          String newfilename;
          if (dirlength <= 0)
          {
            System.out.println("no slashes in filename " + filename);

            newfilename = filename;
          } else {
            // Takes the last '/'-separated segment, e.g. "file:^cafs/ahu1.caf" gives "ahu1.caf",
            // and with location "C:/copies/" the target is "C:/copies/ahu1.caf".
            newfilename = dirs[(dirs.length - 1)];
          }
          // A name with no slash, such as "file:^ahu1.caf", still carries the scheme, which is cut
          // here to leave "ahu1.caf".
          int caretIndex = newfilename.indexOf("file:^");
          if (caretIndex >= 0) {
            System.out.println("have the caret " + newfilename);
            newfilename = newfilename.substring(caretIndex + 6);
          }

          newfilename = CAFCopyLocation + newfilename;
          // The source is resolved against the shell's active ord, so the file is read from the
          // station currently open in the workbench.
          BOrd sfo = BOrd.make(this.shell.getActiveOrd(), filename);
          filename = BJciPCTSupport.copyCAFFile(sfo, newfilename);

          // When the copy returns null, a message is shown and filename stays null, so PCT is
          // still started, only without a file.
          if (filename == null)
            BDialog.message(getOwner(), BJciInvokePCT.lex.getText("launchPCT.couldnotcopyfromstation"));
          else
            filename = ReflectUtils.trimSpecialCharacter(filename);
        }
      }
      String installpath = ReflectUtils.trimSpecialCharacter(getPctInstallPath());

      System.out.println("in doInvoke install path is " + installpath);

      String[] command = buildCommand(installpath, filename);
      printCommand(command);
      System.out.println("about to exec with new construct of path and command");

      // The install directory is the working directory; the child's output is never read.
      Runtime.getRuntime().exec(command, null, new File(installpath));

      Thread.sleep(1000L);

      System.out.println("done with exec ");
    } catch (IOException e) {
      System.out.println(e.getStackTrace());
      e.printStackTrace();
    }
    catch (InterruptedException e) {
      System.out.println(e.getStackTrace());
      e.printStackTrace();
    }
    // Reached after success or a caught IO or interrupt error; any other exception propagates and
    // the dialog stays open with both buttons disabled.
    close();
    return null;
  }

  class Browse
    extends Command
  {
    public Browse(BWidget owner)
    {
      super(owner, "");
    }

    public Browse(BWidget owner, int type) {
      super(owner, "");
    }

    public BImage getIcon()
    {
      return BJciInvokePCT.browseIcon;
    }

    public CommandArtifact doInvoke()
    {
      // The chooser is held in a static field only while it is shown and is cleared before
      // returning.
      BJciInvokePCT.chooserSelectFile = BFileChooser.makeOpen(getOwner());
      // The chooser opens at the station file root of the active ord.
      BOrd startdir = BOrd.make(BJciInvokePCT.this.shell.getActiveOrd(), "file:^");
      try
      {
        BJciInvokePCT.chooserSelectFile.setCurrentDirectory(startdir);
      } catch (Exception e) {
        e.printStackTrace();
      }

      BOrd ord = BJciInvokePCT.chooserSelectFile.show();
      if (ord != null) {
        // The stored text is the session-relative ord, which doInvokePCT later recognises by its
        // "file:^" part.
        BJciInvokePCT.this.fieldFilePath.setText(ord.relativizeToSession().toString());
        BJciInvokePCT.this.validFileForDisplay = true;
      }
      else {
        System.out.println("selected ord is null");
      }

      BJciInvokePCT.chooserSelectFile = null;
      return null;
    }
  }

  class DeviceTableModel extends TableModel {
    public boolean isColumnSortable(int col) {
      return false;
    }

    public int getRowCount()
    {
      int result = 0;
      try {
        // devicerows is null until the scan finishes; the resulting exception is caught and the
        // table reports zero rows.
        result = BJciInvokePCT.this.devicerows.size();
      } catch (Exception e) {
      }
      return result;
    }

    public int getColumnCount() {
      return 3;
    }

    public String getColumnName(int col) {
      switch (col) {
      case 0:
        return BJciInvokePCT.lex.getText("launchPCT.network");
      case 1:
        return BJciInvokePCT.lex.getText("launchPCT.device");
      case 2:
        return BJciInvokePCT.lex.getText("launchPCT.caffile");
      }
      return "???";
    }

    public Object getValueAt(int row, int col)
    {
      // "N/A" is returned for an empty list; otherwise the row index is used directly, and a
      // column outside 0 to 2 yields "???".
      if (BJciInvokePCT.this.devicerows.size() > 0) {
        BJciInvokePCT.Row devinfo = (BJciInvokePCT.Row)BJciInvokePCT.this.devicerows.get(row);
        switch (col) {
        case 0:
          return devinfo.netName;
        case 1:
          return devinfo.devName;
        case 2:
          return devinfo.resourceFilePath;
        }
        return "???";
      }
      return "N/A";
    }
  }

  class DeviceTableController extends TableController {
    DeviceTableController() {
    }

    public void keyPressed(BKeyEvent event) { super.keyPressed(event);
      // The key code is read but not used; every key press with a selected row reloads that row's
      // path.
      event.getKeyCode();

      BTable table = getTable();
      TableSelection sel = table.getSelection();
      int row = sel.getRow();
      // A negative selection row means nothing is selected, so the field is left unchanged.
      if (row < 0) {
        return;
      }
      BJciInvokePCT.Row devicerow = (BJciInvokePCT.Row)BJciInvokePCT.this.devicerows.get(row);
      BJciInvokePCT.this.populateFilePath(devicerow);
    }

    public void cellPressed(BMouseEvent event, int row, int col)
    {
      // Pressing a cell is the only action that re-enables the buttons after doInvokePCT disabled
      // them.
      BJciInvokePCT.this.bCancel.setEnabled(true);
      BJciInvokePCT.this.bInvoke.setEnabled(true);

      super.cellPressed(event, row, col);
      BJciInvokePCT.Row devicerow = (BJciInvokePCT.Row)BJciInvokePCT.this.devicerows.get(row);
      BJciInvokePCT.this.populateFilePath(devicerow);
    }

    /**
     * Left empty, so a popup click on a cell does nothing.
     */
    public void cellPopup(BMouseEvent event, int row, int col) {
    }

    public void cellDoubleClicked(BMouseEvent event, int row, int col) {
      BJciInvokePCT.Row devicerow = (BJciInvokePCT.Row)BJciInvokePCT.this.devicerows.get(row);
      BJciInvokePCT.this.populateFilePath(devicerow);
    }
  }

  /**
   * One table entry: the network and device, their display names for columns 0 and 1, and the
   * resource file text for column 2.
   */
  class Row
  {
    BDeviceNetwork network;
    BDevice device;
    String netName;
    String devName;
    String resourceFilePath;

    /**
     * Looks up the resource path itself; the three-argument form takes a path the caller already
     * read.
     */
    Row(BDeviceNetwork net, BDevice dev)
    {
      this.network = net;
      this.device = dev;

      this.netName = net.getNavDisplayName(null);
      this.devName = dev.getDisplayName(null);

      this.resourceFilePath = BJciInvokePCT.this.getResourceFilePath(this.device);
    }

    Row(BDeviceNetwork net, BDevice dev, String filepath)
    {
      this.network = net;
      this.device = dev;

      this.netName = net.getNavDisplayName(null);
      this.devName = dev.getDisplayName(null);

      this.resourceFilePath = filepath;
    }
  }

  /**
   * Supplies the "launchPCT.*" texts for the title, labels, button names and the copy-failure
   * message.
   */
  protected static UiLexicon lex = UiLexicon.makeUiLexicon(BJciInvokePCT.class);

  BTextField fieldFilePath;
  BButton buttonLaunchPCT;
  BCheckBox useCAFForLaunch;
  BLabel fileNamePrompt;
  static BImage browseIcon = BImage.make("module://icons/x16/open.png");
  BButton buttonSelectFile;
  static BFileChooser chooserSelectFile;
  static final String Win7PCTPath = "C:/Program Files (x86)/Johnson Controls/PCT";
  static final String WinXPPCTPath = "C:/Program Files/Johnson Controls/PCT";
  BWbShell shell;
  BDriverContainer driverContainer;
  /**
   * Never reset once true; both the row scan and a successful browse set it.
   */
  boolean validFileForDisplay = false;
  BAbstractButton bInvoke;
  BAbstractButton bCancel;
  private Command invokeCmd;
  private Command cancelCmd;
  /**
   * Holds Row objects in table order, so a table row index maps straight to an entry here.
   */
  Array devicerows;
  BTable PCTCandidateDevicesTable;
  static final int COL_NETWORK_NAME = 0;
  static final int COL_DEVICE_NAME = 1;
  static final int COL_CAF_FILE = 2;
  static final int DEVICE_COLUMN_COUNT = 3;

  static final String NULL_FILE = "null";
}
