package com.tridium.workbench.util;

import com.tridium.nre.security.UserLoginEntry;
import com.tridium.nre.security.UserLoginHistory;
import com.tridium.ui.util.LayoutUtil;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWindow;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Lexicon;

/**
 * This dialog allows an authenticated user to view their login history.
 */
@NiagaraType
@NiagaraAction(name = "okButtonPressed", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()")
public class BUserLoginHistoryDialog
  extends BDialog
{
  @Generated
  public static final Action okButtonPressed = newAction(0, new BWidgetEvent(), null);

  @Generated
  public void okButtonPressed(BWidgetEvent parameter)
  {
    invoke(okButtonPressed, parameter, null);
  }

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BUserLoginHistoryDialog.class);

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  public BUserLoginHistoryDialog() { throw new UnsupportedOperationException(); }

  public BUserLoginHistoryDialog(BWindow owner)
  {
    super(owner, "", true, new BNullWidget());
  }

  public void show(UserLoginHistory uh)
  {
    if (uh == null || uh.getUserName() == null) { return; }
    showConfig(uh);
    open();
  }

  private void showConfig(UserLoginHistory uh)
  {
    this.userLoginHistory = uh;
    setTitle(LEX.getText("userLoginHistoryDialog.title", new Object[] {uh.getUserName()}));
    setModal(true);
    setContent(buildContent());
    setBoundsCenteredOnOwner();
    setDefaultButton(okButton);
  }
  
////////////////////////////////////////////////////////////////
// Widgets
////////////////////////////////////////////////////////////////

  private BWidget buildContent()
  {
    BEdgePane edgePane = new BEdgePane();
    edgePane.setCenter(buildBody());
    edgePane.setBottom(buildButtons());
    return new BBorderPane(edgePane, 7,7,7,7);
  }
  
  private BWidget buildBody()
  {
    BEdgePane edgePane = new BEdgePane(); 
    final BGridPane grid = new BGridPane(1);
    grid.setStretchColumn(0);
    grid.setHalign(BHalign.fill);
    grid.setColumnAlign(BHalign.fill);

    final BWidget centerWidget;

    if (userLoginHistory.getLoginHistory().isEmpty())
    {
      final String noLoginHistoryMessage = LEX.getText("userLoginHistoryDialog.noHistory", new Object[] {userLoginHistory.getUserName()});
      grid.add(NO_LOGIN_HISTORY_MESSAGE, wordWrappedLabel(noLoginHistoryMessage, BHalign.center, 400));
      centerWidget = grid;
      edgePane.setCenter(centerWidget);
    }
    else
    {
      // Messages Pane
      BGridPane messagesPane = new BGridPane(1);
      messagesPane.setHalign(BHalign.fill);

      if (userLoginHistory.getPreviousLoginEntry() != null)
      {
        final BGridPane previousLoginPane = new BGridPane(1);
        previousLoginPane.setColumnGap(10);
        previousLoginPane.setStretchColumn(0);
        previousLoginPane.setHalign(BHalign.fill);

        previousLoginPane.add(PREVIOUS_LOGIN_MESSAGE_PANE, wordWrappedLabel(getPreviousLoginMessage(userLoginHistory), BHalign.left, 400));

        messagesPane.add(PREVIOUS_LOGIN_PANE, previousLoginPane);
      }

      if (getOwner() instanceof BSessionInfoDialog)
      {
        String connectedAsMessage = BAJA_LEX.getText("session.info.connectedAs", new Object[] { userLoginHistory.getUserName() });
        messagesPane.add(CONNECTED_AS_PANE, wordWrappedLabel(connectedAsMessage, BHalign.left, 400));
      }

      // Add if BSessionInfoDialog OR Previous Login
      if (messagesPane.get(PREVIOUS_LOGIN_PANE) != null || messagesPane.get(CONNECTED_AS_PANE) != null)
      {
        grid.add(MESSAGES_PANE, new BBorderPane(buildMessagesRow(BImage.make(LOGIN_HISTORY_ICON), messagesPane) , 0,0,0,5));
      }

      grid.add(null, new BSeparator());

      // Login History Table
      final DefaultTableModel tableModel = new DefaultTableModel(
        new String[] { LEX.getText("userLoginHistoryDialog.history.time"), 
                       LEX.getText("userLoginHistoryDialog.history.location"), 
                       LEX.getText("userLoginHistoryDialog.history.success"), 
                       LEX.getText("userLoginHistoryDialog.history.secure"), 
                       LEX.getText("userLoginHistoryDialog.history.client") });
      
      for (int i = userLoginHistory.getLoginHistory().size() - 1; i >= 0; i--)
      {
        BFacets facets = BFacets.make("showDate", BBoolean.TRUE);
        facets = BFacets.make(facets, "showTime", BBoolean.TRUE);
        facets = BFacets.make(facets, "showSeconds", BBoolean.TRUE);
        facets = BFacets.make(facets, "showTimeZone", BBoolean.TRUE);
        tableModel.addRow(new Object[] { 
            BAbsTime.make(userLoginHistory.getLoginHistory().get(i).getTimestamp().getTime()).toString(facets) ,
            userLoginHistory.getLoginHistory().get(i).getLocation(),
            Boolean.valueOf(userLoginHistory.getLoginHistory().get(i).getSuccess()),
            Boolean.valueOf(userLoginHistory.getLoginHistory().get(i).getSecure()),
            getFriendlyClientName(userLoginHistory.getLoginHistory().get(i)) });

      }
      
      BTable historyTable = new BTable(tableModel);
      historyTable.setHscrollBarVisible(false);
      historyTable.setVscrollBarVisible(false);

      final BConstrainedPane constrainedPane = new BConstrainedPane(historyTable);
      
      constrainedPane.setMinHeight(150);
      constrainedPane.setMinWidth(300);
      edgePane.setCenter(new BScrollPane(constrainedPane));
      edgePane.setTop(grid);
    }
    return edgePane;
  }
  
  @Override
  public void computePreferredSize()
  {
    super.computePreferredSize();

    final boolean useFixedValue = true;
    LayoutUtil.setPreferredSizeForPotentialScrollBars(this, useFixedValue, false);

    final int widthPadding = 5;
    final double w = getPreferredWidth() + widthPadding;
    double h = getPreferredHeight();
    if (getPreferredHeight() > MAX_TABLE_HEIGHT)
    {
      h = MAX_TABLE_HEIGHT; 
    }
    this.setPreferredSize(w, h);
  }

  private BWidget buildButtons()
  {
    BGridPane buttonPane = new BGridPane(1);
    buttonPane.setColumnAlign(BHalign.fill);
    buttonPane.setUniformColumnWidth(true);
      
    buttonPane.add(null, okButton = new BButton(UiLexicon.bajaui().getText("dialog.ok")));
    linkTo("linkA", okButton, BButton.actionPerformed, okButtonPressed);            
    okButton.setEnabled(true);
    return new BBorderPane(buttonPane, 7, 0, 0, 0);
  }

  public void doOkButtonPressed(BWidgetEvent event) throws Exception
  {
    close();
  }  
  
////////////////////////////////////////////////////////////////
// Utilities
////////////////////////////////////////////////////////////////

  private static BLabel wordWrappedLabel(String text, BHalign align, double wrapLen)
  {
    BLabel label = new BLabel(text, align);
    label.setWordWrapEnabled(true, wrapLen);
    return label;
  }
  
  private static BWidget buildMessagesRow(BImage icon, BWidget msg)
  {
    BGridPane row = new BGridPane(2); row.setRowGap(10); row.setColumnGap(10);
    row.setColumnAlign(BHalign.fill); row.setHalign(BHalign.fill); row.setStretchColumn(1);
    row.add(MESSAGES_ROW_ICON, new BLabel(icon));
    row.add(MESSAGES_ROW_CONTENT, msg);
    return row;
  }
  
   //
  //  Previous Login
  //
  private static String getPreviousLoginMessage(UserLoginHistory uh)
  {
    String message = null;

    final UserLoginEntry previousLoginEntry = uh.getPreviousLoginEntry();
    if (previousLoginEntry != null)
    {
      message = BAJA_LEX.getText("session.info.previousLogin", new Object[]
      {  BAbsTime.make(previousLoginEntry.getTimestamp().getTime()),
          previousLoginEntry.getLocation(), 
          getFriendlyClientName(previousLoginEntry)});
    }
    return message;
  }
  
  private static String getFriendlyClientName(UserLoginEntry loginHistoryEntry)
  {
    String friendlyClient = loginHistoryEntry.getFriendlyClient();
    if (friendlyClient == null || friendlyClient.isEmpty() || friendlyClient.equals("UNKNOWN_PRODUCT"))
    {
      // If the client cannot be determined just display something that says
      // "unknown"
      // We do not want to display the actual value of the UNKNOWN_PRODUCT
      friendlyClient = BAJA_LEX.get("session.info.unknown.client");
    }
    return friendlyClient;
  }
  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private static final Lexicon LEX = Lexicon.make("workbench");
  private static final Lexicon BAJA_LEX = Lexicon.make("baja");

  private static final String MESSAGES_PANE = "messagesPane";
  private static final String PREVIOUS_LOGIN_PANE = "previousLoginPane";
  private static final String PREVIOUS_LOGIN_MESSAGE_PANE = "previousLoginMessage";
  private static final String CONNECTED_AS_PANE = "connectAsPane";
  private static final String MESSAGES_ROW_ICON = "icon";
  private static final String MESSAGES_ROW_CONTENT = "content";
  private static final String NO_LOGIN_HISTORY_MESSAGE = "noLoginHistoryMessage";

  private static final BIcon LOGIN_HISTORY_ICON = BIcon.make(BUserLoginHistoryDialog.BAJA_LEX.getText("session.info.login.history.icon"));

  private UserLoginHistory userLoginHistory;
  protected BButton okButton;
  
  private static final double MAX_TABLE_HEIGHT = 450;
}
