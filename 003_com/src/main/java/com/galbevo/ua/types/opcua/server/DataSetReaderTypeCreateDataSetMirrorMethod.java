/*
 * Declares the handler for CreateDataSetMirror on a data-set reader node.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.core.RolePermissionType;

public interface DataSetReaderTypeCreateDataSetMirrorMethod {
	/**
	 * Returns a NodeId as the method's single output; RolePermissions arrives as an array that may
	 * hold several entries.
	 */
	NodeId createDataSetMirror(ServiceContext context, DataSetReaderTypeNode _node_,
			String ParentNodeName, RolePermissionType[] RolePermissions) throws StatusException;
}
