package com.tridium.workbench.fieldeditors;

import java.util.ArrayList;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.workbench.CannotSaveException;

/**
 * FieldEditor for relative time.
 */
@NiagaraType(agent = @AgentOn(types = { "baja:RelTime" }))
public class BRelTimeFE
  extends BMultiFieldFE
{
//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() 
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BRelTimeFE.class);
  
  public BRelTimeFE()
  {
    // higher than 23 hour
    bigHour = new BigHourField();

    // lower than 24 hour    
    regularHour = new Field()
    {
      int length()  { return 2; }
      int max()     { return 23; }
    };

    day = new Field()
    {
      int length()  { return 3; }
      int max()     { return 999; }
    };
    
    minute = new MinuteField();
    second = new SecondField();
    millisecond = new MillisecondField();

    // sign field for negative/positive
    sign = new Field()
    {
      String string()   { return (value == 0) ? "+" : "-"; }
      int length()      { return 1; }
      int max()         { return 1; }
    };
  }

///////////////////////////////////////////////////////////////////////////
// Field Editor
///////////////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject value, Context cx)
  {
    min = Long.MIN_VALUE;
    max = Long.MAX_VALUE;
    
    long t = ((BRelTime)value).getMillis();
    if (cx == null)
    {
      fields = new Field[]
      {
        sign, bigHour, new LabelField("h "), 
               minute, new LabelField("m "), 
               second, new LabelField("."), 
               millisecond, new LabelField("s")
      };
    }
    else
    {      
      BRelTime facet = (BRelTime)cx.getFacet("min");
      if (facet != null) min = facet.getMillis();
      
      facet = (BRelTime)cx.getFacet("max");
      if (facet != null) max = facet.getMillis();
      
      ArrayList<Field> fieldsList = new ArrayList<>();
      if (min < 0 || t < 0)
        fieldsList.add(sign);
      
      if (getContextShowDays(cx))
      {
        fieldsList.add(day);
        fieldsList.add(new LabelField("d "));
        fieldsList.add( regularHour );
        fieldsList.add(new LabelField("h "));
      }
      else if (getContextShowHours(cx))
      {
        fieldsList.add( bigHour );
        fieldsList.add(new LabelField("h "));
      }

      if (getBooleanFacetValue(cx, "showMinutes", true))
      {
        fieldsList.add(minute);
        fieldsList.add(new LabelField("m"));
      }

      if (getBooleanFacetValue(cx, "showSeconds", true)) 
      {
        fieldsList.add(new LabelField(" "));
        fieldsList.add(second);
        
        if (getBooleanFacetValue(cx, "showMilliseconds", false)) 
        {
          fieldsList.add(new LabelField("."));
          fieldsList.add(millisecond);
        }
        
        fieldsList.add(new LabelField("s"));
      }
      
      fields = fieldsList.toArray(new Field[0]);
    }
    
    if (get("range") != null) remove("range");
    if (min == Long.MIN_VALUE && max == Long.MAX_VALUE)
    {
      datePickerButton = null;
    }
    else
    {
      range = "[";
      range += (min == Long.MIN_VALUE) ? "-inf" : BRelTime.make(min).toString();
      range += " - ";
      range += (max == Long.MAX_VALUE) ? "+inf" : BRelTime.make(max).toString();
      range += "]";
      datePickerButton = new BLabel(range);
      add("range", datePickerButton);
    }
    
    if (t < 0) 
    {
      sign.set(1);
      t = -t;
    }
    else sign.set(0);

    final long HOUR = 60L * 60L * 1000L;
    final long MIN = 1000L * 60L;
    final long SEC = 1000L;
    final long DAY = HOUR * 24L;
    day.set((int)(t/DAY));
    regularHour.set((int)((t%DAY)/HOUR));
    bigHour.set((int)(t/HOUR));
    minute.set((int)((t % HOUR)/MIN));
    second.set((int)((t % HOUR) % MIN)/1000);
    millisecond.set((int)((t % HOUR) % MIN)%1000);
  }

  private static boolean getBooleanFacetValue(Context cx, String facetName, boolean def)
  {
    if (cx == null) return def;

    BBoolean value = (BBoolean) cx.getFacet(facetName);
    return (value == null) ? def : value.getBoolean();
  }
  
  protected BObject doSaveValue(BObject value, Context cx)
    throws Exception
  {
    // build time in milliseconds
    long t = 0L;
    if (fields[0] == day || fields[1] == day)
    {
      t += day.value * 24L * 60L * 60L * 1000L;
      t += regularHour.value * 60L * 60L * 1000L;
    }
    else
    {
      t += bigHour.value * 60L * 60L * 1000L;      
    }

    t += minute.value * 60L * 1000L;
    t += second.value * 1000L;                  
    t += millisecond.value;
    if (sign.value == 1) t = -t;

    // check min/max
    if (t < min)
      throw new CannotSaveException(BRelTime.make(t) + " < " + BRelTime.make(min) + " " + range);
    if (t > max)
      throw new CannotSaveException(BRelTime.make(t) + " > " + BRelTime.make(max) + " " + range);
    return BRelTime.make(t);
  }

  public static boolean getContextShowDays(Context cx)
  {
    return getBooleanFacetValue(cx, SHOW_DAY, false) || getBooleanFacetValue(cx, "showDays", false);
  }
  public static boolean getContextShowHours(Context cx)
  {
    return getBooleanFacetValue(cx, "showHours", true);
  }

  private final Field bigHour;
  private final Field regularHour;
  private final Field day;
  private final Field minute;
  private final Field second;
  private final Field millisecond;
  private final Field sign;
  private long min = Long.MIN_VALUE;
  private long max = Long.MAX_VALUE;
  private String range = "";
  public static final String SHOW_DAY = "showDay";
}
