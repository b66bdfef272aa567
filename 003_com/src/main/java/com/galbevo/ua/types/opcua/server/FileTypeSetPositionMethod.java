/*
 * Declares the handler for SetPosition on a file node; it takes a file handle and the new position
 * as an UnsignedLong.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.builtintypes.UnsignedLong;

public interface FileTypeSetPositionMethod {
	void setPosition(ServiceContext context, FileTypeNode _node_, UnsignedInteger FileHandle,
			UnsignedLong Position) throws StatusException;
}
