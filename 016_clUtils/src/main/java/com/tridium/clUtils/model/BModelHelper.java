package com.tridium.clUtils.model;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.io.ValueDocEncoder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * In case we need to include field bus specific things in the export model that are not supported
 * by the generic behaviour, then this is how we can fix them
 */
@NiagaraType
public abstract class BModelHelper extends BObject implements IModelHelper {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.clUtils.model.BModelHelper(58450462)1.0$ @*/

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
    
    @Override
    @Generated
    public Type getType() { return TYPE; }
    
  @Generated
  public static final Type TYPE = Sys.loadType(BModelHelper.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   /**
    * Registers this helper for the classes it handles.
    */
   protected abstract void registerSelf ();

   public static void applyHelper(Object object){
      if (helperMap == null) {
         registerHelpers();
      }
      if (helperMap.containsKey(object.getClass().getName())) {
         helperMap.get(object.getClass().getName()).apply(object);
      }
   }
   
   public static void addHelperTags (ValueDocEncoder encoder, BComponent component) {
      if (helperMap == null) {
         registerHelpers();
      }
      if (helperMap.containsKey(component.getClass().getName())) {
         helperMap.get(component.getClass().getName()).encodeTags(encoder, component);
      }
   }
   
   public static void addHelperRelations (ValueDocEncoder encoder, BComponent component) {
      if (helperMap == null) {
         registerHelpers();
      }
      if (helperMap.containsKey(component.getClass().getName())) {
         helperMap.get(component.getClass().getName()).encodeRelations(encoder, component);
      }
   }
   
   public static void addHelperLinks (ValueDocEncoder encoder, BComponent component) {
      if (helperMap == null) {
         registerHelpers();
      }
      if (helperMap.containsKey(component.getClass().getName())) {
         helperMap.get(component.getClass().getName()).encodeLinks(encoder, component);
      }
   }
   
   
   /**
    * Register this helper for the given class name.
    * The helper does not need to unregister as it stays valid for all future export operations
    */
   protected static void registerHelper(String className, IModelHelper handler) {
      if (helperMap == null) {
         helperMap = new HashMap<>();
      }
      helperMap.put(className, handler);
   }
   
   protected static void registerHelpers() {
      TypeInfo[] helperInfos = Sys.getRegistry().getConcreteTypes(BModelHelper.TYPE.getTypeInfo());
      helperMap = new HashMap<>();
      for (TypeInfo helperInfo : helperInfos) {
         try {
            BModelHelper helper = (BModelHelper)helperInfo.getInstance().as(BModelHelper.class);
            helper.registerSelf();
         }
         catch (Exception cannotRegister) {
            log.log(Level.INFO, "Cannot register model helper: " + helperInfo, log.isLoggable(Level.FINE) ? cannotRegister : null);
         }
      }
   }

   /** log */
   protected static final Logger log = Logger.getLogger("cloudLink.channel.model");

   /** helper map */
   private static Map<String, IModelHelper> helperMap = null;

   public static final String PROPERTY_NAME = "p";
   public static final String LINK_TYPE_KEY = "linkType";

}
