// Stand-in for the cloud-connector host module (not available here): a policy that exports the
// model again (its execute action) when cloud ids were assigned; counts its runs.
package com.tridium.cloudLink.model;

import javax.baja.sys.*;

public class BCloudIdExportPolicy extends BComponent
{
  public static final Property executions = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getExecutions() { return getInt(executions); }

  public static final Action execute = newAction(0, null);
  public void execute() { invoke(execute, null, null); }
  public void doExecute() { setInt(executions, getExecutions() + 1, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudIdExportPolicy.class);
}
