// Stand-in for the host framework (not available here): the Orion object-relational layer: an index of an Orion type's table.
package com.tridium.orion;

public class Index
{
}
