/*
 * Inherits everything from NonLibN2AppPoint and has only the implicit no-argument constructor.
 */
package com.rennovio.jciCoreParser.util;

public class PRNN2Point extends NonLibN2AppPoint {
}
