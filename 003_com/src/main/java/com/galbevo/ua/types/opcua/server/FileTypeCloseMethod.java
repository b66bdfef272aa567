/*
 * Declares the handler for Close on a file node; the file is picked by the handle that Open
 * returned.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;

public interface FileTypeCloseMethod {
	void close(ServiceContext context, FileTypeNode _node_, UnsignedInteger FileHandle)
			throws StatusException;
}
