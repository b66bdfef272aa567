/*
 * Static checks on the running environment: whether a module loads in the runtime profile, whether
 * the license's brand feature carries a given brand id, and whether a service resolved from a
 * given ord reports ok status. Each method prints and catches any exception and then returns
 * false; the static strings at the end feed the license lookup.
 */
package com.rennovio.jciTools;

import com.rennovio.jciFxDriver.BFxService;
import com.tridium.sys.Nre;
import com.tridium.sys.module.NModule;

import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.sys.Sys;

public class JciToolUtil
{

	/**
	 * This method checks for given module name available or not in module list.
	 */
	public static boolean isModuleLoaded(String moduleName)
	{
		try
		{
			// A non-null module from the module manager counts as loaded; a load failure lands in
			// the catch and falls through to the final false.
			NModule module = Nre.getModuleManager().loadModule(moduleName,RuntimeProfile.rt);
			if(module != null)
			{
				System.out.println("...jciTools get Module Manager, module: " + moduleName + " EXISTS!  "  + module);
		        return true;
			}
			else
			{
				System.out.println("...jciTools get Module Manager, module: " + moduleName + " Does not EXIST!");
				return false;
			}
	    }
	    catch(Exception e){
	    	System.out.println("...jciTools get Module Manager, module: " + moduleName + ", Not Found - " +e.getMessage());
	    }	
		return false;
	}  
	
	
	/**
	 * This method checks if the brand we are running on
	 * is indeed the Facility Explorer brand
	 */
	public static boolean isFacilityExplorerBrand()
	{
		boolean facExp = false;
		try 
		{
			Feature[] feats = Sys.getLicenseManager().getFeatures();
			for (int i = 0; i < feats.length; i++)
			{
			}
			// The vendor and feature names come from the static fields below; a null result means
			// the license has no such feature.
			Feature afeature = Sys.getLicenseManager().getFeature(vendorTridium,featureBrand);
			if (afeature == null)
			{
				System.out.println("isFacilityExplorerBrand, Sys Host = " +  Sys.getHostId() + "\t"
				+ ", getLicenseManager: " + Sys.getLicenseManager());
				return false;
				
			}
			// A failed check throws, which the catch turns into a false result.
			afeature.check();			
			if (afeature.isExpired())
			{
				return false;
			}
			// The comparison ignores case, so "facexp" also matches; a missing brandId makes the
			// call throw and return false.
			String brandid = afeature.get("brandId");
			if (brandid.equalsIgnoreCase(facilityExplorerBrandId))
			{
				return true;
			}
			String[] keys = afeature.list();
			for (int j =0; j < keys.length; j++)
			{
			}			
		}
		catch(Exception loe)
		{
			System.out.println("License Exception: " + loe);
		}
		// facExp is never set true, so this line returns false after a brand mismatch or an
		// exception.
		return facExp;
	} 		
	
	/**  
	 * Given an ord to any component:
	 * resolve the FxService relative to it
	 * @return true if the FxService status is ok
	 */
	public static boolean isFacExpBrand(javax.baja.naming.BOrd actOrd)
	{
		BOrd serv;
		BFxService fx;
		boolean facExp = false;
		 
		try {
			System.out.println("jciTools.isFacExpBrand actOrd = " + actOrd);
        	serv = BOrd.make(actOrd,"service:jciFxDriver:FxService ");
        	// If the ord does not resolve or the cast fails, the catch returns false.
        	fx = (BFxService) serv.get();
	        if (fx.getStatus().isOk())
	        {
	        	facExp = true;
	        }
	        else
	        {
	        	facExp = false;
	        }
	    }
		catch(Exception loe)
		{
			System.out.println("jciTools.isFacExpBrand ERROR ");
			loe.printStackTrace();
			facExp = false;
		}
		return facExp;
		
	}


	static String vendorTridium = "Tridium";
	static String featureBrand = "brand";
	static String facilityExplorerBrandId = "FacExp";

}
