/*
 * Declares the handler for the no-argument Reset method on a file-transfer state machine node.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;

public interface FileTransferStateMachineTypeResetMethod {
	void reset(ServiceContext context, FileTransferStateMachineTypeNode _node_)
			throws StatusException;
}
