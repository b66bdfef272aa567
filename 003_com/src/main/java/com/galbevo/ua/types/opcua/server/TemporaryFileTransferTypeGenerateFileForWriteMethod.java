/*
 * Declares the handler for GenerateFileForWrite on a temporary file transfer node.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.types.opcua.TemporaryFileTransferType;

public interface TemporaryFileTransferTypeGenerateFileForWriteMethod {
	/**
	 * The input argument is an untyped Object, and the outputs come back bundled in one nested
	 * outputs type.
	 */
	TemporaryFileTransferType.GenerateFileForWriteMethodOutputs generateFileForWrite(
			ServiceContext context, TemporaryFileTransferTypeNode _node_, Object inputArgument)
			throws StatusException;
}
