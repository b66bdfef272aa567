/*
 * Provides a Workbench manager view on a LonWorks network that lists device folders and only those
 * Lon devices that have no points yet. Saving the BJciDeviceMixIn column on a dynamic device
 * triggers the import: importLonDevice reads the file names from the mixin, setupParseJciLONFile
 * prepares an APD parser, doParseJciLonFile runs it, and postParse writes status and system type
 * back to the mixin. The save then links the parsed points and creates, copies or cleans graphic
 * files. doLoadValue must have set lonNetwork first, and the ifn, slifn, parser and sysType fields
 * carry state from one step to the next.
 */
package com.rennovio.jciLonParser.ui;

import com.rennovio.jciCoreParser.BJciCoreImportManager;
import com.rennovio.jciFxDriver.BFxService;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciLonParser.BJciLonParseApd;

import java.util.HashMap;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sync.Transaction;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.BMgrEditDialog;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.folder.FolderController;
import javax.baja.workbench.mgr.folder.FolderModel;

/**
 * Registers the view as an agent on lonworks:LonNetwork, so it is offered as a view of a Lon
 * network.
 */
@NiagaraType(agent = @AgentOn(types = "lonworks:LonNetwork"))
public class BJciLonImportManager extends BJciCoreImportManager {

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    public javax.baja.sys.Type getType() { return TYPE; }
    public static final javax.baja.sys.Type TYPE = Sys.loadType(com.rennovio.jciLonParser.ui.BJciLonImportManager.class);


    public String toPathString() {
        return super.toPathString() + ", FX Jci LONImport Manager toPathString";
    }


    public static String getDisplayNameInParent() {
        return lex.getText("JciImportManager.DisplayNameInParent");
    }

    @Override
    protected MgrModel makeModel() {
        return new Model(this);
    }

    @Override
    protected MgrController makeController() {
        return new Controller(this);
    }

    /**
     * No-arg constructor
     */
    public BJciLonImportManager() {
        // Automatic event registration is off; accept and DevMixinColumn.save register the
        // components they need explicitly with registerForComponentEvents.
        autoRegisterForComponentEvents = false;

        // The metric and imperial unit names are lowercased once here so later comparisons against
        // them can ignore case.
        met = lex.getText("systemOfUnits.metric").toLowerCase();
        imp = lex.getText("systemOfUnits.imperial").toLowerCase();
    }

    public String toString(Context cx) {
        return "JCI Lon Import Manager";
    }

    //  Get ifn from the mixin
    private void getIfn(BJciDeviceMixIn mi) {
        ifn = mi.getIfn();
    }

    private void getSlifn(BJciDeviceMixIn mi) {
        slifn = mi.getSlifn();
    }

    public BMgrEditDialog getMgrEditDialog(BComplex p) {
        // The search starts at p's parent, so p itself is never returned; null means no enclosing
        // edit dialog was found.
        for (p = p.getParent(); p != null; p = p.getParent()) {
            if (p instanceof BMgrEditDialog) {
                return (BMgrEditDialog) p;
            }
        }
        return null;
    }

    public boolean setupParseJciLONFile(BDynamicDevice newDev, BLonNetwork lon, String deviceName, BJciDeviceMixIn mi) {
        boolean result = false;
        // Only import file names ending in "apd", in any case, are handled; any other name leaves
        // the parser and parseFileType unchanged.
        if (ifn.toLowerCase().endsWith("apd")) {
            parseFileType = APD_FILE;
            // If a parser already exists, none of the setup below runs and the existing parser is
            // used as it stands.
            if (parser == null) {
                parser = new BJciLonParseApd();
                parser.setLocalDevice(newDev);
                if (slifn != null) {
                    parser.setSysLibFileName(slifn);
                }
                boolean res = parser.setImportFile(ifn);

                // When setImportFile returns true the method returns at once, so device info,
                // units and menu flags are not set on the parser.
                if (res) {
                    return false;
                }

                System.out.println("calling setdeviceinfo with network " + lon + " devname " + deviceName);
                ((BJciLonParseApd) parser).setDeviceInfo(lon, deviceName, new Integer(0));

                // get system of units and update action menu flags from the mixin
                // and set them in the parser
                parser.setSystemOfUnits(mi.getSystemOfUnits());
                parser.setUpdateActionMenu(mi.getUpdateActionMenus());
            }
        }
        // Every path returns false, so the importLonDevice caller relies on doParseJciLonFile's
        // result to judge success.
        return result;
    }


    private String importLonDevice(BDynamicDevice dev, BJciDeviceMixIn mi) {

        String sysTypeResult = "";
        int r = -1;

        devType = getDevType();

        // Only a device without points is parsed; for a device that already has points, r stays
        // -1, so the method returns an empty string.
        if (!deviceHasPoints(dev.getPoints())) {
            mi.setParseStatus("");
            // The parse status is cleared first, so the messages added below describe only this
            // attempt; a failed check prefixes the last parser error.
            boolean check = mi.checkIfParseOk();
            if (check) {
                this.getIfn(mi);
                this.getSlifn(mi);

                this.setupParseJciLONFile(dev, lonNetwork, dev.getName(), mi);

                // A result of 0 or more means success and leads to postParse; a negative result
                // prefixes the parser error to the status.
                r = doParseJciLonFile();

                if (r >= 0) {
                    
                    this.postParse(mi, dev.getNavOrd());
                } else {

                    mi.setParseStatus(getLastParserError() + " " + mi.getParseStatus());
                }
            } else {
                mi.setParseStatus(getLastParserError() + " " + mi.getParseStatus());
            }
        }

        //  Form System Type Name
        if ((sysType != null) && (sysType.length() > 0)) {
            if (r >= 0) {
                sysTypeResult = TextUtil.toFriendly(sysType);
            }
        }
        return sysTypeResult;

    }


    public int checkForLibraryIssues(){

        int result = 0;
        // Library checks apply only to an existing APD parser; otherwise 0 is returned, which
        // postParse treats as no issue.
        if ((parser != null)&&(parseFileType==APD_FILE)){

            result = parser.checkForLibraryIssues();
        }
        return result;
    }


    private void postParse(BJciDeviceMixIn mi, BOrd ord) {

        System.out.println("Parse Succeeded!");

        //  Handle unlikely but possible conditions where Jci Units and Graphic Library is missing/damaged.
        switch (checkForLibraryIssues()){
            case 1: mi.setParseStatus(lex.getText("fxDriverDevice.nolibfile")+" "+mi.getParseStatus());
                    break;
            case 2: mi.setParseStatus(lex.getText("fxDriverDevice.badlibfile")+" "+mi.getParseStatus());
                    break;
            case 3: mi.setParseStatus(lex.getText("fxDriverDevice.noenumfile")+" "+mi.getParseStatus());
                    break;
            case 4: mi.setParseStatus(lex.getText("fxDriverDevice.badenumfile")+" "+mi.getParseStatus());
                    break;
            default:
                    break;
        }

        // Prepended after any library message, so the final status reads the OK text, then the
        // library message, then the earlier status.
        mi.setParseStatus(lex.getText("JciDeviceMixin.ParseStatusOK")+" "+mi.getParseStatus());


        // The parser's results are read back through the inherited getters and kept in fields for
        // setupGraphicInfo and the system type lookup below.
        appgrp = this.getAppGroup();
         appname = this.getAppName();
        devType = this.getDevType();

         // set up the graphic config from the mixin
        this.setupGraphicConfig(mi);

        // set up the graphic info
        this.setupGraphicInfo();

        // update mix in's graphic file record
        // NOTE: do not add file at this time!
        // FYI:  file is added when ok is pushed on the dialog
        if( (mi.getSystemTypeOverride() != null) && (mi.getSystemTypeOverride().length() > 0)){
            // A non-empty override from the mixin wins; otherwise the type is derived from app
            // group, app name and device ord, and its friendly form is stored as the override, so
            // the save that follows sees a non-empty override.
            sysType = mi.getSystemTypeOverride();
        }
        else{
            sysType = mi.getSystemType(appgrp, appname, ord);
            BString st = BString.make(TextUtil.toFriendly(sysType));
            mi.setSystemTypeOverride(st.toString());
        }

    }


     @Override
    public void doLoadValue(BObject arg0, Context arg1) {

         // When the brand check fails the load is abandoned before lonNetwork is set and before
         // the superclass loads, so the view stays empty.
         if (!BFxService.isFacExpBrand(this.getWbShell().getActiveOrd())) {
             System.out.println("BJciImportManager Model DID NOT find FacExp Brand!");
             return ;
         }

        // The network is taken either directly or from a device folder's network; it is set before
        // super.doLoadValue so the model and importLonDevice can use it.
        if (arg0 instanceof BLonNetwork) {
            lonNetwork = (BLonNetwork) arg0;
        }
        if (arg0 instanceof BDeviceFolder) {
            BDeviceNetwork net = ((BDeviceFolder) arg0).getNetwork();
            if (net instanceof BLonNetwork) {
                lonNetwork = (BLonNetwork) net;
            }
        }
        super.doLoadValue(arg0, arg1);
    }


    class Controller extends FolderController {

        Controller(BJciLonImportManager mgr) {
            super(mgr);
            newCommand.setFlags(0);
            newFolder.setFlags(0);
        }

        @Override
        public CommandArtifact doEdit(Context cx)
                throws Exception {
            CommandArtifact ca = super.doEdit(cx);
            return ca;
        }

        public MgrEdit makeEdit(String label) {
            return new MgrEdit(getManager(), label) {

                public CommandArtifact commit()
                        throws Exception {
                    // With no rows the commit returns without starting a transaction; otherwise
                    // all row commits share one transaction on the add container, which is ended
                    // after the loop.
                    MgrEditRow[] rows = getRows();
                    if (rows.length == 0) {
                        return null;
                    }
                    BComponent container = getAddContainer();
                    Context tx = Transaction.start(container, null);
                    for (int i = 0; i < rows.length; i++) {
                        MgrEditRow r = rows[i];
                        r.commit(tx);

                    }

                    Transaction.end(container, tx);
                    return null;
                }
            };
        }
    }

    class Model extends FolderModel {

        Model(BJciLonImportManager mgr) {
            super(mgr);
        }

        protected String makeTableTitle() {
            return "JCI Import Manager";
        }

        /**
         * A depth of 1 subscribes to the network's direct children only.
         */
        public int getSubscribeDepth() {
            return 1;
        }

        public javax.baja.sys.Type[] getIncludeTypes() {
            return new javax.baja.sys.Type[]{BDevice.TYPE, BDeviceFolder.TYPE};
        }

        public javax.baja.sys.Type getFolderType() {
            return BDeviceFolder.TYPE;
        }

        protected MgrColumn[] makeColumns() {

            // Returning null columns when the brand check fails leaves the table without columns.
            if (!BFxService.isFacExpBrand(BJciLonImportManager.this.getWbShell().getActiveOrd())) {
                System.out.println("FxDriverDeviceManager Model DID NOT find FacExp Brand!");
                return null;
            }
            return cols;
        }


        /**
         * Folders are always shown; a device is shown only if it is a BLonDevice without points,
         * because other devices keep haspts true and are rejected. A shown Lon device is
         * registered for component events, so a later change to it can update the view.
         */
        public boolean accept(BComponent c) {
            if (c instanceof BDevice) {
                boolean haspts = true;
                if (c instanceof BLonDevice) {
                    haspts = deviceHasPoints((BDevice) c);
                    if (!haspts) {
                        registerForComponentEvents(c, 2);
                    }
                }
                return (haspts == false);
            }
            if (c instanceof BDeviceFolder) {
                return true;
            }
            return false;
        }
    }


    class DevMixinColumn extends MgrColumn.MixIn {
        javax.baja.sys.Type type;
        Property[] props;

        @Override
        public void fromEditor(MgrEditRow[] arg0, int arg1, BWbEditor arg2)
                throws Exception {
            super.fromEditor(arg0, arg1, arg2);
        }

        public BWbEditor toEditor(MgrEditRow[] arg0, int arg1, BWbEditor arg2) {

            // The field editor is built from the property array read from the mixin's type
            // instance in the constructor.
            BWbFieldEditor editor = toFieldEditor(arg0, arg1, arg2, props);
            return editor;


        }

        DevMixinColumn(javax.baja.sys.Type type) {
            super(type);
            this.type = type;

            // The column's type must produce a BJciDeviceMixIn instance; its properties decide
            // which fields the editor shows.
            BJciDeviceMixIn devmi = (BJciDeviceMixIn) type.getInstance();
            props = devmi.getPropertiesArray();
        }


        @Override
        public void save(MgrEditRow row, BValue value, Context cx) {
            String sys = "";
            // The superclass stores the edited mixin value first, so the import below reads the
            // values just entered.
            super.save(row, value, cx);

            BDevice dev = (BDevice) row.getTarget();
            BJciDeviceMixIn devmi = (BJciDeviceMixIn) value;

            registerForComponentEvents(devmi, 5);


            if (dev instanceof BDynamicDevice) {

                // Runs the parse and returns the friendly system type, or an empty string;
                // loadSlots then brings in the slots the import added to the mixin.
                sys = importLonDevice((BDynamicDevice) dev, devmi);
                devmi.loadSlots();
                String libGraphicName = devmi.getLibGraphicName();
                String systypeoverride = devmi.getSystemTypeOverride();

                HashMap<String, Object> graphicInfo = getLibGraphicFileInfo();
                String resourcefile = devmi.getResourceFile().toString();
                boolean PCTFile = false;
                // Any ".caf" found after index 0 in the resource file, such as "x.caf", selects
                // the PCT path; a match at index 0 or no match keeps the px path.
                int cafIndex = resourcefile.toLowerCase().indexOf(".caf");
                if (cafIndex > 0) {
                    PCTFile = true;
                }
                if (graphicInfo != null) {
                    System.out.println("in import manager the graphic info is " + graphicInfo.toString());
                }

                boolean useoverride = false;
                if ((systypeoverride != null) && (systypeoverride.length() > 0)) {
                    useoverride = true;
                }

                String libGraphicFileName = null;

                // If the library graphic name is anything other than the default "IGNORE", assume that a library
                // graphic is being used.  Get the library graphic file name from the FX library.
                if ((libGraphicName == null) || (libGraphicName.equals("IGNORE") == false)) {
                    libGraphicFileName = getLibGraphicFileName();
                }

                // add the parser links and finish with parsing
                parserAddLinks();
                doneWithParsing();
                // A new graphic is made only when the mixin asks for one and no existing graphic
                // file ord is chosen.
                if ((devmi.getCreateNewGraphicFile()) && (devmi.getUseExistingGraphicFile() == BOrd.NULL)) {
                    if (useoverride) {
                        libGraphicFileName = null;          //take off the option to overwrite the file
                    }

                    // graphic file name from the mixin
                    String wbGraphic = devmi.getWBGraphicFileName();

                    //Add handling of graphic files of two file extensions .PXG and .CAF
                    if (!PCTFile) {
                        // overload the libGraphicFileName for this use
                        if (wbGraphic != null) {
                            libGraphicFileName = wbGraphic;
                        }
                        // The px path uses the system type and library or mixin file name; the PCT
                        // path passes the mixin file name with kind "PCT" and no extra name, while
                        // the second and third graphics are added as "Graphic2" and "Graphic3"
                        // only when their names are non-empty.
                        devmi.addPxFilesToDevice(dev, dev.getName(), "G", sys, libGraphicFileName, dev.getNavOrd());

                    } else {
                        devmi.addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic, dev.getNavOrd(), "PCT", null);
                    }
                    String wbGraphic2 = devmi.getWBAssoGraphicFileName2();

                    if ((wbGraphic2 != null) && (wbGraphic2.length() > 0)) {
                        devmi.addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic2, dev.getNavOrd(), "PCT", "Graphic2");
                    }
                    String wbGraphic3 = devmi.getWBAssoGraphicFileName3();

                    if ((wbGraphic3 != null) && (wbGraphic3.length() > 0)) {
                        devmi.addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic3, dev.getNavOrd(), "PCT", "Graphic3");
                    }
                }

                // A chosen existing graphic file is copied to the device instead of creating a new
                // one.
                if (devmi.getUseExistingGraphicFile() != BOrd.NULL) {
                    devmi.copyCommonPxFile(dev, "G");
                               }

                // Unused points are cleaned only from a graphic created in this save;
                // doneWithGraphicClean runs whenever cleaning is requested, even when no cleaning
                // ran.
                if ((devmi.getCleanGraphic()) && (devmi.getCreateNewGraphicFile()) && (devmi.getUseExistingGraphicFile() == BOrd.NULL)) {
                    registerForComponentEvents(dev, 100);
                    devmi.cleanUnusedPointsFromGraphic(dev, dev.getName(), true, "G");
                }

                if (devmi.getCleanGraphic()) {
                    devmi.doneWithGraphicClean();
                }
            }

        }

        @Override
        public BValue load(MgrEditRow row) {
            BValue val = super.load(row);
            return val;
        }
    }


    class AddrColumn extends MgrColumn {


        public AddrColumn() {
            super("Address", 4);
        }

        /**
         * Lon devices show their subnet and node address; other rows show their "Address" slot, or
         * "-" when there is none.
         */
        public Object get(Object row) {
            if (row instanceof BLonDevice) {
                return ((BLonDevice) row).getSubnetNodeAddress();
            }
            BComplex complex = (BComplex) row;
            Object o = complex.get("Address");
            if (o == null) {
                o = BString.make("-");
            }
            return o;
        }

        /**
         * The target must yield a BValue here; a copy is returned so the editor never changes the
         * live slot value.
         */
        public BValue load(MgrEditRow row) {
            Object o = row.getTarget().get("Address");
            if (row.getTarget() instanceof BLonDevice) {
                o = ((BLonDevice) row.getTarget()).getSubnetNodeAddress();
            }
            return ((BValue) o).newCopy();
        }


    }


    private static UiLexicon lex = UiLexicon.makeUiLexicon(BJciLonImportManager.class);

    MgrColumn colName = new MgrColumn.Name();
    MgrColumn colType = new MgrColumn.Type();
    MgrColumn colStatus = new MgrColumn.Prop(BDevice.status);
    MgrColumn colAddr = new AddrColumn();
    MgrColumn colmixin = new DevMixinColumn(BJciDeviceMixIn.TYPE);


    /**
     * The order must match the COL_ constants: name 0, address 1, status 2, mixin 3, which gives
     * MAX_COLUMN_COUNT of 4; colType is built but not listed.
     */
    MgrColumn[] cols = new MgrColumn[]{colName, colAddr, colStatus, colmixin};

    static final int COL_NAME = 0;
    static final int COL_ADDRESS = 1;
    static final int COL_STATUS = 2;
    static final int COL_JCI_DEV_MIXIN = 3;
    static final int MAX_COLUMN_COUNT = 4;


    static final int APD_FILE = 0;

    BLonNetwork lonNetwork;

    /**
     * Only APD_FILE (0) is ever assigned, in setupParseJciLONFile, and checkForLibraryIssues
     * compares against it.
     */
    int parseFileType;              // 0 = apd
    String appgrp;
    String appname;
    String devType;
    String sysType;


}
