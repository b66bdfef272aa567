/*
 * Declares the handler for Respond on a dialog condition node; the selected response arrives as a
 * boxed Integer.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;

public interface DialogConditionTypeRespondMethod {
	void respond(ServiceContext context, DialogConditionTypeNode _node_,
			Integer SelectedResponse) throws StatusException;
}
