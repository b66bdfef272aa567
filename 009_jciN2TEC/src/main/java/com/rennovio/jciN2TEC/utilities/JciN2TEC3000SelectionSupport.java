/*
 * Finds and holds the TEC3000 master devices found in the module palette, for the imperial and
 * metric units. Call loadPaletteInfo first, then loadTEC3000Masters, then getTEC3000Master to
 * fetch the master for a model kind and unit.
 */
package com.rennovio.jciN2TEC.utilities;

import com.rennovio.jciN2TEC.BJciN2TEC3000Model1;
import com.rennovio.jciN2TEC.BJciN2TEC3000Model2;
import com.rennovio.jciN2TEC.BJciN2TEC3000Model3;
import com.rennovio.jciSupport.ReflectUtils;

import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.sys.BModule;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

public class JciN2TEC3000SelectionSupport
{

	public JciN2TEC3000SelectionSupport()
	{
		paletteOrd = null;
		paletteRoot = null;
		model1Master = null;
		model2Master = null;
		model3Master = null;
		model1MasterMetric = null;
		model2MasterMetric = null;
		model3MasterMetric = null;
	}
	
	/**
	 * Only the ord is set here, so the other fields keep their Java default of null.
	 */
	public JciN2TEC3000SelectionSupport(BOrd ord)
	{
		paletteOrd = ord;
	}
	
	/**
	 * Clearing paletteRoot means loadPaletteInfo must run again before the masters can be
	 * reloaded.
	 */
	public void setPaletteOrd(BOrd ord)
	{
		paletteOrd = ord;
		paletteRoot = null;
	}
	
	/**
	 * The ord only has to be non-null; the palette itself is read from the module that owns this
	 * class.
	 */
	public void loadPaletteInfo()
	{
		if(paletteOrd != null)
		{
			try
			{
				BModule N2TECModule = Sys.getModuleForClass(this.getClass());
				paletteRoot = N2TECModule.getNavChild("module.palette");
				System.out.println("palette root for n2 tec3000 is " + paletteRoot);
			}
			catch(Exception e)
			{
				System.out.println("could not open module.palette");
			}
		}
	}	
	
	/**
	 * Returns true whenever a palette root exists, even if no masters were found.
	 */
	public boolean loadTEC3000Masters()
	{
		boolean result = false;
		if(paletteRoot != null)
		{	
			BINavNode[] kids = paletteRoot.getNavChildren();
			for(int j=0; j<kids.length; j++)
			{
				BINavNode kid = kids[j];
				// Walks two levels down: each palette child, then its children named Imperial or
				// Metric (in any case), then their devices.
				BINavNode[] k = kid.getNavChildren();
				for(int w=0; w<k.length; w++)
				{
					BINavNode kk = k[w];					
					
					if(kk.getNavName().equalsIgnoreCase("Imperial"))
					{
						BINavNode[] newkids = kk.getNavChildren();
						for(int x=0; x<newkids.length; x++)
						{
							BINavNode newkid = newkids[x];
							// The null checks keep the first device of each type that is found, so
							// later duplicates are ignored.
							if(ReflectUtils.isType((BObject)newkid,"JciN2TEC3000Model1") && model1Master == null)
								model1Master = (BJciN2TEC3000Model1)newkid;
							if(ReflectUtils.isType((BObject)newkid,"JciN2TEC3000Model2") && model2Master == null)
								model2Master = (BJciN2TEC3000Model2)newkid;				
							if(ReflectUtils.isType((BObject)newkid,"JciN2TEC3000Model3") && model3Master == null)
								model3Master = (BJciN2TEC3000Model3)newkid;				
						}
					}
					else if(kk.getNavName().equalsIgnoreCase("Metric"))
					{
						BINavNode[] newkids = kk.getNavChildren();
						for(int x=0; x<newkids.length; x++)
						{
							BINavNode newkid = newkids[x];
							if(ReflectUtils.isType((BObject)newkid,"JciN2TEC3000Model1") && model1MasterMetric == null)
								model1MasterMetric = (BJciN2TEC3000Model1)newkid;
							if(ReflectUtils.isType((BObject)newkid,"JciN2TEC3000Model2") && model2MasterMetric == null)
								model2MasterMetric = (BJciN2TEC3000Model2)newkid;				
							if(ReflectUtils.isType((BObject)newkid,"JciN2TEC3000Model3") && model3MasterMetric == null)
								model3MasterMetric = (BJciN2TEC3000Model3)newkid;				
						}
					}
					
				}		
			}
			result = true;
		}
		return result;
	}
	
	
	/**
	 * Always returns the imperial master; a kind with no case returns null.
	 */
	public BDevice getTEC3000Master(int kind)
	{
		switch(kind)
		{
			case TEC3000MODEL1FLOATFC: return this.model1Master;
			case TEC3000MODEL2PROPFC: return this.model2Master;
			case TEC3000MODEL3ROOFTOP: return this.model3Master;
			default: return null;
		}		
	}

	
	/**
	 * Any unit other than METRIC, IMPERIAL included, gives the imperial master; for example, kind
	 * 2 with uom 1 returns model3MasterMetric.
	 */
	public BDevice getTEC3000Master(int kind, int uom)
	{
		switch(kind)
		{
			case TEC3000MODEL1FLOATFC: 
			{
				if(uom == METRIC)
					return this.model1MasterMetric;
				else
					return this.model1Master;
			}
			case TEC3000MODEL2PROPFC: 
			{
				if(uom == METRIC)
					return this.model2MasterMetric;
				else
					return this.model2Master;
			}			
			case TEC3000MODEL3ROOFTOP: 
			{
				if(uom == METRIC)
					return this.model3MasterMetric;
				else
					return this.model3Master;
			}
			default: return null;
		}		
	}

	
	/**
	 * Lexicon used elsewhere for text such as the default graphic type.
	 */
	public static final Lexicon lex = Lexicon.make(JciN2TEC3000SelectionSupport.class);

	BOrd paletteOrd;
	BINavNode paletteRoot;
	BJciN2TEC3000Model1 model1Master;
	BJciN2TEC3000Model2 model2Master;
	BJciN2TEC3000Model3 model3Master;
	BJciN2TEC3000Model1 model1MasterMetric;
	BJciN2TEC3000Model2 model2MasterMetric;
	BJciN2TEC3000Model3 model3MasterMetric;

	/**
	 * Model kind codes used as the kind argument of getTEC3000Master.
	 */
	public static final int TEC3000MODEL1FLOATFC = 0;
	public static final int TEC3000MODEL2PROPFC = 1;
	public static final int TEC3000MODEL3ROOFTOP = 2;
	
	/**
	 * Unit codes used as the uom argument; only METRIC is compared directly.
	 */
	public static final int IMPERIAL = 0;
	public static final int METRIC = 1;
}
