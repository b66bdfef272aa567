/*
 * Sorts dotted version strings numerically part by part; both arguments must be Strings or the
 * cast throws ClassCastException.
 */
package com.rennovio.jciCoreParser.util;

import java.util.Comparator;

import javax.baja.nre.util.TextUtil;

public class CAFFileVersionComparator implements Comparator<Object>
{

    public int compare(Object o1, Object o2) {

        int result = 0;
        String version1 = (String)o1;
        String version2 = (String)o2;	
        int verlength = 0;
        String[] aVer1 = TextUtil.split(version1, '.');
        String[] aVer2 = TextUtil.split(version2, '.');

        // The loop runs over the shorter split length, so only positions present in both strings
        // are compared directly.
        if (aVer1.length == aVer2.length)
        {
            verlength = aVer1.length;
        }
        else if (aVer1.length > aVer2.length)
        {
            verlength = aVer2.length;
        }
        else
        {
            verlength = aVer1.length;
        }

        for ( int i=0; i<verlength; i++)
        {
            Integer p1 = new Integer(aVer1[i]);
            Integer p2 = new Integer(aVer2[i]);

            result = p1.compareTo( p2 );
            if (result < 0) return result;
            if (result > 0) return result;
        }
        // Trailing parts decide only when all shared parts match: "2.0.3" against "2.0" returns 1,
        // while "2.0.0" against "2.0" stays 0.
        for (int i = verlength; i < aVer1.length; i++) if (Integer.parseInt(aVer1[i]) > 0) return 1;
        for (int i = verlength; i < aVer2.length; i++) if (Integer.parseInt(aVer2[i]) > 0) return -1;

        return result;
    }

}
