/*
 * Declares the handler for CreateTargetVariables on a data-set reader node.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.StatusCode;
import com.galbevo.ua.stack.core.ConfigurationVersionDataType;
import com.galbevo.ua.stack.core.FieldTargetDataType;

public interface DataSetReaderTypeCreateTargetVariablesMethod {
	/**
	 * Receives the configuration version and an array of target-variable entries, and returns an
	 * array of StatusCode values as the method output.
	 */
	StatusCode[] createTargetVariables(ServiceContext context,
			DataSetReaderTypeNode _node_, ConfigurationVersionDataType ConfigurationVersion,
			FieldTargetDataType[] TargetVariables) throws StatusException;
}
