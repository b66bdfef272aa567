/*
 * Declares the handler for the no-argument ExportNamespace method on an address-space file node.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;

public interface AddressSpaceFileTypeExportNamespaceMethod {
	void exportNamespace(ServiceContext context, AddressSpaceFileTypeNode _node_)
			throws StatusException;
}
