/*
 * Declares the handler for Open on a file node; it takes the mode as an UnsignedByte and returns a
 * file handle.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.UnsignedByte;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;

public interface FileTypeOpenMethod {
	UnsignedInteger open(ServiceContext context, FileTypeNode _node_, UnsignedByte Mode)
			throws StatusException;
}
