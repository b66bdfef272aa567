package com.rennovio.jciFxDriver;

import javax.baja.box.BIServerSideCallHandler;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciServerSideCallHandler holds logic that is executed on the server.
 */
public class BJciServerSideCallHandler extends BSingleton implements BIServerSideCallHandler {
	////////////////////////////////////////////////////////////////
	// Singleton
	///////////////////////////////////////////////////////////////

	// This is the only instance of this object on a given server
	public static final BJciServerSideCallHandler INSTANCE = new BJciServerSideCallHandler();

	///////////////////////////////////////////////////////////////
	// BObject boilerplate
	///////////////////////////////////////////////////////////////
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BJciServerSideCallHandler.class);

	///////////////////////////////////////////////////////////////
	// BJciServerSideCallHandler Methods
	///////////////////////////////////////////////////////////////

	/**
	 * Copy the user details from one user details mixIn into another.
	 *
	 * @param comp  The user details mixIn to update.
	 * @param value The user details mixIn to copy from.
	 */
	public void updateUserDetails(BComponent comp, BValue value, Context context) {
		// Acts only when both arguments are user mixIns; any other pair, including a null on
		// either side, leaves comp unchanged and raises no error.
		if (value instanceof BJciUserMixIn && comp instanceof BJciUserMixIn) {
			BJciUserMixIn currentUsrDets = (BJciUserMixIn) comp;
			BJciUserMixIn targetUsrDets = (BJciUserMixIn) value;

			// Only these seven values are copied; scheduleLink and userAgent on comp keep their
			// current values.
			currentUsrDets.setAddress(targetUsrDets.getAddress());
			currentUsrDets.setPhone(targetUsrDets.getPhone());
			currentUsrDets.setFax(targetUsrDets.getFax());
			currentUsrDets.setCell(targetUsrDets.getCell());
			currentUsrDets.setPager(targetUsrDets.getPager());
			currentUsrDets.setAllowScheduledAccess(targetUsrDets.getAllowScheduledAccess());
			currentUsrDets.setHelpFile(targetUsrDets.getHelpFile());
		}
	}
}
