package com.tridium.orion;

import com.tridium.fox.sys.BFoxChannelRegistry;
import com.tridium.orion.priv.audit.BOrionAuditWorker;
import com.tridium.orion.priv.db.DbOrionSession;
import com.tridium.orion.priv.fox.BOrionChannel;
import com.tridium.rdb.jdbc.RdbmsDialect;
import com.tridium.sys.station.Station;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.category.BCategoryMask;
import javax.baja.category.BOrdToCategoryMap;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.BRdbms;
import javax.baja.security.dashboard.BISecurityDashboardProvider;
import javax.baja.security.dashboard.LexiconFormatInfo;
import javax.baja.security.dashboard.SecurityDashboardItem;
import javax.baja.security.dashboard.SecurityDashboardItemBuilder;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;

/**
 *  BOrionService is a service from which all Databases are managed.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty( 
    name = "status", 
    type = "BStatus", 
    defaultValue = "BStatus.ok",
    flags = 3,
    override = true
  ),
  @NiagaraProperty( 
    name = "faultCause", 
    type = "String", 
    defaultValue = "",
    flags = 3,
    override = true
  ),
  @NiagaraProperty( 
    name = "ordMap", 
    type = "BOrdToCategoryMap", 
    defaultValue = "BOrdToCategoryMap.DEFAULT",
    flags = 5
  ),
  @NiagaraProperty(
    name = "auditMode", 
    type = "BAuditMode", 
    defaultValue = "BAuditMode.none"
  ),
  @NiagaraProperty(
    name = "securityAuditMode", 
    type = "BSecurityAuditMode", 
    defaultValue = "BSecurityAuditMode.securityEventAndDatabaseRecord"
  ),
  @NiagaraProperty( 
    name = "auditWorker",
    type = "BOrionAuditWorker",
    defaultValue = "new BOrionAuditWorker()",
    flags = 4
  )
})
public class BOrionService
  extends BAbstractService
  implements BIRestrictedComponent, BISecurityDashboardProvider {
         
//region Properties

  @Generated
  public static final Property status = newProperty(3, BStatus.ok, null);

  @Generated
  public static final Property faultCause = newProperty(3, "", null);
  
  public BOrdToCategoryMap getOrdMap() { return (BOrdToCategoryMap)get(ordMap); }
  public void setOrdMap(BOrdToCategoryMap v) { set(ordMap, v); }
  public static final Property ordMap = newProperty(5, BOrdToCategoryMap.DEFAULT, null);

  public BAuditMode getAuditMode() { return (BAuditMode) get(auditMode); }
  public void setAuditMode(final BAuditMode newAuditMode) { set(auditMode, newAuditMode); }
  /**
   * The type of audit mode to run.
   */
  public static final Property auditMode = newProperty(0, BAuditMode.none, null);

  public BSecurityAuditMode getSecurityAuditMode() { return (BSecurityAuditMode)get(securityAuditMode); }
  public void setSecurityAuditMode(BSecurityAuditMode v) { set(securityAuditMode, v); }
  /**
   * Audit mode for recording creation/deletion events in the security category.
   * The default behavior is to both record a security event and insert into the
   * database.
   */
  public static final Property securityAuditMode = newProperty(0, BSecurityAuditMode.securityEventAndDatabaseRecord, null);

  public BOrionAuditWorker getAuditWorker() { return (BOrionAuditWorker)get(auditWorker); }
  public void setAuditWorker(BOrionAuditWorker v) { set(auditWorker, v); }
  public static final Property auditWorker = newProperty(4, new BOrionAuditWorker(), null);

//endregion Properties

//region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionService.class);

//endregion Type

//region Service Lifecycle
  public static BOrionService getService() { return (BOrionService)Sys.getService(TYPE); }

  @Override
  public Type[] getServiceTypes() { return new Type[]{ TYPE }; }

  @Override
  public void serviceStarted()
  {
    Station.addSaveListener( saveListener );
  }
  
  @Override
  public void started()
  {
    if (!getStatus().isValid()) return;
    
    boot();
  }
  
  @Override
  public void stopped()
  {
    shutdown();
  }  

  @Override
  public void serviceStopped( )
  {
    Station.removeSaveListener( saveListener );
  } 
  
  /**
   * Starts up all the child Database objects.
   */
  public void boot()
  {
    // boot dbs 
    Iterator<BLocalOrionDatabase> i = dbs.values().iterator();
    while( i.hasNext() )
    {
        BLocalOrionDatabase db = i.next();
        db.boot();
    }
    
    BValue value = BFoxChannelRegistry.getPrototype().get("orion");
    if ( value == null )
      BFoxChannelRegistry.getPrototype().add( "orion", new BOrionChannel() );
    else if ( !value.getType().is(BOrionChannel.TYPE ) )
      throw new OrionException( "Orion channel already registered as " + value.getType() );
    
    ready = true;
    
    i = dbs.values().iterator();
    while( i.hasNext() )
    {
        BLocalOrionDatabase db = i.next();
        db.orionReady( );
    }
  }
  
  public void shutdown()
  {
    ready = false;
    
    try
    {
      BFoxChannelRegistry.getPrototype().remove( "orion" );
    }
    catch( Exception ex ){}
    
    if( space != null )
    {
      try
      {
        BLocalHost.INSTANCE.removeNavChild( space );
        space.getRootComponent().removeAll();
        space.setRootComponent( null );
        space = null;
      }
      catch( Exception ex ){}
    }
    
    Iterator<BLocalOrionDatabase> ix = dbs.values().iterator( );
    while( ix.hasNext( ) )
    {
      BLocalOrionDatabase db = ix.next( );
      try { db.close( ); }
      catch( Exception ex )
      {
        ex.printStackTrace();
      }
    }
    
    dbs.clear( );
  }
  
  public boolean isOrionReady()
  {
    return ready;
  }

  
//endregion Service Lifecycle

//region BISecurityDashboardProvider
  @Override
  public LexiconFormatInfo getSecurityDashboardSectionHeader(Context cx)
  {
    return LexiconFormatInfo.make(BOrionService.TYPE, "securityDashboard.sectionHeader");
  }

  @Override
  public BOrd getSecurityDashboardSectionHyperlinkOrd()
  {
    return getNavOrd().relativizeToSession();
  }

  @Override
  public int getSecurityDashboardItemsVersion()
  {
    return SECURITY_DASHBOARD_VERSION;
  }

  @Override
  public List<SecurityDashboardItem> getSecurityDashboardItems(Context cx)
  {
    List<SecurityDashboardItem> items = new ArrayList<>();
    addOrionAuditModeStatus(items);
    return items;
  }

  private void addOrionAuditModeStatus(List<SecurityDashboardItem> items)
  {
    if(getAuditMode().equals(BAuditMode.none))
    {
      items.add(dashboardItemBuilder.makeAlert("securityDashboard.orionServiceAuditModeDisabled.summary", "securityDashboard.orionServiceAuditMode.description"));
    }
    else
    {
      items.add(dashboardItemBuilder.makeOk("securityDashboard.orionServiceAuditModeEnabled.summary", "securityDashboard.orionServiceAuditMode.description"));
    }
  }
//endregion BISecurityDashboardProvider
 
//region Orion API
  
  /** 
   * Access to the Orion Namespace in the station's local Host. Each orion Database appears
   * as a child of this space's root component.
   */
  public BOrionSpace getOrionSpace()
  {
    if ( space == null )
    {
      space = new BOrionSpace( );
      BOrionRoot root = new BOrionRoot();
      BCategoryMask catMask = getCategoryMask(root.getOrdInSession());
      if (catMask == null) root.setCategoryMask(BCategoryMask.make("1"), Context.decoding);
      else root.setCategoryMask(catMask, Context.decoding);
      space.setRootComponent( root );
      BLocalHost.INSTANCE.addNavChild( space );
    }
    
    return space;
  }

  /**
   *  The corresponding object for the specified RDB is returned. 
   *  If one is not found a new instance is created.
   */
  public BOrionDatabase getOrionDatabase( BRdbms rdbms )
  {
    String rdbmsName = rdbms.getName( );
    
    synchronized( dbs ) {
      BLocalOrionDatabase db = dbs.get( rdbmsName );
      if( db == null )
      {
          db = initDatabase( rdbms );
          getOrionSpace( ).getRootComponent( ).add( db.getId( ), db );
          BCategoryMask cats = getOrdMap().getCategoryMask(db.getOrdInSession());
          if (cats != null) db.setCategoryMask(cats, Context.decoding);
          dbs.put( db.getId( ), db );
      } 
      
      return db;
    }
  }
  
  /** Return an OrionDatabase by id. null if not found. */
  public BOrionDatabase getOrionDatabase(String dbId)
  {
    synchronized(dbs)
    {
      return dbs.get(dbId);
    }
  }
  
  /** Return all the current Orion Databases. */
  public BOrionDatabase[] getOrionDatabases()
  {
    synchronized(dbs)
    {
      BOrionDatabase[] result = new BOrionDatabase[dbs.size()];
      int count = 0;
      Iterator<BLocalOrionDatabase> i = dbs.values().iterator();
      while( i.hasNext() )
      {
        result[count++]=i.next();
      }
      return result;
    }
  }

  /**
   *  @return a new database instance
   */
  private BLocalOrionDatabase initDatabase( BRdbms rdbms )
  {
    BLocalOrionDatabase db = new BLocalOrionDatabase( );
    db.init( this, rdbms );
    return db;
  }
  
  /**
   * Set the BCategoryMask for the specified BOrd's
   */
  public void setCategoryMask( BOrd ord, BCategoryMask mask )
  {
    setOrdMap(getOrdMap().setCategoryMask(ord, mask));
  }

  /**
   * Returns the BCategoryMask for the specified BOrd, null if
   * not found.
   */
  public BCategoryMask getCategoryMask( BOrd ord )
  {
    return getOrdMap().getCategoryMask( ord );
  }

  /**
   * Returns the BCategoryMask for the specified BOrd, applied to all parents, null if
   * not found.
   */
  public BCategoryMask getAppliedCategoryMask( BOrd ord )
  {
    return getOrdMap().getAppliedCategoryMask(ord);
  }


  /**
   * Checkpoint database during a station save.
   */
  private void checkpoint()
  {
    Iterator<BLocalOrionDatabase> i;
    synchronized(dbs)
    {
      i = new ArrayList<>(dbs.values()).iterator();
    }
    while(i.hasNext())
    {
      BLocalOrionDatabase db = i.next();
      BRdbms rdb = db.getRdbms();
      RdbmsDialect dialect = (RdbmsDialect)rdb.getRdbmsContext();

      log.log(Level.INFO, "begin checkpoint on " + rdb.getName() + " (" + rdb.getType()+")");

      try (DbOrionSession session = (DbOrionSession)db.createSession(null))
      {
        Connection conn = session.getUnderylingConnection();
        dialect.issueCheckpoint(conn);
        log.log(Level.INFO, "end checkpoint on " + rdb.getName() + " (" + rdb.getType()+")");
      }
      catch(Exception e)
      {
        log.log(Level.SEVERE, "Cannot issue checkpoint on " + rdb.getName() + " (" + rdb.getType() + ")", e);
      }
    }
  }
  
//endregion Orion API

//region BIRestrictedComponent
  @Override
  public final void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    BIRestrictedComponent.checkParentForRestrictedComponent(parent, this);
  }
//endregion BIRestrictedComponent

//region BObject

  @Override
  public BIcon getIcon( ) { return icon; }
  private static final BIcon icon = BIcon.make( "module://orion/rc/orion.png" );

//endregion BObject

//region Private fields
  private static final SecurityDashboardItemBuilder dashboardItemBuilder = new SecurityDashboardItemBuilder(TYPE);
  private static final int SECURITY_DASHBOARD_VERSION = 1;
  
  public final static Logger log = Logger.getLogger( "orion" );
  
  private BOrionSpace space;
  private HashMap<String,BLocalOrionDatabase> dbs = new HashMap<>( );
  private boolean ready = false;
  
  private Station.SaveListener saveListener = new Station.SaveListener() 
  {
    @Override
    public void stationSave() 
    { 
      checkpoint();
    }

    @Override public void stationSaveOk() { }
    @Override public void stationSaveFail(String cause) { }
    @Override public String toString() { return "OrionService " + getNavOrd(); }
  };

//endregion Private fields
}
