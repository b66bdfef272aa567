/*
 * Maps each state of the exclusive limit state machine to its NodeId from Identifiers, with None
 * standing for no active state.
 */
package com.galbevo.ua.types.opcua.server;

import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.core.Identifiers;

/**
 * ExclusiveLimitStateMachineType
 */
public enum ExclusiveLimitState {
	/**
	 * HighState
	 */
	High(Identifiers.ExclusiveLimitStateMachineType_High),
	/**
	 * HighHighState
	 */
	HighHigh(Identifiers.ExclusiveLimitStateMachineType_HighHigh),
	/**
	 * LowState
	 */
	Low(Identifiers.ExclusiveLimitStateMachineType_Low),
	/**
	 * LowLowState
	 */
	LowLow(Identifiers.ExclusiveLimitStateMachineType_LowLow),
	/**
	 * No state active
	 */
	None(null)
	;

	private NodeId nodeId;

	private ExclusiveLimitState(NodeId state) {
		this.nodeId = state;
	}

	/**
	 * Returns null for None, so callers must check before using the id.
	 */
	public NodeId getNodeId() {
		return nodeId;
	}
}
