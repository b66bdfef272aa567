package com.tridium.workbench.util;

import com.tridium.util.BSessionInfo;

import javax.baja.agent.BIAgent;
import javax.baja.gx.BImage;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Lexicon;

/// BSessionInfoDialog is the dialog that shows session information
/// to the user.
///
@NiagaraType(agent = @AgentOn(types = "baja:SessionInfo"))
@NiagaraAction(name = "okButtonPressed", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()")
public class BSessionInfoDialog
  extends BDialog
  implements BIAgent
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
  public static final Type TYPE = Sys.loadType(BSessionInfoDialog.class);

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  public BSessionInfoDialog()
  {
  }
  
  public BSessionInfoDialog(BWidget owner)
  {
    super(owner, "", true, new BNullWidget());
  }

/**
 * Shows a new dialog for the given owner with the session information.
 */
  public void show(BWidget owner, BSessionInfo sessionInfo)
  {
    BSessionInfoDialog dlg = new BSessionInfoDialog(owner);
    dlg.show(sessionInfo);
  }

  public void show(BSessionInfo sessionInfo)
  {
    this.info = sessionInfo;
    setTitle(lex.getText("sessionInfoDialog.title", new Object[] {sessionInfo.getHostname()}));

    setModal(true);
    setContent(buildDialog());
    setBoundsCenteredOnOwner();
    setResizable(false);
    setDefaultButton(okButton);
    open();
  }
  
  private BWidget buildDialog()
  {
    BEdgePane dialogPane = new BEdgePane();
    dialogPane.setCenter(buildContent());
    return dialogPane;
  }


  private BWidget buildContent()
  {
    BGridPane contentPane = new BGridPane(1);
    contentPane.setHalign(BHalign.center);
    contentPane.setColumnAlign(BHalign.center);
    contentPane.add(null, buildBody());
    contentPane.add(null, buildButtons());
    
    return new BBorderPane(contentPane, 7, 7, 7, 7);
  }

  public BWidget buildRow(BImage icon, BWidget msg)
  {
    BGridPane row = new BGridPane(2); row.setRowGap(10); row.setColumnGap(10);
    row.setColumnAlign(BHalign.fill); row.setHalign(BHalign.fill); row.setStretchColumn(1);
    row.add(null, new BLabel(icon));
    row.add(null, msg);
    return row;
  }
  
  public BWidget wordWrappedLabel(String text, BHalign align, double wrapLen)
  {
    BLabel label = new BLabel(text, align);
    label.setWordWrapEnabled(true, wrapLen);
    return label;
  }
  
  protected BWidget buildBody()
  {
    BGridPane grid = new BGridPane(1);
    grid.setStretchColumn(0);
    grid.setHalign(BHalign.fill);
    grid.setColumnAlign(BHalign.fill);

    String userName = info.getUsername();
    
    // Connected as
    if (userName != null)
    {
      grid.add(null, buildRow(BImage.make(info.getConnectedAsIcon()), wordWrappedLabel(info.getConnectedAsMessage(userName), BHalign.left, 250)));
      grid.add(null, new BSeparator());
    }
    
    // Hostname
    grid.add(null, buildRow(BImage.make(info.getHostnameIcon()), wordWrappedLabel(info.getHostnameMessage(), BHalign.left, 250)));
    grid.add(null, new BSeparator());

    // Verified Identity
    grid.add(null, buildRow(BImage.make(info.getIdentityVerifiedIcon()), wordWrappedLabel(info.getIdentityVerifiedMessage(), BHalign.left, 250)));
    grid.add(null, new BSeparator());
    
    // Session Encrypted
    grid.add(null, buildRow(BImage.make(info.getSessionEncryptedIcon()), wordWrappedLabel(info.getSessionEncryptedMessage(), BHalign.left, 250)));
    grid.add(null, new BSeparator());
   
    // FIPS Encrypted
    if (info.isFips())
    {
      grid.add(null, buildRow(BImage.make(info.getFipsIcon()), wordWrappedLabel(info.getFipsMessage(), BHalign.left, 250)));
      grid.add(null, new BSeparator());
    }
    
    // Last Connected
    grid.add(null, buildRow(BImage.make(info.getLastConnectedIcon()), wordWrappedLabel(info.getLastConnectedMessage(), BHalign.left, 250)));
    grid.add(null, new BSeparator());

    if (info.getUserLoginHistory() != null)
    {
      BEdgePane edge = new BEdgePane();
        
      if (userName != null && info.getPreviousLoginMessage() != null)
      {
        edge.setCenter(wordWrappedLabel(info.getPreviousLoginMessage(), BHalign.left, 300));
        
        BButton link = new BButton(new HistoryCmd());
        link.setButtonStyle(BButtonStyle.hyperlink);
        link.setHalign(BHalign.left);
        edge.setBottom(link);
      }
      else
      {
        edge.setCenter(wordWrappedLabel(info.getFirstLoginMessage(), BHalign.left, 300));
      }
      grid.add(null, buildRow(BImage.make(info.getLoginHistoryIcon()), edge));
      grid.add(null, new BSeparator());
    }
    
    return grid;
  }
  
  private BWidget buildButtons()
  {
    BGridPane buttonPane = new BGridPane(1);
    buttonPane.setColumnAlign(BHalign.fill);
    buttonPane.setUniformColumnWidth(true);
      
    buttonPane.add(null, okButton = new BButton(UiLexicon.bajaui().getText("dialog.ok")));
    linkTo("linkA", okButton, BButton.actionPerformed, okButtonPressed);            
    okButton.setEnabled(true);
    return new  BBorderPane(buttonPane, 7, 0, 0, 0);
  }

  public void doOkButtonPressed(BWidgetEvent event)
    throws Exception
  {
    close();
  }  
  
  ////////////////////////////////////////////////////////////////////////
  // HistoryCmd
  ////////////////////////////////////////////////////////////////////////

  protected class HistoryCmd
    extends Command
  {
    public HistoryCmd()
    {
      super(BSessionInfoDialog.this, lex, "sessionInfoDialog.historyCmd");
    }
    
    @Override
    public CommandArtifact doInvoke()
    {
      BUserLoginHistoryDialog dlg = new BUserLoginHistoryDialog(BSessionInfoDialog.this);
      dlg.show(info.getUserLoginHistory());
      return null;
    }    
  }  

  
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  private static final Lexicon lex = Lexicon.make("workbench");

  protected BButton okButton;
  
  protected BSessionInfo info;

}
