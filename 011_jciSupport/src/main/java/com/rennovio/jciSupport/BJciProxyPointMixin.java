/*
 * Defines a component that Niagara offers as an agent on BACnet and Modbus proxy extensions. It
 * carries one string Description property and shows a fixed display name. Its property slot,
 * accessors and TYPE registration follow the usual Niagara type pattern.
 */
package com.rennovio.jciSupport;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
                     (
                            agent = @AgentOn(
                            types = 
                            {
                                     "bacnet:BacnetProxyExt",
                                     "modbusCore:ModbusProxyExt"
                           }
                     )
         )
@NiagaraProperty
         (
                  name = "Description",
                  type = "String",
                  defaultValue = ""
         )
public class BJciProxyPointMixin extends BComponent implements BIMixIn
{

////////////////////////////////////////////////////////////////
//Property Definitions
////////////////////////////////////////////////////////////////

   public static final Property Description = newProperty(0, "", null);

   public String getDescription() { return getString(Description); }
   public void setDescription(String v) { setString(Description, v,null); }


   @Override
   public Type getType() { return TYPE; }

   // Returns the same label whatever the context or parent, so every instance shows under this
   // name.
   public String getDisplayNameInParent(Context cx)
   {
      return  "Jci Proxy Point Extensions";

   } //end getDisplayNameInParent()

  // Loads the type from this class so that getType can return it.
  public static final Type TYPE = Sys.loadType(BJciProxyPointMixin.class);




} //end class BJciProxyPointMixin
