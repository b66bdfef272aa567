/*
 * Reads and writes named properties and tests type names on Niagara objects. Each property is
 * looked up by name through getProperty, and the work is skipped when that lookup returns null.
 * The general getter and setter dispatch on the property's type access code, so callers can move
 * any primitive or object property as a BValue. The typed getters return boxed values or null, and
 * the typed setters do nothing for an unknown name. The child searches compare exact type names
 * through isType, and the last helper strips shell-style punctuation from a string.
 */
package com.rennovio.jciSupport;

import java.util.Vector;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

public class ReflectUtils
{

/**
 * Compares the exact type name with no supertype check; a null type or type name yields false
 * rather than an exception.
 */
public static boolean isType(BObject comp,String testType)
{
	boolean result = false;
	Type type = comp.getType();
	if(type!=null)
	{
		String typeName = type.getTypeName();
		if(typeName!=null)
			result = typeName.equals(testType);
	}
	return result;
}

/**
 * Delegates to the recursive walk below, so a subtype matches when any ancestor's type name equals
 * testType.
 */
public static boolean isInTypeHierarchy(BObject comp,String testType)
{
	boolean result = false;
	Type type = comp.getType();
	result = isTypeInHierarchy(type,testType);
	return result;
}

/**
 * Walks up getSuperType one level per call until a name equals testType (true) or the root, whose
 * supertype is null, is passed (false). testType must be non-null because equals is called on it.
 */
protected static boolean isTypeInHierarchy(Type test,String testType)
{
	boolean result = false;
	if(testType.equals(test.getTypeName()))
		result = true;
	else if(test.getSuperType()==null)
		result = false;
	else
		result = isTypeInHierarchy(test.getSuperType(),testType);
	return result;	
}

public static boolean hasProperty(BComplex comp,String propName)
{
	boolean result = false;
	Property prop = comp.getProperty(propName);
	if(prop!=null)
		result = true;
	return result;
}

/**
 * Each primitive case reads through the typed accessor and wraps the result in the matching
 * B-type; for example, an int property holding 5 comes back as BInteger 5. Code 7 returns the
 * stored value itself.
 */
public static BValue getPropertyGeneralValue(BComplex comp,String propName)
{
	Object o = null;
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		// type access codes: 0 boolean, 2 int, 3 long, 4 float, 5 double, 6 string, 7 object
		int proptype = prop.getTypeAccess();
		switch(proptype)
		{
			case 2:
				int val = comp.getInt(prop);
				return BInteger.make(val);
			case 4:
				float fval = comp.getFloat(prop);
				return BFloat.make(fval);
			case 5:
				double dval = comp.getDouble(prop);
				return BDouble.make(dval);
			case 3:
				long lval = comp.getLong(prop);
				return BLong.make(lval);
			case 6:
				String sval = comp.getString(prop);
				return BString.make(sval);
			case 0:
				boolean bval = comp.getBoolean(prop);
				return BBoolean.make(bval);
			case 7:
				return comp.get(propName);
		}
			
	}
	// Reached for a missing property or an access code with no case; o is never assigned, so the
	// result is null.
	return (BValue)o;					
}

/**
 * value must be the B-type matching the property's access code, such as BDouble for code 5, or the
 * cast throws ClassCastException. Unknown names and codes without a case change nothing.
 */
public static void setPropertyGeneralValue(BComplex comp,String propName,BValue value)
{
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		int proptype = prop.getTypeAccess();
		switch(proptype)
		{
			case 2:
				int val = ((BInteger)value).getInt();
				comp.setInt(prop,val);
				return;
			case 4:
				float fval = ((BFloat)value).getFloat();
				comp.setFloat(prop,fval);
				return;
			case 5:
				double dval = ((BDouble)value).getDouble();
				comp.setDouble(prop,dval);
				return;
			case 3:
				long lval = ((BLong)value).getLong();
				comp.setLong(prop,lval);
				return;
			case 6:
				String sval = ((BString)value).getString();
				comp.setString(prop,sval);
				return;
			case 0:
				boolean bval = ((BBoolean)value).getBoolean();
				comp.setBoolean(prop,bval);
				return;
			case 7:
				comp.set(prop,value);
				return;
		}
			
	}

}

/**
 * Each typed getter returns null only when the name is not found; otherwise it reads the property
 * with the accessor for that type and boxes the result.
 */
public static Boolean getPropertyBooleanValue(BComplex comp,String propName)
{
	Boolean result = null;
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		boolean val = comp.getBoolean(prop);
		return new Boolean(val);
	}
	return result;
}

public static Integer getPropertyIntegerValue(BComplex comp,String propName)
{
	Integer result = null;
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		int val = comp.getInt(prop);
		return new Integer(val);
	}
	return result;
}

public static Double getPropertyDoubleValue(BComplex comp,String propName)
{
	Double result = null;
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		double val = comp.getDouble(prop);
		return new Double(val);
	}
	return result;
}

public static Float getPropertyFloatValue(BComplex comp,String propName)
{
	Float result = null;
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		float val = comp.getFloat(prop);
		return new Float(val);
	}
	return result;
}

public static Long getPropertyLongValue(BComplex comp,String propName)
{
	Long result = null;
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		long val = comp.getLong(prop);
		return new Long(val);
	}
	return result;
}

public static String getPropertyStringValue(BComplex comp,String propName)
{
	String result = null;
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		result = comp.getString(prop);
	}	
	return result;
}

public static BValue getPropertyValue(BComplex comp,String propName)
{
	BValue result = null;
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		result = comp.get(prop);
	}
	return result;
}

///////////////////////////////////////////
// sets
///////////////////////////////////////////

public static void setPropertyBooleanValue(BComplex comp,String propName,boolean val)
{
	// Like every setter below, an unknown property name is ignored without any error.
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		comp.setBoolean(prop,val);
	}
}

public static void setPropertyIntegerValue(BComplex comp,String propName,int val)
{
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		comp.setInt(prop,val);
	}
}

public static void setPropertyDoubleValue(BComplex comp,String propName,double val)
{
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		comp.setDouble(prop,val);
	}
}

public static void setPropertyFloatValue(BComplex comp,String propName,float val)
{
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		comp.setFloat(prop,val);
	}
}

public static void setPropertyLongValue(BComplex comp,String propName,long val)
{
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		comp.setLong(prop,val);
	}
}

public static void setPropertyStringValue(BComplex comp,String propName,String val)
{
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		comp.setString(prop,val);
	}	
}

public static void setPropertyValue(BComplex comp,String propName,BValue val)
{
	Property prop = comp.getProperty(propName);
	if(prop!=null)
	{
		comp.set(prop,val);
	}
}

/**
 * Loads the parent's slots first, then takes either the children of childClass or all child
 * components. It returns the first child whose exact type name equals specificChildType, or null
 * if none does.
 */
public static BComponent getComponentChildOfType(BComponent parent,Class childClass,String specificChildType)
{
	BComponent result = null;	//Component to find
	BComponent temp = null;
	parent.loadSlots();
	
	BComponent[] children;
		
	if(childClass!=null)
	{
		children = (BComponent[])parent.getChildren(childClass);
	}
	else
	{
		children = parent.getChildComponents();		
	}
	
	for(int i=0;i<children.length;i++)
	{
		temp = children[i];
		if(isType(temp,specificChildType))
		{
			result = temp;
			break;
		}
	}
	return result;
}

public static BComponent[] getChildrenOfType(BComponent parent,String childType)
{
	Vector<BComponent> vec = new Vector<BComponent>(5);
	
	BComponent[] children;
	BComponent test;
	
	// Reads the children as they are currently loaded; no loadSlots call is made here.
	children = parent.getChildComponents();		

	
	for(int i=0;i<children.length;i++)
	{
		test = children[i];
		if(isType(test,childType))
			vec.add(test);
	}
	// Matches keep the parent's child order; with no matches the result is an empty array, not
	// null.
	int count = vec.size();
	BComponent[] res = new BComponent[count];
	for(int j=0;j<count;j++)
		res[j]=vec.get(j);
	return res;
	
}

/**
 * Removes every & | ; $ > < ` ! ^ % character; for example, "a&b;c" becomes "abc". A null input
 * throws NullPointerException.
 */
public static String trimSpecialCharacter(String input)
{
	return input.replaceAll("[&|;$><`\\!^%]*", "");	
}

}
