package com.tridium.exporttags;

import com.tridium.exporttags.util.BJoinInfo;
import com.tridium.exporttags.util.BStationInformation;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.exporttags.util.ExportTagUtil;
import com.tridium.exporttags.util.OrdVariableProcessor;
import com.tridium.fox.sys.BFoxClientWebsocketBehavior;
import com.tridium.nd.BNiagaraStation;

import java.io.IOException;

import javax.baja.file.BFileSpace;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.io.BogEncoder;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.security.BPassword;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.Lexicon;

/**
 * BJoinProfile is seen from the point-of-view of a Supervisor wanting to join a Subordinate,
 * and contains identifying and connecting details for the Subordinate.
 *
 */
public final class BJoinProfile extends BComponent implements BIStatus, BIMixIn
{
//region Properties

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "status"

  /**
   * Slot for the {@code status} property.
   * @see #getStatus
   * @see #setStatus
   */
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);

  /**
   * Get the {@code status} property.
   * @see #status
   */
  public final BStatus getStatus() { return (BStatus)get(status); }

  /**
   * Set the {@code status} property.
   * @see #status
   */
  public final void setStatus(BStatus v) { set(status, v, null); }

  //endregion Property "status"

  //region Property "enabled"

  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  public static final Property enabled = newProperty(0, false, null);

  /**
   * Get the {@code enabled} property.
   * @see #enabled
   */
  public final boolean getEnabled() { return getBoolean(enabled); }

  /**
   * Set the {@code enabled} property.
   * @see #enabled
   */
  public final void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  //endregion Property "enabled"

  //region Property "lastJoin"

  /**
   * Slot for the {@code lastJoin} property.
   * @see #getLastJoin
   * @see #setLastJoin
   */
  public static final Property lastJoin = newProperty(Flags.READONLY, BAbsTime.NULL, null);

  /**
   * Get the {@code lastJoin} property.
   * @see #lastJoin
   */
  public final BAbsTime getLastJoin() { return (BAbsTime)get(lastJoin); }

  /**
   * Set the {@code lastJoin} property.
   * @see #lastJoin
   */
  public final void setLastJoin(BAbsTime v) { set(lastJoin, v, null); }

  //endregion Property "lastJoin"

  //region Property "stationDisplayName"

  /**
   * Slot for the {@code stationDisplayName} property.
   * @see #getStationDisplayName
   * @see #setStationDisplayName
   */
  public static final Property stationDisplayName = newProperty(0, BFormat.DEFAULT, null);

  /**
   * Get the {@code stationDisplayName} property.
   * @see #stationDisplayName
   */
  public final BFormat getStationDisplayName() { return (BFormat)get(stationDisplayName); }

  /**
   * Set the {@code stationDisplayName} property.
   * @see #stationDisplayName
   */
  public final void setStationDisplayName(BFormat v) { set(stationDisplayName, v, null); }

  //endregion Property "stationDisplayName"

  //region Property "defaultUser"

  /**
   * Slot for the {@code defaultUser} property.
   * @see #getDefaultUser
   * @see #setDefaultUser
   */
  public static final Property defaultUser = newProperty(0, "", javax.baja.sys.BFacets.make("fieldEditor", "exportTags:UserNamePickerFE"));

  /**
   * Get the {@code defaultUser} property.
   * @see #defaultUser
   */
  public final String getDefaultUser() { return getString(defaultUser); }

  /**
   * Set the {@code defaultUser} property.
   * @see #defaultUser
   */
  public final void setDefaultUser(String v) { setString(defaultUser, v, null); }

  //endregion Property "defaultUser"

  //region Property "defaultUserPassword"

  /**
   * Slot for the {@code defaultUserPassword} property.
   * @see #getDefaultUserPassword
   * @see #setDefaultUserPassword
   */
  public static final Property defaultUserPassword = newProperty(0, BPassword.DEFAULT, null);

  /**
   * Get the {@code defaultUserPassword} property.
   * @see #defaultUserPassword
   */
  public final BPassword getDefaultUserPassword() { return (BPassword)get(defaultUserPassword); }

  /**
   * Set the {@code defaultUserPassword} property.
   * @see #defaultUserPassword
   */
  public final void setDefaultUserPassword(BPassword v) { set(defaultUserPassword, v, null); }

  //endregion Property "defaultUserPassword"

  //region Property "defaultIpAddress"

  /**
   * Slot for the {@code defaultIpAddress} property.
   * @see #getDefaultIpAddress
   * @see #setDefaultIpAddress
   */
  public static final Property defaultIpAddress = newProperty(0, BFormat.DEFAULT, null);

  /**
   * Get the {@code defaultIpAddress} property.
   * @see #defaultIpAddress
   */
  public final BFormat getDefaultIpAddress() { return (BFormat)get(defaultIpAddress); }

  /**
   * Set the {@code defaultIpAddress} property.
   * @see #defaultIpAddress
   */
  public final void setDefaultIpAddress(BFormat v) { set(defaultIpAddress, v, null); }

  //endregion Property "defaultIpAddress"

  //region Property "defaultPort"

  /**
   * Slot for the {@code defaultPort} property.
   * @see #getDefaultPort
   * @see #setDefaultPort
   */
  public static final Property defaultPort = newProperty(0, BFormat.make("%foxService.port%"), null);

  /**
   * Get the {@code defaultPort} property.
   * @see #defaultPort
   */
  public final BFormat getDefaultPort() { return (BFormat)get(defaultPort); }

  /**
   * Set the {@code defaultPort} property.
   * @see #defaultPort
   */
  public final void setDefaultPort(BFormat v) { set(defaultPort, v, null); }

  //endregion Property "defaultPort"

  //region Property "defaultUseFoxs"

  /**
   * Slot for the {@code defaultUseFoxs} property.
   * @see #getDefaultUseFoxs
   * @see #setDefaultUseFoxs
   */
  public static final Property defaultUseFoxs = newProperty(0, false, null);

  /**
   * Get the {@code defaultUseFoxs} property.
   * @see #defaultUseFoxs
   */
  public final boolean getDefaultUseFoxs() { return getBoolean(defaultUseFoxs); }

  /**
   * Set the {@code defaultUseFoxs} property.
   * @see #defaultUseFoxs
   */
  public final void setDefaultUseFoxs(boolean v) { setBoolean(defaultUseFoxs, v, null); }

  //endregion Property "defaultUseFoxs"

  //region Property "defaultFoxsPort"

  /**
   * Slot for the {@code defaultFoxsPort} property.
   * @see #getDefaultFoxsPort
   * @see #setDefaultFoxsPort
   */
  public static final Property defaultFoxsPort = newProperty(0, BFormat.make("%foxService.foxsPort%"), null);

  /**
   * Get the {@code defaultFoxsPort} property.
   * @see #defaultFoxsPort
   */
  public final BFormat getDefaultFoxsPort() { return (BFormat)get(defaultFoxsPort); }

  /**
   * Set the {@code defaultFoxsPort} property.
   * @see #defaultFoxsPort
   */
  public final void setDefaultFoxsPort(BFormat v) { set(defaultFoxsPort, v, null); }

  //endregion Property "defaultFoxsPort"

  //region Property "defaultFoxOverWebsocket"

  /**
   * Slot for the {@code defaultFoxOverWebsocket} property.
   * @see #getDefaultFoxOverWebsocket
   * @see #setDefaultFoxOverWebsocket
   */
  public static final Property defaultFoxOverWebsocket = newProperty(0, BFoxClientWebsocketBehavior.useWebsocketIfFoxOrFoxsFails, null);

  /**
   * Get the {@code defaultFoxOverWebsocket} property.
   * @see #defaultFoxOverWebsocket
   */
  public final BFoxClientWebsocketBehavior getDefaultFoxOverWebsocket() { return (BFoxClientWebsocketBehavior)get(defaultFoxOverWebsocket); }

  /**
   * Set the {@code defaultFoxOverWebsocket} property.
   * @see #defaultFoxOverWebsocket
   */
  public final void setDefaultFoxOverWebsocket(BFoxClientWebsocketBehavior v) { set(defaultFoxOverWebsocket, v, null); }

  //endregion Property "defaultFoxOverWebsocket"

  //region Property "defaultFoxOverWebsocketPort"

  /**
   * Slot for the {@code defaultFoxOverWebsocketPort} property.
   * @see #getDefaultFoxOverWebsocketPort
   * @see #setDefaultFoxOverWebsocketPort
   */
  public static final Property defaultFoxOverWebsocketPort = newProperty(0, BFormat.make("443"), null);

  /**
   * Get the {@code defaultFoxOverWebsocketPort} property.
   * @see #defaultFoxOverWebsocketPort
   */
  public final BFormat getDefaultFoxOverWebsocketPort() { return (BFormat)get(defaultFoxOverWebsocketPort); }

  /**
   * Set the {@code defaultFoxOverWebsocketPort} property.
   * @see #defaultFoxOverWebsocketPort
   */
  public final void setDefaultFoxOverWebsocketPort(BFormat v) { set(defaultFoxOverWebsocketPort, v, null); }

  //endregion Property "defaultFoxOverWebsocketPort"

  //region Property "stationFile"

  /**
   * Slot for the {@code stationFile} property.
   * @see #getStationFile
   * @see #setStationFile
   */
  public static final Property stationFile = newProperty(0, BOrd.make("file:^joinProfiles$(defaultStationFileName).bog"), BFacets.make(BFacets.make("fieldEditor", "exportTags:OrdVariableFE"), BFacets.make("showLink", BBoolean.TRUE)));

  /**
   * Get the {@code stationFile} property.
   * @see #stationFile
   */
  public final BOrd getStationFile() { return (BOrd)get(stationFile); }

  /**
   * Set the {@code stationFile} property.
   * @see #stationFile
   */
  public final void setStationFile(BOrd v) { set(stationFile, v, null); }

  //endregion Property "stationFile"

  //region Property "stationInfo"

  /**
   * Slot for the {@code stationInfo} property.
   * @see #getStationInfo
   * @see #setStationInfo
   */
  public static final Property stationInfo = newProperty(0, new BStationInformation(), null);

  /**
   * Get the {@code stationInfo} property.
   * @see #stationInfo
   */
  public final BStationInformation getStationInfo() { return (BStationInformation)get(stationInfo); }

  /**
   * Set the {@code stationInfo} property.
   * @see #stationInfo
   */
  public final void setStationInfo(BStationInformation v) { set(stationInfo, v, null); }

  //endregion Property "stationInfo"

  //region Action "join"

  /**
   * Slot for the {@code join} action.
   * @see #join()
   */
  public static final Action join = newAction(Flags.SUMMARY, null);

  /**
   * Invoke the {@code join} action.
   * @see #join
   */
  public final BOrd join() { return (BOrd)invoke(join, null, null); }

  //endregion Action "join"

  //region Action "joinCompleted"

  /**
   * Slot for the {@code joinCompleted} action.
   * @see #joinCompleted()
   */
  public static final Action joinCompleted = newAction(Flags.HIDDEN, null);

  /**
   * Invoke the {@code joinCompleted} action.
   * @see #joinCompleted
   */
  public final void joinCompleted() { invoke(joinCompleted, null, null); }

  //endregion Action "joinCompleted"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJoinProfile.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

//endregion Properties

  private static final BIcon icon =
    BIcon.make(BIcon.std("sync.png"), BIcon.std("badges/add.png"));

  @Override
  public void started()
    throws Exception
  {
    // Status must be set first, because checkStationFileOrd does nothing when the status is
    // disabled.
    updateStatus();
    checkStationFileOrd();
  }

  @Override
  public void changed(Property property, Context context)
  {
    // Only a change to enabled while running recomputes the status and the file. That change is
    // not passed to super.changed; every other property is.
    if(isRunning() && (property == enabled))
    {
      updateStatus();
      checkStationFileOrd();
    }
    else
    {
      super.changed(property, context);
    }
  }

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    // getSupervisorStation casts the parent to BNiagaraStation and relies on this rule.
    return parent instanceof BNiagaraStation;
  }

  @Override
  public BIcon getIcon()
  {
    return icon;
  }

  @Override
  public BFacets getSlotFacets(Slot slot)
  {
    if(slot == stationFile)
    {
      try
      {
        String defaultFileName = getDefaultStationFileName();
        // The facet value has the form "name;/value". For a parent station named "Sup" it is
        // "defaultStationFileName;/Sup_profile", the same text getProcessedStationFileOrd
        // substitutes.
        BString defaultVar = BString.make("defaultStationFileName;/" + defaultFileName);

        return BFacets.make(super.getSlotFacets(slot), "ordVariables", defaultVar);
      }
      catch(Exception e)
      {
        // If the name cannot be built, for example with no parent, the error is logged and the
        // plain facets are returned.
        ExportTagUtil.log.error("Generating Station File facets", e);
      }
    }

    return super.getSlotFacets(slot);
  }

  private static class StationInfoHandler
    implements OrdVariableProcessor.IVarHandler
  {
    private StationInfoHandler(BStationInformation info)
    {
      // The handler starts with no accepted variable: value is null and var is empty.
      reset();
      this.info = info;
    }

    /**
     * Looks up a handler for the variable give, and returns true if it
     * is accepted, false if not.
     *
     * @param var the variable name.
     * @return true if the variable is accepted.
     */
    @Override
    public boolean accept(String var)
    {
      // A null value means the station info has no entry of that name, so the variable is
      // rejected. A hit is kept for get().
      value = info.get(var);
      if(value != null)
      {
        this.var = var;
        return true;
      }

      return false;
    }

    /**
     * Get the var instance.
     *
     * @return the value for the variable found in the ORD.
     */
    @Override
    public BFacets get()
    {
      // get() must only follow an accept() that returned true, since value is dereferenced without
      // a check.
      String val = SlotPath.escape(value.toString());
      if(val.length() > 0)
      {
        // A non-empty value becomes its own path segment, for example "ahu" becomes "/ahu". An
        // empty value adds nothing, so no stray slash appears.
        val = '/' + val;
      }
      return BFacets.make(this.var, BString.make(val));
    }

    private final void reset()
    {
      value = null;
      this.var = "";
    }

    private BStationInformation info;
    private BValue value;
    private String var;
  }

  final BJoinInfo getJoinInfo(BOrd stationFolder, Context cx)
    throws Exception
  {
    BJoinInfo joinInfo = new BJoinInfo();

    BOrd stationFileOrd = getProcessedStationFileOrd();
    // The ORD is checked after variable substitution, so a null result here means no usable
    // station file.
    if(stationFileOrd.isNull())
      throw new ExportTagException("noStationFileSelected");

    OrdVariableProcessor subordinateOrdUpdater = new OrdVariableProcessor(
      new StationInfoHandler(getStationInfo()));
    // Variables in the station folder ORD are replaced with values from this profile's
    // stationInfo.
    stationFolder = subordinateOrdUpdater.process(stationFolder);

    joinInfo.setStationFolderPath(stationFolder);
    joinInfo.setStationDisplayName(getStationDisplayName().format(this));
    joinInfo.setSupervisorStation(getSupervisorStation().getSlotPathOrd());
    joinInfo.setStationFile(stationFileOrd);

    return joinInfo;
  }

  public final BNiagaraStation getSupervisorStation()
  {
    return (BNiagaraStation)getParent();
  }

  private final void checkStationFileOrd()
  {
    // Disabled profiles never create a station file.
    if(getStatus().isDisabled())
    {
      return;
    }

    try
    {
      BOrd stationFileOrd = getProcessedStationFileOrd();
      boolean fileExists = false;
      try
      {
        // A successful resolve is the only existence test. Any exception is taken to mean the file
        // is missing.
        stationFileOrd.get(this);
        fileExists = true;
      }
      catch(Exception ignored)
      {
      }

      //If there is a file selected but there isn't anything there, create it
      if(!fileExists)
      {
        //Parse to find the file ord
        OrdQuery[] ordQueries = stationFileOrd.parse();
        // Only the first FilePath query in the ORD is used. The loop stops once that file is
        // written.
        for(int i = 0; i < ordQueries.length; i++)
        {
          if(ordQueries[i] instanceof FilePath)
          {
            //Get the file space from the station's file root
            BIFile stationFile = (BIFile)BOrd.make("file:^").get(this);
            BFileSpace fs = stationFile.getFileSpace();
            try
            {
              //create the station BObject
              BUnrestrictedFolder bnf = new BUnrestrictedFolder();
              // The new BOG holds a folder with one empty BNiagaraStation named "niagaraStation".
              bnf.add("niagaraStation", new BNiagaraStation());

              //Create the station in the fs
              BIFile nstation = fs.makeFile((FilePath)ordQueries[i]);

              //create an encoder
              BogEncoder enc = new BogEncoder(nstation.getOutputStream());
              try
              {
                // Zipped output must be set before the document is encoded.
                enc.setZipped(true);

                //Encode the doc and close the encoder
                enc.encodeDocument(bnf);
              }
              finally
              {
                enc.close();
              }
              break;
            }
            catch(IOException e)
            {
              ExportTagUtil.log.error("Creating default Station BOG file", e);
              // After a write error the method returns rather than trying any later FilePath.
              return;
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      // Failures outside the file write, such as resolving the file root, are logged with the
      // profile's path.
      ExportTagUtil.log.error(
        "Could not create Station BOG file for Profile: " + toPathString(),
        e);
    }
  }

  final void updateStatus()
  {
    BSubordinateExportTagNetworkExt subBos = (BSubordinateExportTagNetworkExt)Sys.getService(
      BSubordinateExportTagNetworkExt.TYPE);
    // The profile takes the subordinate service's status and adds the disabled bit when enabled is
    // false. So the profile is disabled if either the service or the profile is.
    setStatus(BStatus.makeDisabled(subBos.getStatus(), !getEnabled()));
  }

  public final BOrd getProcessedStationFileOrd()
    throws Exception
  {
    // $(defaultStationFileName) is replaced with "/" plus the default name. For a station "Sup",
    // the default ORD "file:^joinProfiles$(defaultStationFileName).bog" becomes
    // "file:^joinProfiles/Sup_profile.bog".
    OrdVariableProcessor ordVar = new OrdVariableProcessor(
      new OrdVariableProcessor.Replace(
        "defaultStationFileName", "/" + getDefaultStationFileName()));

    return ordVar.process(getStationFile());
  }

  private final String getDefaultStationFileName()
  {
    // The name comes from the parent station, so moving the profile to another station changes the
    // default file.
    return getSupervisorStation().getName() + "_profile";
  }

  public final BOrd doJoin(Context cx)
    throws Exception
  {
    BOrd result = BOrd.NULL;
    // A disabled profile submits no job and returns BOrd.NULL.
    if(getStatus().isDisabled())
    {
      return result;
    }

    BSubordinateExportTagNetworkExt bos = (BSubordinateExportTagNetworkExt)Sys.getService(
      BSubordinateExportTagNetworkExt.TYPE);

    // The returned ORD is the one produced by submitting the join job.
    result = new BSubordinateJoinJob (bos, this).submit(cx);

    return result;
  }

  public final void doJoinCompleted(Context cx)
    throws Exception
  {
    // Only the completion time is recorded here. A failed job also sets it if this action is
    // invoked.
    setLastJoin(BAbsTime.now());
  }

  @Override
  public String getDisplayNameInParent(Context context)
  {
    // The display name comes from the module lexicon key "joinProfile", not from the slot name.
    return Lexicon.make(getType().getModule(), context).get("joinProfile");
  }
}
