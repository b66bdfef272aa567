package com.tridium.orion.priv.audit;

import com.tridium.orion.BAuditMode;
import com.tridium.orion.BIOrionObject;
import com.tridium.orion.BOrionObject;
import com.tridium.orion.BRef;
import com.tridium.orion.OrionSession;
import com.tridium.orion.OrionType;
import com.tridium.orion.annotations.NiagaraOrionType;
import com.tridium.sys.Nre;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.AuditEvent;
import javax.baja.security.Auditor;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * This class represents an audit record that can be inserted into
 * the Orion database to track changes to an object.
 *
 */
@NiagaraType
@NiagaraOrionType
@NiagaraProperties({
    @NiagaraProperty(
        name = "id",
        type = "int",
        defaultValue = "0",
        facets = @Facet("ID_KEY")
    ),
    @NiagaraProperty(
        name = "timestamp",
        type = "BAbsTime",
        defaultValue = "BAbsTime.NULL"
    ),
    @NiagaraProperty(
        name = "userName",
        type = "String",
        defaultValue = "",
        facets = {
            @Facet(name = "INDEXED", value = "true"),
            @Facet(name = "WIDTH", value = "64")
        }
    ),
    @NiagaraProperty(
        name = "objectTypeSpec",
        type = "BTypeSpec",
        defaultValue = "BTypeSpec.DEFAULT",
        facets = @Facet(name = "WIDTH", value = "64")
    ),
    @NiagaraProperty(
        name = "objectDisplay",
        type = "String",
        defaultValue = "",
        facets = @Facet(name = "WIDTH", value = "512")
    ),
    @NiagaraProperty(
        name = "auditType",
        type = "BOrionAuditType",
        defaultValue = "BOrionAuditType.unspecified"
    ),
    @NiagaraProperty(
        name = "slotName",
        type = "String",
        defaultValue = "",
        facets = @Facet(name = "WIDTH", value = "64")
    ),
    @NiagaraProperty(
        name = "oldValue",
        type = "String",
        defaultValue = "",
        facets = @Facet(name = "WIDTH", value = "128")
    ),
    @NiagaraProperty(
        name = "newValue",
        type = "String",
        defaultValue = "",
        facets = @Facet(name = "WIDTH", value = "128")
    )
})
public class BOrionAudit extends BOrionObject
{

////////////////////////////////////////////////////////////////
// Accessors
////////////////////////////////////////////////////////////////

/*
  Class accessors are automatically generated based on the property definitions.
*/

  @Generated
  public int       getId() { return getInt(id); }
  @Generated
  public void      setId(int v) { setInt(id, v, null); }
  @Generated
  public static final Property id = newProperty(0, 0, ID_KEY);

  @Generated
  public BAbsTime  getTimestamp() { return (BAbsTime) get(timestamp); }
  @Generated
  public void      setTimestamp(BAbsTime v) { set(timestamp, v, null); }
  @Generated
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);

  @Generated
  public String    getUserName() { return getString(userName); }
  @Generated
  public void      setUserName(String v) { setString(userName, v, null); }
  @Generated
  public static final Property userName = newProperty(0, "", BFacets.make(BFacets.make("indexed", true), BFacets.make("width", 64)));

  @Generated
  public BTypeSpec getObjectTypeSpec() { return (BTypeSpec) get(objectTypeSpec); }
  @Generated
  public void      setObjectTypeSpec(BTypeSpec v) { set(objectTypeSpec, v, null); }
  @Generated
  public static final Property objectTypeSpec = newProperty(0, BTypeSpec.DEFAULT, BFacets.make("width", 64));

  @Generated
  public String    getObjectDisplay() { return getString(objectDisplay); }
  @Generated
  public void      setObjectDisplay(String v) { setString(objectDisplay, v, null); }
  @Generated
  public static final Property objectDisplay = newProperty(0, "", BFacets.make("width", 512));

  @Generated
  public BOrionAuditType getAuditType() { return (BOrionAuditType) get(auditType); }
  @Generated
  public void      setAuditType(BOrionAuditType v) { set(auditType, v, null); }
  @Generated
  public static final Property auditType = newProperty(0, BOrionAuditType.unspecified, null);

  @Generated
  public String    getSlotName() { return getString(slotName); }
  @Generated
  public void      setSlotName(String v) { setString(slotName, v, null); }
  @Generated
  public static final Property slotName = newProperty(0, "", BFacets.make("width", 64));

  @Generated
  public String    getOldValue() { return getString(oldValue); }
  @Generated
  public void      setOldValue(String v) { setString(oldValue, v, null); }
  @Generated
  public static final Property oldValue = newProperty(0, "", BFacets.make("width", 128));

  @Generated
  public String    getNewValue() { return getString(newValue); }
  @Generated
  public void      setNewValue(String v) { setString(newValue, v, null); }
  @Generated
  public static final Property newValue = newProperty(0, "", BFacets.make("width", 128));

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
   
  @Override
  public final boolean isAuditable() { return false; }
  @Override
  @Generated
  public Type getType() { return getTypeFromSpace(TYPE); }
  @Generated
  public static final Type TYPE = Sys.loadType(BOrionAudit.class);
  @Generated
  public static final OrionType ORION_TYPE = (OrionType)TYPE;

  // Codes passed to fw() on an Orion object
  public static final int ORION_INIT_ORIG = 702;
  public static final int ORION_GET_ORIG_VALUE = 703;
  
////////////////////////////////////////////////////////////////
// OrionObject overrides
////////////////////////////////////////////////////////////////

public BOrionAudit()
{
}

private static String makeRefString(BRef ref, OrionSession session)
{
  BIOrionObject refObject =
      (BIOrionObject) ref.getTarget(session);
  return (refObject == null) ? "null" : refObject.toDisplayString(session);
}

private static BOrionAudit makeAuditRecord(BIOrionObject obj, String username, OrionSession session)
{
   BOrionAudit rec = new BOrionAudit();
   
   // Set up the audit record
   rec.setTimestamp(BAbsTime.now());
   rec.setUserName(username);
   rec.setObjectTypeSpec(obj.getOrionType().getTypeSpec());
   rec.setObjectDisplay(obj.toDisplayString(session));
   
   return rec;
}

private static AuditEvent makeAuditEvent(BIOrionObject obj, OrionSession session, String operation,
   String slotName, String oldValue, String value, String username)
{
   String userName = username;
   String target = "Orion " + obj.getOrionType().getDisplayName(null) + ", " + obj.toDisplayString(session);
   AuditEvent event = new AuditEvent(operation, target, slotName, oldValue, value, userName);   
   
   return event;
}

public static void auditCreated(BIOrionObject obj, String username, BAuditMode mode, OrionSession session)
{
   // If database audit should be done...
   if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.databaseRecord))
   {
      // Make the audit record and insert it into the session
      BOrionAudit audit = makeAuditRecord(obj, username, session);      
      audit.setAuditType(BOrionAuditType.created);
      session.insert(audit);
   }
   
   // If audit event should be done...
   if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.auditEvent))
   {
      // Get the Auditor and send a message if it is available
      Auditor auditor = Nre.auditor;
      if (auditor != null)
         auditor.audit(makeAuditEvent(obj, session, "Added", "",
            "", "", username));
   }
}

public static void auditDeleted(BIOrionObject obj, String username, BAuditMode mode, OrionSession session)
{               
   // If database audit should be done...
   if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.databaseRecord))
   {
      // Make the audit record and insert it into the session
      BOrionAudit rec = makeAuditRecord(obj, username, session);
      rec.setAuditType(BOrionAuditType.deleted);
      session.insert(rec);      
   }
   
   // If audit event should be done...
   if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.auditEvent))
   {
      // Get the Auditor and send a message if it is available
      Auditor auditor = Nre.auditor;
      if (auditor != null)
         auditor.audit(makeAuditEvent(obj, session, "Removed", "",
            "", "", username));
   }
}

public static void auditModified(BIOrionObject obj, Property property, String username, BAuditMode mode, OrionSession session)
{
   // If database audit should be done...
   if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.databaseRecord))
   {
      // Make the audit record for the modified slot
      BOrionAudit rec = makeAuditRecord(obj, username, session);
      rec.setAuditType(BOrionAuditType.modified);
      rec.setSlotName(property.getName());
   
      // Set the old value and the new value based on old slot and new slot
      BValue oldValue = (BValue) ((BObject)obj).fw(ORION_GET_ORIG_VALUE, property, null, null, null);
      BValue newValue = (BValue) obj.get(property);
      if(!BOrionObject.isSensitiveProperty(property))
      {
         if(property.getType().equals(BRef.TYPE))
         {
            rec.setOldValue(makeRefString((BRef)oldValue, session));
            rec.setNewValue(makeRefString((BRef)newValue, session));
         }
         else
         {
            rec.setOldValue(oldValue.toString(session));
            rec.setNewValue(newValue.toString(session));
         }
      }
      else
      {
         //special case for sensitive fields
         rec.setOldValue(BOrionObject.getSensitivePropertyString(null));
         rec.setNewValue(BOrionObject.getSensitivePropertyString(null));
      }
      
      session.insert(rec);
   }
   
   // If audit event should be done...
   if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.auditEvent))
   {
      // Get the Auditor and send a message if it is available
      Auditor auditor = Nre.auditor;
      if (auditor != null)
      {
         BValue oldValue = (BValue) ((BObject)obj).fw(ORION_GET_ORIG_VALUE, property, null, null, null);
         BValue newValue = (BValue) obj.get(property);
         if(!BOrionObject.isSensitiveProperty(property))
         {
            if(property.getType().equals(BRef.TYPE))
               auditor.audit(makeAuditEvent(obj, session, "Changed", property.getName(),
                  makeRefString((BRef)oldValue, session), makeRefString((BRef)newValue, session), username));
            else
               auditor.audit(makeAuditEvent(obj, session, "Changed", property.getName(),
                  oldValue.toString(session), newValue.toString(session), username));
         }
         else
         {
            //special case for sensitive fields
            auditor.audit(makeAuditEvent(obj, session, "Changed", property.getName(),
                  BOrionObject.getSensitivePropertyString(null), BOrionObject.getSensitivePropertyString(null), username));
         }
      }
   }
}
   
}
