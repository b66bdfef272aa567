package com.tridium.orion.priv.audit;

import com.tridium.orion.BAuditMode;
import com.tridium.orion.BIOrionObject;
import com.tridium.orion.BOrionDatabase;
import com.tridium.orion.BOrionService;
import com.tridium.orion.OrionSession;
import com.tridium.orion.priv.securityAudit.BOrionSecurityAudit;

import java.util.HashMap;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BThreadPoolWorker;
import javax.baja.util.IFuture;
import javax.baja.util.Queue;
import javax.baja.util.QueueFullException;
import javax.baja.util.ThreadPoolWorker;
import javax.baja.util.Worker;

/**
 * BOrionAuditWorker is a thread pool worker which queues audits to 
 * the user's database.
 */ 
@NiagaraType
@NiagaraProperties(
{
   @NiagaraProperty(
      name = "maxThreads",
      type = "int",
      defaultValue = "1",
      facets = @Facet(name = "BFacets.MIN", value = "1"),
      override=true
   ),
   @NiagaraProperty(
      name = "maxQueueSize",
      type = "int",
      defaultValue = "50000",
      facets = @Facet("BFacets.makeInt(null, 5000, Integer.MAX_VALUE)")
   )
})
public class BOrionAuditWorker
   extends BThreadPoolWorker
{
   
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////
   
    @Generated
    public static final Property maxThreads = newProperty(0, 1, BFacets.make("min", 1));
   
    @Generated
    public static final Property maxQueueSize = newProperty(0, 50000, BFacets.makeInt(null, 5000, Integer.MAX_VALUE));
    @Generated
    public int getMaxQueueSize() { return getInt(maxQueueSize); }
    @Generated
    public void setMaxQueueSize(int v) { setInt(maxQueueSize, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BOrionAuditWorker.class);

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

    public BOrionAuditWorker()
    {
    }

    public BOrionAuditWorker(int maxThreads)
    {
       super(maxThreads);
    }
    
////////////////////////////////////////////////////////////////
// Inner Classes
////////////////////////////////////////////////////////////////

    // An OrionAuditEvent is the event that is queued into the thread pool to
    // perform the audit.
    public class OrionAuditEvent implements Runnable
    {
       BIOrionObject         obj;
       BOrionDatabase        db;
       BOrionAuditType       auditType;
       String                username;
       Property              property;
       
       /**
        * Constructor.
        */
       public OrionAuditEvent(BIOrionObject obj, Property property, BOrionAuditType auditType, String username, BOrionDatabase db)
       {
          this.obj = obj;
          this.auditType = auditType;
          this.username = username;
          this.property = property;
          this.db = db;
       }

       /**
         * Process the audit event
         */
       @Override
       public void run()
       {
          OrionSession session = getAuditSession(db);
          BOrionService orionService = (BOrionService)getParent();
          if(auditType.equals(BOrionAuditType.created))
          {
             BOrionAudit.auditCreated(obj, username, orionService.getAuditMode(), session);
          } 
          else if(auditType.equals(BOrionAuditType.deleted))
          {
             BOrionAudit.auditDeleted(obj, username, orionService.getAuditMode(), session);
          } 
          else if(auditType.equals(BOrionAuditType.modified))
          {
             BOrionAudit.auditModified(obj, property, username, orionService.getAuditMode(), session);
          }
       }
    }
   
   // Class for running the audit in a thread pool thread
   public class OrionSecurityEvent implements Runnable
   {
      BIOrionObject         object;
      BOrionDatabase        database;
      BOrionAuditType       auditType;
      String                username;
      Property              property;
      
      /**
       * Constructor
       *
       * @param obj Object to be audited.
       */
      public OrionSecurityEvent(BIOrionObject obj, Property prop, BOrionAuditType audit, String name, BOrionDatabase db)
      {
         object = obj;
         auditType = audit;
         username = name;
         property = prop;
         database = db;
      }

      /**
       * Process the audit.
       */
      @Override
      public void run()
      {
         OrionSession session = getAuditSession(database);
         BOrionService orionService = (BOrionService)getParent();
         if(auditType.equals(BOrionAuditType.created))       
            BOrionSecurityAudit.securityAuditCreated(object, username, orionService.getSecurityAuditMode(), session);
         else if(auditType.equals(BOrionAuditType.deleted))
            BOrionSecurityAudit.securityAuditDeleted(object, username, orionService.getSecurityAuditMode(), session);
         else if(auditType.equals(BOrionAuditType.modified))         
            BOrionSecurityAudit.securityAuditModified(object, property, username, orionService.getSecurityAuditMode(), session);
      }
   }
   
   public class AuditThreadPoolWorker extends ThreadPoolWorker
   {
      public AuditThreadPoolWorker(Worker.ITodo todo)
      {
         super(todo);
      }
      
      protected void threadStarted()
      {
         Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
      }
      
      protected void threadStopped()
      {
         cleanupSessions();
      }
   }
   
////////////////////////////////////////////////////////////////
// Public methods
////////////////////////////////////////////////////////////////   
   /**
    * Get an audit and security audit session for this audit event.
    * A session will only be opened once for a database and the audit
    * thread reuses this session for any and all database work.  If
    * a session is wanted during some time range, the expiration policy
    * would need to set on the database controlling the session lifetime.
    * 
    * @param db The database to create an audit session on.
    * 
    * @return The OrionSession to use to write the audit records.
    */
   public synchronized OrionSession getAuditSession(BOrionDatabase db)
   {                   
      OrionSession session = sessions.get(db);
      if(session == null)
      {
         Context cx = null;
         session = db.createSession(cx);
         sessions.put(db,session);
      }
      return session;
   }
   
   /**
    * Close all the sessions used for auditing, this is called
    * from the thread cleanup method
    */
   public synchronized void cleanupSessions()
   {
      Object[] vals =  sessions.values().toArray();
      for(int i = 0; i < vals.length; ++i)
      {
         OrionSession s = (OrionSession)vals[i];         
         s.close();
      }
      sessions.clear();
   }
   
   /**
    * Audit the insert of the object in the database.
    * 
    * @param obj The orion object inserted.
    * @param session The session to use for the audit.
    */
   public static void auditCreated(BIOrionObject obj, OrionSession session)
   {
      BOrionService orionService = (BOrionService)Sys.getService(BOrionService.TYPE);
      BAuditMode auditMode = orionService.getAuditMode();
      if(!auditMode.equals(BAuditMode.none))
         orionService.getAuditWorker().postAsync(obj, BOrionAuditType.created, false, session.getUser().getUsername(), session.getOrionDatabase());
   }
   
   /**
    * Audit the deletion of the object in the database.
    * 
    * @param obj The orion object being deleted from the database.
    * @param session The session to use for the audit.
    */
   public static void auditDeleted(BIOrionObject obj, OrionSession session)
   {
      BOrionService orionService = (BOrionService)Sys.getService(BOrionService.TYPE);
      BAuditMode auditMode = orionService.getAuditMode();  
      if(!auditMode.equals(BAuditMode.none))
         orionService.getAuditWorker().postAsync(obj, BOrionAuditType.deleted, false, session.getUser().getUsername(), session.getOrionDatabase());
   }
   
   /**
    * Audit the modification of a slot of the object in the database.
    * 
    * @param obj The orion object being modified in the database.
    * @param session The session to use for the audit.
    */
   public static void auditModified(BIOrionObject obj, Property p, OrionSession session)
   {   
      BOrionService orionService = (BOrionService)Sys.getService(BOrionService.TYPE);
      BAuditMode auditMode = orionService.getAuditMode();
      if(!auditMode.equals(BAuditMode.none))
         orionService.getAuditWorker().postAsync(obj, p, BOrionAuditType.modified, false, session.getUser().getUsername(), session.getOrionDatabase());
   }

   /**
    * Audit the insert of the object in the database into the security audit worker.
    * 
    * @param obj The orion object inserted.
    * @param session The session to use for the audit.
    */
   public static void securityAuditCreated(BIOrionObject obj, OrionSession session)
   {
      BOrionService orionService = (BOrionService)Sys.getService(BOrionService.TYPE);
      orionService.getAuditWorker().postAsync(obj, BOrionAuditType.created, true, session.getUser().getUsername(), session.getOrionDatabase());
   }
   
   /**
    * Audit the deletion of the object in the database into the security audit worker.
    * 
    * @param obj The orion object being deleted from the database.
    * @param session The session to use for the audit.
    */
   public static void securityAuditDeleted(BIOrionObject obj, OrionSession session)
   {
      BOrionService orionService = (BOrionService)Sys.getService(BOrionService.TYPE);
      orionService.getAuditWorker().postAsync(obj, BOrionAuditType.deleted, true, session.getUser().getUsername(), session.getOrionDatabase());
   }
   
   /**
    * Audit the modification of a slot of the object in the database into the security audit worker.
    * 
    * @param obj The orion object being modified in the database.
    * @param session The session to use for the audit.
    */
   public static void securityAuditModified(BIOrionObject obj, Property p, OrionSession session)
   {      
      BOrionService orionService = (BOrionService)Sys.getService(BOrionService.TYPE);
      orionService.getAuditWorker().postAsync(obj, p, BOrionAuditType.modified, true, session.getUser().getUsername(), session.getOrionDatabase());
   }
   
////////////////////////////////////////////////////////////////////
// ThreadPoolWorker
////////////////////////////////////////////////////////////////////

   /**
   * Public access for posting jobs to this worker.
   */
   public IFuture postAsync(BIOrionObject obj,BOrionAuditType auditType, boolean securityAudit, String username, BOrionDatabase db)
   {
      return postAsync(obj, null, auditType, securityAudit, username, db);
   }   
   /**
   * Public access for posting jobs to this worker.
   */
   public IFuture postAsync(BIOrionObject obj,Property p, BOrionAuditType auditType, boolean securityAudit, String username, BOrionDatabase db)
   {
      Runnable event;
      if(!securityAudit)         
         event = new OrionAuditEvent(obj, p, auditType, username, db);
      else
         event = new OrionSecurityEvent(obj, p, auditType, username, db);
      
      if (!isRunning() || queue == null)
         throw new NotRunningException();                  
      
      enqueueWaiting(event);
      return null;
   }

   /**
    * Wait for room in the queue rather than dropping the audit.
    */
   private void enqueueWaiting(Object event)
   {
      boolean queued = false;
      while (!queued)
      {
         try 
         {
            queue.enqueue(event);
            queued = true;
         }
         catch (QueueFullException e)
         {
            try { Thread.sleep(1000); }
            catch(Exception ee) { throw new QueueFullException("Unable to Sleep"); }
         }
      }
   }

   /**
    * Get the worker, creating it if necessary.
    */
   public Worker getWorker()
   {
      if (worker == null)
      {
         queue = new Queue(getMaxQueueSize());
         worker = new AuditThreadPoolWorker(queue);
      }

      return worker;
   }

   protected String getWorkerThreadName()
   {
      return "BOrionAuditWorker:" + getParent().getName();
   }

   @Override
   public void changed(Property property, Context context)
   {
      super.changed(property, context);
   
      if (!isRunning() || !property.equals(maxQueueSize) || queue == null)
         return;
   
      // Restart worker, carrying over audits still waiting in the old queue
      stopWorker();
      Queue oldQueue = queue;
      worker = null;
      getWorker();
      startWorker();
      // The new queue may be smaller, so each carried audit waits for room
      for (Object o = oldQueue.dequeue(); o != null; o = oldQueue.dequeue())
         enqueueWaiting(o);
   }    
   
////////////////////////////////////////////////////////////////////
// Private methods and variables
////////////////////////////////////////////////////////////////////   
   
   
   HashMap<BOrionDatabase,OrionSession> sessions = new HashMap<BOrionDatabase,OrionSession>(); 
   Queue queue;
   ThreadPoolWorker worker;
}
