/*
 * Maps application names, lowercased, to system type names, loading the pairs from the Systems
 * resource bundle in this package and falling back to a built-in table when the bundle cannot be
 * opened. Lookups must use lowercase keys, since every key is stored that way. The map also
 * carries a BOrd that the constructor sets and setNavOrd replaces.
 */
package com.rennovio.jciFxDriver;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.baja.naming.BOrd;
import javax.baja.util.Lexicon;

	/**
	 * Read system type for a given BJciApplication from standard java properties file.  If file not found, use default values below.
	 */
	public class JciAppToSystemHashMap extends HashMap<String, String> implements Map<String, String>
	{
	  /**
	   * @param n BOrd to which this HashMap is related.
	   */
	  public JciAppToSystemHashMap(BOrd n)
	  {
		  	navOrd=n;
		  	  	
	        try
	        {
	            // ResourceBundle.getBundle throws MissingResourceException when no bundle is
	            // found, so a missing file reaches the catch block below and loads the defaults
	            // there.
	            ResourceBundle bun = ResourceBundle.getBundle("com.rennovio.jciFxDriver.Systems");
	            if(bun != null)
	            {
		            Enumeration <String> keys = bun.getKeys();
		            while(keys.hasMoreElements())
		            {
		            	String key=keys.nextElement();
		                // Keys are lowercased and values kept as written, so a bundle key "Fan
		                // Coil" is stored as "fan coil"; two keys differing only in case leave
		                // whichever the enumeration gives last.
		                put(key.toLowerCase(),bun.getString(key));
		            }
	            }
	            else 
	            {
	            	System.out.println("calling setDefaultProperties because bundle is null");
	            	setDefaultProperties();
	            }
	        }
	        catch(Exception e)
	        {
            	System.out.println("calling setDefaultProperties because exception when opening bundle");
	        	// Entries put before a failure stay in the map; the defaults are added on top and
	        	// replace any of them that have the same key.
	        	setDefaultProperties();
	        	e.printStackTrace();
	        }
	  }

	  private void setDefaultProperties() 
	  {
		// Several names share one system: the rooftop applications, packaged rooftop and rooftop
		// unit names all map to RoofTop, and the two damper assemblies map to the single-duct VAV
		// and VMA systems.
		put(new String("Rooftop Applications").toLowerCase(),new String("RoofTop"));
		put(new String("Packaged Rooftop").toLowerCase(),new String("RoofTop"));
		put(new String("Unit Vent").toLowerCase(),new String("UnitVentilator"));
		put(new String("Fan Coil").toLowerCase(),new String("FanCoil"));
		put(new String("TC Fan Coil").toLowerCase(),new String("TCFanCoil"));
		put(new String("Heat Pump").toLowerCase(),new String("HeatPump"));
		put(new String("Single Duct").toLowerCase(),new String("VavSingleDuct"));
		put(new String("Dual Duct").toLowerCase(),new String("VavDualDuct"));  
		put(new String("VMA Single Duct").toLowerCase(),new String("VmaSingleDuct"));
		put(new String("VMA Dual Duct").toLowerCase(),new String("VmaDualDuct"));
		put(new String("Air Handlers MA Single Path").toLowerCase(),new String("MixedAirSingleDuct"));  
		put(new String("Air Handlers MA Dual Path").toLowerCase(),new String("MixedAirDualDuct"));  
		put(new String("Air Handlers 100% OA Single Path").toLowerCase(),new String("100PctOASingleDuct"));  
		put(new String("Air Handlers 100% OA Dual Path").toLowerCase(),new String("100PctOADualDuct"));  
		put(new String("Rooftop Unit (UNT)").toLowerCase(),new String("RoofTop"));
		put(new String("Damper Assembly (VAV)").toLowerCase(),new String("VavSingleDuct"));
		put(new String("Damper Assembly (VMA)").toLowerCase(),new String("VmaSingleDuct"));
	  }

	  
	  public void print()
	  {
		  System.out.println("printing system type from file");
		  // Entries print in HashMap iteration order, not the order in which they were added.
		  Set<Map.Entry<String, String>> allEntrys = entrySet();
		  Iterator<Map.Entry<String, String>> itEntrys = allEntrys.iterator();
		  while(itEntrys.hasNext())
			  {
			  	System.out.println("system prop entry is " + itEntrys.next().toString());
			  }
			  
	  }
	  public void setNavOrd(BOrd b)
	  {
		  navOrd=b;
	  }
	
	static final Lexicon lex=Lexicon.make(JciAppToSystemHashMap.class);
	public BOrd navOrd;
}
