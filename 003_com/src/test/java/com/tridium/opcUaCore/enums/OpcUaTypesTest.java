/*
 * Checks that the exclusive limit states resolve to their state machine node ids, and that node id
 * types can be found by tag, by ordinal or as the default.
 */
package com.tridium.opcUaCore.enums;

import static org.junit.jupiter.api.Assertions.*;

import com.galbevo.ua.stack.core.Identifiers;
import com.galbevo.ua.types.opcua.server.ExclusiveLimitState;
import org.junit.jupiter.api.Test;

class OpcUaTypesTest
{
  @Test
  void exclusiveLimitStatesName_theirStateNodes()
  {
    assertEquals(Identifiers.ExclusiveLimitStateMachineType_LowLow, ExclusiveLimitState.LowLow.getNodeId());
    assertEquals(Identifiers.ExclusiveLimitStateMachineType_High, ExclusiveLimitState.High.getNodeId());
    // None has no state node, so its node id is expected to be null rather than an id.
    assertNull(ExclusiveLimitState.None.getNodeId());
  }

  @Test
  void nodeIdTypeByTagAndOrdinal()
  {
    assertEquals(2, BOpcUaNodeIdType.make("Guid").getOrdinal());
    assertSame(BOpcUaNodeIdType.Opaque, BOpcUaNodeIdType.make(3));
    assertEquals("Numeric", BOpcUaNodeIdType.make(1).getTag());
    // assertSame requires DEFAULT to be the very String instance, not just equal to it.
    assertSame(BOpcUaNodeIdType.String, BOpcUaNodeIdType.DEFAULT);
  }
}
