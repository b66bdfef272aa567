/*
 * Declares the handler for GetPosition on a file node; it returns an UnsignedLong position for the
 * given file handle.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.builtintypes.UnsignedLong;

public interface FileTypeGetPositionMethod {
	UnsignedLong getPosition(ServiceContext context, FileTypeNode _node_,
			UnsignedInteger FileHandle) throws StatusException;
}
