package com.tridium.exporttags;

import com.tridium.exporttags.util.BConnectInfo;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.fox.message.FoxMessage;
import com.tridium.fox.message.MessageWriter;
import com.tridium.fox.session.IncompatibleVersionException;
import com.tridium.fox.sys.BFoxClientWebsocketBehavior;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.fox.sys.data.BDataChannel;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.point.BPointChannel;

import java.io.ByteArrayOutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.collection.BITable;
import javax.baja.fox.BFoxProxySession;
import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BFormat;

/**
 * The job that runs on the subordinate machine to join the subordinate station to the supervisor.
 */
@NiagaraType
public final class BSubordinateJoinJob
    extends BJoinJob
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSubordinateJoinJob.class);

  public BSubordinateJoinJob()
  {
  }

  public BSubordinateJoinJob(BSubordinateExportTagNetworkExt ext, BJoinProfile profile)
  {
    setLogLimit(ext.getLogLimit());
    this.profile = profile;
  }

  @Override
  protected void postAsync()
  {
    BNiagaraNetwork network = (BNiagaraNetwork) Sys.getService(BNiagaraNetwork.TYPE);
    network.getWorkers().process(this);
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    if (!isAlive())
    {
      return;
    }
    if (profile.getStatus().isDisabled())
    {
      throw new ExportTagException("subordinateJoinJob.profileDisabled");
    }
    log().success(moduleName, "subordinateJoinJob.starting");

    // Remove other subordinate join jobs that have already completed
    BJobService srv = (BJobService) Sys.getService(BJobService.TYPE);
    for (BSubordinateJoinJob job : srv.getChildren(BSubordinateJoinJob.class))
    {
      if ((job != this) && (job.getJobState().isComplete()))
      {
        srv.remove(job);
      }
    }

    // Get default user from profile (user name and password)
    String defaultUserName = "";
    BPassword defaultPassword = BPassword.DEFAULT;
    if (profile.getDefaultUser().length() > 0)
    {
      BUserService userSrv = (BUserService) Sys.getService(BUserService.TYPE);
      BUser user = (BUser) userSrv.getUser(profile.getDefaultUser());
      if (user != null)
      {
        defaultUserName = user.getName();
        defaultPassword = BPassword.make(AccessController.doPrivileged((PrivilegedAction<String>) profile.getDefaultUserPassword()::getValue));
        log().success(moduleName, "subordinateJoinJob.foundDefaultUser", defaultUserName);
      }
    }

    // Prepare information to be handed to the supervisor join job
    BConnectInfo info = new BConnectInfo();
    info.setStationName(Sys.getStation().getStationName());
    info.setCredentials(new BUsernameAndPassword(defaultUserName, defaultPassword));
    
    BNiagaraNetwork network = (BNiagaraNetwork) Sys.getService(BNiagaraNetwork.TYPE);
    String addr = "";
    if (profile.getDefaultIpAddress().getFormat().length() > 0)
    {
      addr = profile.getDefaultIpAddress().format(network);
    }
    info.setHostOrd((addr.length() > 0) ? BOrd.make("ip:" + addr) : BOrd.NULL);
    boolean useFoxs = profile.getDefaultUseFoxs();
    info.setUseFoxs(useFoxs);
    int port;
    if (useFoxs)
    {
      port = 4911;
      try
      {
        port = Integer.parseInt(profile.getDefaultFoxsPort().format(network));
      }
      catch (NumberFormatException e)
      {
        // use default
      }
    }
    else
    {
      port = 1911;
      try
      {
        port = Integer.parseInt(profile.getDefaultPort().format(network));
      }
      catch (NumberFormatException e)
      {
        // use default
      }
    }
    info.setPort(port);
    info.setFoxOverWebsocket(profile.getDefaultFoxOverWebsocket());
    int websocketPort = 443;
    try
    {
      websocketPort = Integer.parseInt(profile.getDefaultFoxOverWebsocketPort().format(network));
    }
    catch (NumberFormatException e)
    {
      // use default
    }
    info.setFoxOverWebsocketPort(websocketPort);

    if (!isAlive()) { return; }

    BNiagaraStation supervisorStation = profile.getSupervisorStation();

    log().success(moduleName, "subordinateJoinJob.foundSupervisorStation", supervisorStation.getDisplayName(null));

    // Create a proxy session to communicate with the supervisor station
    FoxConnectionTypeEnum foxConnectionType =
      BFoxClientWebsocketBehavior.getFoxConnectionType(supervisorStation.getClientConnection().getFoxOverWebsocket(),
                                                       supervisorStation.getClientConnection().getUseFoxs());
    BFoxSession session = (BFoxSession) BFoxProxySession.make(
                                                   (BHost) supervisorStation.getAddress().get(),
                                                   supervisorStation.getFoxPort(),
                                                   foxConnectionType,
                                                   supervisorStation.getClientConnection().getFoxOverWebsocketPort(),
                                                   supervisorStation.getClientConnection().getCredentials());
    BPointChannel pointChannel = (BPointChannel) session.getConnection().getChannels().get("point", BPointChannel.TYPE);
    BDataChannel dataChannel = (BDataChannel) session.getConnection().getChannels().get("data", BDataChannel.TYPE);

    String sessionInterest = interest + "_" + toPathString();
    try
    {
      session.getConnection().setAuthenticationClient(session.getConnection());
      session.engageNoRetry(sessionInterest);

      if (session.getConnection().session().isLegacyConnection())
      {
        log().failed(moduleName, "subordinateJoinJob.incompatibleVersion",
                            new String[] { supervisorStation.getStationName(),
                                           supervisorStation.getAddress().toString(),
                                           String.valueOf(supervisorStation.getFoxPort()) });
        throw new IncompatibleVersionException("Niagara4 station cannot join NiagaraAX station");
      }

      log().success(moduleName, "subordinateJoinJob.madeConnection",
                    new String[] { supervisorStation.getStationName(),
                                   supervisorStation.getAddress().toString(),
                                   String.valueOf(supervisorStation.getFoxPort()) });

      if (!isAlive()) { return; }

      setCurrentProgress(BFormat.getLexiconPattern(getType().getModule().getModuleName(),
                                                   "subordinateJoinJob.connectedToSupervisor", null));

      // Add a "hello" message to the connect info for the supervisor
      FoxMessage hello = new FoxMessage();
      supervisorStation.getClientConnection().initHello(hello);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      com.tridium.fox.message.MessageWriter writer = new com.tridium.fox.message.MessageWriter(bos);
      hello.writeValue(writer);
      info.add("remoteHello", BBlob.make(bos.toByteArray()));

      // Send the connection info to the supervisor's joinStation action.
      // The returned result is the ord of the supervisor join job.
      BOrd superJobOrd =
        (BOrd) invokeAction(pointChannel, BOrd.make("service:exportTags:SupervisorExportTagNetworkExt"),
                            "joinStation", info);
      log().success(moduleName, "subordinateJoinJob.launchedSupJoin");

      if (!isAlive()) { return; }

      // Now track progress of the join job running at the supervisor station
      log().success(moduleName, "subordinateJoinJob.trackingSup");
      BJobState jobState = BJobState.running;
      while (!jobState.isComplete())
      {
        Thread.sleep(1000);

        BComponent jobInfo = (BComponent) invokeAction(pointChannel, superJobOrd, "queryJoinJobInfo", null);
        jobState = (BJobState) jobInfo.get("jobState");
        setCurrentProgress(jobInfo.get("currentProgress").toString());

        if (!isAlive())
        {
          return;
        }
      }

      // Import the log from the supervisor job so the user can see what happened
      JobLog log = createJobLog((BITable) dataChannel.resolve(createExportJobToTableOrd(superJobOrd)));
      for (JobLogItem item : log.getItems())
      {
        String msg = BFormat.getLexiconPattern(moduleName, "subordinateJoinJob.supervisor", null)
                       + ": " + item.getMessagePattern();
        log().add(new JobLogItem(item.getId(), item.getTimestamp(), msg, item.getDetailsPattern()));
      }
      log().message(moduleName, "subordinateJoinJob.finishedTracking");

      // Determine result of job
      if (jobState == BJobState.failed)
      {
        throw new ExportTagException("subordinateJoinJob.supJoinFailed");
      }
      if (jobState == BJobState.canceled)
      {
        cancel();
      }
    }
    finally
    {
      session.disengage(sessionInterest);
    }
  }

  
  private static BValue invokeAction(BPointChannel pointChannel, BOrd componentOrd, String actionName, BValue arg)
    throws Exception
  {
    return pointChannel.invoke(componentOrd.encodeToString(), actionName, arg);
  }

  private BJoinProfile profile;
  private static final String interest = "subordinateJoinJob";
  private static final String moduleName = BSubordinateJoinJob.TYPE.getModule().getModuleName();
}
