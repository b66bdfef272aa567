/*
 * Declares the handler a server supplies for the Acknowledge method of an acknowledgeable
 * condition node.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.ByteString;
import com.galbevo.ua.stack.builtintypes.LocalizedText;

public interface AcknowledgeableConditionTypeAcknowledgeMethod {
	/**
	 * Failure is reported by throwing StatusException rather than through a return value.
	 */
	void acknowledge(ServiceContext context, AcknowledgeableConditionTypeNode _node_,
			ByteString EventId, LocalizedText Comment) throws StatusException;
}
