/*
 * Declares the handler for RemoveTargetVariables on a target-variables node.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.server.ServiceContext;
import com.galbevo.ua.stack.builtintypes.StatusCode;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.core.ConfigurationVersionDataType;

public interface TargetVariablesTypeRemoveTargetVariablesMethod {
	/**
	 * Takes the configuration version and an array of UnsignedInteger entries to remove, and
	 * returns an array of StatusCode values as the result.
	 */
	StatusCode[] removeTargetVariables(ServiceContext context,
			TargetVariablesTypeNode _node_, ConfigurationVersionDataType ConfigurationVersion,
			UnsignedInteger[] TargetVariablesToRemove) throws StatusException;
}
