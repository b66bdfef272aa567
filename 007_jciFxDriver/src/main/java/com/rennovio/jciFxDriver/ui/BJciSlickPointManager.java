package com.rennovio.jciFxDriver.ui;

import com.rennovio.jciFxDriver.BFxService;
import com.rennovio.jciSupport.BJciProxyPointMixin;
import com.rennovio.jciSupport.JciPtExtPrototypeException;
import com.rennovio.jciSupport.ReflectUtils;
import com.tridium.nd.point.BNiagaraPointDeviceExt;
import com.tridium.nd.point.BNiagaraPointFolder;

import java.util.Comparator;

import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BFaultAlgorithm;
import javax.baja.alarm.ext.fault.BEnumFaultAlgorithm;
import javax.baja.alarm.ext.fault.BOutOfRangeFaultAlgorithm;
import javax.baja.alarm.ext.offnormal.BBooleanChangeOfStateAlgorithm;
import javax.baja.alarm.ext.offnormal.BEnumChangeOfStateAlgorithm;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BPointExtension;
import javax.baja.control.ext.BDiscreteTotalizerExt;
import javax.baja.control.ext.BNumericTotalizerExt;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceExt;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BTuningPolicy;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.history.ext.BBooleanCovHistoryExt;
import javax.baja.history.ext.BBooleanIntervalHistoryExt;
import javax.baja.history.ext.BEnumCovHistoryExt;
import javax.baja.history.ext.BEnumIntervalHistoryExt;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.history.ext.BNumericCovHistoryExt;
import javax.baja.history.ext.BNumericIntervalHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sync.Transaction;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.commands.InvokeActionCommand;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DynamicTableModel;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.table.TableSubject;
import javax.baja.ui.util.BTitlePane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.BFormat;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbComponentView;

/**
 * Point manager view listing the control points of a device together with
 * their enable, trend, alarm, totalization and tuning settings.
 */
@NiagaraType(agent = @AgentOn(types = {"driver:PointDeviceExt", "driver:PointFolder"}))
public class BJciSlickPointManager extends BWbComponentView
{
  // ///////////////////////
  // BComponent
  // ///////////////////////

  /**
   * @return Type
   * @category BComponent
   */
  public javax.baja.sys.Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciSlickPointManager.class);

  /**
   * Return a user string which uniquely identifies
   * this component in the database.
   *
   * @return String
   */
  public String toPathString()
  { return super.toPathString() + ", FX Point Manager toPathString"; }

  /**
   * @return String
   * @category Naming
   */
  public static String getDisplayNameInParent()
  { return lex.getText("JciSlickPointManager.DisplayNameInParent"); }

  /**
   * @category BObject
   */
  public BJciSlickPointManager()
  {
    // Component events are registered explicitly in doLoadValue, on the device extension only.
    autoRegisterForComponentEvents = false;

    TableModel m = new Model();

    //set which columns we want to display and the order

    int[] cols=new int[] {0,1,2,3,4,5,6,11,12};

    // The initial column list leaves out root columns 7 to 10 (tuning policy, status flags, poll
    // frequency, set command), so display and root indices differ. Display column 7 is root column
    // 11, the point type. Code that switches on a COL_ constant must first map the clicked column
    // through getRootColumnNumber.
    DynamicTableModel dm = new DynamicTableModel(m, cols);

    table = new BTable(dm, new Controller());
    table.setCellRenderer(new CellRenderer());
    table.repaint();

    String tableTitle = lex.getText("JciSlickPointManager.tableTitle") + " ";
    titlePane = BTitlePane.makePane(tableTitle,table);

    // No value is loaded yet, so the Tuning button is left out here; doLoadValue builds a new pane
    // for each value.
    BGridPane buttonPane = makeButtonPane();

    BEdgePane content = new BEdgePane();
    content.setCenter(titlePane);
    content.setBottom(new BBorderPane(buttonPane, 5, 5, 0, 5));

    setContent(content);

  }

  /**
   * Implementation of view toString method.
   * This method is used by various framework
   * services which do not take advantage of the displayAsString
   * interface.
   * For example, this method is used by <code>Nav</code>
   * and <code>SlideSheet</code>.
   */
  public String toString(Context cx)
  {
    return "JCI Point Editor";
  }

  /*
   * The table column that a user clicks on may have a different index than the column
   *  had when the table model was first sent to the table controller.
   *  To resolve this, check if we are using a dynamic table model and if so ask
   *  it for the root index of this column, which is used as the real column index when building the menus
   */
  protected int getRootColumnNumber(int displayColnum)
  {
    // Example: with the column list {0,1,2,3,4,5,6,11,12}, a click on display column 8 maps to
    // root column 12, the address. Without a DynamicTableModel, the display index is used
    // unchanged.
    if((table.getModel() instanceof DynamicTableModel))
      //return the root column index for this column
      return ((DynamicTableModel)table.getModel()).toRootColumnIndex(displayColnum);
    return  displayColnum;
  }

  /**
   *  Retrieve the point extensions that have been saved in the fxApp Hierarchy.
   * We examine the ord "station:|slot:/fxApp/pointExtensionDefaults" to get a
   * list of what are supposed to be default point extensions
   *
   * @return array of control points which we will examine to get their extensions
   */
  public BControlPoint[] getProtos(BObject base) throws JciPtExtPrototypeException
  {
    BComponent proto;
    try
    {
      // Prototypes are read from this fixed station path. Any failure to resolve it becomes
      // JciPtExtPrototypeException, which makePtExtCmds answers with getDefaultProtos.
      BOrd ord = BOrd.make("station:|slot:/fxApp/pointExtensionDefaults");
      proto = ord.get(base).asComponent();
    }
    catch(Exception e)
    {
      throw new JciPtExtPrototypeException("could not create ord", e);
    }
    // loadSlots comes before getChildren so that the children of a component not yet loaded are
    // present.
    proto.loadSlots();

    // Only direct BControlPoint children are returned, and the array may be empty.
    return ((BControlPoint[]) proto.getChildren(BControlPoint.class));
  }

  /**
  The default is used when there aren't any Point Extension Prototypes in the hierarchy
  at fxApp/pointExtensionDefaults. This is different from adding the
  point extensions to the points in the hierarchy.

  @see getProtos

  @return point extensions to use if none found

  */
  public BControlPoint[] getDefaultProtos()
  {
    //generate default prototype points

    BControlPoint[] defaults = new BControlPoint[9];

    // Indices 0 to 2 carry trend, 3 to 5 alarm and 6 to 8 totalizer extensions. Each group runs
    // numeric, boolean, enum, to match generateControlPoint 0, 1, 2 and the chars 'N', 'B', 'E'.
    defaults[0] = generateControlPoint(0);
    defaults[1] = generateControlPoint(1);
    defaults[2] = generateControlPoint(2);

    defaults[3] = generateControlPoint(0);
    defaults[4] = generateControlPoint(1);
    defaults[5] = generateControlPoint(2);

    defaults[6] = generateControlPoint(0);
    defaults[7] = generateControlPoint(1);
    defaults[8] = generateControlPoint(2);

    //default history extensions
    addDefaultTrendExt(defaults[0], 'N');
    addDefaultTrendExt(defaults[1], 'B');
    addDefaultTrendExt(defaults[2], 'E');

    //default alarm extensions
    addDefaultAlarmExt(defaults[3], 'N');
    addDefaultAlarmExt(defaults[4], 'B');
    addDefaultAlarmExt(defaults[5], 'E');

    //default totalization extensions
    addDefaultTotExt(defaults[6], 'N');
    addDefaultTotExt(defaults[7], 'B');
    addDefaultTotExt(defaults[8], 'E');

    return (defaults);
  }

  /**
   * Add the default alarm extension to this point
   *
   * @param point the point
   * @param ptTypeChar the type of the point
   */
  protected void addDefaultAlarmExt(BControlPoint point, char ptTypeChar)
  {
    BAlarmSourceExt alarmExt = new BAlarmSourceExt();
    String name = null;
    // Only 'B', 'E' and 'N' set algorithms and a name; any other char leaves the default
    // algorithms and a null name.
    switch(ptTypeChar)
    {
      case 'B':
        alarmExt.setFaultAlgorithm(new BFaultAlgorithm());
        alarmExt.setOffnormalAlgorithm(new BBooleanChangeOfStateAlgorithm());
        name = lex.getText("JciSlickPointManager.cos");
        break;
      case 'E':
        alarmExt.setFaultAlgorithm(new BEnumFaultAlgorithm());
        alarmExt.setOffnormalAlgorithm(new BEnumChangeOfStateAlgorithm());
        name = lex.getText("JciSlickPointManager.cos");
        break;
      case 'N':
        alarmExt.setFaultAlgorithm(new BOutOfRangeFaultAlgorithm());
        alarmExt.setOffnormalAlgorithm(new BOutOfRangeAlgorithm());
        name = lex.getText("JciSlickPointManager.outofrange");
        break;
    }

    // The extension's parent is the point, so %parent.displayName% is the point. For a point
    // directly in the device's points extension, parent.parent.parent is the device, giving
    // "device/point".
    alarmExt.setSourceName(BFormat.make("%parent.parent.parent.displayName%/%parent.displayName%"));
    point.add(name, alarmExt);
  }

  /**
   * Add the default totalization extension to this point
   *
   * @param point the point
   * @param ptTypeChar the type of the point
   */
  protected void addDefaultTotExt(BControlPoint point, char ptTypeChar)
  {
    // Boolean and enum points both get a discrete totalizer and numeric points a numeric one; any
    // other char adds nothing.
    switch(ptTypeChar)
    {
      case 'B':
        point.add(lex.getText("JciSlickPointManager.discrete"), new BDiscreteTotalizerExt());
        break;
      case 'E':
        point.add(lex.getText("JciSlickPointManager.discrete"), new BDiscreteTotalizerExt());
        break;
      case 'N':
        point.add(lex.getText("JciSlickPointManager.numeric"), new BNumericTotalizerExt());
        break;
    }
  }

  /**
   * Add the default trending extension to this point
   *
   * @param point the point
   * @param ptTypeChar the type of the point
   */
  protected void addDefaultTrendExt(BControlPoint point, char ptTypeChar)
  {
    BPointExtension extension;
    String name = null;
    switch(ptTypeChar)
    {
      case 'B':
        extension = new BBooleanCovHistoryExt();
        name = lex.getText("JciSlickPointManager.cov");
        break;
      case 'E':
        extension = new BEnumCovHistoryExt();
        name = lex.getText("JciSlickPointManager.cov");
        break;
      case 'N':
        extension = new BNumericIntervalHistoryExt();
        name = lex.getText("JciSlickPointManager.interval");
        break;
      default:
        extension = null;
    }

    // Unknown chars leave extension null, and nothing is added. The history name uses the same
    // device/point pattern as the alarm source name.
    if(extension != null)
    {
      ((BHistoryExt)extension).setHistoryName(BFormat.make("%parent.parent.parent.displayName%/%parent.displayName%"));
      ((BHistoryExt)extension).setEnabled(true);

      point.add(name, extension);
    }
  }

  /**
   * <p>generateControlPoint.</p>
   *
   * @param type 0 for numeric, 1 for boolean, anything else for enum
   * @return a new control point of the requested kind
   */
  public BControlPoint generateControlPoint(int type)
  {
    // Any value other than 0 or 1 yields an enum point.
    if(type == 0)
      return new BNumericPoint();
    else if(type == 1)
      return new BBooleanPoint();
    else
      return new BEnumPoint();
  }

  /**
   *  Given an existing point extension and a prototype of the same point type,
   *  copy all the properties of the extension prototype to
   *  the point extension.
   *
   *  @return the copied point extension
   */
  public static BPointExtension copyFromProto(BPointExtension ptExt, BPointExtension proto)
  {
    // Each property value is copied deep with newCopy(true), so the prototype keeps its own
    // children. Properties missing on the target are added, existing ones are overwritten, and the
    // target instance itself is returned.
    proto.loadSlots();
    SlotCursor<Property> c = proto.getProperties();
    while (c.next())
    {
      String name = c.property().getName();
      BValue value = proto.get(name).newCopy(true);
      Property prop = ptExt.getProperty(name);
      if(prop == null)
        ptExt.add(name, value);
      else
        ptExt.set(name, value);
    }
    return ptExt;
  }

  /**
   * <p>getPointActionMenu.</p>
   */
  protected BMenu getPointActionMenu(BControlPoint pt)
  {
    // A null point, or one whose actions are all hidden, yields null, which makePopup passes on as
    // no popup.
    BMenu pointActionMenu = new BMenu();
    if (pt==null)
       return null;

    Action[] ptacts = pt.getActionsArray();
    for (int i=0; i<ptacts.length; i++)
    {
       Action action = ptacts[i];
       int flags = pt.getFlags(action);
       //skip if it's hidden
       if ((flags & Flags.HIDDEN)!=0) continue;
       pointActionMenu.add(action.getName(), new InvokeActionCommand(getWbShell(), pt, action));

    }
    
    //no visible actions means no menu
    if(pointActionMenu.getMenuItems().length == 0)
      return null;
      
    return pointActionMenu;

  }

  /**
    @return true if could make menus false otherwise
    builds the tuning policy commands from the policies of the network
  */
  protected boolean makeTuningPolicyMenu()
  {
    boolean result = true;
    try
    {
      // Also stores the network in the field. Any exception on the way is printed and reported as
      // false, and commands added before the failure stay in the menu.
      network = getNetwork(deviceExt);

      BTuningPolicyMap  tpm = (BTuningPolicyMap)ReflectUtils.getPropertyValue(network,  "tuningPolicies");
      tpm.loadSlots();

      //get all existing tuning policies
      //we create a loop to make commands for the right click popup menu
      BTuningPolicy[] alltps = tpm.getPolicies();
      for(int i = 0; i < alltps.length; i++)
      {
        if(alltps[i] instanceof BTuningPolicy)
        {
          BTuningPolicy tp = (BTuningPolicy)alltps[i];
          String name = tp.getName();
          // The menu key is the policy name as listed; TuningPolicyCommand keeps its escaped form.
          tuningPolicyMenu.add( name, new TuningPolicyCommand(this, name));
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      result = false;
    }
    return result;
  }

  /**
    @return true if could make menus false otherwise
    the poll frequency choices are hardwired to fast, normal and slow
  */
  protected boolean makePollFreqMenu()
  {
    boolean result = true;
    try
    {

      // The tags are listed as fast, normal, slow. Each plain tag passes through SlotPath.escape
      // unchanged and is turned back into a frequency by BPollFrequency.make.
      final String fast = BPollFrequency.fast.getTag();
      final String slow = BPollFrequency.slow.getTag();
      final String normal = BPollFrequency.normal.getTag();

      pollFreqMenu.add(fast, new PollFrequencyCommand(this, fast));
      pollFreqMenu.add(normal, new PollFrequencyCommand(this, normal));
      pollFreqMenu.add(slow, new PollFrequencyCommand(this, slow));

    }
    catch(Exception e)
    {
      e.printStackTrace();
      result = false;
    }
    return result;
  }
  /**
   * <p>makePtExtCmds.</p>
   */
  protected boolean makePtExtCmds()
  {

    // The prototype ord is resolved against the object the shell currently shows.
    BObject base = getWbShell().getActiveOrdTarget().get();

    BControlPoint[] allExts;
    try
    {
      allExts = getProtos(base);
      // An empty prototype folder is treated like a missing one, and the built-in defaults are
      // used.
      if(allExts.length == 0)
        allExts = getDefaultProtos();
    }
    catch(JciPtExtPrototypeException e)
    {
      allExts = getDefaultProtos();
    }

    for(int i = 0; i < allExts.length; i++)
    {
      BControlPoint x = allExts[i];
      // The point kind is found by substring of the type name, tried as Boolean, Enum, Numeric. A
      // prototype whose type name contains none of them, such as a string point, adds no commands.
      String ptType = x.getType().getTypeName();
      x.loadSlots();

      //get the trend extensions
      BHistoryExt [] hisext = (BHistoryExt [])x.getChildren(BHistoryExt.class);
      for( int j = 0; j < hisext.length; j++ )
      {
        if(ptType.indexOf("Boolean") > -1)
          trendBooleanPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(hisext[j].getName()), hisext[j]));
        else if(ptType.indexOf("Enum") > -1)
          trendEnumPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(hisext[j].getName()), hisext[j]));
        else if(ptType.indexOf("Numeric") > -1)
          trendNumericPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(hisext[j].getName()), hisext[j]));
      }

      //get the alarm extensions
      BAlarmSourceExt [] alarmext = (BAlarmSourceExt [])x.getChildren(BAlarmSourceExt.class);
      for( int j = 0; j < alarmext.length; j++ )
      {
        if(ptType.indexOf("Boolean") > -1)
          alarmBooleanPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(alarmext[j].getName()), alarmext[j]));
        else if(ptType.indexOf("Enum") > -1)
          alarmEnumPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(alarmext[j].getName()), alarmext[j]));
        else if(ptType.indexOf("Numeric") > -1)
          alarmNumericPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(alarmext[j].getName()), alarmext[j]));
      }

      //get the totalization extensions
      BDiscreteTotalizerExt [] distotext = (BDiscreteTotalizerExt [])x.getChildren(BDiscreteTotalizerExt.class);
      // Both totalizer kinds are collected for every prototype, so the menu follows the
      // prototype's point type, not the totalizer kind.
      for( int j = 0; j < distotext.length; j++ )
      {
        if(ptType.indexOf("Boolean") > -1)
          totBooleanPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(distotext[j].getName()),distotext[j]));
        else if(ptType.indexOf("Enum") > -1)
          totEnumPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(distotext[j].getName()), distotext[j]));
        else if(ptType.indexOf("Numeric") > -1)
          totNumericPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(distotext[j].getName()),distotext[j]));
      }

      BNumericTotalizerExt [] numtotext = (BNumericTotalizerExt [])x.getChildren(BNumericTotalizerExt.class);
      for( int j = 0; j < numtotext.length; j++ )
      {
        if(ptType.indexOf("Boolean") > -1)
          totBooleanPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(numtotext[j].getName()),numtotext[j]));
        else if(ptType.indexOf("Enum") > -1)
          totEnumPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(numtotext[j].getName()), numtotext[j]));
        else if(ptType.indexOf("Numeric") > -1)
          totNumericPtExtCmds.add(new PtExtension(this, TextUtil.toFriendly(numtotext[j].getName()),numtotext[j]));
      }

    }

    // Menu item names come from ctr, which is shared by all nine menus and never reset, so every
    // key is unique. The command lists are fields that are never cleared, which is why doLoadValue
    // calls this method only once per view.
    for(int i = 0; i < alarmNumericPtExtCmds.size(); i++)
    {
      alarmNumericMenu.add("ptExtComd" + ctr++ , (PtExtension)alarmNumericPtExtCmds.get(i));
    }

    for(int i = 0; i < alarmBooleanPtExtCmds.size(); i++)
    {
      alarmBooleanMenu.add("ptExtComd" + ctr++ , (PtExtension)alarmBooleanPtExtCmds.get(i));
    }

    for(int i = 0; i < alarmEnumPtExtCmds.size(); i++)
    {
      alarmEnumMenu.add("ptExtComd" + ctr++ , (PtExtension)alarmEnumPtExtCmds.get(i));
    }

    for(int i = 0; i < totNumericPtExtCmds.size(); i++)
    {
      totNumericMenu.add("ptExtComd" + ctr++ , (PtExtension)totNumericPtExtCmds.get(i));
    }

    for(int i = 0; i < totBooleanPtExtCmds.size(); i++)
    {
      totBooleanMenu.add("ptExtComd" + ctr++ , (PtExtension)totBooleanPtExtCmds.get(i));
    }

    for(int i = 0; i < totEnumPtExtCmds.size(); i++)
    {
      totEnumMenu.add("ptExtComd" + ctr++ , (PtExtension)totEnumPtExtCmds.get(i));
    }

    for(int i = 0; i < trendNumericPtExtCmds.size(); i++)
    {
      trendNumericMenu.add("ptExtComd" + ctr++ , (PtExtension)trendNumericPtExtCmds.get(i));
    }

    for(int i = 0; i < trendBooleanPtExtCmds.size(); i++)
    {
      trendBooleanMenu.add("ptExtComd" + ctr++ , (PtExtension)trendBooleanPtExtCmds.get(i));
    }

    for(int i = 0; i < trendEnumPtExtCmds.size(); i++)
    {
      trendEnumMenu.add("ptExtComd" + ctr++ , (PtExtension)trendEnumPtExtCmds.get(i));
    }

    return true;
  }

  /**
   * <p>makeButtonPane.</p>
   */
  protected BGridPane makeButtonPane()
  {
    BInsets insets = BInsets.make(5.0,5.0,5.0,5.0);
    BGridPane buttonPane = new BGridPane();
    newCmd=null;
    cancelCmd=new Cancel(this);
    saveCmd=new Save(this);
    tuningCmd=new Tuning(this);
    bSave=BAbstractButton.make(saveCmd);
    bCancel=BAbstractButton.make(cancelCmd);
    bTuning=BAbstractButton.make(tuningCmd);
    // Save and Cancel stay disabled until a cell press or popup marks an edit. Tuning writes to
    // the proxy extensions directly and needs no save.
    bSave.setEnabled(false);
    bCancel.setEnabled(false);
    bTuning.setEnabled(true);

    bSave.setPadding(insets);
    bCancel.setPadding(insets);
    bTuning.setPadding(insets);

    //the Tuning button is only offered for BACnet devices
    if (getCurrentValue()!=null)
    {
      if (isBacnetDevice(getCurrentValue()))
        buttonPane.add("bTuning", bTuning);
    }
    // The grid keeps three columns whether or not Tuning was added.
    buttonPane.add("bCancel", bCancel);
    buttonPane.add("bSave", bSave);
    buttonPane.setColumnCount(3);

    return buttonPane;
  }

  class Delete extends Command
  {
    Delete(BWidget owner)
    {
      super(owner, "Delete");
    }

    //this is for Commands with no arguments
    public CommandArtifact doInvoke() throws Exception
    {
      return doDelete();
    }
  }

  /**
   * Delete does nothing.
   */
  public CommandArtifact doDelete() throws Exception
  {
    return null;
  }


  class Cancel extends Command
  {
    Cancel(BWidget owner)
    {
      super(owner, lex.getText("JciSlickPointManager.buttonCancel"));
    }

    //this is for Commands with no arguments
    public CommandArtifact doInvoke() throws Exception
    {
      return doCancel();
    }
  }

  /**
   * <p>doCancel.</p>
   */
  public CommandArtifact doCancel() throws Exception
  {
    // Reloading the current value rebuilds all rows from the components, so every unsaved toggle
    // and queued extension is dropped.
    bSave.setEnabled(false);
    bCancel.setEnabled(false);

    super.clearModified();
    super.loadValue(this.getCurrentValue());
    return null;
  }



  class Save extends Command
  {
    Save(BWidget owner)
    {
      super (owner, lex.getText("JciSlickPointManager.buttonSave"));
    }

    //this is for Commands with no arguments
    public CommandArtifact doInvoke() throws Exception
    {
      return doSave(null);
    }
  }

  /**
   * <p>doSave.</p>
   */
  public CommandArtifact doSave(BObject obj) throws Exception
  {
    // The argument is ignored. saveValue leads to doSaveValue, which writes every row inside one
    // transaction.
    bSave.setEnabled(false);
    bCancel.setEnabled(false);

    // save the edited rows
    super.saveValue();
    return null;
  }
  class Tuning extends Command
  {
    Tuning(BWidget owner)
    {
      super (owner, lex.getText("JciSlickPointManager.buttonTuning"));
    }

    /**
    * <p>doInvoke.</p>
    */
    //this is for Commands with no arguments
    public CommandArtifact doInvoke() throws Exception
    {
      return doTuning(null);
    }
  }

  /**
   * Assigns a tuning policy to every BACnet proxy point of the current device
   * based on its object type, write status and property id.
   */
  public CommandArtifact doTuning(BObject obj) throws Exception
  {

    BDevice dev;
    // Assumes the current value is a BDevice or a BPointDeviceExt; anything else fails on the
    // cast.
    if (getCurrentValue() instanceof BDevice)
      dev = (BDevice)getCurrentValue();
    else
      dev = ((BPointDeviceExt)getCurrentValue()).getDevice();

    if (ReflectUtils.isType(dev,"BacnetDevice"))
    {
      // Only the direct control points of the device's "points" extension are visited; points
      // inside point folders keep their policy.
      BPointDeviceExt ptsExt =  (BPointDeviceExt)ReflectUtils.getPropertyValue(dev, "points");
      BControlPoint[] pts = (BControlPoint[])ptsExt.getChildren(BControlPoint.class);
      for( int i = 0; i < pts.length; i++ )
      {
        if (pts[i].getProxyExt() instanceof BProxyExt)
        {
          BProxyExt proxyExt = (BProxyExt)pts[i].getProxyExt();

          try
          {
            // The objectId text is split at ':' into object type and instance, e.g.
            // "analogInput:3" gives "analogInput" and "3". A value without ':' fails on index 1,
            // and the point falls to defaultPolicy in the catch below.
            String objectType = TextUtil.split(ReflectUtils.getPropertyValue(proxyExt, "objectId").toString(), ':')[0];
            String objectId = TextUtil.split(ReflectUtils.getPropertyValue(proxyExt, "objectId").toString(), ':')[1];
            BDynamicEnum propertyId = (BDynamicEnum)ReflectUtils.getPropertyValue(proxyExt, "propertyId");
            // The rules are tried in order. Analog and binary inputs and outputs come first,
            // whatever their write status. Then writable presentValue, then writable
            // relinquishDefault or the listed instance. Everything else gets defaultPolicy.
            String writeStatus = ReflectUtils.getPropertyValue(proxyExt,"writeStatus").toString();
            //this sets all analog/binary inputs and outputs to the hardware policy
            if ((objectType.equals("analogInput") || objectType.equals("analogOutput") || objectType.equals("binaryInput") || objectType.equals("binaryOutput")))
            {
              proxyExt.setTuningPolicyName("HardwareNormalPolicy");
            }
            //else if writable present value set to network input
            else if ((writeStatus.equals("OK") || writeStatus.equals("Writable"))
                        && propertyId.getTag().equals("presentValue"))
            {
              proxyExt.setTuningPolicyName("NetworkInputPolicy");
            }
            //else if writable relinquish default set to persisted slow
            else if ( ( writeStatus.equals("OK") || writeStatus.equals("Writable") )
                          && (objectId.equals("3183") || propertyId.getTag().equals("relinquishDefault")) )
            {
              proxyExt.setTuningPolicyName("PersistedSlowPolicy");
            }
            else
            {
              proxyExt.setTuningPolicyName("defaultPolicy");
            }
          }
          catch (Exception e)
          {
            // Any failure reading objectId, propertyId or writeStatus, including a missing
            // property, resets the point to defaultPolicy.
            proxyExt.setTuningPolicyName("defaultPolicy");
          }
        }
      }
    }
    //reload so the list shows the new policies
    doLoadValue(getCurrentValue(), getCurrentContext());
    return null;
  }


  class PtExtension extends Command
  {
    String extensionName;
    BPointExtension extension;

    PtExtension(BWidget owner, String nm)
    {
      super(owner, nm);
      // The label is stored escaped; the copy methods unescape it before building the slot name.
      extensionName=nm;
      extensionName=SlotPath.escape(extensionName);
    }

    PtExtension(BWidget owner, String nm, BPointExtension ext)
    {
      super(owner, nm);
      extensionName=nm;
      extensionName=SlotPath.escape(extensionName);
      extension=ext;
    }

    //this is for Commands with no arguments
    public CommandArtifact doInvoke() throws Exception
    {
      return doPtExtension(extension, extensionName);
    }
  }

  /**
   * Adds the chosen point extension to the active row.
   */
  public CommandArtifact doPtExtension(BPointExtension ext, String extName) throws Exception
  {
    // activerow was set by makePopup when the menu was built. The extension is only queued here,
    // and saveChecked copies it onto the point.
    Row currentrow = ((Row) rows.get(activerow));
    currentrow.selectedExtensions.add(ext);
    currentrow.selectedExtensionNames.add(extName);
    //simulate button press, always ending with the column checked
    if(ext instanceof BAlarmSourceExt)
    {
      currentrow.alarm = false;
      currentrow.toggleAlarm();
    }
    else if(ext instanceof BHistoryExt)
    {
      currentrow.trend = false;
      currentrow.toggleTrend();
    }
    else  //last case must be totalization
    {
      currentrow.tot = false;
      currentrow.toggleTot();
    }
    return null;
  }

  class TuningPolicyCommand extends Command
  {
  	String tuningPolicyName;

    TuningPolicyCommand(BWidget owner, String nm)
    {
      super(owner, nm);
      tuningPolicyName=nm;
    }

    //this is for Commands with no arguments
    public CommandArtifact doInvoke() throws Exception
    {
      return doTuningPolicyCommand(tuningPolicyName);
    }
  }

  /**
   * Sets the chosen tuning policy on the active row.
   */
  public CommandArtifact doTuningPolicyCommand(String tpName) throws Exception
  {
   Row currentrow = ((Row) rows.get(activerow));
    // The escaped name is stored, and saveChecked writes it to the proxy as it is.
    currentrow.selectedTuningPolicyName = tpName;
    //simulate button press
    currentrow.toggleTuningPolicy();
    return null;
  }

  class PollFrequencyCommand extends Command
  {
    private String pollFrequency;

    PollFrequencyCommand(BWidget owner, String nm)
    {
      super(owner, nm);
      pollFrequency = SlotPath.escape(nm);
    }



    //this is for Commands with no arguments
    public CommandArtifact doInvoke() throws Exception
    {
      return doPollFrequencyCommand(pollFrequency);
    }
  }

  /**
   * Sets the chosen poll frequency on the active row.
   */
  public CommandArtifact doPollFrequencyCommand(String pfName) throws Exception
  {
    Row currentrow = ((Row) rows.get(activerow));
    // pfName is a BPollFrequency tag from makePollFreqMenu.
    currentrow.pollFreq = BPollFrequency.make(pfName);
    //simulate button press
    currentrow.togglePollFrequency();
    return null;
  }

/////////////////////////////////////////////////////////////////////////////////
// BTableView
/////////////////////////////////////////////////////////////////////////////////


    /**
     * Set the object displayed in the widget and also save a vector of the points we are operating on
     * the Nav is responsible for setting the current "obj" here into the view
     */
    public void doLoadValue(BObject obj, Context cx)
    {
      // Without the brand, the view prints a notice and returns; rows, buttons and title stay as
      // they were.
      if (! BFxService.isFacExpBrand(getWbShell().getActiveOrd())) {
        System.out.println("BJciSlickPointManager DID NOT find FacExp Brand!");
        return;
      }

      ((BEdgePane)this.getContent()).setBottom(makeButtonPane());
      BControlPoint[] npoints = null;
      BPointFolder ptfld = null;
      boolean calledOnDev=false;
      deviceExt = null;
      //
      // The view may be set on a device, on its point device extension or on a point folder.
      //
      //see if this is a NiagaraPointDevice object or Folder
      if (obj instanceof BNiagaraPointFolder)
      {
        BNiagaraPointFolder temp = (BNiagaraPointFolder)obj;
        deviceExt = temp.getDeviceExt();
        deviceExt.getPoints();
        deviceName = SlotPath.unescape(temp.getName());
        getNetwork(temp);
        // For this folder type, only its direct points are listed; a plain BPointFolder below also
        // gathers the points of nested folders.
        npoints = (BControlPoint[])temp.getChildren(BControlPoint.class);
      }
      else if (obj instanceof BNiagaraPointDeviceExt)
      {
        deviceExt = (BNiagaraPointDeviceExt) obj;
        deviceName = SlotPath.unescape(((BNiagaraPointDeviceExt)obj).getParent().getName());
      }

      //otherwise check to see if it's a device, in which case hopefully it has a point device ext as a slot
      if (deviceExt==null)
      {
        if (obj instanceof BDevice)
        {
          BDeviceExt[] exts = ((BDevice) obj).getDeviceExts();
          BDevice dev = (BDevice) obj;
          calledOnDev=true;
          // If a device holds several point device extensions, the last one found wins.
          for(int i=0;i<exts.length;i++)
          {
            BDeviceExt ext = exts[i];
            if (ext instanceof BPointDeviceExt)
            {
              deviceExt=(BPointDeviceExt)ext;
              //in this case we want always to use PointDeviceExt
              deviceName = SlotPath.unescape(deviceExt.getParent().getName());
            }
          }
        }
        else if (obj instanceof BPointDeviceExt)
        {
          deviceExt = (BPointDeviceExt) obj;
          calledOnDev=true;
          deviceName = SlotPath.unescape(deviceExt.getParent().getName());
        }
        else if (obj instanceof BPointFolder)
        {
          ptfld = (BPointFolder) obj;
          npoints = getControlPointsFromFolder(ptfld);
          deviceExt = ptfld.getDeviceExt();
          //a folder directly under the points or under another folder is named after itself
          if (ptfld.getParent() instanceof BPointDeviceExt || ptfld.getParent() instanceof BPointFolder)
            deviceName = SlotPath.unescape(ptfld.getName());
          else
            deviceName = SlotPath.unescape(ptfld.getParent().getName());
        }
      }

      // Without a point device extension, nothing is loaded and the table keeps its previous rows.
      if (deviceExt==null)
      {
        return;
      }
      titlePane.setTitle(lex.getText("JciSlickPointManager.tableTitle") + " " + deviceName );

      // Events from the device extension reach handleComponentEvent, which repaints the table.
      registerForComponentEvents(deviceExt, 100);


      BControlPoint[] points = deviceExt.getPoints();
      // For folders, the rows come from the folder's points instead of every point of the device.
      if (obj instanceof BNiagaraPointFolder || obj instanceof BPointFolder)
        points=npoints;
      //Generate the rows
      Array rows = new Array(Row.class);

      for(int i = 0; i < points.length; i++)
      {
        Row arow = new Row(points[i],calledOnDev);
        rows.add(arow);
      }

      //pass in the array of points to the model
      this.rows = rows;

      if(! isBacnetDevice(obj))
      {
         isBacnet = false;
         if(isN2Device(obj))
         {
            isN2 = true;
         }
         else
         {
            isN2 = false;
            if(isModbusDevice(obj))
            {
               isModbus = true;
            }
            else
            {
               isModbus = false;
            }
         }

        //hide the status flags column since it is not a bacnet device
        if(table.getModel() instanceof DynamicTableModel)  //make sure table model is OK
        {
          DynamicTableModel dm = (DynamicTableModel)table.getModel();
          //COL_STATUS_FLAGS is already the status flags column of the root model
          dm.setColumnShowable( COL_STATUS_FLAGS, false);

          //make the column visible or not visible in the table
          dm.setShowColumn( COL_STATUS_FLAGS, false);
        }
      }
      else
      {
        isBacnet = true;
        isN2 = false;
        isModbus = false;

        // Bacnet device
        if(table.getModel() instanceof DynamicTableModel)  //make sure table model is OK
        {
          DynamicTableModel dm = (DynamicTableModel)table.getModel();
          //COL_STATUS_FLAGS is already the status flags column of the root model
          dm.setColumnShowable( COL_STATUS_FLAGS, true);

          //make the column visible or not visible in the table
          dm.setShowColumn( COL_STATUS_FLAGS, true);
        }
      }

      // The rows were replaced, so the model must refresh before the table paints them.
      table.getModel().updateTable(true);

      //so that we only make right click commands once per view
      if( !setupRightClickMenus )
      {
        // The menus are built from the first value loaded: the first network's tuning policies
        // and, for poll frequency, whether that first device was N2 or Modbus. Later loads reuse
        // them.
        makePtExtCmds();

        //just make the tuning policy commands one time
        makeTuningPolicyMenu();

        //poll frequency choices are only offered for N2 and Modbus
        if (isN2 || isModbus)
          makePollFreqMenu();

        setupRightClickMenus = true;
      }
    }



  /**
   * Return the enclosing device for the specified component
   */
  public BDevice getDevice(BComponent c)
  {
    try
      {
        BComplex p = c.getParent();
        // The upward walk ends in an exception once it passes the root without meeting a device;
        // the catch turns that into a null return.
        while(!(p instanceof BDevice))
          p = p.getParent();
        return (BDevice) p;
      }catch(Exception e)
        {
          return null;
        }
  }

  /**
   * Return the enclosing device network for the specified component
   */
  public BDeviceNetwork getNetwork(BComponent c)
  {
    try
      {
        BComplex p = c.getParent();
        // As in getDevice, a missing network ends the walk in an exception, and null is returned.
        while(!(p instanceof BDeviceNetwork))
          p = p.getParent();
        return (BDeviceNetwork) p;
      }
    catch(Exception e)
      {
        return null;
      }
    }

    boolean isBacnetDevice(BObject obj)
    {
       //check whether this is a bacnet device or its point device ext
       boolean result = false;
       // Types are matched by name through ReflectUtils. Either the device or its point device
       // extension is accepted, since the view may be opened on either.
       if (ReflectUtils.isType(obj, "BacnetDevice"))
       {
          result= true;
       }
       //or we are a BacnetPointDeviceExt
       else if (ReflectUtils.isType(obj, "BacnetPointDeviceExt"))
       {
          result = true;
       }
       return result;
    }

    boolean isN2Device(BObject obj)
    {
       //check whether this is an N2 device or its point device ext
       boolean result = false;
       // Supporting another N2-style device means adding both its device and its point device
       // extension type names here.
       if (ReflectUtils.isType(obj, "JciN2Device") || ReflectUtils.isType(obj, "JciN2BDevice") || ReflectUtils.isType(obj, "JciN2ODevice")  ||
           ReflectUtils.isType(obj, "JciS91Device") || ReflectUtils.isType(obj, "JciDx9100Device") || ReflectUtils.isType(obj, "JciTc9100Device") ||
           ReflectUtils.isType(obj, "JciXt9100Device"))
       {
          result = true;
       }

       else if (ReflectUtils.isType(obj, "JciN2PointDeviceExt") || ReflectUtils.isType(obj, "JciN2BPointDeviceExt")
            || ReflectUtils.isType(obj, "JciN2OPointDeviceExt") || ReflectUtils.isType(obj, "JciS91PointDeviceExt"))
       {
          result = true;
       }

       return result;
    }

    boolean isModbusDevice(BObject obj)
    {
       //check whether this is a Modbus device or its point device ext
       boolean result = false;
       if (ReflectUtils.isType(obj, "ModbusAsyncDevice") || ReflectUtils.isType(obj, "ModbusSlaveDevice")
           || ReflectUtils.isType(obj, "ModbusTcpDevice") || ReflectUtils.isType(obj, "ModbusTcpGatewayDevice")
           || ReflectUtils.isType(obj, "ModbusTcpSlaveDevice"))
       {
          result = true;
       }
       else if (ReflectUtils.isType(obj, "ModbusClientPointDeviceExt") || ReflectUtils.isType(obj, "ModbusServerPointDeviceExt"))
       {
          result = true;
       }

       return result;
    }

    BControlPoint[] getControlPointsFromFolder(BPointFolder obj)
    {
        BControlPoint[] npoints=null;
        BPointFolder[] x = null;
          npoints = (BControlPoint[])obj.getChildren(BControlPoint.class);
          x = (BPointFolder[])obj.getChildren(BPointFolder.class);
        if (x.length > 0) {
           for (int i = 0; i < x.length; i++) {
                         // Points of each subfolder are put in front of what has been gathered so
                         // far. Example: a folder holding points a and b, with subfolders F1
                         // (point c) and F2 (point d), yields d, c, a, b.
                         npoints=appendControlPoints(getControlPointsFromFolder(x[i]), npoints);
                        }
        }
        return npoints;
    }

    BControlPoint[] appendControlPoints(BControlPoint[] one,BControlPoint[] two)
    {
        BControlPoint[] both=null;
        // When one side is empty, the other array is returned as it is, without a copy.
        if (one.length==0) both = two;
        else if (two.length==0) both = one;
        else
        {
            both = new BControlPoint[one.length+two.length];
            for(int i=0;i<one.length;i++) both[i]=one[i];
            for(int j=0;j<two.length;j++) both[one.length+j]=two[j];
        }
        return both;
    }

  /**
   * Save the view's widget edit as set to the specified object.
   */
  public BObject doSaveValue(BObject obj, Context cx) throws Exception
  {
    // the transaction is started on the device ext
    Context tx = Transaction.start(deviceExt, cx);

    //save the settings of every row
    for(int i = 0; i <rows.size(); i++)
      ((Row)rows.get(i)).saveChecked(tx);

    // Ends the transaction started on deviceExt before the loop; the rows' enabled writes carry
    // its context.
    Transaction.end(deviceExt, tx);
    table.repaint();

    return obj;
  }


  static final Comparator<Object> ptNameComparatorAscending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        // Sorting uses slot names, not the display names shown in the name column.
        String nameA = ( (Row) pt_a).point.getName();
        String nameB = ( (Row) pt_b).point.getName();
        int comparevalue = nameA.compareTo(nameB);
        return comparevalue;
      }
    };

  static final Comparator<Object> ptNameComparatorDecending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        String nameA = ( (Row) pt_a).point.getName();
        String nameB = ( (Row) pt_b).point.getName();
        int comparevalue = nameB.compareTo(nameA);
        return comparevalue;
      }
    };

  static final Comparator<Object> ptDescComparatorAscending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        String nameA = ( (Row) pt_a).longName;
        String nameB = ( (Row) pt_b).longName;
        int comparevalue = nameA.compareTo(nameB);
        return comparevalue;
      }
    };

  static final Comparator<Object> ptDescComparatorDecending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        String nameA = ( (Row) pt_a).longName;
        String nameB = ( (Row) pt_b).longName;
        int comparevalue = nameB.compareTo(nameA);
        return comparevalue;
      }
    };

  static final Comparator<Object> ptTypeComparatorAscending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        String nameA = ( (Row) pt_a).ptType;
        String nameB = ( (Row) pt_b).ptType;
        int comparevalue = nameA.compareTo(nameB);
        return comparevalue;
      }
    };

  static final Comparator<Object> ptTypeComparatorDecending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        String nameA = ( (Row) pt_a).ptType;
        String nameB = ( (Row) pt_b).ptType;
        int comparevalue = nameB.compareTo(nameA);
        return comparevalue;
      }
    };

  static final Comparator<Object> ptAddrComparatorAscending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        String addrA = ( (Row) pt_a).npaText;
        String addrB = ( (Row) pt_b).npaText;
        int comparevalue = 0;
        try
        {
          // Addresses are compared as integers when both parse, so "9" sorts before "10".
          // Otherwise they are compared as text, where "10" comes before "9".
          Integer valueA = Integer.valueOf(addrA);
          Integer valueB = Integer.valueOf(addrB);
          comparevalue = valueA.compareTo(valueB);
        }
        catch(NumberFormatException e)
        {
          comparevalue = addrA.compareTo(addrB);
        }
        return comparevalue;
      }
    };

  static final Comparator<Object> ptAddrComparatorDecending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        String addrA = ( (Row) pt_a).npaText;
        String addrB = ( (Row) pt_b).npaText;
        int comparevalue = 0;
        try
        {
          Integer valueA = Integer.valueOf(addrA);
          Integer valueB = Integer.valueOf(addrB);
          comparevalue = valueB.compareTo(valueA);
        }
        catch(NumberFormatException e)
        {
          comparevalue = addrB.compareTo(addrA);
        }
        return comparevalue;
      }
    };

  static final Comparator<Object> ptValueComparatorAscending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        // Values sort by their text form, so "10.0" comes before "9.0".
        String nameA = ( (Row) pt_a).point.toString();
        String nameB = ( (Row) pt_b).point.toString();
        int comparevalue = nameA.compareTo(nameB);
        return comparevalue;
      }
    };

  static final Comparator<Object> ptValueComparatorDecending = new Comparator<Object>()
    {
      public int compare(Object pt_a, Object pt_b)
      {
        String nameA = ( (Row) pt_a).point.toString();
        String nameB = ( (Row) pt_b).point.toString();
        int comparevalue = nameB.compareTo(nameA);
        return comparevalue;
      }
    };


  // ========================================

  // ========================================
  // BComponentListener

  /**
   * This handler repaints the entire list when any component event occurs,
   * even for something as small as a status change.
   */
  public void handleComponentEvent(BComponentEvent event)
  {
    // Any event repaints the whole table, but no row is rebuilt, so the check columns change only
    // on the next load.
    table.repaint();
  }

  // ========================================

  // ========================================
  // CellRenderer

  class CellRenderer
    extends TableCellRenderer
  {
    /** Get the cell's foreground brush from the point status. */
    public BBrush getForeground(Cell cell)
    {
        BBrush fg = super.getForeground(cell);

        try
        {
          // The renderer may ask for a row index past the current rows; the default brush is used
          // then.
          BControlPoint point = ((Row) rows.get(cell.row)).point;
          // A status without its own foreground color keeps the default brush.
          BColor c = (BColor)point.getStatus().getForegroundColor(null);
          if (c==null) return fg;
          return c.toBrush();
        }
        catch(IndexOutOfBoundsException e)
        {
          return fg;
        }
    }

    /** Get the cell's background brush from the point status. */
    public BBrush getBackground(Cell cell)
    {
      BBrush bg = super.getBackground(cell);

      try
      {
       BControlPoint point = ((Row) rows.get(cell.row)).point;
       BColor c = (BColor)point.getStatus().getBackgroundColor(null);
       if (c==null) return bg;
       return c.toBrush();
     }
     catch(IndexOutOfBoundsException e)
     {
       return bg;
     }
    }

    /** Get the cell's preferred width in pixels. */
    public double getPreferredCellWidth(Cell cell)
    {
      return super.getPreferredCellWidth(cell);
    }

    /** Get the cell's brush used to paint selected text. */
    public BBrush getSelectionForeground(Cell cell)
    {
      BColor c = BColor.white;
      if (c!=null) return c.toBrush();
      return getForeground(cell);
    }

    /** Get the cell's brush used to paint the selected background. */
    public BBrush getSelectionBackground(Cell cell)
    {
      BColor c = BColor.darkSlateBlue;
      if (c!=null) return c.toBrush();
      return getBackground(cell);
    }

    public void paintCell(Graphics g, Cell cell)
    {
      Row row = (Row) rows.get(cell.row);
      // Cells are drawn by root column, so the switch works whichever columns are shown.
      int colnum = getRootColumnNumber(cell.column);
      boolean doNotpaintCell = true;
      //paint check marks
      switch(colnum)
      {
        case COL_ENABLE:
          doNotpaintCell=false;
          paintCellBackground(g,cell);
          if (row.enabled)
            g.drawImage(checkIcon, 10, 0);
          break;
        case COL_TREND:
          paintCellBackground(g,cell);
          doNotpaintCell=false;
          if (row.trend)
            g.drawImage(checkIcon, 10, 0);
          break;
        case COL_ALARM:
          paintCellBackground(g,cell);
          doNotpaintCell=false;
          if (row.alarm)
            g.drawImage(checkIcon, 10, 0);
          break;
        case COL_TOT:
          doNotpaintCell=false;
          paintCellBackground(g,cell);
          if (row.tot)
            g.drawImage(checkIcon, 10, 0);
          break;
        case COL_STATUS_FLAGS:
          if (isBacnet)
          {
            doNotpaintCell=false;
            paintCellBackground(g,cell);
            if(row.needStatusFlags)
              g.drawImage(checkIcon, 10, 0);
          }
          else
          {
            //status flags only apply to bacnet, so clear it and show the stop icon
            row.needStatusFlags = false;
            doNotpaintCell=false;
            paintCellBackground(g,cell);
            g.drawImage(stopIcon, 10, 0);
          }
          break;
        case COL_SHOW_SET_CMD:
          if (row.isWritable)
          {
            doNotpaintCell=false;
            paintCellBackground(g,cell);
            if (row.showSetCommand)
              g.drawImage(checkIcon, 10, 0);
          }
          else
          {
            //point not writable, then init to false and set icon in place
            row.showSetCommand = false;
            doNotpaintCell=false;
            paintCellBackground(g,cell);
            g.drawImage(stopIcon, 10, 0);
          }
          break;
      }
      // Name, description, value, tuning policy, poll frequency, type and address cells fall
      // through to the text painter.
      if (doNotpaintCell)
        //paint text for all other columns
        super.paintCell(g,cell);
    }

  }

// ========================================

  // ========================================
  // Controller

  class Controller
    extends TableController
  {

    /**
     * <p>cellPressed.</p>
     */
    public void cellPressed(BMouseEvent event, final int row, final int col)
    {
      // Any press enables Save and Cancel, even on a column that changes nothing.
      bSave.setEnabled(true);
      bCancel.setEnabled(true);
      //translate the user clicked column into the root table model column index
      int colnum = getRootColumnNumber(col);

      super.cellPressed(event, row, col);
      Row r = ((Row) rows.get(row));
      switch(colnum)
      {
        case COL_ENABLE:
          r.toggleEnable();
        break;
      }

      if (isBacnet)
      {
        switch(colnum)
        {
          //we are a bacnet device and user is toggling flags
          case COL_STATUS_FLAGS:
            r.toggleNeedStatusFlags();
            break;
        }
      }

      //only get set command check box for writable points
      if (r.isWritable)
      {
        switch(colnum)
        {
          case COL_SHOW_SET_CMD:
            r.toggleShowSetCommnand();
            break;
        }
      }

      //502 is the mouse event id used to open the popup menu
      switch(colnum)
      {
        case COL_TREND:
          // An unchecked trend, alarm or totalizer cell opens the extension menu so the user picks
          // what to add. A checked one is switched off at once, dropping its queued extensions.
          if(r.trend == false)
          {
            BMouseEvent temp = new BMouseEvent(502, event.getWidget(), event.getModifiers(), event.getX(), event.getY(), event.getClickCount(), true);
            cellPopup(temp, row, col);
          }
          else
            r.toggleTrend();
        break;

        case COL_ALARM:
          if(r.alarm == false)
          {
            BMouseEvent temp = new BMouseEvent(502, event.getWidget(), event.getModifiers(), event.getX(), event.getY(), event.getClickCount(), true);
            cellPopup(temp, row, col);
          }
          else
            r.toggleAlarm();
        break;

        case COL_TOT:
          if(r.tot == false)
          {
            BMouseEvent temp = new BMouseEvent(502, event.getWidget(), event.getModifiers(), event.getX(), event.getY(), event.getClickCount(), true);
            cellPopup(temp, row, col);
          }
          else
            r.toggleTot();
          break;

        case COL_TUNING_POLICY:
          {
            BMouseEvent temp = new BMouseEvent(502, event.getWidget(), event.getModifiers(), event.getX(), event.getY(), event.getClickCount(), true);
            cellPopup(temp, row, col);
          }
          break;

        case COL_POLL_FREQ:
          // Only N2 rows get the poll frequency menu on a left click. needPolFreq is set before
          // any choice is made, so saving writes the row's current frequency even if the menu is
          // dismissed.
          if(isN2)
          {
            r.needPolFreq = true;
            BMouseEvent temp = new BMouseEvent(502, event.getWidget(), event.getModifiers(), event.getX(), event.getY(), event.getClickCount(), true);
            cellPopup(temp, row, col);
          }
        break;
      }
    }

    /**
     * <p>cellPopup.</p>
     */
    public void cellPopup(BMouseEvent event, int row, int col)
    {
      int colnum = getRootColumnNumber(col);
      //only pass along if the users right clicks on the right columns
      //otherwise we don't want a cell context menu
      switch(colnum)
      {
        // Columns 0 and 2 are the name and value columns and open the point's action menu. The
        // listed cases fall through together, and all other columns get no popup at all.
        case 0: //name = ptAction
        case 2: //value = ptAction
        case COL_TREND: //trend
        case COL_ALARM: //alarm
        case COL_TOT: //totalize
        case COL_TUNING_POLICY: //TuningPolicyCommand
        case COL_POLL_FREQ: //PollFrequencyCommand
        //bSave active when user makes a right click or obviously any changes
        bSave.setEnabled(true);
        bCancel.setEnabled(true);
        super.cellPopup(event, row, col);
        default:
      }
    }

    /**
     * Make a menu for the specified table subject.
     */
    protected BMenu makePopup(TableSubject subject)
    {
      //find out what cell we clicked on and take the action on that row and the column we clicked on
      activerow = subject.getActiveRow();
      // The column comes from the mouse position, mapped to its root index. activerow is kept for
      // the menu commands, which run after this method returns.
      int column = getRootColumnNumber(getMouseOverColumn());
      Row r = ((Row) rows.get(activerow));
      BControlPoint pt = r.point;
      // The point kind is found by substring, Boolean first, then Numeric, then Enum; string and
      // unknown points get no popup.
      String ptType = pt.getType().getTypeName();

      //based on the point type (boolean, enum, numeric)
      //and the column the user clicks we make the appropriate menu
      if(ptType.indexOf("Boolean") > -1)
      {
        switch(column)
        {
          case 0: //name = ptAction
          case 2: //value = ptAction
            return getPointActionMenu(pt);
          case COL_TREND: //trend
            return trendBooleanMenu;
          case COL_ALARM: //alarm
            return alarmBooleanMenu;
          case COL_TOT: //tot
            return totBooleanMenu;
          case COL_TUNING_POLICY: //tuning policy
            return tuningPolicyMenu;
          case COL_POLL_FREQ:
            return pollFreqMenu;
          default:
            return null;
        }
      }
      else if(ptType.indexOf("Numeric") > -1)
      {
        switch(column)
        {
          case 0: //name = ptAction
          case 2: //value = ptAction
            return getPointActionMenu(pt);
          case COL_TREND: //trend
            return trendNumericMenu;
          case COL_ALARM: //alarm
            return alarmNumericMenu;
          case COL_TOT: //tot
            return totNumericMenu;
          case COL_TUNING_POLICY: //tuning policy
            return tuningPolicyMenu;
          case COL_POLL_FREQ:
            return pollFreqMenu;
          default:
            return null;
        }
      }
      else if(ptType.indexOf("Enum") > -1)
      {
        switch(column)
        {
          case 0: //name = ptAction
          case 2: //value = ptAction
            return getPointActionMenu(pt);
          case COL_TREND: //trend
            return trendEnumMenu;
          case COL_ALARM: //alarm
            return alarmEnumMenu;
          case COL_TOT: //tot
            return totEnumMenu;
          case COL_TUNING_POLICY: //tuning policy
            return tuningPolicyMenu;
          case COL_POLL_FREQ: //pollfreq
            return pollFreqMenu;
          default:
            return null;
        }
      }

      //else return null so no menu no popup
      return null;
    }

    public void cellDoubleClicked(BMouseEvent event, int row, int col)
    {
       //find hlink destination object and follow it
       Row r = ((Row) rows.get(row));
       BComponent comp = r.point;
       BWbShell shell = getWbShell();
       // A double click follows the point's nav ord in the shell.
       if (comp!=null && shell!=null)
         shell.hyperlink(new HyperlinkInfo(comp.getNavOrd(),event));
    }
  }

  // ========================================

  // ========================================
  // Model

  class Model
    extends TableModel
  {
    /**
     * Get an icon for the row.
     * <p/>
     * Subclasses may override this method.
     *
     * @row row number index.
     */
    public BImage getRowIcon(int row)
    {
        Row r = (Row) rows.get(row);
        // Rows whose type char is 'U' keep the blank icon.
        BImage ico = BImage.make(BIcon.std("blank.png"));

        if( r.ptTypeChar == 'B' )
        {
          ico = BImage.make(BIcon.std("control/booleanPoint.png"));
        }
        else if( r.ptTypeChar == 'E' )
        {
          ico = BImage.make(BIcon.std("control/enumPoint.png"));
        }
        else if( r.ptTypeChar == 'N' )
        {
          ico = BImage.make(BIcon.std("control/numericPoint.png"));
        }
        else if( r.ptTypeChar == 'S' )
        {
          ico = BImage.make(BIcon.std("control/stringPoint.png"));
        }
        return ico;
    }

    /**
     * Get the number of rows.
     */
    public int getRowCount()
    {
      return rows.size();
    }

    /**
     * Get the number of columns this model provides.
     */
    public int getColumnCount()
    { return MAX_COLUMN_COUNT; }

    /**
     * Get this column's human formated name.
     */
    public String getColumnName(int col)
    {
      int colnum = col;
      switch(colnum)
      {
        case COL_ALARM:
          return lex.getText("JciSlickPointManager.columnAlarm");

        case COL_TREND:
          return lex.getText("JciSlickPointManager.columnTrend");

        case COL_TOT:
          return lex.getText("JciSlickPointManager.columnTotalization");

        case COL_ENABLE:
          return lex.getText("JciSlickPointManager.columnEnabled");

        case COL_NAME:
          return lex.getText("JciSlickPointManager.columnName");

        case COL_LONGNAME:
          return lex.getText("JciSlickPointManager.columnDescription");

        case COL_VALUE:
          return lex.getText("JciSlickPointManager.columnValue");

        case COL_STATUS_FLAGS:
          return lex.getText("JciSlickPointManager.columnStatusFlags");
        case COL_TUNING_POLICY:
          return lex.getText("JciSlickPointManager.columnTuningPolicy");
        case COL_POLL_FREQ:
          return lex.getText("JciSlickPointManager.columnPollFreq");
        case COL_SHOW_SET_CMD:
          return lex.getText("JciSlickPointManager.columnSetCommand");
        case COL_NPT:
          return lex.getText("JciSlickPointManager.columnPointType");
        case COL_NPA:
          return lex.getText("JciSlickPointManager.columnAddress");

        default:
          return lex.getText("JciSlickPointManager.columnUnknown");
      }
    }

    /**
     * Get the value for this column at the specified row index.
     */
    public Object getValueAt(int row, int col)
    {
      Row r = ((Row) rows.get(row));
      int colnum = col;
      switch(colnum)
      {
        case COL_ALARM:
        //NOT USED CAPTURED BY RENERER TO DRAW THE CHECKBOX
          return r.alarmText;

        case COL_TREND:
        //NOT USED CAPTURED BY RENERER TO DRAW THE CHECKBOX
          return r.trendText;

        case COL_TOT:
        //NOT USED CAPTURED BY RENERER TO DRAW THE CHECKBOX
          return r.totText;

        case COL_ENABLE:
        //NOT USED CAPTURED BY RENERER TO DRAW THE CHECKBOX
          return String.valueOf(r.enabled);

        case COL_STATUS_FLAGS:
          return String.valueOf(r.needStatusFlags);
        case COL_TUNING_POLICY:
          return r.selectedTuningPolicyName;
        case COL_POLL_FREQ:
          // Poll frequency text is shown only for N2 and Modbus devices; other kinds get an empty
          // cell.
          if (isN2 || isModbus)
            return r.pollFreq.getTag();
          else
            return "";
        case COL_SHOW_SET_CMD:
          //NOT USED CAPTURED BY RENERER TO DRAW THE CHECKBOX
          return String.valueOf(r.showSetCommand);

        case COL_NAME:
          // When the view was opened on a device and the point's grandparent is a point folder,
          // the folder name is appended. Example: point "Temp" in folder "AHU1" shows "Temp_AHU1".
          if (r.pointFolder!=null)
          {
             String n = r.point.getDisplayName(null)+"_"+r.pointFolder.getDisplayName(null);
             return n;
          }
          return r.point.getDisplayName(null);
        case COL_LONGNAME:
          return r.longName;
        case COL_VALUE:
          return r.point.toString();

        case COL_NPT:
          return r.ptType;

        case COL_NPA:
          return r.npaText;

        default:
          return lex.getText("JciSlickPointManager.valueUnknown");
      }
    }

    /**
     * Is the specified column sortable?  By default
     * this method returns false.
     */
    public boolean isColumnSortable(int col)
    {
      int colnum = col;
      switch ( colnum )
      {
        //true case falls through
        case COL_NAME:
        case COL_LONGNAME:
        case COL_VALUE:
        case COL_NPT:
        case COL_NPA:
          return true;

        default:
          return false;
      }
    }

    /**
     * Sort the model by the specified column.  By default
     * we only know how to sort by one column.
     * <p/>
     * Subclasses may override.
     */
    public void sortByColumn(int col, boolean ascending)
    {
      int colnum = col;
      if (isColumnSortable(colnum))
      {
        // Sorting replaces rows with a new ordered array, so row indexes, including activerow,
        // refer to the new order afterwards.
        switch ( colnum )
        {
          case COL_NAME:
            if(ascending)
              rows = rows.sort(ptNameComparatorAscending);
            else
              rows = rows.sort(ptNameComparatorDecending);
            break;

          case COL_LONGNAME:
            if(ascending)
              rows = rows.sort(ptDescComparatorAscending);
            else
              rows = rows.sort(ptDescComparatorDecending);
            break;

          case COL_VALUE:
            if(ascending)
              rows = rows.sort(ptValueComparatorAscending);
            else
              rows = rows.sort(ptValueComparatorDecending);
            break;

          case COL_NPT:
            if(ascending)
              rows = rows.sort(ptTypeComparatorAscending);
            else
              rows = rows.sort(ptTypeComparatorDecending);
            break;

          case COL_NPA:
            if(ascending)
              rows = rows.sort(ptAddrComparatorAscending);
            else
              rows = rows.sort(ptAddrComparatorDecending);
            break;
        }

        //our model has been sorted so tell the table to update
        BJciSlickPointManager.this.table.getModel().updateTable(true);
        BJciSlickPointManager.this.table.repaint();
      }
    }
  }

  // ========================================

  // ========================================
  // Row

  class Row
  {
    // ========================================
    // Constructors

    Row(BControlPoint point, boolean calledOnDev)
    {
      boolean gotinfo = false;
      this.point = point;
      pointFolder=null;
      isWritable = point.isWritablePoint();

      //when the view is set on the device, remember a point folder two levels up
      if (calledOnDev && (point.getParent().getParent() instanceof BPointFolder))
      {
         pointFolder = (BPointFolder)point.getParent().getParent();
      }

      //if we can't get the proxy ext and its enabled flag, then we just say all is well (true)
      try
      {
        // A point whose proxy extension is not a BProxyExt, or whose enabled flag cannot be read,
        // is treated as enabled with no proxy. Its tuning policy then stays "defaultPolicy", and
        // saveChecked skips the enabled and policy writes.
        proxyExt = (BProxyExt)point.getProxyExt();
        enabled = proxyExt.getEnabled();
      }
      catch(Exception e)
      {
        proxyExt = null;
        enabled = true;
      }

      //get the tuning policy
      if (proxyExt != null)
        selectedTuningPolicyName = proxyExt.getTuningPolicyName();
      // notDefaultPolicy decides in saveChecked whether the selected name or "defaultPolicy" is
      // written.
      if (selectedTuningPolicyName.equals("defaultPolicy"))
        notDefaultPolicy = false;
      else
        notDefaultPolicy = true;

      needPolFreq = false;


      //if the device is N2
      if( isN2ProxyExt() )
      {
        // The driver blocks run one after another, and a later block overwrites the longName and
        // npaText set by an earlier one.
        BValue test = ReflectUtils.getPropertyGeneralValue(proxyExt, "longName");
        if( test != null )
        {
          longName = test.toString();
          gotinfo = true;
        }
        //networkPointType
        test = ReflectUtils.getPropertyValue(proxyExt, "networkPointType");
        if( test != null )
        {
          npt = test.toString();
        }
        //networkPointAddress
        test = ReflectUtils.getPropertyValue(proxyExt, "networkPointAddress");
        if( test != null )
        {
          npaText = test.toString();
        }
        //pollFrequency
        test = ReflectUtils.getPropertyValue(proxyExt, "pollFrequency");

        if ( test != null )
        {
          // needPolFreq marks rows whose proxy has a pollFrequency, so saveChecked writes it back.
          // Rows without one keep BPollFrequency.normal and write nothing.
          needPolFreq=true;
          pollFreq = (BPollFrequency) test;
        }
      }

      if( isModbusProxyExt() )
      {
        BValue test = ReflectUtils.getPropertyValue(proxyExt, "absoluteAddress");
        if( test != null )
        {
          npaText = test.toString();
          gotinfo = true;
        }
        //pollFrequency
        test = ReflectUtils.getPropertyValue(proxyExt, "pollFrequency");
        if ( test != null )
        {
          needPolFreq=true;
          pollFreq = (BPollFrequency) test;
        }

        String desc;
        try
        {
            BJciProxyPointMixin mipp =  (BJciProxyPointMixin)proxyExt.getMixIn(BJciProxyPointMixin.TYPE);
            desc = mipp.getDescription();

            // A Modbus row always ends with a description, empty when the mixin has none or fails;
            // gotinfo is set only by the address.
            if( (desc == null) || (desc.length() <= 0 ) )
            {
              desc = "";
            }
        }
        catch(Exception e)
        {
          desc = "";
        }
        longName = desc;
      }

      if( isLonProxyExt() )
      {
        BValue test = ReflectUtils.getPropertyValue(proxyExt, "targetComp");
        if( test != null )
        {
          longName = SlotPath.unescape(test.toString());
          gotinfo = true;
        }
        test = ReflectUtils.getPropertyValue(proxyExt, "targetName");
        if( test != null )
        {
          npaText = TextUtil.toFriendly(test.toString());
        }
      }

      //See if its a BACnet Point so that we can use point description instead of property name
      if(isBacnetProxyExt() )
      {
        //for our extra statusFlags
        BFacets currentfacet = point.getFacets();
        //see if we currently have set the status flags facet
        boolean havestatus = currentfacet.getb("statusFlags", false);
        if( havestatus )
        {
          needStatusFlags = true;
        }
        else
        {
          needStatusFlags = false;
        }

        String desc;
        try
        {
            // A non-empty mixin description wins; otherwise the propertyId text is used as the
            // description.
            BJciProxyPointMixin mipp =  (BJciProxyPointMixin)proxyExt.getMixIn(BJciProxyPointMixin.TYPE);
            desc = mipp.getDescription();

            if( (desc != null) && (desc.length() > 0 ) )
            {
              gotinfo = true;
            }
            else
            {
              //we didn't retrieve a description then try property id
              BValue test = ReflectUtils.getPropertyValue(proxyExt, "propertyId");
              if( test != null )
              {
                desc = test.toString();
                gotinfo = true;
              }
            }
        }
        catch(Exception e)
        {
          desc = "";
        }
        longName = desc;
        BValue test = ReflectUtils.getPropertyValue(proxyExt, "objectId");
        if( test != null )
        {
          npaText = test.toString();
        }
      }

      //see if we need to show set command stuff
      if(isWritable)
      {
        //the set command is shown unless the set action is hidden
        Action set = point.getAction("set");
        if (Flags.isHidden(point,set))
          showSetCommand = false;
        else
          showSetCommand = true;
      }

      //if no driver specific query gave us a description, use the mixin description
      if (! gotinfo)
      {
        // If no driver block reported information, npaText is cleared even when an earlier block
        // set it. Example: an N2 point without a longName but with an address shows an empty
        // address.
        String desc;
        try
        {
            BJciProxyPointMixin mil =  (BJciProxyPointMixin)proxyExt.getMixIn(BJciProxyPointMixin.TYPE);
            desc = mil.getDescription();
        } catch (Exception e1) {
           desc = "";
        }
        longName = desc;
        npaText = "";
      }

      ptType = point.getType().getTypeName();
      ptTypeChar = getPtTypeChar(ptType);

      try
      {
        // getChildren gives an empty array when there is no history extension, so [0] throws, and
        // the catch sets trend false with the default text.
        trendExt = ((BHistoryExt [])point.getChildren(BHistoryExt.class))[0];
        trend = trendExt != null;
        trendText = "" + trend;
      }
      catch(Exception e)
      {
        //it's not here so must not be an extension so just set to default
        trend = false;
        trendText = lex.getText("JciSlickPointManager.valueDefault");
      }

      try
      {
        alarmExt = ((BAlarmSourceExt [])point.getChildren(BAlarmSourceExt.class))[0];
        // An alarm extension counts as on only when its alarm-enable bits are non-zero. One with
        // no transitions enabled shows unchecked, and saving the row then removes it in
        // removeExtensions because alarm is false.
        alarm = alarmExt.getAlarmEnable().getBits() != 0;
        alarmText = "" + alarm;
      }
      catch(Exception e)
      {
        //it's not here so must not be an extension so just set to default
        alarmText = lex.getText("JciSlickPointManager.valueDefault");
      }

      try
      {
        disTotExt = null;
        numTotExt = null;
        // The flags start false. For string or unknown points, the switch sets the default text,
        // and the line after the switch replaces it with "false".
        tot = false;

        switch (ptTypeChar)
        {
          case 'B':
            disTotExt = ((BDiscreteTotalizerExt [])point.getChildren(BDiscreteTotalizerExt.class))[0];
            if (disTotExt!=null) tot = true;
            totText = "" + tot;
            break;
          case 'E':
            disTotExt = ((BDiscreteTotalizerExt [])point.getChildren(BDiscreteTotalizerExt.class))[0];
            if (disTotExt!=null) tot = true;
            totText = "" + tot;
            break;
          case 'N':
            numTotExt = ((BNumericTotalizerExt [])point.getChildren(BNumericTotalizerExt.class))[0];
            if (numTotExt!=null) tot = true;
            totText = "" + tot;
            break;
          default:
            totText = lex.getText("JciSlickPointManager.valueDefault");
        }
        // Overrides the text set in each case with the flag's own text.
        totText = "" + tot;
      }
      catch(Exception e)
      {
        //it's not here so must not be an extension so just set to default
        totText = lex.getText("JciSlickPointManager.valueDefault");
      }
    }
    // ========================================

    void updateIcons()
    {
      //collect the non proxy extensions of the point
      BPointExtension[] exts = (BPointExtension[])point.getChildren(BPointExtension.class);
      Array ptexts = new Array(BPointExtension.class);
      for (int j = 0; j<exts.length; j++)
      {
        BPointExtension e = exts[j];
        if (!(e instanceof BProxyExt)) ptexts.add(e);
      }
    }

    char getPtTypeChar(final String ptType)
    {
      char x = 'U';
      // The first matching word wins, in the order Boolean, Enum, Numeric, String; no match gives
      // 'U'.
      if(ptType.indexOf("Boolean") > -1)
      {
        x = 'B';
      }
      else if(ptType.indexOf("Enum") > -1)
      {
        x = 'E';
      }
      else if(ptType.indexOf("Numeric") > -1)
      {
        x = 'N';
      }
      else if(ptType.indexOf("String") > -1)
      {
        x = 'S';
      }
      return x;
    }

    /**
     * ask if this is an N2 proxy ext
     *
     * @return true if N2 proxy
     */
    boolean isN2ProxyExt()
    {
      boolean result = false;
      if (ReflectUtils.isType(proxyExt, "JciN2BBooleanProxyExt"))
      {
        result = true;
      }
      //enum
      else if (ReflectUtils.isType(proxyExt, "JciN2BEnumProxyExt"))
      {
        result = true;
      }
      //numeric
      else if (ReflectUtils.isType(proxyExt, "JciN2BNumericProxyExt"))
      {
        result = true;
      }
      else if (ReflectUtils.isType(proxyExt, "JciN2OBooleanProxyExt"))
      {
        result = true;
      }
      //enum
      else if (ReflectUtils.isType(proxyExt, "JciN2OEnumProxyExt"))
      {
        result = true;
      }
      //numeric
      else if (ReflectUtils.isType(proxyExt, "JciN2ONumericProxyExt"))
      {
        result = true;
      }
      else if (ReflectUtils.isType(proxyExt, "JciS91BooleanProxyExt"))
      {
        result = true;
      }
      //enum
      else if (ReflectUtils.isType(proxyExt, "JciS91EnumProxyExt"))
      {
        result = true;
      }
      //numeric
      else if (ReflectUtils.isType(proxyExt, "JciS91NumericProxyExt"))
      {
        result = true;
      }
      //else stays false
      return result;
    }

    /**
     * ask if this is an Lon proxy point
     *
     * @return true if Lon Point
     */
    boolean isLonProxyExt()
    {
      boolean result = false;
      if (ReflectUtils.isType(proxyExt,"LonBooleanProxyExt"))
      {
        result = true;
      }
      //enum
      else if (ReflectUtils.isType(proxyExt,"LonEnumProxyExt"))
      {
        result = true;
      }
      //numeric
      else if (ReflectUtils.isType(proxyExt,"LonFloatProxyExt"))
      {
        result = true;
      }
      // Else stays false
      return result;
    }
    /**
     * ask if this is an BACNet proxy point
     *
     * @return true if BACnet Point
     */
    boolean isBacnetProxyExt()
    {
      boolean result = false;
      if (ReflectUtils.isType(proxyExt,"BacnetBooleanProxyExt"))
      {
        result = true;
      }
      //enum
      else if (ReflectUtils.isType(proxyExt,"BacnetEnumProxyExt"))
      {
        result = true;
      }
      //numeric
      else if (ReflectUtils.isType(proxyExt,"BacnetNumericProxyExt"))
      {
        result = true;
      }
      // Else stays false
      return result;
    }

    /**
     * ask if this is an Modbus proxy point
     * @return true if Modbus Point
     */
    boolean isModbusProxyExt()
    {
        boolean result = false;

        if (ReflectUtils.isType(proxyExt, "ModbusClientBooleanProxyExt"))
        {
           result = true;
        }
        else if (ReflectUtils.isType(proxyExt, "ModbusClientEnumBitsProxyExt"))
        {
           result = true;
        }
        else if (ReflectUtils.isType(proxyExt, "ModbusClientNumericBitsProxyExt"))
        {
           result = true;
        }
        else if (ReflectUtils.isType(proxyExt, "ModbusClientRegisterBitProxyExt"))
        {
           result = true;
        }
        else if (ReflectUtils.isType(proxyExt, "ModbusClientStringProxyExt"))
        {
           result = true;
        }
        else if (ReflectUtils.isType(proxyExt, "ModbusClientNumericProxyExt"))
        {
           result = true;
        }
        else if (ReflectUtils.isType(proxyExt, "ModbusServerBooleanProxyExt"))
        {
           result = true;
        }
        else if (ReflectUtils.isType(proxyExt, "ModbusServerNumericProxyExt"))
        {
           result = true;
        }
        // Else stays false

        return result;
    }


    void toggleEnable()
    {
      enabled = !enabled;
      setModified();
      table.repaint();
    }

    void toggleTrend()
    {
      trend = !trend;
      trendText = "" + trend;

      // Switching trend off drops the queued history selections. Switching it on queues nothing by
      // itself, so a save with trend on and an empty queue keeps the existing extensions.
      if(!trend)
      {
        // Remove all selected extensions of this type.
        removeExtsOfType(ALL_HISTORY_EXTS);
      }
      setModified();
      table.repaint();
    }

    void toggleAlarm()
    {
      alarm = !alarm;
      alarmText = "" + alarm;

      if( !alarm )
      {
        // Remove all selected extensions of this type.
        removeExtsOfType(ALL_ALARM_EXTS);
      }
      setModified();
      table.repaint();
    }

    void toggleTot()
    {
      tot = !tot;
      totText = "" + tot;

      if(!tot)
      {
        // Remove all selected extensions of this type.
        removeExtsOfType(ALL_TOT_EXTS);
      }
      setModified();
      table.repaint();
    }

    void toggleTuningPolicy()
    {
      if (selectedTuningPolicyName.equals("defaultPolicy"))
        notDefaultPolicy = false;
      else
        notDefaultPolicy = true;

      setModified();
      table.repaint();
    }

    void togglePollFrequency()
    {
      setModified();
      table.repaint();
    }

    /**
     * Method: toggleNeedStatusFlags
     * <p/>
     * Toggle the status flags column value
     *
     */
    void toggleNeedStatusFlags()
    {
       // Has an effect only while the loaded device is BACnet.
       if (isBacnet)
       {
          needStatusFlags = !needStatusFlags;

          setModified();
          table.repaint();
       }
    }

    /**
     * Method: toggleShowSetCommnand
     * <p/>
     * Toggle the show set command column value
     *
     */
    public void toggleShowSetCommnand()
    {
       if( isWritable == true )
       {
          showSetCommand = !showSetCommand;

          setModified();
          table.repaint();
       }
    }


    /**
     * This does a deep copy of an alarm extension prototype to an actual point extension
     *
     * @param proto the alarm extension proto we want to copy
     * @param name the name to give the new extension
     */
    void copyAlarmFromPrototype(BPointExtension proto, String name)
    {
      BAlarmSourceExt newAlarmExt = new BAlarmSourceExt();
      newAlarmExt = (BAlarmSourceExt)copyFromProto(newAlarmExt, proto);

      //strip spaces out of the extension name
      String nospaces = SlotPath.unescape(name).replaceAll(" ", "");

      // The slot name is the unescaped menu label with spaces removed, plus a trailing "?" that
      // asks add for a unique name, so repeated saves of the same prototype do not collide.
      // Example: the label "Out Of Range" is escaped to "Out$20Of$20Range" by PtExtension,
      // unescaped back here, and becomes "OutOfRange?".
      point.add(nospaces + QUESTIONMARK, newAlarmExt);
    }

    /**
     * This does a deep copy of a History extension prototype to an actual point extension
     *
     * @param proto the history extension proto we want to copy
     */
    void copyTrendFromPrototype(BPointExtension proto, String name)
    {
      //strip spaces out of the extension name
      String nospaces = SlotPath.unescape(name).replaceAll(" ", "");
      // copyFromProto copies properties only, so the new extension is created with the prototype's
      // own class. Classes not listed here print a message and add nothing.
      if(proto instanceof BNumericIntervalHistoryExt)
      {
        BNumericIntervalHistoryExt newHistExt = new BNumericIntervalHistoryExt();
        newHistExt = (BNumericIntervalHistoryExt)copyFromProto(newHistExt, proto);
        newHistExt.setEnabled(true);

        point.add(nospaces + QUESTIONMARK, newHistExt);
      }
      else if(proto instanceof BNumericCovHistoryExt)
      {
        BNumericCovHistoryExt newHistExt = new BNumericCovHistoryExt();
        newHistExt = (BNumericCovHistoryExt)copyFromProto(newHistExt, proto);
        newHistExt.setEnabled(true);

        point.add(nospaces + QUESTIONMARK, newHistExt);
      }
      else if(proto instanceof BBooleanIntervalHistoryExt)
      {
        BBooleanIntervalHistoryExt newHistExt = new BBooleanIntervalHistoryExt();
        newHistExt = (BBooleanIntervalHistoryExt)copyFromProto(newHistExt, proto);
        newHistExt.setEnabled(true);

        point.add(nospaces + QUESTIONMARK, newHistExt);
      }
      else if(proto instanceof BBooleanCovHistoryExt)
      {
        BBooleanCovHistoryExt newHistExt = new BBooleanCovHistoryExt();
        newHistExt = (BBooleanCovHistoryExt)copyFromProto(newHistExt, proto);
        newHistExt.setEnabled(true);

        point.add(nospaces + QUESTIONMARK, newHistExt);
      }
      else if(proto instanceof BEnumIntervalHistoryExt)
      {
        BEnumIntervalHistoryExt newHistExt = new BEnumIntervalHistoryExt();
        newHistExt = (BEnumIntervalHistoryExt)copyFromProto(newHistExt, proto);
        newHistExt.setEnabled(true);

        point.add(nospaces + QUESTIONMARK, newHistExt);
      }
      else if(proto instanceof BEnumCovHistoryExt)
      {
        BEnumCovHistoryExt newHistExt = new BEnumCovHistoryExt();
        newHistExt = (BEnumCovHistoryExt)copyFromProto(newHistExt, proto);
        newHistExt.setEnabled(true);

        point.add(nospaces + QUESTIONMARK, newHistExt);
      }
      else
        System.out.println("Error in type of history extension " + proto.getType().getTypeInfo().getTypeClassName() );
    }

    /**
     * This does a deep copy of a Totalization extension prototype to an actual point extension
     *
     * @param proto the totalization extension proto we want to copy
     */
    void copyTotFromPrototype(BPointExtension proto, final String kind, String name)
    {
      //strip spaces out of the extension name
      String nospaces = SlotPath.unescape(name).replaceAll(" ", "");

      // kind is "N" or "D", as passed by saveChecked. The slot base gets a kind suffix, e.g. "My
      // Tot" becomes "MyTotNumericTotalization?". Copy failures are printed and skipped.
      if(kind.equals("N"))
      {
        try
        {
          BNumericTotalizerExt newTotExt = new BNumericTotalizerExt();
          newTotExt = (BNumericTotalizerExt)copyFromProto(newTotExt, proto);

          point.add(nospaces + "NumericTotalization" + QUESTIONMARK, newTotExt);
        }
        catch(Exception e)
        {
          System.out.println("could not add numeric totalizer " + proto.getName());
        }
      }
      else if(kind.equals("D"))
      {
        try
        {
          BDiscreteTotalizerExt newTotExt = new BDiscreteTotalizerExt();
          newTotExt = (BDiscreteTotalizerExt)copyFromProto(newTotExt, proto);

          point.add(nospaces + "DiscreteTotalization" + QUESTIONMARK, newTotExt);
        }
        catch(Exception e)
        {
          System.out.println("could not add discrete totalizer " + proto.getName());
        }
      }
      else
        System.out.println("Error in type of totalization extension " + proto.getType().getTypeInfo().getTypeClassName() );
    }

    /**
     * Only remove the selected extensions of a specific type.
     */
    void removeExtsOfType(int type)
    {
      // ALL_EXTS clears both lists. The other kinds keep every entry not of that kind, in their
      // original order.
      if(type == ALL_EXTS)
      {
        // Remove all extensions.
        selectedExtensions.clear();
        selectedExtensionNames.clear();
      }
      else
      {
        Array tempExtensions = new Array(BPointExtension.class);
        Array tempNames = new Array(String.class);

        // Keep the extensions of other types in the temporary arrays
        while( !selectedExtensions.isEmpty() )
        {
          // The two lists stay index-aligned: each extension is taken and kept together with its
          // name.
          BPointExtension ptext = (BPointExtension)selectedExtensions.remove(0);
          String ptextname = (String)selectedExtensionNames.remove(0);

          switch(type)
          {
              case ALL_ALARM_EXTS:
                if( !(ptext instanceof BAlarmSourceExt) )
                {
                  tempExtensions.add(ptext);
                  tempNames.add(ptextname);
                }
                break;

            case ALL_HISTORY_EXTS:
              if( !(ptext instanceof BHistoryExt) )
              {
                tempExtensions.add(ptext);
                tempNames.add(ptextname);
              }
              break;

            case ALL_TOT_EXTS:
              if( !(ptext instanceof BNumericTotalizerExt) && !(ptext instanceof BDiscreteTotalizerExt) )
              {
                tempExtensions.add(ptext);
                tempNames.add(ptextname);
              }

              break;
          }
        }

        // Set the remaining extensions/names to our selection extensions/names.
        selectedExtensions = tempExtensions;
        selectedExtensionNames = tempNames;
      }
    }

    void saveChecked(final Context cx)
    {
      // enabled is written with the transaction context passed in from doSaveValue.
      if (proxyExt != null)
        proxyExt.setBoolean(BProxyExt.enabled, enabled, cx);
      // The queue is drained as it is saved, so a second save does not copy the same prototype
      // again. Alarm entries go through saveAlarm, which checks the alarm flag itself; history and
      // totalizer entries are checked inline.
      while(!selectedExtensions.isEmpty())
      {
        BPointExtension ptext = (BPointExtension)selectedExtensions.remove(0);
        String ptextname = (String)selectedExtensionNames.remove(0);

        if(ptext instanceof BAlarmSourceExt)
          saveAlarm(ptext, ptextname);
        else if(ptext instanceof BHistoryExt && trend)
          copyTrendFromPrototype(ptext, ptextname);
        else if(ptext instanceof BDiscreteTotalizerExt && tot)
          copyTotFromPrototype(ptext, "D", ptextname);
        else if(ptext instanceof BNumericTotalizerExt && tot)
          copyTotFromPrototype(ptext, "N", ptextname);
      }

      // This runs after the queued copies. Every existing extension of a kind whose flag is off is
      // removed from the point, whether it came from a prototype or was already there. The copies
      // above only happen when the matching flag is on, so nothing just added is removed here.
      removeExtensions();

      //update the BacnetPoints status flags facet
      if( isBacnet )
      {
        // The statusFlags facet is either added as true or removed; it is never written as false.
        if (needStatusFlags)
        {
          BFacets currentfacet = point.getFacets();
          BFacets newFacet = BFacets.make(currentfacet, "statusFlags",BBoolean.make(true));
          point.setFacets(newFacet);
        }
        else
        {
          BFacets currentfacet = point.getFacets();
          BFacets updatedfacet = BFacets.makeRemove( currentfacet, "statusFlags");
          point.setFacets(updatedfacet);
        }
      }

      //save the tuning policy
      if (proxyExt != null)
      {
        if (notDefaultPolicy)
        {
            proxyExt.setTuningPolicyName(selectedTuningPolicyName);
        }
        else
        {
          proxyExt.setTuningPolicyName("defaultPolicy");
        }
      }

      // Writes the row's frequency only where the proxy has a pollFrequency property.
      if (needPolFreq && ReflectUtils.hasProperty(proxyExt,"pollFrequency"))
      {
        //set the point property
        ReflectUtils.setPropertyValue(proxyExt, "pollFrequency",pollFreq);
      }

    //if this point is writable
    if( isWritable == true )
    {
      //show or hide the set action by its hidden flag
      Action set = point.getAction("set");
      if( this.showSetCommand )
      {
        if (Flags.isHidden(point,set))
        {
          int currentSetFlags = point.getFlags(set);
          //mask the hidden bit off
          currentSetFlags = currentSetFlags & ~Flags.HIDDEN;
          point.setFlags(set, currentSetFlags);
        }
      }
      else
      {
        if( !Flags.isHidden(point, set) )
        {
          // Hiding adds only the hidden bit, and showing clears only the hidden bit; the other
          // flags are kept.
          point.setFlags(set, point.getFlags(set) | Flags.HIDDEN);
        }
      }
    }
    }
    // ========================================

    protected void removeExtensions()
    {
        // Remove the alarm extension if we need to.
        if(!alarm)
        {
          try
          {
            // Removes every alarm extension on the point, not only the first one.
            Object[] alarmExts = (Object[])point.getChildren(BAlarmSourceExt.class);
            for(int i = 0; i < alarmExts.length; i++)
            {
              point.remove((BAlarmSourceExt)alarmExts[i]);
            }
            alarmExt = null;
          }
          catch(Exception e)
          {
            alarmExt = null;
          }
        }

        // Remove the history extension if we need to.
        if(!trend)
        {
          try
          {
            Object[] historyExts = (Object[])point.getChildren(BHistoryExt.class);
            for(int i = 0; i < historyExts.length; i++)
            {
              point.remove((BHistoryExt)historyExts[i]);
            }
            trendExt = null;
          }
          catch(Exception e)
          {
            trendExt = null;
          }
        }

        // Remove the totalizer extensions if we need to.
        if(!tot)
        {
          // For the discrete totalizer
          try
          {
            Object[] disTotExts = (Object[])point.getChildren(BDiscreteTotalizerExt.class);
            for(int i = 0; i < disTotExts.length; i++)
            {
              point.remove((BDiscreteTotalizerExt)disTotExts[i]);
            }
            disTotExt = null;
          }
          catch(Exception e)
          {
            disTotExt = null;
          }

          // For the numeric totalizer
          try
          {
            Object[] numTotExts = (Object[])point.getChildren(BNumericTotalizerExt.class);
            for(int i = 0; i < numTotExts.length; i++)
            {
              point.remove((BNumericTotalizerExt)numTotExts[i]);
            }
            numTotExt = null;
          }
          catch(Exception e)
          {
            numTotExt = null;
          }
        }
    }

    protected void saveAlarm(BPointExtension ptext, String name)
    {
      //if an alarm then copy the prototype
      if(alarm)
        copyAlarmFromPrototype(ptext, name);
    }

    protected void saveTrend(BPointExtension ptext, String name)
    {
      //or if its a history extension
      if(trend)
        copyTrendFromPrototype(ptext, name);
    }

    protected void saveTot(BPointExtension ptext, String kind, String name)
    {
      //or if its a totalization extension
      if(tot)
        copyTotFromPrototype(ptext, kind, name);
    }

    /**
     * The link is checked first. An invalid one is printed with its reason and not added, and any
     * exception is printed and swallowed.
     */
    protected void doLink(BComponent source, String sourceSlotName, BComponent target, String targetSlotName)
    {
      try
      {
      Slot sourceSlot = source.getSlot(sourceSlotName);
      Slot targetSlot = target.getSlot(targetSlotName);
      //create a temporary LinkCheck
      LinkCheck check = target.checkLink(source, sourceSlot, targetSlot, null);

      //check if the LinkCheck succeeded
      if(check.isValid())
      {
        BLink link = target.makeLink(source, sourceSlot, targetSlot, null);
        target.add(null, link);
      }
      else
      {
         System.out.println("doLink was not Valid, reason = "+check.getInvalidReason() + ", source = "+source+", target = "+target);
      }
      }
      catch(Exception e)
      {
         System.out.println("Link failed: "+e.getMessage());
      }
    }

    BAlarmTransitionBits toAlarmTransitionBits()
    {
       // true gives the bits value 1 and false gives 0; no other bits are set.
       int bits = alarm ? 1 : 0;
       return BAlarmTransitionBits.make( bits );
    }

    // ========================================
    // Attributes

    BControlPoint point;
    String ptType;
    char ptTypeChar;
    BPointFolder pointFolder;

    // The selected point extensions for this row.
    Array selectedExtensions = new Array(BPointExtension.class);
    Array selectedExtensionNames = new Array(String.class);

    //name of the selected tuning policy
    String selectedTuningPolicyName = "defaultPolicy";

    BProxyExt proxyExt;
    BHistoryExt trendExt;
    BAlarmSourceExt alarmExt;
    BDiscreteTotalizerExt disTotExt;
    BNumericTotalizerExt numTotExt;

    BFacets schFacet;

    //if true the statusFlags facet is set on the point
    boolean needStatusFlags;
    //whether the set action is shown
    boolean showSetCommand = false;
    boolean enabled;
    boolean trend;
    String trendText;
    boolean alarm;
    String alarmText;
    boolean tot;
    String totText;
    boolean sched;
    String schedText;
    //true if the selected tuning policy is not the default policy
    boolean notDefaultPolicy;

    String longName;
    String npt;
    String npaText;
    boolean isWritable;
    //if we should write out poll frequency
    boolean needPolFreq;
    /**
     * Default frequency for rows whose proxy has none.
     */
    BPollFrequency pollFreq = BPollFrequency.normal;
    double prefWidth;

    /**
     * A trailing "?" on the name passed to add asks for a unique slot name.
     */
    static final String QUESTIONMARK = "?";
  }
    // ========================================

  // ========================================
  // Attributes

  static final BImage checkIcon = BImage.make("module://icons/x16/ok.png");
  static final BImage stopIcon = BImage.make("module://icons/x16/stop.png");

  /**
   * Root column indices of Model. Columns 7 to 10 are not in the initial display list.
   */
  static final int COL_NAME         = 0;
  static final int COL_LONGNAME     = 1;
  static final int COL_VALUE        = 2;
  static final int COL_ENABLE       = 3;
  static final int COL_TREND        = 4;
  static final int COL_ALARM        = 5;
  static final int COL_TOT          = 6;
  static final int COL_NPT          = 11;
  static final int COL_NPA          = 12;
  /**
   * The model always reports all 13 root columns, and the DynamicTableModel chooses which are
   * shown.
   */
  static final int MAX_COLUMN_COUNT = 13;

  static final int COL_STATUS_FLAGS = 8;
  static final int COL_TUNING_POLICY = 7;
  static final int COL_POLL_FREQ = 9;
  static final int COL_SHOW_SET_CMD = 10;

  BAbstractButton bSave;
  BAbstractButton bCancel;
  BAbstractButton bTuning;

  BPointDeviceExt deviceExt;
  BDeviceNetwork network;

  BTable table;
  BTitlePane titlePane;

  String deviceName;

  //used to decide what updates are needed for Bacnet
  boolean isBacnet = false;
  boolean isN2 = false;
  boolean isModbus = false;
  /**
   * Replaced on each load and each sort.
   */
  Array rows = new Array(Row.class);


  protected boolean setupRightClickMenus = false;


  protected Command newCmd;

  protected Command saveCmd;

  protected Command cancelCmd;

  protected Command tuningCmd;

  public Command[] ptExtCmds;

  // point extension commands and menus for each point type
  public Array alarmNumericPtExtCmds = new Array(PtExtension.class);
  public Array totNumericPtExtCmds = new Array(PtExtension.class);
  public Array trendNumericPtExtCmds = new Array(PtExtension.class);
  public BMenu alarmNumericMenu = new BMenu();
  public BMenu totNumericMenu = new BMenu();
  public BMenu trendNumericMenu = new BMenu();

  public Array alarmBooleanPtExtCmds = new Array(PtExtension.class);
  public Array totBooleanPtExtCmds = new Array(PtExtension.class);
  public Array trendBooleanPtExtCmds = new Array(PtExtension.class);
  public BMenu alarmBooleanMenu = new BMenu();
  public BMenu totBooleanMenu = new BMenu();
  public BMenu trendBooleanMenu = new BMenu();

  public Array alarmEnumPtExtCmds = new Array(PtExtension.class);
  public Array totEnumPtExtCmds = new Array(PtExtension.class);
  public Array trendEnumPtExtCmds = new Array(PtExtension.class);
  public BMenu alarmEnumMenu = new BMenu();
  public BMenu totEnumMenu = new BMenu();
  public BMenu trendEnumMenu = new BMenu();

  public BMenu tuningPolicyMenu = new BMenu();
  public BMenu pollFreqMenu = new BMenu();

  //index of the row the popup menu was opened on
  int activerow;

  boolean didptext = false;
  boolean didextcpy = false;

  protected static UiLexicon lex = UiLexicon.makeUiLexicon(BJciSlickPointManager.class);

  static final BImage defaultIcon = BImage.make("module://icons/x16/object.png");

  /**
   * Kinds accepted by removeExtsOfType.
   */
  static final int ALL_EXTS = 0;
  static final int ALL_ALARM_EXTS = 1;
  static final int ALL_HISTORY_EXTS = 2;
  static final int ALL_TOT_EXTS = 3;
  //used to give unique names to the point extension menu commands
  int ctr = 0;

  // ========================================

}
