/*
 * Holds LonWorks device settings taken from an import file (program id, self-documentation text,
 * two-domain flag) and copies each into the attached BDynamicDevice's device data when a device is
 * already set. The device comes from createLonDevice or setLonDevice, and the target network and
 * name from their setters; parseComplete then adds a device created here to the network and
 * reloads its slots. Settings applied before a device is attached stay only in this object's
 * fields, so attach the device first if they must reach its device data.
 */
package com.rennovio.jciLonParser;

import com.rennovio.jciCoreParser.GenericController;
import com.tridium.lonworks.util.LonByteArrayUtil;

import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.datatypes.BProgramId;
import javax.baja.util.Lexicon;

public class LONController extends GenericController {

    public void setProgramId(String progid) {
        // The program id is built from the byte form of the string via LonByteArrayUtil.getBytes
        // and is kept in pid even when no device is attached yet.
        pid = BProgramId.make(LonByteArrayUtil.getBytes(progid));

        //  Programid may not be assigned to lonworks device (just dev created) when this is called so check it
        //  and assign it to the lon device.
        if (null != lonDevice) {
            BDeviceData data = lonDevice.getDeviceData();
            BProgramId curr = data.getProgramId();
            // Only a zero (unassigned) program id on the device is replaced, so a device that
            // already carries a nonzero id keeps it.
            if (curr.isZero()) {
                data.setProgramId(pid);

            }
        }
    }

    public String getProgramId() {
        return pid.toString();
    }

    public void setSelfDoc(String doc) {
        //  Check for Prefix "&" and ignore
        int amploc = doc.indexOf("&");
        // Only a leading "&" is removed: "&abc" becomes "abc", while "a&b" is kept whole; doc must
        // not be null, since indexOf is called on it.
        if (amploc == 0) {
            selfdoc = doc.substring(amploc + 1);
        } else {
            selfdoc = doc;
        }


        // Evaluated after selfdoc is assigned, so the node-object flag written to the device
        // reflects the new text.
        boolean res = devHasNodeObject();
        if (null != lonDevice) {
            lonDevice.getDeviceData().setSelfDoc(selfdoc);
            lonDevice.getDeviceData().setHasNodeObject(res);

        }

    }

    public String getSelfDoc() {

        return selfdoc;
    }

    public boolean getTwoDomains() {

        return twoDomains;
    }

    public void setTwoDomains(boolean val) {
        twoDomains = val;
        if (null != lonDevice) {
            lonDevice.getDeviceData().setTwoDomains(twoDomains);

        }
    }

    public void setLonDeviceName(String deviceName) {
        lonDeviceName = deviceName;
    }

    public void setLonNetwork(BLonNetwork network) {
        lonNetwork = network;
    }

    public BDynamicDevice getLonDevice() {

        return lonDevice;
    }

    public void setLonDevice(BDynamicDevice dev) {
        lonDevice = dev;
    }

    public String parseComplete() {
        String retStatus = "";
        if (lonDevice == null) {

        }
        if (lonNetwork == null) {

        }
        // Device data is touched only when both device and network are set; an address count of
        // zero or less is replaced by DEFAULTADDRCNT (15).
        if ((lonDevice != null) && (lonNetwork != null)) {
            int addrcnt = lonDevice.getDeviceData().getAddressCount();
            if (addrcnt <= 0) {
                //  Set to some default value
                lonDevice.getDeviceData().setAddressCount(DEFAULTADDRCNT);
            }
            // The createDevice flag is set by createLonDevice, so only a device made there is
            // added to the network under lonDeviceName; the slots are reloaded in either case.
            if (createDevice == true) {
                lonNetwork.add(lonDeviceName, lonDevice);
            }
            lonNetwork.loadSlots();
        } else if (lonNetwork == null) {
            retStatus = lex.getText("controller.noNetworkSpecified");
        }

        return retStatus;
    }

    public BDynamicDevice createLonDevice() {
        BDynamicDevice device = null;

        if (lonNetwork == null) {
        }

        // The new device is returned but not stored in lonDevice; the caller must pass it to
        // setLonDevice before the setters and parseComplete can use it.
        device = new BDynamicDevice();
        createDevice = true;

        return device;
    }

    /////////////////////////////////////////////////////////////////////////
    //  Check the SelfDoc for "nodeobj" to determine if NodeObject exists //
    /////////////////////////////////////////////////////////////////////////
    public boolean devHasNodeObject() {
        boolean res = false;
        int nodeloc = -1;
        if (selfdoc != null) {
            // The search is case-insensitive, so "&NodeObj v1" gives true and a null selfdoc gives
            // false.
            nodeloc = selfdoc.toLowerCase().indexOf("nodeobj");
        }
        res = (nodeloc > -1) ? true : false;

        return res;
    }

    static final Lexicon lex = Lexicon.make(LONController.class);
    private BDynamicDevice lonDevice = null;
    private BLonNetwork lonNetwork = null;
    private String lonDeviceName = "";
    private String selfdoc;
    private BProgramId pid;
    private boolean twoDomains;
    private static int DEFAULTADDRCNT = 15;

}
