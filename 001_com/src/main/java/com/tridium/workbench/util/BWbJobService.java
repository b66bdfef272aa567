package com.tridium.workbench.util;

import com.tridium.sys.service.ServiceManager;

import javax.baja.job.BIJobService;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.tool.BWbService;

/**
 * BWbJobService is the Workbench job service; submitted
 * BJobs are added to it as children.
 * 
 * @see javax.baja.job.BJob
 */
@NiagaraType
public class BWbJobService
  extends BWbService
  implements BIJobService
{
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BWbJobService.class);

  ////////////////////////////////////////////////////////////////
  // BIJobService
  ////////////////////////////////////////////////////////////////

  /**
   * Return all the current jobs.
   */
  public final BJob[] getJobs()
  {
    return (BJob[])getChildren(BJob.class);
  }

  /**
   * Add the job to the service and submit it.
   */
  public BOrd submit(BJob job, Context cx)
  {
    add(job.getType().getTypeName() + "?", job, 2);
    job.doSubmit(cx);
    ServiceManager.houseKeeping(this);
    return job.getAbsoluteOrd();
  }

  ////////////////////////////////////////////////////////////////
  // BWbService
  ////////////////////////////////////////////////////////////////

  @Override
  public BIcon getIcon() { return ICON; }
  private static final BIcon ICON = BIcon.std("build.png");



}
