/*
 * Declares the handler for the no-argument Unshelve method on a shelved state machine node.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;

public interface ShelvedStateMachineTypeUnshelveMethod {
	void unshelve(ServiceContext context, ShelvedStateMachineTypeNode _node_)
			throws StatusException;
}
