package com.tridium.workbench.job;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.ui.theme.Theme;
import com.tridium.ui.theme.custom.nss.StyleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.naming.BHost;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.Lexicon;

/**
 * BJobMonitorPane manages a JobBar control for each active job.
 *
 */

@NiagaraType
/*
 Display JobBar controls for each active job.
 */
public class BJobMonitorPane
  extends BEdgePane
  implements JobListener
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
@Override
@Generated
public Type getType() { return TYPE; }
/** The <code>Type</code> constant for this class. */
@SuppressWarnings("hiding")
@Generated
public static final Type TYPE = Sys.loadType(BJobMonitorPane.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public BJobMonitorPane()
  {
    list.setRowGap(0.0);
    list.setStretchColumn(0);
    list.setColumnAlign(BHalign.fill);
    list.setValign(BValign.top);

    BScrollPane sp = new BScrollPane(list);              
    StyleUtils.addStyleClass(sp, "sidebar-body");

    setCenter(sp);
  }
  
  public void started()
    throws Exception
  {
    super.started();
    JobMonitor.get().addListener(this);
    reload();
  }
  
  public void stopped()
    throws Exception
  {
    super.stopped();
    JobMonitor.get().removeListener(this);
  }
  
  /**
   * Forward component events to the job's bar,
   * reload the panel for any other event.
   */
  public void jobEvent(JobEvent event)
  {
    if (event.getId() == 5)
    {
      BJobBar bar = barByJob.get(event.getJob());
      if (bar != null)
        bar.handleComponentEvent(event.getComponentEvent());
    }
    else
    {
      reload();                    
    }
  }

  /**
   * Reload the panel.
   */
  public void reload()
  {
    list.removeAll();
    barByJob.clear();
    
    BJobService[] services = JobMonitor.get().list();
    int n = 0;

    for(int i=0; i<services.length; i++)
    {
      BJobService service = services[i];
      BJob[] jobs = services[i].getJobs();
      if (jobs.length == 0) continue;
      if (filterService != null)
        if (filterService != service) continue;

      // create header with station and host name
      String label;
      try
      {
        BHost host = service.getHost();
        BFoxSession session = (BFoxSession) service.getSession();
        label = session.getStationName() + " on " + host.getNavDisplayName(null);
      }
      catch(Exception e) { label = service.getNavOrd().toString(); }
      BLabel station = new BLabel(label);
      station.setFont(Theme.widget().getBoldText());
      
      BButton button = new BButton(new CloseAll(this, service));
      button.setButtonStyle(BButtonStyle.toolBar);
      
      BEdgePane top = new BEdgePane();
      top.setLeft(station);
      top.setRight(button);
      
      BBorderPane bp = new BBorderPane(top, headerBorder, headerInsets);
      bp.setFill(Theme.widget().getControlBackground());
      list.add("label" + i, bp);
      
      for(int j=0; j<jobs.length; j++)
      {
        BJob job = jobs[j];
        BJobBar bar = BJobBar.makeFor(job);
        bar.load(job);
        barByJob.put(job, bar);
        list.add("bar" + n, new BBorderPane(bar, border, insets));
        n++;
      }
    }
  }

  ///////////////////////////////////////////////////////////////
  // CloseAll
  ///////////////////////////////////////////////////////////////
  
  class CloseAll
    extends Command
  {
    public CloseAll(BWidget owner, BJobService service)
    {
      super(owner, "");
      this.service = service;
    }
  
    public BImage getIcon() { return image; }
    
    public CommandArtifact doInvoke()
    {
    	List<BJob> jobList = new ArrayList<>();    	
    	BJob[] jobs = service.getJobs();
    	StringBuilder sb = new StringBuilder();
      for(int i=0; i<jobs.length; i++) 
      {
      	if (!jobs[i].getJobState().isRunning())
      	{
      		jobList.add(jobs[i]);
      		if (jobs[i].getDisposalAction() != null)
      			sb.append(jobs[i].getDisposalAction());
      	}
      }
      String disposalActions = sb.toString();
    	if (disposalActions.isEmpty() || BDialog.YES == openDisposeActionDialog(disposalActions))
    	{
    		jobList.forEach(job -> job.dispose());
    	}
      return null;
    }
    
  	/**
  	 * Opens a dialog displaying a message from job disposableActions and 
  	 * asking the user to confirm the removal of jobs with this information.
  	 * @param disposalActions job disposable actions for a collection of jobs
  	 * @return Enum from {@link BDialog#YES} or {@link BDialog#NO} indicating the 
  	 * button pushed by the user.
  	 */
  	private int openDisposeActionDialog(String disposalActions) 
  	{
  		BLabel dlgMessageLabel = new BLabel(LEX.getText("JobServiceManager.disposeCommand.dlgMessage",
  				new Object[] { disposalActions}), BHalign.left);
  		BScrollPane pane = new BScrollPane(dlgMessageLabel);
  		pane.setViewportBackground(Theme.scrollPane().getControlBackground());
  		return BDialog.open(this.getOwner(), LEX.get("JobServiceManager.disposeCommand.dlgTitle"),
  				pane, BDialog.YES_NO,
  				BDialog.QUESTION_ICON, (String) null);
  	}

    BJobService service;
  }
  
  ///////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////
  
  static BImage image = BImage.make("module://icons/x16/close.png");
  static BBorder headerBorder = BBorder.make("bottom(solid 1 black)");
  static BInsets headerInsets = BInsets.make(5.0, 5.0, 5.0, 5.0);
  static BBorder border = BBorder.make("bottom(solid 1 #ccc)");
  static BInsets insets = BInsets.make(2.0, 5.0, 2.0, 5.0);
  BGridPane list = new BGridPane(1);
  HashMap<BJob, BJobBar> barByJob = new HashMap<>();
  BJobService filterService;
  
  /** Lexicon. */
  private static final Lexicon LEX = Lexicon.make("workbench");
}
