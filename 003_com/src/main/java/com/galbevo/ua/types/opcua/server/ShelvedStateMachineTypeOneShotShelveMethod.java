/*
 * Declares the handler for the no-argument OneShotShelve method on a shelved state machine node.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;

public interface ShelvedStateMachineTypeOneShotShelveMethod {
	void oneShotShelve(ServiceContext context, ShelvedStateMachineTypeNode _node_)
			throws StatusException;
}
