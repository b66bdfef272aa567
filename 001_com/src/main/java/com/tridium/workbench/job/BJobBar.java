package com.tridium.workbench.job;

import com.tridium.ui.theme.Theme;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.NoSuchAgentException;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.text.BTextEditor;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Lexicon;
import javax.baja.workbench.view.BWbComponentView;

/**
 * BJobBar widget handles presentation of job.
 */                                            

@NiagaraType
public class BJobBar
  extends BEdgePane
  implements BWbComponentView.Attachable
{

//////////////////////////////////////////////////////////////////////////
// Constructors
//////////////////////////////////////////////////////////////////////////

  public static BJobBar makeFor(BJob job)
  {
    try
    {
      return (BJobBar)job.getAgents().filter(agentFilter).getDefault().getInstance();
    }
    catch(NoSuchAgentException e)
    {
      return new BJobBar();
    }
  }
                             
  public BJobBar()
  {
    // widgets
    state    = new BLabel();
    name     = new BLabel();
    message  = new BLabel("", BHalign.right);
    progress = new BBorderPane(new BNullWidget(), BBorder.none, BInsets.make(10, 0, 0, 10));

    // commands
    cancel     = new Cancel(this);
    dispose    = new Dispose(this);
    log        = new Log(this);
    BButton cancelButton     = new BButton(cancel);
    BButton disposeButton    = new BButton(dispose);
    BButton logButton        = new BButton(log);

    // style the buttons
    cancelButton.setBackground(Theme.widget().getWindowBackground());
    disposeButton.setBackground(Theme.widget().getWindowBackground());
    logButton.setBackground(Theme.widget().getWindowBackground());
    cancelButton.setButtonStyle(BButtonStyle.toolBar);
    disposeButton.setButtonStyle(BButtonStyle.toolBar);
    logButton.setButtonStyle(BButtonStyle.toolBar);
    this.cancelButton = cancelButton;
    this.disposeButton = disposeButton;
    this.logButton = logButton;

    BGridPane pane = new BGridPane(5);
    pane.setStretchColumn(2);
    pane.setColumnAlign(BHalign.fill);
    pane.add(null, state);
    pane.add(null, name);
    pane.add("center", message);
    pane.add(null, logButton);
    pane.add("action", disposeButton);
    setCenter(pane);
    content = pane;

    sync();
  }

//////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////

   @Override
   @Generated
   public Type getType()
   {
       return TYPE;
  }

   @Generated
   public static final Type TYPE = Sys.loadType(BJobBar.class);

//////////////////////////////////////////////////////////////////////////
// Paint
//////////////////////////////////////////////////////////////////////////

  public String getStyleSelector()
  {
    return "progress-bar";
  }

  public void paint(Graphics g)
  {
                               
    if (job != null && !job.isMounted()) load(null);

    // set bg
    g.setBrush(Theme.progressBar().getWindowBackground(this));
    g.fillRect(0, 0, getWidth(), getHeight());
        
    // paint everything else
    super.paint(g);
    
    if (progress.getParentWidget() == null) return;

    // compute bar
    double x  = progress.getX();
    double y  = progress.getY();
    double w  = progress.getWidth()-1;
    double h  = progress.getHeight()-1;
    double dx = (complete/100.0)*w;
    
    g.setBrush(Theme.progressBar().getWindowForeground(this));
    g.push();
    try
    {
      g.translate(x, y);
      g.fillRect(0, 0, dx, h);
    }
    finally
    {
      g.pop();
    }

    g.setBrush(Theme.progressBar().getControlBackground());
    g.strokeRect(x, y, w, h);
  }
  
//////////////////////////////////////////////////////////////////////////
// Behavior
//////////////////////////////////////////////////////////////////////////

  public void load(BJob job)
  {
    this.job = job;
    sync();
  }

  void sync()
  {
    cancelButton.setEnabled(job != null);
    disposeButton.setEnabled(job != null);
    logButton.setEnabled(job != null);
    state.setVisible(job != null);
    name.setVisible(job != null);
    message.setVisible(job != null);
    if (job == null) return;
                                                  

    state.setImage(stateToIcon(job.getJobState()));                 
    name.setText(job.toString(null));                    
    name.setImage(BImage.make(job.getIcon()));
    message.setText(job.getJobState().toString(null));
    complete = job.getProgress();

    if (job.getJobState().isRunning())
    {
      content.set("center", progress);
      content.set("action", cancelButton);
    }
    else
    {                
      content.set("center", message);
      content.set("action", disposeButton);
    }

    repaint();  // force update of progress bar
  }

//////////////////////////////////////////////////////////////////////////
// Attachable
//////////////////////////////////////////////////////////////////////////

  public void attached(BWbComponentView editor)
  {
  }                  
  
  public void detached(BWbComponentView editor)
  {
  }          

//////////////////////////////////////////////////////////////////////////
// Listener
//////////////////////////////////////////////////////////////////////////    
  
  public void handleComponentEvent(BComponentEvent event)
  {
    if (event.getSourceComponent() == job)
      sync();
  }

//////////////////////////////////////////////////////////////////////////
// Commands
//////////////////////////////////////////////////////////////////////////
 
  class Cancel extends Command
  {
    public Cancel(BWidget owner) { super(owner, lexCancel); }
    public String getLabel()     { return null; }
    public BImage getIcon()      { return cancelIcon; }
    public CommandArtifact doInvoke()
    { 
      job.cancel(); 
      return null;
    }
  }              

  class Dispose extends Command
  {
    public Dispose(BWidget owner) { super(owner, lexDispose); }
    public String getLabel()      { return null; }
    public BImage getIcon()       { return disposeIcon; }
    public CommandArtifact doInvoke()
    {
      setEnabled(false);
      if(job.getDisposalAction() == null || BDialog.YES == openDisposeActionDialog())
      {
        job.dispose();
      }
      else
      {
        setEnabled(true);
      }
      return null;
    }

    private int openDisposeActionDialog()
    {
      BLabel dlgMessageLabel = new BLabel(LEX.getText("JobSideBar.disposeCommand.dlgMessage",
                                                    new Object[]{job.getDisposalAction()}), BHalign.left);
      BScrollPane pane = new BScrollPane(dlgMessageLabel);
      pane.setViewportBackground(Theme.scrollPane().getControlBackground());
      return BDialog.open(getOwner(), LEX.get("JobSideBar.disposeCommand.dlgTitle"),
                           pane, BDialog.YES_NO,
                          BDialog.QUESTION_ICON, (String)null);
    }
  }

  class Log extends Command
  {
    public Log(BWidget owner) { super(owner, lexLog); }
    public String getLabel()  { return null; }
    public BImage getIcon()   { return logIcon; }
    public CommandArtifact doInvoke()
      throws Exception
    {
      JobLog log = JobLog.decode(job.readLog().toString());
      BTable table = new BTable(new JobLogTable(log), new JobLogController(log));
      BConstrainedPane pane = new BConstrainedPane(table);
      pane.setFixedSize(800, 400);
      BDialog.open(getOwner(), lexJobLog, pane, 1);
      return null;
    }
  }                         
  
  public class JobLogTable extends TableModel
  {
    public JobLogTable(JobLog log)
    { 
      items = log.getItems();
      messages = new String[items.length];
      details = new String[items.length];
      for(int i=0; i<items.length; ++i)
      {
        messages[i] = str(items[i].getMessage(null));
        details[i]  = str(items[i].getDetails(null));
      }
    }
    
    String str(String s) 
    {                
      if (s == null) return "";
      int n = s.indexOf('\n');
      if (n < 0) return s;
      return s.substring(0, n);
    }
                       
    public int getRowCount() { return items.length; } 
    public int getColumnCount() { return 4; }
    public String getColumnName(int col)
    {
      switch(col)
      {
        case 0: return lexStatus;
        case 1: return lexTimestamp;
        case 2: return lexMessage;
        case 3: return lexDetails;
      }
      return "???";
    }

    public Object getValueAt(int row, int col)
    {
      switch(col)
      {
        case 0: return items[row].getIdString(null);
        case 1: return items[row].getTimestamp();
        case 2: return messages[row];
        case 3: return details[row];
      }
      return "???";
    }

    public Object getSubject(int row) { return items[row]; }

    public BObject export(int row, int col)
    {
      switch(col)
      {
        case 0: return export(items[row].getIdString(null));
        case 1: return items[row].getTimestamp();
        case 2: return export(items[row].getMessage(null));
        case 3: return export(items[row].getDetails(null));
      }
      return BString.DEFAULT;
    }                                                
    
    BString export(String s)
    {
      if (s == null) return BString.DEFAULT;
      return BString.make(s);
    }
    
    public BImage getRowIcon(int row)
    {
      return itemToIcon(items[row]);
    }
    
    int count;
    JobLogItem[] items;
    String[] messages;
    String[] details;
  }

  public class JobLogController extends TableController
  {
    public JobLogController(JobLog log)    
    { 
      this.log = log;
    } 
    
    public void cellDoubleClicked(BMouseEvent event, int row, int col)
    {
      JobLogItem item = log.getItem(row);
      BTextEditor text = new BTextEditor(item.toString(null), false);
      BTextEditorPane pane = new BTextEditorPane(text, 40, 80);
      BDialog.open(getTable(), lexLogDetails, pane, 1);
    }
                                          
    JobLog log;

  }

//////////////////////////////////////////////////////////////////////////
// Utils
//////////////////////////////////////////////////////////////////////////

  static BImage stateToIcon(BJobState state)
  { 
    switch(state.getOrdinal())
    {
      case 1:  return runningIcon;
      case 2:  return canceledIcon;
      case 3:  return canceledIcon;
      case 4:  return successIcon;
      case 5:  return failedIcon;
    }
    return unknownIcon;
  }
  
  static BImage itemToIcon(JobLogItem item)
  { 
    switch(item.getId())
    {
      case 1:  return runningIcon;
      case 2:  return canceledIcon;
      case 3:  return successIcon;
      case 4:  return failedIcon;
    }
    return messageIcon;
  }

//////////////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////////////////
                         
  final static BImage messageIcon  = BImage.make("module://icons/x16/info.png");  
  final static BImage unknownIcon  = BImage.make("module://icons/x16/job/unknown.png");
  final static BImage runningIcon  = BImage.make("module://icons/x16/job/running.png");
  final static BImage canceledIcon = BImage.make("module://icons/x16/job/failed.png");
  final static BImage successIcon  = BImage.make("module://icons/x16/job/success.png");
  final static BImage failedIcon   = BImage.make("module://icons/x16/job/failed.png");
  
  final static String lexStatus    = UiLexicon.bajaui().getText("status"); 
  final static String lexTimestamp = UiLexicon.bajaui().getText("timestamp");
  final static String lexMessage   = UiLexicon.bajaui().getText("message");
  final static String lexDetails   = UiLexicon.bajaui().getText("details");
  final static String lexCancel    = UiLexicon.bajaui().getText("cancel");
  final static String lexDispose   = UiLexicon.bajaui().getText("dispose");
  final static String lexLog       = UiLexicon.bajaui().getText("log");
  final static String lexJobLog    = UiLexicon.bajaui().getText("job.log");
  final static String lexLogDetails = UiLexicon.bajaui().getText("log.details");

  static AgentFilter agentFilter = AgentFilter.is(BJobBar.TYPE);                               

  static BImage cancelIcon = BImage.make("module://icons/x16/stop.png");
  static BImage disposeIcon = BImage.make("module://icons/x16/close.png");
  static BImage logIcon = BImage.make("module://icons/x16/doubleArrowRight.png");

  private BJob job;
  
  private BLabel state;
  private BLabel name;
  private BLabel message;
  private BBorderPane progress;
  private BWidget content;
  private BButton cancelButton;
  private BButton disposeButton;
  private BButton logButton;
                     
  private int complete = 0;  
  
  private Cancel cancel;
  private Dispose dispose;
  private Log log;
  
  private static final Lexicon LEX = Lexicon.make( "workbench" );

}
