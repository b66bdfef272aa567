/*
 * Declares the handler for Read on a file node; it takes a file handle and a signed Integer length
 * and returns a ByteString.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.ByteString;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;

public interface FileTypeReadMethod {
	ByteString read(ServiceContext context, FileTypeNode _node_, UnsignedInteger FileHandle,
			Integer Length) throws StatusException;
}
