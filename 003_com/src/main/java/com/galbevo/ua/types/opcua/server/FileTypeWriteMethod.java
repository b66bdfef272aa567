/*
 * Declares the handler for Write on a file node; it takes a file handle and the data as a
 * ByteString.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.ByteString;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;

public interface FileTypeWriteMethod {
	void write(ServiceContext context, FileTypeNode _node_, UnsignedInteger FileHandle,
			ByteString Data) throws StatusException;
}
