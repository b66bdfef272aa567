package com.tridium.exporttags;

import com.tridium.exporttags.category.BCategoryFilter;
import com.tridium.exporttags.util.BConnectInfo;
import com.tridium.exporttags.util.BJoinInfo;
import com.tridium.exporttags.util.BJoinReqInfo;
import com.tridium.exporttags.util.BSimplePairList;
import com.tridium.exporttags.util.BStationInformation;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.exporttags.util.ExportTagUtil;
import com.tridium.file.types.bog.BBogFile;
import com.tridium.fox.message.FoxMessage;
import com.tridium.fox.message.MessageReader;
import com.tridium.fox.session.Fox;
import com.tridium.fox.session.FoxAuthenticationException;
import com.tridium.fox.session.FoxSession;
import com.tridium.fox.sys.BFoxChannel;
import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.BFoxClientWebsocketBehavior;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.BNiagaraStationFolder;
import com.tridium.sys.engine.EngineUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.baja.alarm.AlarmSupport;
import javax.baja.category.BCategoryMask;
import javax.baja.category.BCategoryService;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.data.BIDataValue;
import javax.baja.file.BIFile;
import javax.baja.fox.BFoxProxySession;
import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.io.ValueDocDecoder;
import javax.baja.naming.BOrd;
import javax.baja.naming.BatchResolve;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.security.AuditEvent;
import javax.baja.security.Auditor;
import javax.baja.security.BClientCredentials;
import javax.baja.security.BPassword;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;
import javax.baja.xml.XException;

/**
 * BSupervisorJoinJob is the job that supports joins to subordinates.
 */
@NiagaraType
@NiagaraAction(
    name = "queryJoinJobInfo",
    returnType = "BComponent",
    flags = 4
)
public final class BSupervisorJoinJob
    extends BJoinJob
{
////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  /**
   * Default constructor.
   */
  public BSupervisorJoinJob()
  {
  }
  
  /**
   * Constructor.
   *
   * @param superExt    the {@link BSupervisorExportTagNetworkExt}.
   * @param connectInfo information necessary to connection to that subordinate.
   */
  public BSupervisorJoinJob(final BSupervisorExportTagNetworkExt superExt, final BConnectInfo connectInfo)
  {
    this(superExt, connectInfo, false);
  }

  /**
   * Constructor.
   *
   * @param superExt    the {@link BSupervisorExportTagNetworkExt}.
   * @param connectInfo information necessary to connection to that subordinate.
   * @param fromJoinAction whether the job is from a join action
   */
  public BSupervisorJoinJob(final BSupervisorExportTagNetworkExt superExt, final BConnectInfo connectInfo, final boolean fromJoinAction)
  {
    this.superExt = superExt;
    this.connectInfo = connectInfo;
    this.fromJoinAction = fromJoinAction;

    setLogLimit(superExt.getLogLimit());
  }
  
////////////////////////////////////////////////////////////////
// BJob
////////////////////////////////////////////////////////////////
  
  @Override
  protected void postAsync()
  {
    setCurrentProgress(BFormat.getLexiconPattern(moduleName, "supervisorJoinJob.queued", null));
    superExt.getWorker().post(this);
  }
  
  @Override
  public void run(final Context cx) throws Exception
  {
    if (!isAlive()) return;                 // stop button clicked.
    
    setCurrentProgress(BFormat.getLexiconPattern(moduleName, "jobTracker.running", null));

    log().success(moduleName,  "supervisorJoinJob.launchedSupJob");
    BNiagaraNetwork niagaraNetwork = (BNiagaraNetwork) Sys.getService(BNiagaraNetwork.TYPE);
    BNiagaraStation currentStation = (BNiagaraStation)niagaraNetwork.getStation(connectInfo.getStationName());
    final String sessionInterest;
    BFoxSession session;
    boolean usingCurrentStationConnectInfo = false;

    if (currentStation != null)
      log().success(moduleName, "supervisorJoinJob.foundStation", currentStation.toPathString());
    
    // The current station's address/port & credentials are reused only if its
    // credentials username is not empty.
    if ((currentStation != null) &&
        (currentStation.getClientConnection().getCredentials().getUsername().length() > 0))
    {
      // Always use the address, port and credentials from the current station.
      connectInfo.setHostOrd(currentStation.getAddress());
      connectInfo.setPort(currentStation.getClientConnection().getPort());
      connectInfo.setCredentials(currentStation.getClientConnection().getCredentials());
      connectInfo.setUseFoxs(currentStation.getClientConnection().getUseFoxs());
      connectInfo.setFoxOverWebsocket(currentStation.getClientConnection().getFoxOverWebsocket());
      connectInfo.setFoxOverWebsocketPort(currentStation.getClientConnection().getFoxOverWebsocketPort());
      log().success(moduleName, "supervisorJoinJob.useExistingConnDetails");
      usingCurrentStationConnectInfo = true;
    }
    
    FoxConnectionTypeEnum foxConnectionType = BFoxClientWebsocketBehavior.getFoxConnectionType(connectInfo.getFoxOverWebsocket(),
                                                                             connectInfo.getUseFoxs());

    session = (BFoxSession)BFoxProxySession.make(connectInfo.getHostFromOrd(), connectInfo.getPort(),
                                                 foxConnectionType, connectInfo.getFoxOverWebsocketPort(),
                                                 connectInfo.getCredentials());
    sessionInterest = "supervisorJoinJob_" + this.toPathString();
    Subscriber sub = new Subscriber() { public void event(BComponentEvent e) {} };
    boolean success = false;
    
    try
    {
      // Make the connection to the subordinate and reuse the credentials store
      // of the supervisor for authentication...
      if (foxConnectionType == FoxConnectionTypeEnum.FOX || foxConnectionType == FoxConnectionTypeEnum.FOXS)
      {
        log().message(moduleName,  "supervisorJoinJob.attemptSubordinateConnect",
                                   new String [] { connectInfo.getHostOrd().toString(),
                                                   String.valueOf(connectInfo.getPort()),
                                                   String.valueOf(connectInfo.getUseFoxs()) });
      }
      else if (foxConnectionType == FoxConnectionTypeEnum.FOX_OR_FOXWSS || foxConnectionType == FoxConnectionTypeEnum.FOXS_OR_FOXWSS)
      {
        Lexicon lex = Lexicon.make(TYPE.getModule(), cx);
        final String message = lex.getText("supervisorJoinJob.attemptSubordinateConnect",
                                                       new Object[] { connectInfo.getHostOrd().toString(),
                                                                      String.valueOf(connectInfo.getPort()),
                                                                      String.valueOf(connectInfo.getUseFoxs()) }) +
                               lex.getText("allowFoxwssFallthrough", new Object[] { String.valueOf(connectInfo.getFoxOverWebsocketPort()) });
        log().message(message);
      }
      else
      {
        log().message(moduleName,  "supervisorJoinJob.attemptSubordinateConnect",
                                   new String [] { connectInfo.getHostOrd().toString(),
                                                   String.valueOf(connectInfo.getFoxOverWebsocketPort()),
                                                   Lexicon.make(TYPE.getModule(), cx).getText("usingFoxwss") });
      }
      session.getConnection().setAuthenticationClient(session.getConnection());
      session.engageNoRetry(sessionInterest);

      // Get the station on the subordinate...
      BStation base = (BStation)(BOrd.make("station:|slot:/").get(session));
      sub.subscribe(base);
      
      // Validate that we have a station on the subordinate with the expected name...
      if (!connectInfo.getStationName().equals(base.getStationName()))
      {
        throw new ExportTagException("supervisorJoinJob.stationNameMismatch", new String [] { connectInfo.getStationName(), base.getStationName() } );
      }
      
      log().success(moduleName, "supervisorJoinJob.madeConnection", base.getStationName());
      if (!isAlive()) return;                 // stop button clicked.

      // Get the BSubordinateExportTagNetworkExt...
      BSubordinateExportTagNetworkExt subExt = (BSubordinateExportTagNetworkExt)
                                     BOrd.make("service:exportTags:SubordinateExportTagNetworkExt").get(base);
      // ...and get the join info.
      BJoinInfo info;
        try
        {
            info = subExt.getJoinInfo(new BJoinReqInfo(Sys.getStation().getStationName(), superExt.getStationFolderPath()));
        } catch (BajaRuntimeException e)
        {
            throw new Exception(e.getCause().getMessage(), e.getCause());
        }

        base.getComponentSpace().sync();

      // Get the subordinate station file.  This may throw an exception...
      BIFile stationFile;
      try { stationFile = (BIFile)info.getStationFile().get(session); }
      catch (Exception e) { throw new ExportTagException("stationFileNotExist", info.getStationFile().toString(), e); }
        
      if (!(stationFile instanceof BBogFile))
        throw new ExportTagException("stationFileNotABog");

      FoxMessage remoteHello = null;
      try {
          remoteHello = session.getConnection().session().getRemoteHello();
          if (!usingCurrentStationConnectInfo)    // read the stored "remoteHello" value over the session's hello
          {
              BValue val = connectInfo.get("remoteHello");
              if (val instanceof BBlob)
              {
                  ByteArrayInputStream inputStream = new ByteArrayInputStream(((BBlob)val).copyBytes());
                  MessageReader reader = new MessageReader(inputStream);
                  remoteHello = (remoteHello == null) ? new FoxMessage() : new FoxMessage(remoteHello);
                  remoteHello.readValue(reader);
              }
          }
      }
      catch (Exception e) { /* ignore */ }

      // setup block list of classes, and auto-replacement of BNiagaraStation with the BNiagaraStation type suited to the remote station
      BNiagaraStation newStationInstance = BNiagaraStation.getSuitableNiagaraStationInstance(remoteHello);
      BlacklistTypeResolver typeResolver = new BlacklistTypeResolver(newStationInstance);

      // decode file
      BComponent root;
      try (ValueDocDecoder decoder = new ValueDocDecoder(stationFile))
      {
        decoder.setTypeResolver(typeResolver);
        root = (BComponent) decoder.decodeDocument();
      }

      BComponentSpace space = new BComponentSpace("foo", null, BOrd.make("foo:"));
      space.setRootComponent(root);
      EngineUtil.activateLinks(root);

      BNiagaraStation[] stats = (BNiagaraStation [])root.getChildren(BNiagaraStation.class);
      
      if (stats.length <= 0)
        throw new ExportTagException("supervisorJoinJob.noStationInSubordinateFile");

      BNiagaraStation station = stats[0];
      
      BComponent folder = ExportTagUtil.createFolderPath(niagaraNetwork, superExt,
                                                         info.getStationFolderPath(),
                                                         BNiagaraStationFolder.TYPE, cx);
      //avoid reupdating the displayNames of an existing station, best to do this before
      //doing the merge and skippedElements.log below
      ExportTagUtil.updateDisplayNames(folder, connectInfo.getStationName(), info.getStationDisplayName());

      // log forbidden types that were skipped
      String basePathString = folder.toPathString() + '/' + connectInfo.getStationName();
      typeResolver.skippedElements.forEach(e -> e.log(this, basePathString, cx));

      if (currentStation == null)
      {
        // Copy it over.
        Mark mark = new Mark(station, connectInfo.getStationName()); 
        mark.copyTo(folder, cx);
        currentStation = (BNiagaraStation)folder.get(connectInfo.getStationName());
        log().success(moduleName, "supervisorJoinJob.addedStation", currentStation.toPathString());
      }
      else
      {
        // If the folder structure is the same, don't move the station.
        if (!folder.getSlotPathOrd().equals(((BComponent)currentStation.getParent()).getSlotPathOrd()))
        {
          Mark mark = new Mark(currentStation, currentStation.getName()); 
          mark.moveTo(folder, cx);
          log().success(moduleName, "supervisorJoinJob.movedStation", currentStation.toPathString());
        }
        
        setCurrentProgress(BFormat.getLexiconPattern(moduleName, "supervisorJoinJob.merging", null));
        merge(station, currentStation, cx);
        log().success(moduleName, "supervisorJoinJob.mergedStation", currentStation.toPathString());
      }
      
      setCurrentProgress(BFormat.getLexiconPattern(moduleName, "jobTracker.running", null));
      
      // If the supervisor station has no credentials username yet, set its
      // address, port and credentials using the values from the connection info.
      // Otherwise leave them alone.
      if (currentStation.getClientConnection().getCredentials().getUsername().length() == 0)
      {
        currentStation.setAddress(connectInfo.getHostOrd());
        currentStation.getClientConnection().setCredentials(connectInfo.getCredentials());
        currentStation.getClientConnection().setPort(connectInfo.getPort());
        currentStation.getClientConnection().setUseFoxs(connectInfo.getUseFoxs());
        currentStation.getClientConnection().setFoxOverWebsocket(connectInfo.getFoxOverWebsocket());
        currentStation.getClientConnection().setFoxOverWebsocketPort(connectInfo.getFoxOverWebsocketPort());
      }

      currentStation.setEnabled(true);
      currentStation.ping();
      
      // Collect the existing targets.
      Array<BNiagaraExportTag.TargetInfo> oldTargetArray = new Array<BNiagaraExportTag.TargetInfo>(BNiagaraExportTag.TargetInfo.class);
      findExportTagTargetInfos(currentStation, oldTargetArray);

      // Get the supervisor station on the subordinate, its BJoinProfile
      // and the export tags that belong to it.
      
      BNiagaraStation subordinateSupervisorStation = (BNiagaraStation)info.getSupervisorStation().get(base);
        sub.subscribe(subordinateSupervisorStation);

      BJoinProfile profile = (BJoinProfile)subordinateSupervisorStation.getMixIn(BJoinProfile.TYPE);
      if (profile == null)
        throw new ExportTagException("supervisorJoinJob.couldNotFindProfile");

      BITable<?> table = (BITable<?>)(BOrd.make("station:|slot:/|bql:select handleOrd from exportTags:NiagaraExportTag "
                                                      + "stop where exportTags:NiagaraExportTag.hasSupervisorStation('"
                                                      + subordinateSupervisorStation.getName() + "') and status.isOk")).get(base);
      Column col = table.getColumns().get(0);
      Array<BOrd> ordArray = new Array<BOrd>(BOrd.class);
      try(TableCursor<?> cursor = table.cursor())
      {
        while(cursor.next())
            ordArray.add(BOrd.make(cursor.cell(col).toString()));
      }
      BatchResolve batchResolve = new BatchResolve(ordArray.trim());
        batchResolve.resolve(base);
      BNiagaraExportTag[] tags = new BNiagaraExportTag[ordArray.size()];
      for (int i = 0; i < batchResolve.size(); ++i)
        tags[i] = (BNiagaraExportTag)batchResolve.get(i);

      sub.subscribe(tags, 1, null);
        sub.subscribe(profile, 2);

      //--- Do Special Merge ---
      BStationInformation subordinateStationInfo = profile.getStationInfo();
      BStationInformation supervisorStationInfo = (BStationInformation)currentStation.getMixIn(BStationInformation.TYPE);
      if (supervisorStationInfo == null)
        throw new ExportTagException("supervisorJoinJob.couldNotFindSupervisorStationInfo");

      doMerge(subordinateStationInfo, supervisorStationInfo, cx);
      matchOrder(subordinateStationInfo, supervisorStationInfo);

      // Run the pre-processing of the export tags.
      BCategoryFilter filter = superExt.getCategoryFilters().findMatch(supervisorStationInfo);
      BCategoryMask mask = BCategoryMask.DEFAULT;

      if (filter != null)
      {
        log().success(moduleName,  "supervisorJoinJob.foundCategoryFilter", filter.getName());
        mask = filter.getCategoryMask();
      }
      
      currentStation.setCategoryMask(mask, cx);
      
      for (BNiagaraExportTag tag : tags)
      {
          if (!isAlive()) return;     // stop button clicked.

          setCurrentProgress(BFormat.getLexiconPattern(moduleName, "supervisorJoinJob.preJoin", new String [] { tag.getName() } ));
          long t = tag.preJoin(currentStation, this, sub, mask, cx);
          if (superExt.getProfileExportTags())
          {
            log().message(moduleName, "supervisorJoinJob.preJoinTime",
                                        new String [] { tag.toPathString(), BRelTime.make(t).toString() });
          }
      }

      // Run the processing of the export tags.
      Array<BNiagaraExportTag.TargetInfo> targetArray = new Array<BNiagaraExportTag.TargetInfo>(BNiagaraExportTag.TargetInfo.class);
      
      for (BNiagaraExportTag tag : tags)
      {
          if (!isAlive()) return;     // stop button clicked.

          log().message(moduleName, "supervisorJoinJob.runningExpTag", tag.toPathString());
          setCurrentProgress(BFormat.getLexiconPattern(moduleName, "supervisorJoinJob.join", new String [] { tag.getName() } ));
          long t = tag.join(currentStation, this, sub, mask, cx);
          if (superExt.getProfileExportTags())
          {
            log().message(moduleName, "supervisorJoinJob.joinTime",
                                      new String [] { tag.toPathString(), BRelTime.make(t).toString() });
          }
          targetArray.addAll(tag.getRegisteredTargetInfos());
      }
      setCurrentProgress(BFormat.getLexiconPattern(moduleName, "jobTracker.running", null));
      
      BNiagaraExportTag.TargetInfo[] targets = targetArray.trim();
      
      for (BNiagaraExportTag.TargetInfo target : targets)
      {
          if (oldTargetArray.remove(target))
              log().success(moduleName, "supervisorJoinJob.modified", target.toPathString());
          else
              log().success(moduleName, "supervisorJoinJob.added", target.toPathString());
      }
          
      
      BNiagaraExportTag.TargetInfo[] expiredTargets = oldTargetArray.trim();
      
      for (BNiagaraExportTag.TargetInfo expiredTarget : expiredTargets)
      {
          if (!isAlive()) return;     // stop button clicked.
          
          try
          {
              BComplex targetComp = expiredTarget.getTargetComp();
              BSimplePairList list = (BSimplePairList)targetComp.get("targetSlotInfoList");
              if (list != null)
              {
                  BSimplePairList newList = BSimplePairList.make(BString.make(expiredTarget.getName()), expiredTarget.getTypeSpec());
                  targetComp.set("targetSlotInfoList", BSimplePairList.difference(list, newList));
              }
              ((BComponent)targetComp).remove(expiredTarget.getName(), cx);
              log().success(moduleName, "supervisorJoinJob.removed", expiredTarget.toPathString());
          }
          catch (Exception e) {}
      }
      
      // Run the post-processing of the export tags.
      for (BNiagaraExportTag tag : tags)
      {
          if (!isAlive()) return;     // stop button clicked.
          
          setCurrentProgress(BFormat.getLexiconPattern(moduleName, "supervisorJoinJob.postJoin", new String [] { tag.getName() } ));
          long t = tag.postJoin(currentStation, this, sub, mask, cx);
          if (superExt.getProfileExportTags())
          {
            log().message(moduleName, "supervisorJoinJob.postJoinTime",
                                        new String [] { tag.toPathString(), BRelTime.make(t).toString() });
          }
      }
      setCurrentProgress(BFormat.getLexiconPattern(moduleName, "jobTracker.running", null));

      BCategoryService categoryService = (BCategoryService)Sys.getService(BCategoryService.TYPE);
      categoryService.update();
      superExt.setLastJoin(BAbsTime.now());
        profile.joinCompleted();
        superExt.fireJoinCompleted(BString.make(connectInfo.getStationName()));
      success = true;
    }
    catch (Exception e)
    {
      if (e instanceof FoxAuthenticationException && !usingCurrentStationConnectInfo
              && ((BUsernameAndPassword) connectInfo.getCredentials()).getPassword() == BPassword.DEFAULT
              && !fromJoinAction)
      {
          boolean versionCompatible = true;
          try
          {
              if (cx != null && cx.getFacets() != null)
              {
                  BString sessionId = (BString) cx.getFacets().get("foxSessionId");
                  if (sessionId != null)
                  {
                      FoxSession s = Fox.getSession(sessionId.getString());
                      if (new Version(s.getRemoteHello().getString("version", "")).compareTo(FoxSession.VERSION_4) < 0)
                      {
                          versionCompatible = false;
                          log().failed(Lexicon.make(getType().getModule(), cx).get("supervisorJoinJob.remindAxCompatibility"));
                      }
                  }
              }
          }
          catch (Exception ignored) {}
          if (versionCompatible)
          {
              log().failed("exportTags", "supervisorJoinJob.remindSubordinateUserPassword");
          }
      }
      superExt.fireJoinFailed(BString.make(connectInfo.getStationName()));

        // raise an alert describing the failed join
        try
        {
            AlarmSupport support = new AlarmSupport(superExt, superExt.getAlarmSourceInfo());
            Map<String, BIDataValue> map = new HashMap<>();

            map.put("stationName", BString.make(connectInfo.getStationName()));
            map.put("host", BString.make(connectInfo.getHostOrd().toString()));
            map.put("port", BInteger.make(connectInfo.getPort()));
            map.put("username", BString.make(connectInfo.getCredentials().getUsername()));
            map.put("useFoxs", BBoolean.make(connectInfo.getUseFoxs()));
            if (connectInfo.getFoxOverWebsocket() != BFoxClientWebsocketBehavior.websocketDisabled)
            {
                map.put("foxOverWebsocket", BString.make(connectInfo.getFoxOverWebsocket().getDisplayTag(null)));
                map.put("foxOverWebsocketPort", BInteger.make(connectInfo.getFoxOverWebsocketPort()));
            }

            String failureCause = (e instanceof ExportTagException) ? BFormat.format(e.getMessage(), this) : e.getMessage();
            map.put("failureCause", BString.make(failureCause));

            support.newAlert(BFacets.make(map));
        } catch (Exception ex)
        {
            ExportTagUtil.log.error("Could not create alarm from failed Supervisor Join", ex);
        }

      throw e;
    }
    finally
    {
      sub.unsubscribeAll();
      session.disengage(sessionInterest);
      
      BCategoryService categorySrv = (BCategoryService)Sys.getService(BCategoryService.TYPE);
      categorySrv.update();
  
      Auditor auditor = Sys.getAuditor();
      if (auditor != null)
      {
          String connectStr;
          if (foxConnectionType == FoxConnectionTypeEnum.FOX || foxConnectionType == FoxConnectionTypeEnum.FOXS)
              connectStr = connectInfo.getHostOrd().toString() + " (" + connectInfo.getPort() + ") (Fox SSL: " + connectInfo.getUseFoxs() + ')';
          else if (foxConnectionType == FoxConnectionTypeEnum.FOX_OR_FOXWSS || foxConnectionType == FoxConnectionTypeEnum.FOXS_OR_FOXWSS)
              connectStr = connectInfo.getHostOrd().toString() + " (" + connectInfo.getPort() + ") (Fox SSL: " + connectInfo.getUseFoxs() + "), Used WebSocket if Fox or Foxs failed (" + connectInfo.getFoxOverWebsocketPort() + ')';
          else
              connectStr = connectInfo.getHostOrd().toString() + " (" + connectInfo.getFoxOverWebsocketPort() + ") (Fox SSL: Used secure Fox Over WebSocket)";
          auditor.audit(new AuditEvent("exportTagJoin",
                                       connectStr,
                                       connectInfo.getStationName(),
                                       "",
                                       success ? "ok" : "fail",
                                       connectInfo.getCredentials().getUsername()));
      }
    }
  }
  
  /**
   * This merges source into target but also converts all indirect links to direct.
   * 
   * @param mergeSource The component that will supply new values.
   * @param mergeTarget The component that will be updated with values in source.
   */
  private static void merge(final BComponent mergeSource, final BComponent mergeTarget, Context cx)
  {
    Array<LinkInfo> linksArray = new Array<LinkInfo>(LinkInfo.class);
    createLinkInfoAndRemove(mergeSource, mergeSource, linksArray);
    doMerge(mergeSource, mergeTarget, cx);
    
    for (LinkInfo linkInfo : linksArray.trim())
    {
      BComponent source = linkInfo.getSourceComp(mergeTarget);
      BComponent target = linkInfo.getTargetComp(mergeTarget);

      if ((source == null) || (target == null)) continue;
      
      Slot sourceSlot = source.getSlot(linkInfo.sourceSlotName);
      Slot targetSlot = target.getSlot(linkInfo.targetSlotName);
      
      if ((sourceSlot == null) || (targetSlot == null)) continue;
      
      boolean found = false;
      
      for (BLink link : target.getLinks())
      {
        if (link.isActive() &&
            (link.getSourceComponent() == source) &&
            (link.getSourceSlot() == sourceSlot) &&
            (link.getTargetSlot() == targetSlot))
        {
          found = true;
          break;
        }
      }
      
      if (!found)
      {
        LinkCheck check = target.checkLink(source, sourceSlot, targetSlot, null);
        if (check.isValid())
        {
          BLink link = target.makeLink(source, sourceSlot, targetSlot, null);
          target.add("Link?", link);
        }
      }
    }
  }
  
  /**
   * Creates and saves the link information from the links and clears the links.
   * 
   * @param base The base component for the paths.
   * @param comp The component whose links we wish to process.
   * @param linkInfoArray The array to save link information into.
   */
  private static void createLinkInfoAndRemove(final BComponent base, final BComponent comp,
                                              final Array<LinkInfo> linkInfoArray)
  {
    for (BLink link : comp.getChildren(BLink.class))
    {
      if (link.isIndirect())
      {
        linkInfoArray.add(new LinkInfo(base, link));
        comp.remove(link);
      }
    }

    for (BComponent kid : comp.getChildren(BComponent.class))
    {
      createLinkInfoAndRemove(base, kid, linkInfoArray);
    }
  }
  
  private static class LinkInfo
  {
    LinkInfo(final BComponent base, final BLink link)
    {
      sourceOrd = BOrd.make(ExportTagUtil.getRelativeSlotPath(base, (BComponent)link.getSourceOrd().get(base)));
      targetOrd = BOrd.make(ExportTagUtil.getRelativeSlotPath(base, (BComponent)link.getParent()));
      sourceSlotName = link.getSourceSlotName();
      targetSlotName = link.getTargetSlotName();
    }
    
    private BComponent getSourceComp(final BComponent base)
    {
      if (sourceOrd == null) return null;
      
      try { return (BComponent)sourceOrd.get(base); }
      catch (Exception e) { return null; }
    }
    
    private BComponent getTargetComp(final BComponent base)
    {
      if (targetOrd == null) return null;
      
      try { return (BComponent)targetOrd.get(base); }
      catch (Exception e) { return null; }
    }
    
    BOrd sourceOrd, targetOrd;
    String sourceSlotName, targetSlotName;
  }
  
  private static void doMerge(final BComplex mergeSource, final BComplex mergeTarget, Context cx)
  {
    for (Property sourceProp : mergeSource.getPropertiesArray())
    {
      boolean found = false;

      if (!sourceProp.getName().equals("displayNames") &&
          (sourceProp == BNiagaraStation.address ||
          sourceProp == BFoxClientConnection.credentialStore ||
          sourceProp == BFoxClientConnection.port ||
              sourceProp == BFoxClientConnection.useFoxs ||
              sourceProp == BFoxClientConnection.foxOverWebsocket || sourceProp == BFoxClientConnection.foxOverWebsocketPort ||
          Flags.isReadonly(mergeSource, sourceProp) ||
          Flags.isHidden(mergeSource, sourceProp) ||
              BFoxChannel.isBlacklistedLegacyType(sourceProp.getType())))
      {
        // connection details, readonly/hidden slots and blacklisted types
        // are skipped in the merge process; "displayNames" is never skipped
        continue;
      }

      for (Property targetProp : mergeTarget.getPropertiesArray())
      {
        if (sourceProp.getName().equals(targetProp.getName()))
        {
          found = true;

          if (sourceProp.getType().is(targetProp.getType()))
          {
            if (sourceProp.getType().is(BComplex.TYPE))
            {
              doMerge(mergeSource.get(sourceProp).asComplex(), mergeTarget.get(targetProp).asComplex(), cx);
            }
            else
            {
              BValue targetVal = mergeTarget.get(targetProp);
              BValue sourceVal = mergeSource.get(sourceProp);
                              
              if (!targetVal.equals(sourceVal))
              {
                mergeTarget.set(targetProp, sourceVal.newCopy(true), cx);
              }
            }
          }
          break;
        }
      }
    
      if (!found)
      {
        mergeTarget.asComponent().add(
            sourceProp.getName(), mergeSource.get(sourceProp).newCopy(true), mergeSource.getFlags(sourceProp), cx);
      }
    }    
  }
  
  private void findExportTagTargetInfos(BComponent comp, Array<BNiagaraExportTag.TargetInfo> infoArray)
  {
      BSimplePairList list = (BSimplePairList)comp.get("targetSlotInfoList");
      if (list != null)
      {
          for (int i = 0; i < list.size(); ++i)
          {
              String name = list.getPair(i).getSimple1().toString();
              if (comp.getProperty(name) != null)
              {
                  BTypeSpec typeSpec = (BTypeSpec)list.getPair(i).getSimple2();
                  infoArray.add(BNiagaraExportTag.TargetInfo.make(comp, name, typeSpec));
              }
          }
      }
    for (BComponent kid : comp.getChildComponents())
    {
        findExportTagTargetInfos(kid, infoArray);
    }
  }

  private void matchOrder(BComponent sourceComp, BComponent targetComp)
  {
      Array<Property> supPropArray = new Array<Property>(Property.class);
      Property[] supProps = targetComp.getDynamicPropertiesArray();
      supPropArray.addAll(supProps);

      Property[] subProps = sourceComp.getDynamicPropertiesArray();

      Comparator comparator = (Comparator<Property>)(Property arg1,Property arg2) -> {
        Property prop1 = ((Property)arg1);
        Property prop2 = ((Property)arg2);
        int prop1Index = 0;
        int prop2Index = 0;
        for (int i=0; i < subProps.length; i++)
        {
          if (prop1.getName().equals(subProps[i].getName()))
          {
            prop1Index = i;
          }
          if (prop2.getName().equals(subProps[i].getName()))
          {
            prop2Index = i;
          }
        }
        if (prop1Index > prop2Index)
        {
          return 1;
        }
        else if (prop1Index == prop2Index)
        {
          return 0;
        }
        else
        {
          return -1;
        }
      };
      supPropArray = supPropArray.sort(comparator);

      try
      {
          targetComp.reorder(supPropArray.trim());
      }
      catch(Exception e){}
  }

////////////////////////////////////////////////////////////////
// Action
////////////////////////////////////////////////////////////////
  
  /** queryJoinJobInfo Action. */
  @Generated(checksum="DrdYfeZFf2uqXZrL6irNtCCAJLs=")
  public BComponent queryJoinJobInfo()
  {
    return (BComponent)invoke(queryJoinJobInfo, null, null);
  }

  /** @see #queryJoinJobInfo() */
  public BComponent doQueryJoinJobInfo()
  {
    // Return a dummy object in order to get the live updates that we want.
    BComponent comp = new BComponent();
    
    comp.add("currentProgress", BString.make(getCurrentProgress()));
    comp.add("jobState", getJobState());
    
    return comp;
  }

  /** queryJoinJobInfo Action. */
  @Generated(checksum="DrdYfeZFf2uqXZrL6irNtCCAJLs=")
  public static final Action queryJoinJobInfo = newAction(4, null);

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
  
  private static final String interest = "supervisorJoinJob";
  private BSupervisorExportTagNetworkExt superExt;
  private BConnectInfo connectInfo;
  private boolean fromJoinAction;
  
////////////////////////////////////////////////////////////////
// Types
////////////////////////////////////////////////////////////////
  
  static private class BlacklistTypeResolver extends ValueDocDecoder.BogTypeResolver
  {
    public BlacklistTypeResolver(BNiagaraStation newStationInstance)
    {
      this.newStationInstance = newStationInstance;
      swapType = !BNiagaraStation.TYPE.equals(newStationInstance.getType());
    }

    @Override
    public BValue newInstance(ValueDocDecoder decoder, BComplex parent, String propName, Property prop, String typeStr)
    {
      BValue result = super.newInstance(decoder, parent, propName, prop, typeStr);
      if (result == null)
        return null;

      if (swapType && result.getType().equals(BNiagaraStation.TYPE))
      {
        if (!newInstanceUsed)
        {
          result = newStationInstance;
          newInstanceUsed = true;
        }
        else
        {
          result = newStationInstance.newCopy(true);
        }
      }

      if (BFoxChannel.isBlacklistedLegacyType(result.getType()))
      {
        skippedElements.add(new ParentPropertyPair(parent, propName));
        try
        {
          decoder.skip();
          return null;
        }
        catch (XException e)
        {
          throw e;
        }
        catch (Exception e)
        {
          throw new XException(e);
        }
      }
      return result;
    }

    public ArrayList<ParentPropertyPair> skippedElements = new ArrayList<>();
    final BNiagaraStation newStationInstance;
    final boolean swapType;
    boolean newInstanceUsed = false;
  }

  static private class ParentPropertyPair
  {
    BComplex parent;
    String propertyName;
    public ParentPropertyPair(BComplex parent, String propertyName) {
      this.parent = parent;
      this.propertyName = propertyName;
    }
    public void log(BSupervisorJoinJob job, String basePathString, Context cx) {
      try
      {
        String pathString = null;
        Property prop = parent.getProperty(propertyName);
        if (prop != null)
        {
          if (prop == BNiagaraStation.address ||
              prop == BFoxClientConnection.port ||
              prop == BFoxClientConnection.useFoxs ||
              prop == BFoxClientConnection.foxOverWebsocket ||
              prop == BFoxClientConnection.foxOverWebsocketPort ||
              ((prop == BClientCredentials.clientCredentials) && (parent.getPropertyInParent() == BFoxClientConnection.credentialStore)))
            return;
        }
        else if (parent.getType().is(BFoxClientConnection.TYPE) && propertyName.equals("password"))
        {
          return;
        }
        if (parent.isComponent())
          pathString = parent.asComponent().toPathString() + '/' + propertyName;
        else
        {
          ArrayList<String> propPath = new ArrayList<>();
          BComplex c = parent;
          while(!c.isComponent())
          {
            propPath.add(c.getPropertyInParent().getName());
            c = c.getParent();
          }
          pathString = c.asComponent().toPathString();
          for (int i = propPath.size()-1; i >= 0; --i)
            pathString += '/' + propPath.get(i);
          pathString += '/' + propertyName;
        }
        int idx = pathString.indexOf('/', 1);
        pathString = basePathString + pathString.substring(idx);

        job.log().message(Lexicon.make(BSupervisorJoinJob.TYPE.getModule(), cx).getText("supervisorJoinJob.skipBlacklistedType", new Object[]{pathString}));
      }
      catch(Throwable t)
      {
      }
    }
  }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSupervisorJoinJob.class);

  private static final String moduleName = TYPE.getModule().getModuleName();
}
