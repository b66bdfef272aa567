/*
 * Declares the handler for TimedShelve on a shelved state machine node; the shelving time arrives
 * as a boxed Double.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;

public interface ShelvedStateMachineTypeTimedShelveMethod {
	void timedShelve(ServiceContext context, ShelvedStateMachineTypeNode _node_,
			Double ShelvingTime) throws StatusException;
}
