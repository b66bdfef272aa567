/*
 * Adds per-user contact details, a scheduled-access flag, a schedule link, a help file and a user
 * agent string to a user as a mix-in component, each held in its own slot with a getter and a
 * setter. When a slot changes under a non-null, non-decoding context while the component is
 * mounted, changed() finds the parent user and, for the schedule link, copies the link's boolean
 * into the user's enabled state. The server-side call handler copies every slot except the
 * schedule link and user agent from one instance into another through these setters.
 */
package com.rennovio.jciFxDriver;

import javax.baja.category.BCategoryMask;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.util.Lexicon;

/**
 * A UserDetailsMixIn contains additional information for each user.
 * This object is an optional addition to Niagara's public userService object.
 */

@NiagaraType(agent = @AgentOn(types = "baja:User"))
@NiagaraProperties({@NiagaraProperty(name = "Address", type = "String", defaultValue = ""),
		@NiagaraProperty(name = "Phone", type = "String", defaultValue = ""),
		@NiagaraProperty(name = "Fax", type = "String", defaultValue = ""),
		@NiagaraProperty(name = "Cell", type = "String", defaultValue = ""),
		@NiagaraProperty(name = "Pager", type = "String", defaultValue = ""),
		@NiagaraProperty(name = "allowScheduledAccess", type = "boolean", defaultValue = "false"),
		@NiagaraProperty(name = "scheduleLink", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 4),
		@NiagaraProperty(name = "helpFile", type = "String", defaultValue = ""),
		@NiagaraProperty(name = "userAgent", type = "String", defaultValue = "", flags = 1)})
public class BJciUserMixIn extends BComponent implements BIMixIn {

	// Address
	public static final Property Address = newProperty(0, "", null);

	public String getAddress() {
		return getString(Address);
	}

	public void setAddress(String v) {
		// Setters pass a null context, so changed() ignores writes made through them, including
		// the copies made by the server-side call handler.
		setString(Address, v, null);
	}

	// Phone
	public static final Property Phone = newProperty(0, "", null);

	public String getPhone() {
		return getString(Phone);
	}

	public void setPhone(String v) {
		setString(Phone, v, null);
	}

	// Fax
	public static final Property Fax = newProperty(0, "", null);

	public String getFax() {
		return getString(Fax);
	}

	public void setFax(String v) {
		setString(Fax, v, null);
	}

	// Cell
	public static final Property Cell = newProperty(0, "", null);

	public String getCell() {
		return getString(Cell);
	}

	public void setCell(String v) {
		setString(Cell, v, null);
	}

	// Pager
	public static final Property Pager = newProperty(0, "", null);

	public String getPager() {
		return getString(Pager);
	}

	public void setPager(String v) {
		setString(Pager, v, null);
	}

	// allowScheduledAccess
	public static final Property allowScheduledAccess = newProperty(0, false, null);

	public boolean getAllowScheduledAccess() {
		return getBoolean(allowScheduledAccess);
	}

	public void setAllowScheduledAccess(boolean v) {
		setBoolean(allowScheduledAccess, v, null);
	}

	// scheduleLink
	public static final Property scheduleLink = newProperty(4, new BStatusBoolean(), null);

	public BStatusBoolean getScheduleLink() {
		// The cast relies on the slot holding a BStatusBoolean, as its default does; a value of
		// another type in this slot would throw a ClassCastException here.
		return (BStatusBoolean) get(scheduleLink);
	}

	public void setScheduleLink(BStatusBoolean v) {
		set(scheduleLink, v, null);
	}

	// helpFile
	public static final Property helpFile = newProperty(0, "", null);

	public String getHelpFile() {
		return getString(helpFile);
	}

	public void setHelpFile(String v) {
		setString(helpFile, v, null);
	}

	// userAgent
	public static final Property userAgent = newProperty(1, "", null);

	public String getUserAgent() {
		return getString(userAgent);
	}

	public void setUserAgent(String v) {
		setString(userAgent, v, null);
	}

	///////////////////////////////////////////////////////////////
	// BObject boilerplate
	///////////////////////////////////////////////////////////////
	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BJciUserMixIn.class);

	public BJciUserMixIn() {
		// Every new instance starts with a fixed category mask, applied with the commit context
		// rather than a user context.
		this.setCategoryMask(BCategoryMask.make("10"), Context.commit);
	}

	///////////////////////////////////////////////////////////////
	// BObject Overrides
	///////////////////////////////////////////////////////////////

	public String getDisplayNameInParent(Context cx) {
		// The display name under the user comes from the module lexicon key BJciUserMixIn, so it
		// follows the language of the given context.
		return Lexicon.make(TYPE.getModule(), cx).getText("BJciUserMixIn");
	}


	public String toString(Context cx) {
		// Describes the mix-in from the lexicon key JciUserMixInDescription instead of listing any
		// slot values.
		return Lexicon.make(TYPE.getModule(), cx).getText("JciUserMixInDescription");
	}

	public void changed(Property prop, Context cx) {
		// Reacts only to a non-null, non-decoding context on a mounted component: writes with a
		// null context and slot values restored while the station loads are skipped, as is an
		// instance not yet placed under an absolute ord.
		if ((cx != null) && (!cx.equals(Context.decoding)) && this.getAbsoluteOrd() != null) {
			BComponent comp = this.getAbsoluteOrd().resolve().getComponent();
			// The resolved component's parent is taken as the owning user, matching the agent
			// declaration on baja:User.
			BUser usr = (BUser) comp.getParent();

			// check if slot is scheduleLink
			if (prop.equals(scheduleLink)) {
				BStatusBoolean linkValue = this.getScheduleLink();
				// Only the boolean part of the status value is used: a link value of true enables
				// the user and false disables it, whatever its status.
				usr.setEnabled(linkValue.getBoolean());
			}

			// check if slot is allowScheduledAccess
			if (prop.equals(allowScheduledAccess)) {
				boolean allowAccess = this.getAllowScheduledAccess();
			}
		}
	}
}
