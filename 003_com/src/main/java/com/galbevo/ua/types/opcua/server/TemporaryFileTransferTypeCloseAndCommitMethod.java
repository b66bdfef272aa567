/*
 * Declares the handler for CloseAndCommit on a temporary file transfer node; it takes a file
 * handle and returns a NodeId as its output.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;

public interface TemporaryFileTransferTypeCloseAndCommitMethod {
	NodeId closeAndCommit(ServiceContext context, TemporaryFileTransferTypeNode _node_,
			UnsignedInteger FileHandle) throws StatusException;
}
