/*
 * Checks CSV-imported points against an XML system library and copies the library's settings onto
 * them. verifySysLibFile must run first: it parses the library file into syslibRoot, sets
 * useSysLibFile and records a libraryIssues code that checkForLibraryIssues reports. For each
 * point, checkPointWithLibraryRetry scans a library object's child elements and uses matchAddress
 * to find entries with the same Modbus register, byte and bit. From imported entries it copies
 * names, tags, order and extensions, then tests device-type conditions through testCondition and
 * matchCondition before marking the point valid.
 */
package com.rennovio.jciCoreParser;

import com.rennovio.jciCoreParser.util.ParseUtil;
import com.rennovio.jciCoreParser.util.PtTrendInfo;
import com.rennovio.jciCoreParser.util.WT4000CSVAppPoint;
import com.rennovio.jciCoreParser.util.WT4000StatDevice;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

@NiagaraType
public abstract class BJciGeneralParseCSV
    extends BJciGeneralLibraryParse
{

	 @Override
    public Type getType()
    {
      return TYPE;  
    }

    
    public final static Type TYPE = Sys.loadType(BJciGeneralParseCSV.class);  
    protected abstract boolean processObj(String objName);


	/**
	 * Returns true only when the path is non-empty, the file exists, parses and
	 * determineLibraryType reports 2; a bad file sets libraryIssues to 2 and clears the path so
	 * later calls skip it.
	 */
	public boolean verifySysLibFile()
	{
        useSysLibFile = false;
        if (sysLibFilePath.length() != 0)
        {
             try
             {
    
                 File sysLibFile = new File(sysLibFilePath);
                
                 // A non-empty path to a missing file leaves libraryIssues and the path unchanged
                 // and returns false.
                 if (sysLibFile.exists())
                 {
                     xparSysLibFile = XParser.make(sysLibFile);
                     syslibRoot = xparSysLibFile.parse();
                     if(determineLibraryType(syslibRoot) == 2)
                     	useSysLibFile = true;
                     else
                     {
         	             libraryIssues = 2;
                         logError(lex.getText("parseCSV.badLibraryFile") + " " + sysLibFilePath);
                         sysLibFilePath = "";
                     }
                     
                     
                 }
                        
             }
    
             catch(Exception e)
             {
 	             libraryIssues = 2;
                 logError(lex.getText("parseCSV.badLibraryFile") + " " + sysLibFilePath);
                 sysLibFilePath = "";
                 e.printStackTrace();
             }
         }
         else
         { 
             // Reached only for an empty path, which is recorded as issue code 1.
             System.out.println("file " + sysLibFilePath + " does not exist");
	         libraryIssues = 1;
             sysLibFilePath = "";
         }      
         return useSysLibFile;
 }

	@Override
	public int checkForLibraryIssues()
	{
		return libraryIssues;
	}

	@Override
	public void updateLibraryIssues(int issues)
	{
		libraryIssues = issues;
	}
	
	/**
	 * Cuts the type name at "Point" or else "Writable", so "NumericPoint" and "NumericWritable"
	 * both give "Numeric"; the name must contain one of them, because an index of -1 makes
	 * substring throw.
	 */
	@Override
	public String trimNiagaraType(final String niagaraType)
	{
		int index = niagaraType.indexOf("Point");
		if(index < 0)
			index = niagaraType.indexOf("Writable");
		return niagaraType.substring(0,index);
		
	}

	
	/**
	 * A point whose address matches no library entry is accepted; one that matches is accepted
	 * only if some matching entry has Import "y" and passes its conditions, and later matching
	 * entries are tried until one succeeds.
	 */
	protected boolean checkPointWithLibraryRetry(final WT4000CSVAppPoint pt, final XElem objnode)
	{
		boolean result = false;
		boolean inLib = false;
		if(objnode != null)
		{
			int ptscount = objnode.elems().length;
			for(int i=0;i<ptscount;i++)
			{
				XElem sysLibelem = objnode.elems()[i];
				boolean addrMatch = matchAddress(pt,sysLibelem);
				if(addrMatch)
				{
					inLib = true;
					String importflag = (sysLibelem.get("Import","N")).toLowerCase().trim();
					if(importflag.equals("y"))
					{
						String importFileDevType = String.valueOf(pt.getDeviceType());
						String libdesc = (sysLibelem.get("FXDesc",pt.description)).trim();
						String libcurname = (sysLibelem.get("FXName",pt.currentname)).trim();
						String ptTags = (sysLibelem.get("Tags","")).trim();
						// Blank FXDesc or FXName attributes fall back to the point's current
						// values.
						if(libdesc == null || libdesc.length() == 0)
							libdesc =  pt.description;
						if(libcurname == null || libcurname.length() == 0)
							libcurname =  pt.currentname;
						pt.description = libdesc;
						pt.currentname = libcurname;
						if(ptTags != null && ptTags.length() > 0)
						{
							pt.markerTagList = ParseUtil.parseTagList(ptTags, false);
							pt.valueTagList = ParseUtil.parseTagList(ptTags, true);
						}
		
						String ptOrder = sysLibelem.get("PointOrder",null);
						if(ptOrder != null && ptOrder.length() > 0)
						{
							// A non-numeric PointOrder is ignored and the point keeps its order.
							try
							{
								pt.setPointOrder(Integer.parseInt(ptOrder.trim()));
							}
							catch(Exception e) {};

						}
						// Names, tags and extensions are copied before the conditions are tested,
						// so an entry that fails its conditions still leaves its values on the
						// point.
						setupExtensions(sysLibelem,pt);
						String cond1 = sysLibelem.get("Condition1",null);
						String cond2 = sysLibelem.get("Condition2",null);
			
						if(cond1 != null)
							cond1 = cond1.trim();
						if(cond2 != null)
							cond2 = cond2.trim();
						if(cond1 != null && cond1.length() == 0)
							cond1 = null;
						if(cond2 != null && cond2.length() == 0)
							cond2 = null;
						// Condition1 gates Condition2; with no Condition1 the entry is accepted
						// outright.
						if(cond1 == null)
						{
							result = true;
							break;
						}
						else //test cond1
						{
							boolean cond1ok = testCondition(cond1,importFileDevType);
							if(cond1ok)
							{
								if(cond2 == null)
								{
									result = true;
									break;
								}
								else  //test cond2
								{
									boolean cond2ok = testCondition(cond2,importFileDevType);
									if(cond2ok)
									{
										result = true;
										break;
									}
								}
							}
						}
					}
				}
				
			}
		}
		// Points absent from the library pass by default; the outcome is stored on the point as
		// well as returned.
		if(!inLib)
			result = true;
		pt.setValidAdd(result);
		return result;
	}
	
	/**
	 * Byte number 0 maps to "L", 1 to "H" and anything else to "", and a blank Bit is -1; register
	 * 40, byte 0, bit 3 matches ModbusRegister="40" Byte="L" Bit="3".
	 */
	private boolean matchAddress(final WT4000CSVAppPoint pt, final XElem sysLibelem)
	{
		boolean result = false;
		try
		{
		String LibbyteInfo = sysLibelem.get("Byte");
		String LibbitInfo = sysLibelem.get("Bit");
		String ModbusReg = sysLibelem.get("ModbusRegister");
		int ptModbusReg = pt.getModbusRegister();
		String ptBy = null;
		int libBi = -1;
		String ptMB = Integer.toString(ptModbusReg);
		int ptByte = pt.getByteNum();
		int ptBit = pt.getBitNum();
		switch(ptByte)
		{
		  case  -1: 
			  ptBy = "";
			  break;
		 case 0: 
			 ptBy = "L";
			 	break;
		case 1:
			ptBy = "H";
	     	break;
	    default: 
	      ptBy = "";
		}
	     if(LibbitInfo != null && LibbitInfo.length() != 0)
	     {
	       libBi = Integer.parseInt(LibbitInfo);
	     }
	     else libBi = -1;
	      // The register is compared as decimal text, so a library value with leading zeros or
	      // spaces does not match.
	      if (!ModbusReg.equals(ptMB))
	      {
	      	result = false;
	      }
	      else if(ptBy.equals(LibbyteInfo) && ptBit == libBi)
	      {
	        result = true;
	      }
	      else
	      {
	        result = false;
	      }
		}
		
			catch(Exception e)
		   {
		     // Any exception, such as a non-numeric Bit, is printed and counts as no match.
		     System.out.println("exception pt " + pt.originalname + " " + e.getMessage());
		   }
		return result;
	}

	
	// A leading "!" negates the device type match
	protected boolean matchCondition(String devType, final String importFileDevType)
	{
		boolean result = false;
		boolean nottest = false;
		String testdevtype = devType.trim();
		// Only a "!" at the very start negates; "!12" against device type "12" gives false and
		// against "7" gives true.
		if(testdevtype.indexOf(NOT_SIGN_STR) == 0)
		{
			testdevtype = testdevtype.substring(testdevtype.indexOf(NOT_SIGN_STR) + 1);
			nottest = true;
			devType = testdevtype;
		}
		
		// An entry that is empty after trimming, including a lone "!", always matches.
		if(devType != null && devType.length() > 0)
		{
			boolean res = devType.equals(importFileDevType);
			if(!res && !nottest)
				result = false;
			else if(!res && nottest)
				result = true;
			else if(res && !nottest)
				result = true;
			else if(res && nottest)
				result = false;
            
		}
		else
			result = true;
		return result;
	}
	
	// The condition is a comma separated list; any matching entry satisfies it
	protected boolean testCondition(final String cond, String importFileDevType)
	{
		boolean result = false;
		
		String test = cond.trim();
		String comma = COMMA_STR;
		int commaIndex = test.indexOf(comma);
		int lastCommaIndex = 0;
		// The head entry is always cut from index 0 of the shrinking remainder, and a comma at
		// position 0 ends the split so the rest goes whole to the final check.
		while(commaIndex > 0 && !result)
		{
			result = matchCondition(test.substring(lastCommaIndex,commaIndex),importFileDevType);
			test = test.substring(commaIndex + 1).trim();  
			commaIndex = test.indexOf(comma);
		}
		
		if(!result)  //have to check the last one
			result = matchCondition(test,importFileDevType);
		return result;
			
	}
	
	
	/**
	 * Returns true only if the library element has an Extensions child; otherwise the Trend, Alarm
	 * and Total flags are read straight from the library element.
	 */
	protected boolean setupExtensions(XElem libPt, WT4000CSVAppPoint pt)
	{
		boolean flag = false;
		pt.clearLibraryExtensions();
		XElem extensionElem = libPt.elem("Extensions");
		if(extensionElem != null)
		{
			flag = true;
	        
	        pt.shouldAlarm = needExtension(extensionElem,"Alarm",pt);
	        pt.shouldTot = needExtension(extensionElem,"Totalization",pt);
	        
	        // A Trend child turns the plain trend flag off and describes interval and
	        // change-of-value trends separately, with their time and tolerance text.
	        XElem trendElem = extensionElem.elem("Trend");
	        if(trendElem != null)
	        {
	            pt.shouldTrend = false;
	            boolean intTrend = needExtension(trendElem,"Interval",pt);
	            boolean covTrend = needExtension(trendElem,"COV",pt);
	            String intervalTime = trendElem.get("Interval_Time",null);
	            String covTol = trendElem.get("COV_Tolerence",null);
	            if(intTrend)
	            {
	            	pt.trendIntervalInfo = new PtTrendInfo('i', intervalTime);
	            }
	            if(covTrend)
	            {
	            	pt.trendCOVInfo = new PtTrendInfo('c', covTol);
	            }
	        }
	        else
	        	pt.shouldTrend = needExtension(extensionElem,"Trend",pt);
		}
		else
		{
			// Because the attribute here is named Total, needExtension stores no totalization
			// prototype name for it.
			pt.shouldTrend = needExtension(libPt,"Trend",pt);
			pt.shouldAlarm = needExtension(libPt,"Alarm",pt);
			pt.shouldTot = needExtension(libPt,"Total",pt);
		}
		
		return flag;
	}
	
	/**
	 * Any value other than "n" (case ignored) enables the extension, and that value is kept as the
	 * prototype name for Alarm, Totalization and Trend; a missing or blank attribute counts as
	 * "N".
	 */
	protected boolean needExtension(XElem libPt, String extName, WT4000CSVAppPoint pt)
	{
		String extensionNeeded = libPt.get(extName,"N");
		if(extensionNeeded.trim().length() == 0)
			extensionNeeded = "N";
		if(extName.equals("Alarm"))
			pt.alarmPrototypeName = extensionNeeded;
		if(extName.equals("Totalization"))
			pt.totPrototypeName = extensionNeeded;
		if(extName.equals("Trend"))
			pt.trendPrototypeName = extensionNeeded;	
		return !(extensionNeeded.toLowerCase()).trim().equals("n");
	}
	
	
	
	/**
	 * Placeholder points use register 5000 plus the device type, so device type 12 gives register
	 * 5012 and, with no stat name, the name "Folder12"; a null device gives null.
	 */
	protected WT4000CSVAppPoint createDummyPtForDevice(WT4000StatDevice dev)
	{
		WT4000CSVAppPoint pt = null;
		int placeholderModbusRegister = startDummyRegister;
		if(dev != null)
		{
			int devtype = dev.getDeviceType();
			String devName = dev.getStatName();
			if(devName == null)devName = "Folder" + Integer.toString(devtype);
			placeholderModbusRegister += devtype;
			pt = new WT4000CSVAppPoint(devName);
			pt.setModbusRegister(placeholderModbusRegister);
		}
		return pt;
	}
	
	
	static Lexicon lex = Lexicon.make(BJciGeneralParseCSV.class);
	protected Array conditionList;
	
	protected XParser xparSysLibFile = null;
	protected boolean useSysLibFile;
	protected Comparator<Object> verComp;
	
	/**
	 * Set to 1 for an empty library path and 2 for an unreadable or wrong-type library, and
	 * overwritten by updateLibraryIssues.
	 */
	protected int libraryIssues;
	protected boolean csvFileOk;
	protected int parseVersion = -1;
		
	protected String systemtype;
	protected int UnitsOfMeasure;

	protected static final int startDummyRegister = 5000;
	
	public Array pointsToAdd;
	
	public HashMap<Integer,WT4000StatDevice> subDevices;
	
	protected static final String COMMA_STR = ",";
	protected static final String PRESVAL = "85";
	protected static final String NOT_SIGN_STR = "!";
	
	
}
