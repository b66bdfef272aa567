/*
 * Static helpers that decide which views Workbench offers for an object and whether a remote
 * station's modules match the client's. getFilteredViewList joins the licensed Workbench view
 * filter, the profile's acceptance test and an optional extra predicate, then passes the result to
 * remoteFilter. remoteFilter drops form-factor web agents that the remote cannot serve. It asks
 * the station's broker channel through populateCaches, and the answers are kept in per-session
 * caches so each type is queried once. isRemoteVersionTheSame compares the versions of the
 * remote's workbench and hx modules with the local ones, and the result is cached per Fox session.
 */
package javax.baja.workbench;

import com.tridium.fox.session.FoxSession;
import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.fox.sys.broker.BBrokerChannel;
import com.tridium.nre.diagnostics.DiagnosticUtil;
import com.tridium.workbench.shell.WbMain;
import com.tridium.workbench.util.WbUtil;
import com.tridium.workbench.util.WbViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.naming.BISession;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.registry.ModuleInfo;
import javax.baja.registry.TypeInfo;
import javax.baja.space.BISpace;
import javax.baja.space.BISpaceNode;
import javax.baja.sys.BObject;
import javax.baja.sys.ModuleNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.ui.BWidget;
import javax.baja.util.Version;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.BIOffline;

/**
 * WbSys provides static methods and constants supporting the
 * Baja Workbench.
 */
public final class WbSys
  {

  ///////////////////////////////////////////////////////////////
  // Public
  ///////////////////////////////////////////////////////////////

  public static AgentFilter getBaseViewsFilter()
  {
    // The holder interface builds the filter the first time this is called, and every later call
    // returns the same instance.
    return LicensedWbViewFilterHolder.INSTANCE;
  }

  public static AgentList getFilteredViewList(BWidget w, BObject obj, Predicate<AgentInfo> additionalProperties)
  {
    BWbProfile profile = WbUtil.getProfileFromWidget(w);
    // Agents must pass both the base view filter and the profile check before the optional extra
    // predicate is applied.
    Predicate<AgentInfo> predicate = getBaseViewsFilter().toPredicate().and(info -> WbViewUtil.isAcceptableViewForProfile(profile, obj, info));
    return WbSys.remoteFilter(obj, profile.getAgents(obj).filter(additionalProperties == null ? predicate : predicate.and(additionalProperties)));
  }

  /**
   * Given an AgentList, remove any remote web agents that do not support online web agent caching.
   * @return an AgentList that contains everything except the remote web agents that do not support web agent caching.
   */
  private static AgentList remoteFilter(BObject target, AgentList list)
  {
    // Only agent types that are BIFormFactorMax are checked against the remote; if none are
    // present, or the target is neither a space node nor a space, the list is returned unchanged.
    Collection<TypeInfo> typeInfos = Arrays.stream(list.list()).map(AgentInfo::getAgentType).filter(info -> info.is(BIFormFactorMax.TYPE)).collect(Collectors.toList());

    if (!typeInfos.isEmpty() && (target instanceof BISpaceNode || target instanceof BISpace))
    {
      BISession sess = target instanceof BISpaceNode ? ((BISpaceNode)target).getSession() : ((BISpace)target).getSession();
      if (sess instanceof BFoxSession)
      {
        BFoxSession foxSession = (BFoxSession)sess;
        BFoxClientConnection connection = foxSession.getConnection();
        if (connection != null && connection.isConnected())
        {
          // A station below 4.0.0 gets no filtering at all, so every agent is kept.
          if (connection.getRemoteVersion().compareTo(filterAgentVersion) >= 0)
          {
            Map<String, Version> filteredTypeInfos = populateCaches(connection, typeInfos);
            // A null result means the broker query failed or was not possible; the list is then
            // left unchanged rather than stripped.
            if (filteredTypeInfos != null)
            {
              FoxSession session = connection.session();
              Map<String, Version> validCache = session.getFromCache(validRemoteTypesKey, key -> new HashMap<>());
              // Offline and non-form-factor agents are kept, and online form-factor agents survive
              // only if the session's valid-type cache lists them, whether from this call or an
              // earlier one.
              list = list.filter(info -> removeAllOnlineWebWidgets(info) || validCache.containsKey(info.getAgentType().toString()));
            }
          }
        }
        else
        {
          // When the connection is down or absent, every online web agent is dropped and offline
          // ones remain.
          list = list.filter(WbSys::removeAllOnlineWebWidgets);
        }
      }
      else
      {
        // A session that is not Fox cannot be queried, so online web agents are dropped.
        list = list.filter(WbSys::removeAllOnlineWebWidgets);
      }
    }
    return list;
  }

  /**
   * Remove all Online WebWidgets from the filter except Offline agents
   */
  private static boolean removeAllOnlineWebWidgets(AgentInfo info)
  {
    // Returns true to keep the agent. A plain view is kept, and so is an offline form-factor
    // agent, while an online form-factor agent returns false.
    return !info.getAgentType().is(BIFormFactorMax.TYPE) || info.getAgentType().is(BIOffline.TYPE);
  }

  /**
   * Check if the version of modules on the client matches the version of modules on the remote.
   * @param foxSession a session with a remote to check
   * @param uxModule not used.
   * @return true if we are sure, otherwise false
   * @deprecated use {@link #isRemoteVersionTheSame(FoxSession)}
   */
  @Deprecated
  public static boolean isRemoteVersionTheSame(FoxSession foxSession, String uxModule)
  {
    return isRemoteVersionTheSame(foxSession);
  }

  /**
   * Check if the version of modules on the client matches the version of modules on the remote.
   * @param foxSession a session with a remote to check.
   * @return true if we are sure, otherwise false
   */
  public static boolean isRemoteVersionTheSame(FoxSession foxSession)
  {
    try
    {
      // Any failure in this outer part, including a failed cast, is logged at FINE and gives
      // false.
      BFoxClientConnection connection = (BFoxClientConnection) (Object) foxSession.conn();

      if (connection == null || !connection.isConnected()) return false;

      BBrokerChannel brokerChannel = (BBrokerChannel) (Object) connection.getChannels().get("station");
      FoxSession fsession = connection.session();

      if (brokerChannel == null || fsession == null) return false;

      // The lambda runs only when the session has no cached value. A false caused by the inner
      // catch is cached too, so that session will not ask again.
      return fsession.getFromCache(isSameVersion, key ->
      {
        return DiagnosticUtil.diagnoseIfLoggable("wb.isSameVersion", () ->
        {
          try
          {
            List<ModuleInfo> moduleInfos = new ArrayList<>();
            // Both modules are looked up under the wb runtime profile, and the remote versions are
            // requested for the ux profile.
            moduleInfos.add(Sys.getRegistry().getModule("workbench", RuntimeProfile.wb));
            moduleInfos.add(Sys.getRegistry().getModule("hx", RuntimeProfile.wb));

            // A missing remote answer becomes null, which isVersionTheSame treats as a mismatch.
            return isVersionTheSame(brokerChannel.getRemoteModuleVersion(Collections.singleton(RuntimeProfile.ux), moduleInfos).orElse(null), String.valueOf(connection.getRemoteHost()));
          }
          catch (Exception e)
          {
            logger.log(Level.WARNING, "BrokerChannel -> getRemoteModuleVersion", e);
            return false;
          }
        });
      });
    }
    catch (Exception e)
    {
      logger.log(Level.FINE, "Cannot determine if remote and local versions match", e);
      return false;
    }
  }

  /**
   * Returns false on the first remote module that is missing locally or differs in vendor version.
   * A null map is also false, and an empty map gives true.
   */
  public static boolean isVersionTheSame(Map<String, Version> remoteModuleVersions, String hostName)
  {
    if (remoteModuleVersions == null)
    {
      if (logger.isLoggable(Level.FINE)) logger.log(Level.FINE, "Not the same version, version unknown for host " + hostName);
      return false;
    }
    ModuleInfo info;

    for (Map.Entry<String, Version> tuple : remoteModuleVersions.entrySet())
    {
      String moduleName = tuple.getKey();

      // Each key is a module name and a profile joined by a space. For example, "hx ux" looks up
      // module hx under profile ux and is logged as "hx-ux".
      String moduleDisplayName = moduleName.replace(' ', '-');
      String[] split = moduleName.split(" ");
      Version version = tuple.getValue();

      info = null;
      try
      {
        info = Sys.getRegistry().getModule(split[0], RuntimeProfile.valueOf(split[1]));
      }
      catch (ModuleNotFoundException e)
      {
        // module missing locally; info stays null
      }
      if (info == null)
      {
        if (logger.isLoggable(Level.FINE))
        {
          logger.log(Level.FINE, "Not the same version for host " + hostName + ", client is missing module: " + moduleDisplayName);
        }
        return false;
      }
      if (!info.getVendorVersion().equals(version))
      {
        if (logger.isLoggable(Level.FINE))
        {
          logger.log(Level.FINE, "Not the same version for host " + hostName + ", client has a different version for module: " + info.getModulePartName() + " " + info.getVendorVersion() + " != " + version);
        }
        return false;
      }
    }
    if (logger.isLoggable(Level.FINE))
    {
      logger.log(Level.FINE, "Version is the same for host " + hostName + ", checked " + remoteModuleVersions.size() + " modules");
    }
    return true;
  }

  /**
   * Queries the broker only for types not yet in the valid or invalid cache, and records the
   * answers in both caches. It returns the remote's reply, or null when there is no connection, no
   * channel or session, or the query throws.
   */
  private static Map<String, Version> populateCaches(BFoxClientConnection connection, Collection<TypeInfo> typeInfos)
  {
    if (connection != null && connection.isConnected())
    {
      BBrokerChannel brokerChannel = (BBrokerChannel) (Object) connection.getChannels().get("station");
      FoxSession fsession = connection.session();

      if (brokerChannel == null || fsession == null) return null;

      @SuppressWarnings("UnnecessaryLocalVariable")
      Map<String, Version> validCache = fsession.getFromCache(validRemoteTypesKey, key -> new HashMap<>());
      @SuppressWarnings("unchecked")
      Collection<String> invalidCache = (Collection<String>)fsession.getFromCache(invalidRemoteTypesKey, key -> new HashSet<String>());
      try
      {
        Map<String, Version> filteredTypeInfos = brokerChannel.checkTypes(typeInfos.stream().filter(type -> !validCache.containsKey(type.toString()) && !invalidCache.contains(type.toString())).collect(Collectors.toList()));
        filteredTypeInfos.forEach((type, version) ->
        {
          // The version from this reply replaces any version already stored for the type.
          Version merged = validCache.merge(type, version, (t, v) -> v);
        });
        // Every type in typeInfos that is absent from this reply is added to the invalid set, and
        // that includes types that were already in the valid cache and so were not queried this
        // time.
        invalidCache.addAll(typeInfos.stream().filter(type -> !filteredTypeInfos.containsKey(type.toString())).map(TypeInfo::toString).collect(Collectors.toList()));
        return filteredTypeInfos;
      }
      catch (Exception e)
      {
        logger.log(Level.SEVERE, "BrokerChannel -> Check Types", e);
      }
    }
    return null;
  }

  ///////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////
  private static final Logger logger = Logger.getLogger("wb.sys");
  /**
   * The keys below name the per-Fox-session cache entries shared by remoteFilter, populateCaches
   * and isRemoteVersionTheSame.
   */
  private static final String validRemoteTypesKey = "validRemoteTypes";
  private static final String invalidRemoteTypesKey = "invalidRemoteTypes";
  private static final String isSameVersion = "isSameVersion";
  /**
   * Minimum remote version for which online web agents are checked with the broker.
   */
  private static final Version filterAgentVersion = new Version("4.0.0");

  /**
   * Fields of an interface are set up when the interface is first accessed, so the filter is not
   * built until getBaseViewsFilter runs.
   */
  private interface LicensedWbViewFilterHolder
  {
    AgentFilter INSTANCE = AgentFilter.and(WbViewUtil.isWorkbenchViewFilter(), WbMain.licenseFilter);
  }

}
