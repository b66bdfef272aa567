package com.tridium.exporttags;

import com.tridium.data.BDataTable;
import com.tridium.exporttags.util.ExportTagUtil;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base implementation of a Job to perform a Niagara join.
 */
public abstract class BJoinJob
  extends BJob
  implements Runnable
{

 ////////////////////////////////////////////////////////////////////////
 // currentProgress
 ////////////////////////////////////////////////////////////////////////  
 
  /**
   * Slot for the <code>currentProgress</code> property.
   * 
   * @see #getCurrentProgress
   * @see #setCurrentProgress
   */
  public final static Property currentProgress = newProperty(Flags.READONLY | Flags.HIDDEN, "", null);
  
  /**
   * Get the <code>currentProgress</code> property.
   * 
   * @see #currentProgress
   */
  public String getCurrentProgress() { return getString(currentProgress); }
  
  /**
   * Set the <code>currentProgress</code> property.
   * 
   * @see #currentProgress
   */
  public void setCurrentProgress(String v) { setString(currentProgress, v, null); }
  
 ////////////////////////////////////////////////////////////////////////
 // logLimit
 //////////////////////////////////////////////////////////////////////// 
  
  /**
   * Slot for the <code>logLimit</code> property.
   * @see #getLogLimit
   * @see #setLogLimit
   */
  public final static Property logLimit = newProperty(Flags.READONLY, 600,
    BFacets.make(BFacets.make("min", -1), BFacets.make("max", 10000)));
  
  
  /**
   * Get the <code>logLimit</code> property. The maximum number of lines of logs displayed
   * 
   * @see #logLimit
   */
  public int getLogLimit() { return getInt(logLimit); }
  
  /**
   * Set the <code>logLimit</code> property.
   * 
   * @see #logLimit
   */
  public void setLogLimit(int v) { setInt(logLimit, v, null); }
  
 // //////////////////////////////////////////////////////////////////////
 //	BJob
 // //////////////////////////////////////////////////////////////////////
  
  public void doCancel(Context context) throws Exception {
	  // Cancel only marks a running job as canceling. run(cx) has to notice this state and return
	  // by itself; a job that is not running is left alone.
	  if (getJobState().isRunning()) { 
	        setJobState(BJobState.canceling); 
	      } 
  }
  
  
  @Override
  public void doRun(Context context) throws Exception
  {
    // The context is kept in a volatile field because run() reads it later on the thread that
    // postAsync starts.
    cx = context;
    // post out to run asynchronously
    postAsync();
  }
  
  
  
 // //////////////////////////////////////////////////////////////////////
 //	Runnable
 // //////////////////////////////////////////////////////////////////////
  
  /**
   * Run.
   */
  public final void run()
  {
    try
    {
    	// The limit is applied before the work starts, so every entry written during run(cx) is
    	// subject to it. The logLimit facets allow -1 to 10000.
    	log().setLimit(getLogLimit());
      run(cx);     
      // A cancel request only counts once run(cx) has returned. If the state is still canceling at
      // that point, the job ends as canceled rather than succeeded.
      if (getJobState() == BJobState.canceling)  
        canceled(); 
      else 
        success();
    }
    catch(Throwable e)
    {
      // Any Throwable, Errors included, fails the job. The stack trace is logged only when trace
      // is on.
      failed(e);
      if(ExportTagUtil.log.isTraceOn())
      {
        ExportTagUtil.log.trace("Join Job Failed", e);
      }
    }
  }

  /**
   * Abstract method for inheriting classes to implement async operations when job is started.
   */
  protected abstract void postAsync();
  
  /** Abstract method to be implemented in sub classes
   * @param cx context
   * @throws Exception
   */
  public abstract void run(Context cx) throws Exception;
  
 // //////////////////////////////////////////////////////////////////////
 //	Join Job Logs
 //			Reading comes from tables, but used elsewhere for formatting logs that came from tables
 // //////////////////////////////////////////////////////////////////////
  
  /** 
   * Reads the join job logs from the table (if one exists)
   * 
   * @return the logs or an empty list if none are found
   * */
  public JobLog readJoinJobLog(){
    // The log is fetched by resolving this job's handle ORD through a BQL call, not by reading
    // log() directly.
    BOrd queryOrd = createExportJobToTableOrd(getHandleOrd());
    JobLog jobLog = new JobLog();
    try
    {
      BITable ti = (BITable)queryOrd.get(this);
      jobLog = createJobLog((BITable)ti);
    }
    catch(Exception e)
    {
    	  // On any failure the trace is printed and an empty JobLog is returned, so callers never
    	  // get null.
    	  e.printStackTrace();
    }
    return jobLog;
  }

  /**
   * Creates the Join Job to Table ORD
   * 
   * @return the ORD
   */
  static final BOrd createExportJobToTableOrd(BOrd handleOrd){
    // The BQL text calls exportJobLogToTable by name. Renaming that method or its type breaks this
    // query, and it will only show up at run time.
    return BOrd.make(handleOrd+"|bql:exportTags:JoinJob.exportJobLogToTable()");
  }
  
  /**
   * Converts table to job log format
   * 
   * @param ti the table
   * @return the log
   * @throws Exception any error from transforming table to log
   */
  static final JobLog createJobLog(BITable ti) throws Exception
  {
    JobLog jobLog = new JobLog();
    // A table with no columns or no rows gives an empty log. Only the first column is read.
    if(ti.getColumns().size() > 0 && ti.size() > 0)
    {
      Column column = (ti.getColumns().get(0));
  
      TableCursor tc = (TableCursor)ti.cursor();  
      while(tc.next())
      {
        // Each cell must hold a string produced by JobLogItem.encode, as exportJobLogToTable
        // writes it.
        jobLog.add(JobLogItem.decode(tc.get(column).toString()));
      }
    }
    return jobLog;    
  }

  /**
    * Converts the log of a Job into a table with one encoded
    * log item per row.
    * 
    * @param obj the job
    * @return the data table from the job log
    */
   public static final BITable exportJobLogToTable(BObject obj)
   {    
     //Here the job is expected.
     BJob subJob = (BJob)obj;
     // A non-BJob argument fails the cast above with ClassCastException.
     JobLogItem[] auditItems = subJob.log().getItems();
     BDataTable dataTable = new BDataTable();
     // This must stay the first and only column, because createJobLog reads column 0.
     dataTable.addColumn("log", BString.TYPE, 0, BFacets.NULL);
    
     dataTable.startRows();    
       
       for(int ii=0; ii<auditItems.length;ii++)
       {
         JobLogItem jt = auditItems[ii];
         dataTable.startRow();
         // One encoded item per row. This encoding is the exact inverse of JobLogItem.decode in
         // createJobLog.
         dataTable.set(jt.encode(),BFacets.NULL);
         dataTable.endRow();
       }
 
     dataTable.endRows();
     return dataTable; 
   }
   
   
  
 // //////////////////////////////////////////////////////////////////////
 //	Private Attributes	
 // //////////////////////////////////////////////////////////////////////
  
  private volatile Context cx;  

 // //////////////////////////////////////////////////////////////////////
 // Type
 // //////////////////////////////////////////////////////////////////////
   
  /**
   * The type. 
   * @see #getType
   */
  public Type getType() { return TYPE; }
  /** The static type variable. */
  public final static Type TYPE = Sys.loadType(BJoinJob.class);
  
}
