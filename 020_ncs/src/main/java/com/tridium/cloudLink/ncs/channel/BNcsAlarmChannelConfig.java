/*
 * Holds the settings of an alarm channel configuration that extends the Forge AMQP alarm channel
 * configuration and implements the counting-alarm interface, adding two Niagara properties: the
 * length of each alarm count period and the time of the last count. The annotation and the slot
 * declarations, getters and setters below describe the same two slots, so a default or facet
 * changed in one must be matched in the other. Apart from storing these properties, all behaviour
 * comes from the base class.
 */
package com.tridium.cloudLink.ncs.channel;

import com.tridium.cloudLink.channel.BICountingAlarmChannelConfig;
import com.tridium.cloudLink.forge.channel.BForgeAmqpAlarmChannelConfig;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "alarmCountPeriod",
        type = "BRelTime",
        defaultValue = "BRelTime.makeMinutes(5)",
        facets = {
            @Facet(name = "BFacets.MIN", value = "BRelTime.makeMinutes(1)"),
            @Facet(name = "BFacets.MAX", value = "BRelTime.makeDays(1)")
        } ),
    @NiagaraProperty(
        name = "lastAlarmCountTimestamp",
        type = "BAbsTime",
        defaultValue = "BAbsTime.NULL",
        flags = 257)
})
public class BNcsAlarmChannelConfig extends BForgeAmqpAlarmChannelConfig implements BICountingAlarmChannelConfig {
/*+-------------------------------------------------------------------------+
| Attributes                                                               |
+-------------------------------------------------------------------------+*/  
   
   /**
    * Slot for the alarmCountPeriod property.
    * @see com.tridium.cloudLink.ncs.channel.BNcsAlarmChannelConfig#getAlarmCountPeriod
    * @see com.tridium.cloudLink.ncs.channel.BNcsAlarmChannelConfig#setAlarmCountPeriod
    */
   public static final Property alarmCountPeriod = newProperty(0, BRelTime.makeMinutes(5), BFacets.make(BFacets.make(BFacets.MIN, BRelTime.makeMinutes(1)), BFacets.make(BFacets.MAX, BRelTime.makeDays(1))));

   // Defaults to 5 minutes, and the slot's facets give a range from 1 minute to 1 day.
   public BRelTime getAlarmCountPeriod() { return (BRelTime) get(alarmCountPeriod); }
   // Passes a null context and does no range check itself, so this method does not hold the value
   // inside the MIN and MAX facets.
   public void setAlarmCountPeriod(BRelTime value) { set(alarmCountPeriod, value, null); }

   /**
    * Slot for the lastAlarmCountTimestamp property.
    * @see com.tridium.cloudLink.ncs.channel.BNcsAlarmChannelConfig#getLastAlarmCountTimestamp
    * @see com.tridium.cloudLink.ncs.channel.BNcsAlarmChannelConfig#setLastAlarmCountTimestamp
    */
   public static final Property lastAlarmCountTimestamp = newProperty(257, BAbsTime.NULL, null);

   // Starts as BAbsTime.NULL, so a reader sees NULL until a count timestamp has been stored.
   public BAbsTime getLastAlarmCountTimestamp() { return (BAbsTime) get(lastAlarmCountTimestamp); }
   public void setLastAlarmCountTimestamp(BAbsTime value) { set(lastAlarmCountTimestamp, value, null); }

/*+----------------------------------------------------------------------------+
| State                                                                       |
+----------------------------------------------------------------------------*/        
   
   //region 1 Type

   /**
    * Get the object type.
    */
   @Override
   public Type getType() { return TYPE; }
   // Registers this class with the Niagara type system; getType returns this instance.
   public static final Type TYPE = Sys.loadType(BNcsAlarmChannelConfig.class);

   //endregion
}
