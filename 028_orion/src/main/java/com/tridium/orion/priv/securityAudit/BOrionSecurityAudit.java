package com.tridium.orion.priv.securityAudit;

import com.tridium.orion.BIOrionObject;
import com.tridium.orion.BOrionObject;
import com.tridium.orion.BRef;
import com.tridium.orion.BSecurityAuditMode;
import com.tridium.orion.OrionSession;
import com.tridium.orion.OrionType;
import com.tridium.orion.annotations.NiagaraOrionType;
import com.tridium.orion.priv.audit.BOrionAuditType;
import com.tridium.sys.Nre;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.SecurityAuditEvent;
import javax.baja.security.SecurityAuditor;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

@NiagaraType
@NiagaraOrionType
@NiagaraProperties ({
        @NiagaraProperty (
                name = "id",
                type = "int",
                defaultValue = "0",
                facets = @Facet ("ID_KEY")
        ),
        @NiagaraProperty (
                name = "timestamp",
                type = "BAbsTime",
                defaultValue = "BAbsTime.NULL"
        ),
        @NiagaraProperty (
                name = "userName",
                type = "String",
                defaultValue = "",
                facets = {
                        @Facet (name = "INDEXED", value = "true"),
                        @Facet (name = "WIDTH", value = "64")}
        ),
        @NiagaraProperty (
                name = "objectTypeSpec",
                type = "BTypeSpec",
                defaultValue = "BTypeSpec.DEFAULT",
                facets = @Facet (name = "WIDTH", value = "64")
        ),
        @NiagaraProperty (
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
        @NiagaraProperty (
                name = "message",
                type = "String",
                defaultValue = "",
                facets = @Facet(name = "WIDTH", value = "512")
        )

})
public class BOrionSecurityAudit
        extends BOrionObject
{


//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "id"

  /**
   * Slot for the {@code id} property.
   * @see #getId
   * @see #setId
   */
  @Generated
  public static final Property id = newProperty(0, 0, BOrionSecurityAudit.ID_KEY);

  /**
   * Get the {@code id} property.
   * @see #id
   */
  @Generated
  public int getId() { return getInt(id); }

  /**
   * Set the {@code id} property.
   * @see #id
   */
  @Generated
  public void setId(int v) { setInt(id, v, null); }

  //endregion Property "id"

  //region Property "timestamp"

  /**
   * Slot for the {@code timestamp} property.
   * @see #getTimestamp
   * @see #setTimestamp
   */
  @Generated
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);

  /**
   * Get the {@code timestamp} property.
   * @see #timestamp
   */
  @Generated
  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }

  /**
   * Set the {@code timestamp} property.
   * @see #timestamp
   */
  @Generated
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }

  //endregion Property "timestamp"

  //region Property "userName"

  /**
   * Slot for the {@code userName} property.
   * @see #getUserName
   * @see #setUserName
   */
  @Generated
  public static final Property userName = newProperty(0, "", BFacets.make(BFacets.make("indexed", true), BFacets.make("width", 64)));

  /**
   * Get the {@code userName} property.
   * @see #userName
   */
  @Generated
  public String getUserName() { return getString(userName); }

  /**
   * Set the {@code userName} property.
   * @see #userName
   */
  @Generated
  public void setUserName(String v) { setString(userName, v, null); }

  //endregion Property "userName"

  //region Property "objectTypeSpec"

  /**
   * Slot for the {@code objectTypeSpec} property.
   * @see #getObjectTypeSpec
   * @see #setObjectTypeSpec
   */
  @Generated
  public static final Property objectTypeSpec = newProperty(0, BTypeSpec.DEFAULT, BFacets.make("width", 64));

  /**
   * Get the {@code objectTypeSpec} property.
   * @see #objectTypeSpec
   */
  @Generated
  public BTypeSpec getObjectTypeSpec() { return (BTypeSpec)get(objectTypeSpec); }

  /**
   * Set the {@code objectTypeSpec} property.
   * @see #objectTypeSpec
   */
  @Generated
  public void setObjectTypeSpec(BTypeSpec v) { set(objectTypeSpec, v, null); }

  //endregion Property "objectTypeSpec"

  //region Property "objectDisplay"

  /**
   * Slot for the {@code objectDisplay} property.
   * @see #getObjectDisplay
   * @see #setObjectDisplay
   */
  @Generated
  public static final Property objectDisplay = newProperty(0, "", BFacets.make("width", 512));

  /**
   * Get the {@code objectDisplay} property.
   * @see #objectDisplay
   */
  @Generated
  public String getObjectDisplay() { return getString(objectDisplay); }

  /**
   * Set the {@code objectDisplay} property.
   * @see #objectDisplay
   */
  @Generated
  public void setObjectDisplay(String v) { setString(objectDisplay, v, null); }

  //endregion Property "objectDisplay"

  //region Property "auditType"

  /**
   * Slot for the {@code auditType} property.
   * @see #getAuditType
   * @see #setAuditType
   */
  @Generated
  public static final Property auditType = newProperty(0, BOrionAuditType.unspecified, null);

  /**
   * Get the {@code auditType} property.
   * @see #auditType
   */
  @Generated
  public BOrionAuditType getAuditType() { return (BOrionAuditType)get(auditType); }

  /**
   * Set the {@code auditType} property.
   * @see #auditType
   */
  @Generated
  public void setAuditType(BOrionAuditType v) { set(auditType, v, null); }

  //endregion Property "auditType"

  //region Property "message"

  /**
   * Slot for the {@code message} property.
   * @see #getMessage
   * @see #setMessage
   */
  @Generated
  public static final Property message = newProperty(0, "", BFacets.make("width", 512));

  /**
   * Get the {@code message} property.
   * @see #message
   */
  @Generated
  public String getMessage() { return getString(message); }

  /**
   * Set the {@code message} property.
   * @see #message
   */
  @Generated
  public void setMessage(String v) { setString(message, v, null); }

  //endregion Property "message"

  //region Type

  @Override
  @Generated
  public Type getType() { return getTypeFromSpace(TYPE); }

  @Generated
  public static final Type TYPE = Sys.loadType(BOrionSecurityAudit.class);
  @Generated
  public static final OrionType ORION_TYPE = (OrionType)TYPE;

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public static void securityAuditCreated(BIOrionObject object, String username,
            BSecurityAuditMode sacMode, OrionSession session)
    {
        String message = makeAuditMessage(object, null, BOrionAuditType.created, session);
        if (sacMode.equals(BSecurityAuditMode.securityEventAndDatabaseRecord) ||
                sacMode.equals(BSecurityAuditMode.databaseRecord))
        {
            BOrionSecurityAudit secRec = makeSecurityAuditRecord(username, object, session);
            secRec.setAuditType(BOrionAuditType.created);
            secRec.setMessage(message);
            session.insert(secRec);
        }
        if (sacMode.equals(BSecurityAuditMode.securityEventAndDatabaseRecord) ||
                sacMode.equals(BSecurityAuditMode.securityEvent))
        {
            SecurityAuditor securityAuditor = Nre.getSecurityAuditor();
            if(securityAuditor != null) {
                securityAuditor.audit(makeSecurityAuditEvent("Added".toString(), username, message));
            }
        }
    }

    public static void securityAuditDeleted(BIOrionObject object, String username,
            BSecurityAuditMode sacMode, OrionSession session)
    {
        String message = makeAuditMessage(object, null, BOrionAuditType.deleted, session);
        if (sacMode.equals(BSecurityAuditMode.securityEventAndDatabaseRecord) ||
                sacMode.equals(BSecurityAuditMode.databaseRecord))
        {
            BOrionSecurityAudit secRec = makeSecurityAuditRecord(username, object, session);
            secRec.setAuditType(BOrionAuditType.deleted);
            secRec.setMessage(message);
            session.insert(secRec);
        }
        if (sacMode.equals(BSecurityAuditMode.securityEventAndDatabaseRecord) ||
                sacMode.equals(BSecurityAuditMode.securityEvent))
        {
            SecurityAuditor securityAuditor = Nre.getSecurityAuditor();
            if(securityAuditor != null) {
                securityAuditor.audit(makeSecurityAuditEvent("Removed".toString(), username, message));
            }
        }
    }

    public static void securityAuditModified(BIOrionObject object, Property property, String username,
            BSecurityAuditMode sacMode, OrionSession session)
    {
        {
            String message = makeAuditMessage(object, property, BOrionAuditType.modified, session);
            if (sacMode.equals(BSecurityAuditMode.securityEventAndDatabaseRecord) ||
                    sacMode.equals(BSecurityAuditMode.databaseRecord))
            {
                BOrionSecurityAudit secRec = makeSecurityAuditRecord(username, object, session);
                secRec.setAuditType(BOrionAuditType.modified);
                secRec.setMessage(message);
                session.insert(secRec);
            }
            if (sacMode.equals(BSecurityAuditMode.securityEventAndDatabaseRecord) ||
                    sacMode.equals(BSecurityAuditMode.securityEvent))
            {
                SecurityAuditor securityAuditor = Nre.getSecurityAuditor();
                if(securityAuditor != null) {
                    securityAuditor.audit(makeSecurityAuditEvent("Changed".toString(), username, message));
                }
            }
        }
    }

    private static String makeRefString(BRef ref, OrionSession session) {
        BIOrionObject ioObj = ref.getTarget(session);
        return ioObj == null ? "null" : ioObj.toDisplayString(session);
    }

    private static String makeAuditMessage(BIOrionObject object, Property property, BOrionAuditType auditType, OrionSession session)
    {
        StringBuilder message = new StringBuilder();

        message.append("Orion ").append(object.getOrionType().getDisplayName(null)).append("|")
                .append(object.toDisplayString(session));
        if (auditType.equals(BOrionAuditType.modified)) {
            if (!BOrionObject.isSensitiveProperty(property)) {
                BValue oldValue = (BValue)((BObject)object).fw(FW_ORION_GET_UNMODIFIED, property, null, null, null);
                BValue newValue = object.get(property);

                if (property.getType().equals(BRef.TYPE)) {
                    String msg = String.format("| Property %s changed from %s to %s",
                            property.getName(), makeRefString((BRef) oldValue, session), makeRefString((BRef) newValue, session));
                    message.append(msg);
                }
                else { // not a Ref
                    String msg = String.format("| Property %s changed from %s to %s",
                            property.getName(), oldValue.toString(session), newValue.toString(session));
                    message.append(msg);
                }
            }
            else {
                String msg = String.format("| Property %s has been changed",
                        property.getName());
                message.append(msg);
            }
        }

        return message.toString();
    }

    private static BOrionSecurityAudit makeSecurityAuditRecord(
            String username, BIOrionObject object, OrionSession session)
    {
        BOrionSecurityAudit rec = new BOrionSecurityAudit();
        rec.setTimestamp(BAbsTime.now());
        rec.setUserName(username);
        rec.setObjectTypeSpec(object.getOrionType().getTypeSpec());
        rec.setObjectDisplay(object.toDisplayString(session));
        return rec;
    }

    private static SecurityAuditEvent makeSecurityAuditEvent(String operation, String userName, String message) {
        SecurityAuditEvent event =  new SecurityAuditEvent(operation, userName, message);

        return event;
    }

    private static final int FW_ORION_GET_UNMODIFIED = 703;


    ////////////////////////////////////////////////////////////////
    // Persistence
    ////////////////////////////////////////////////////////////////

    /**
     * Security audit records are never auditable
     */
    @Override
    public final boolean isAuditable()                      { return false; }

    /**
     * Security audit records are never security auditable
     */
    @Override
    public final boolean isSecurityAuditable()              { return false; }


}
